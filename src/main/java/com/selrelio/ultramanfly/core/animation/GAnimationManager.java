/*
 * Static registry of frame-animation packs keyed by pack name. load queues the atlas, and the
 * first lookup resolves it and reads the optional script file. Frames per animation are cached
 * sorted by index, and parseScript hands an animation's script rows to the current parser. State
 * is global, so one pack serves every actor using it.
 */
package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

import java.util.Comparator;

/**
 * Frame animation packs: animation/<pack>.pack holds the frames of each animation as the regions
 * named after it (in index order), and animation/<pack>.script optional lines
 * "<animation>\t<command>\t<args>" handed to the script parser when that animation is set.
 */
public class GAnimationManager {
	public interface GAnimationCompleteListener {
		void complete(Actor animation);
	}

	public interface GAnimationScriptParser {
		void parse(Actor animation, String[][] script);
	}

	static class Pack {
		TextureAtlas atlas;
		final ObjectMap<String, Array<AtlasRegion>> frames = new ObjectMap<String, Array<AtlasRegion>>();
		final ObjectMap<String, String[][]> scripts = new ObjectMap<String, String[][]>();
	}

	private static GAnimationScriptParser scriptParser = new MyAnimationInitParser();
	/**
	 * Keyed by pack name. An entry exists from load until unload, with its atlas null until the
	 * first lookup.
	 */
	private static final ObjectMap<String, Pack> packs = new ObjectMap<String, Pack>();

	private static final Comparator<AtlasRegion> byIndex = new Comparator<AtlasRegion>() {
		@Override
		public int compare(AtlasRegion a, AtlasRegion b) {
			// Ascending by region index, so frame 0 comes first.
			return a.index - b.index;
		}
	};

	public static void setScriptParser(GAnimationScriptParser parser) {
		scriptParser = parser;
	}

	private static String path(String pack) {
		return "animation/" + pack + ".pack";
	}

	/** Queues the pack (GAssetsManager.finishLoading or first use completes it). */
	public static void load(String pack) {
		// A second load of the same pack does nothing.
		if (!packs.containsKey(pack)) {
			packs.put(pack, new Pack());
			GAssetsManager.loadTextureAtlas(path(pack));
		}
	}

	public static void unload(String pack) {
		// Dropping the entry also drops its cached frames and scripts.
		if (packs.remove(pack) != null) {
			GAssetsManager.unloadTextureAtlas(path(pack));
		}
	}

	public static boolean isExist(String pack) {
		return packs.containsKey(pack);
	}

	private static Pack getPack(String pack) {
		load(pack);
		Pack p = packs.get(pack);
		// A null atlas means the pack was queued but not yet resolved, so the scripts are read
		// here once per load.
		if (p.atlas == null) {
			p.atlas = GAssetsManager.getTextureAtlas(path(pack));
			FileHandle file = Gdx.files.internal("animation/" + pack + ".script");
			if (file.exists()) {
				ObjectMap<String, Array<String[]>> rows = new ObjectMap<String, Array<String[]>>();
				for (String line : file.readString("UTF-8").split("\r?\n")) {
					// Limit 3 keeps tabs inside args: the tab-separated line boom, sound, 1, 2
					// gives {sound, 1 tab 2} under boom. Lines with fewer than three columns are
					// skipped.
					String[] cols = line.split("\t", 3);
					if (cols.length == 3) {
						if (!rows.containsKey(cols[0])) {
							rows.put(cols[0], new Array<String[]>());
						}
						rows.get(cols[0]).add(new String[] { cols[1], cols[2] });
					}
				}
				for (ObjectMap.Entry<String, Array<String[]>> e : rows) {
					// Rows keep file order within each animation.
					p.scripts.put(e.key, e.value.toArray(String[].class));
				}
			}
		}
		return p;
	}

	static Array<AtlasRegion> getFrames(String pack, String animation) {
		Pack p = getPack(pack);
		Array<AtlasRegion> frames = p.frames.get(animation);
		if (frames == null) {
			// An animation with no regions yields an empty array, which GSimpleAnimation treats as
			// nothing to draw.
			frames = p.atlas.findRegions(animation);
			frames.sort(byIndex);
			p.frames.put(animation, frames);
		}
		return frames;
	}

	static void parseScript(Actor animation, String pack, String name) {
		String[][] script = getPack(pack).scripts.get(name);
		if (script != null && scriptParser != null) {
			scriptParser.parse(animation, script);
		}
	}
}
