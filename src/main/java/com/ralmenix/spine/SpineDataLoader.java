/*
 * Loads Spine skeleton data through libGDX's AssetManager. getDependencies queues the named
 * texture atlas, and load fetches that atlas and passes it, with the scale list, to
 * SpineData.load. One scale list is shared by all assets this loader instance loads, and
 * constructors without scales use 1.0.
 */
package com.ralmenix.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class SpineDataLoader extends SynchronousAssetLoader<SpineData, SpineDataLoader.SpineDataLoaderParameter> 
{
	private Array<Float> scaleArray = new Array<Float>(3);
	private final float defatltValue = 1.0f;
	
	public static class SpineDataLoaderParameter extends AssetLoaderParameters<SpineData> {
		public String atlasFile;
	}

	public SpineDataLoader () {
		super(new InternalFileHandleResolver());
		setScaleArray(defatltValue);
	}

	public SpineDataLoader (FileHandleResolver resolver) {
		super(resolver);
		setScaleArray(defatltValue);
	}
	
	public SpineDataLoader (FileHandleResolver resolver, Float... _scales) {
		super(resolver);
		setScaleArray(_scales);
	}
	
	public SpineDataLoader (Float... _scales) {
		super(new InternalFileHandleResolver());
		setScaleArray(_scales);
	}
	
	/**
	 * Replaces the list instead of appending to it. Null or empty input falls back to a single
	 * 1.0, so the list is never empty.
	 */
	public void setScaleArray(Float... _scales)
	{
		scaleArray.clear();
		if (_scales == null || _scales.length == 0) {
			scaleArray.add(defatltValue);
			return;
		}
		scaleArray.addAll(_scales);
	}

	/**
	 * Reads param.atlasFile without a null check, so the parameter must name an atlas that was
	 * queued as a dependency.
	 */
	@Override
	public SpineData load (AssetManager assetManager, String _fileName, FileHandle _data, SpineDataLoaderParameter param) {
		SpineData spineData = new SpineData();
		spineData.load(_data,
				assetManager.get(param.atlasFile,TextureAtlas.class), 
				scaleArray);
		return spineData;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String _fileName, FileHandle _data, SpineDataLoaderParameter param) {
		// Returns null instead of an empty array when no atlas is named.
		Array<AssetDescriptor> deps = null;
		if (param != null) {
			if (param.atlasFile != null) {
				deps = new Array<AssetDescriptor>();
				deps.add(new AssetDescriptor(param.atlasFile, TextureAtlas.class));
			}
		}
		return deps;
	}
}
