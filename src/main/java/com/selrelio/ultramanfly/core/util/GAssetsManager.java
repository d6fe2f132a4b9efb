/*
 * Puts one lazily created libGDX AssetManager behind static load, get and unload calls keyed by
 * asset path. load queues only a path the manager does not know yet. get finishes that single
 * asset synchronously when it is not yet loaded, so callers may preload and pump update() or
 * simply call get. Game data goes through a synchronous loader that runs a caller-supplied
 * GDataAssetLoad and keeps its result in a GameData holder. Atlases are flipped once per instance,
 * texture regions are flipped per call, and fonts are flipped through their loader parameter.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.ralmenix.spine.SpineData;
import com.ralmenix.spine.SpineDataLoader;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Static facade over one AssetManager. Names: textures at the assets root, atlases with their
 * folder ("ui/x.pack"), sounds under sound/, music under music/, fonts under font/, Spine under
 * spine/, game data at the path GRes gives. Every asset is held once: loading or getting it again
 * does not add a reference, so one unload releases it. get* loads synchronously when needed.
 */
public class GAssetsManager {
	/** Builds a game-data object from its file when the loader reaches it. */
	public static abstract class GDataAssetLoad {
		/**
		 * Receives the asset path and its resolved file; whatever it returns is what getGameData
		 * yields later, null included.
		 */
		public abstract Object load(String fileName, FileHandle file);
	}

	/** The stored result of a GDataAssetLoad. */
	static class GameData {
		Object value;
	}

	static class GameDataParameter extends AssetLoaderParameters<GameData> {
		/**
		 * Must be non-null, because GameDataLoader.load calls it without a check.
		 */
		GDataAssetLoad load;
	}

	static class GameDataLoader extends SynchronousAssetLoader<GameData, GameDataParameter> {
		GameDataLoader(FileHandleResolver resolver) {
			super(resolver);
		}

		@Override
		public GameData load(AssetManager assetManager, String fileName, FileHandle file, GameDataParameter parameter) {
			GameData data = new GameData();
			// The loader is synchronous, so this runs on the thread that calls update or
			// finishLoadingAsset.
			data.value = parameter.load.load(fileName, file);
			return data;
		}

		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, GameDataParameter parameter) {
			// Null means the asset has no dependencies to wait for.
			return null;
		}
	}

	private static AssetManager manager;
	// Atlases whose regions were already flipped for the y-down stage.
	private static final Set<TextureAtlas> flipped = Collections.newSetFromMap(new WeakHashMap<TextureAtlas, Boolean>());

	/**
	 * Creates the manager on first use and registers both custom loaders with the same
	 * internal-file resolver, so every path is resolved among the bundled assets.
	 */
	private static AssetManager manager() {
		if (manager == null) {
			InternalFileHandleResolver resolver = new InternalFileHandleResolver();
			manager = new AssetManager(resolver);
			manager.setLoader(GameData.class, new GameDataLoader(resolver));
			manager.setLoader(SpineData.class, new SpineDataLoader(resolver));
		}
		return manager;
	}

	private static <T> void load(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		// contains is true for queued as well as loaded paths, so a repeat load does nothing,
		// keeps the reference count at one and ignores any new parameter.
		if (!manager().contains(path)) {
			// The field is used directly because the manager() call in the condition has just
			// created it.
			manager.load(path, type, parameter);
		}
	}

	private static <T> T get(String path, Class<T> type, AssetLoaderParameters<T> parameter) {
		if (!manager().isLoaded(path)) {
			load(path, type, parameter);
			// Blocks until this path is loaded, and processes any assets queued ahead of it on the
			// way.
			manager.finishLoadingAsset(path);
		}
		return manager.get(path, type);
	}

	private static void unloadPath(String path) {
		if (manager().contains(path)) {
			// Unknown paths are skipped, because AssetManager rejects unloading an asset it does
			// not hold.
			manager.unload(path);
		}
	}

	public static void loadTexture(String name) {
		load(name, Texture.class, null);
	}

	/** A new region over the whole texture, flipped for the y-down stage. */
	public static TextureRegion getTextureRegion(String name) {
		// Each call builds a fresh region, so flipping it leaves regions returned earlier for the
		// same texture untouched.
		TextureRegion region = new TextureRegion(get(name, Texture.class, null));
		region.flip(false, true);
		return region;
	}

	public static void unloadTexture(String name) {
		unloadPath(name);
	}

	public static void loadTextureAtlas(String path) {
		load(path, TextureAtlas.class, null);
	}

	/** The atlas with its regions flipped (once) for the y-down stage. */
	public static TextureAtlas getTextureAtlas(String path) {
		TextureAtlas atlas = get(path, TextureAtlas.class, null);
		// add returns false for an atlas already seen, so its regions are never flipped twice. An
		// atlas that is unloaded and loaded again is a new instance and is flipped again.
		if (flipped.add(atlas)) {
			for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
				region.flip(false, true);
			}
		}
		return atlas;
	}

	public static void unloadTextureAtlas(String path) {
		unloadPath(path);
	}

	public static void loadSound(String name) {
		// The folder prefix is part of the key, so unloading takes the full path, e.g.
		// unload("sound/" + name).
		load("sound/" + name, Sound.class, null);
	}

	static Sound getSound(String name) {
		// Package-private because GSound caches the result under the bare name.
		return get("sound/" + name, Sound.class, null);
	}

	public static void loadMusic(String name) {
		load("music/" + name, Music.class, null);
	}

	static Music getMusic(String name) {
		return get("music/" + name, Music.class, null);
	}

	private static BitmapFontLoader.BitmapFontParameter fontParameter() {
		BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
		// The same parameter is built for both load and get, so a font loaded synchronously by get
		// matches one queued earlier.
		parameter.flip = true;
		return parameter;
	}

	public static void loadBitmapFont(String name) {
		load("font/" + name, BitmapFont.class, fontParameter());
	}

	/** The font, loaded flipped for the y-down stage. */
	public static BitmapFont getBitmapFont(String name) {
		return get("font/" + name, BitmapFont.class, fontParameter());
	}

	private static GameDataParameter dataParameter(GDataAssetLoad load) {
		GameDataParameter parameter = new GameDataParameter();
		parameter.load = load;
		return parameter;
	}

	/** Queues a data file; load runs when the loader reaches it and its result is stored. */
	public static void loadGameData(String path, GDataAssetLoad load) {
		// The callback matters only if this call queues the path; for a path already known it is
		// dropped.
		load(path, GameData.class, dataParameter(load));
	}

	public static Object getGameData(String path, GDataAssetLoad load) {
		// load is used only when the path is neither loaded nor queued. Otherwise the callback
		// given first produces the value.
		return get(path, GameData.class, dataParameter(load)).value;
	}

	public static void unload(String path) {
		unloadPath(path);
	}

	/** Spine data from spine/name.json with its (unflipped) atlas spine/name.atlas. */
	public static SpineData getSpineData(String name) {
		SpineDataLoader.SpineDataLoaderParameter parameter = new SpineDataLoader.SpineDataLoaderParameter();
		// Both files share the name, e.g. "hero" reads spine/hero.json together with
		// spine/hero.atlas.
		parameter.atlasFile = "spine/" + name + ".atlas";
		return get("spine/" + name + ".json", SpineData.class, parameter);
	}

	/** Moves the queue on for up to one frame (16 ms), yielding to the loading thread meanwhile. */
	public static boolean update() {
		// Returns true once the whole queue is loaded; call it each frame while showing
		// getProgress.
		return manager().update(16);
	}

	/** 0..100 */
	public static float getProgress() {
		// AssetManager reports 0..1, e.g. 3 of 4 assets loaded gives 75.
		return manager().getProgress() * 100;
	}

	public static boolean isFinished() {
		return manager().isFinished();
	}

	public static void finishLoading() {
		// Blocks until everything queued is loaded.
		manager().finishLoading();
	}
}
