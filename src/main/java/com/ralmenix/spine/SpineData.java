/*
 * Holds one SkeletonData per scale, all parsed from the same JSON file and atlas. load must run
 * first, since the map is created there. Lookups use the exact scale key and fall back to the
 * default, which is the data parsed last.
 */
package com.ralmenix.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

@SuppressWarnings("unchecked")
public class SpineData {
    private ObjectMap<Float, SkeletonData> map;
    private SkeletonData defaultSkeletonData;

    public SkeletonData getSkeletonData(float scale) {
        // With scales 1.0 and 0.5 loaded in that order, asking for 0.75 returns the 0.5 data.
        return map.get(scale, defaultSkeletonData);
    }

    public void load(FileHandle fileName, TextureAtlas atlas, Array<Float> scaleArray) {
        map = new ObjectMap(scaleArray.size);
        SkeletonJson json = new SkeletonJson(atlas);

        for (Float scale : scaleArray) {
            json.setScale(scale);
            // Overwritten on each pass, so it ends as the last scale's data; an empty array leaves
            // it unchanged.
            defaultSkeletonData = json.readSkeletonData(fileName);
            map.put(scale, defaultSkeletonData);
        }
    }

    public ObjectMap.Keys<Float> getScales() {
        return map.keys();
    }

    public SkeletonData getDefaultSkeletonData() {
        return defaultSkeletonData;
    }
}
