/*
 * Keeps one current looping music track and a by-name cache of sound effects taken from
 * GAssetsManager. Silence flags gate playback. pause and resume, called on app pause and resume,
 * remember whether music was playing, so resume restarts only that track.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/** Background music by name (looping) and sound effects by name (loaded on demand). */
public class GSound {
	private static String curMusicName;
	private static Music curMusic;
	private static boolean musicSilence, soundSilence, musicPaused;
	private static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	public static void initSound(String name) {
		getSound(name);
	}

	/**
	 * synchronized so that two threads asking for the same name do not both fetch and store it.
	 */
	private static synchronized Sound getSound(String name) {
		Sound sound = sounds.get(name);
		if (sound == null) {
			sound = GAssetsManager.getSound(name);
			sounds.put(name, sound);
		}
		return sound;
	}

	/** Returns the sound id, or -1 when sounds are silenced. */
	public static long playSound(String name) {
		if (soundSilence) {
			return -1;
		}
		// The first play of a name not yet cached loads the sound synchronously.
		return getSound(name).play();
	}

	public static void stopSound(String name, long id) {
		// Looks only at the cache, so stopping a name that was never played does nothing.
		Sound sound = sounds.get(name);
		if (sound != null) {
			sound.stop(id);
		}
	}

	/** Makes the named music current (not yet playing); the same name keeps the current one. */
	public static void initMusic(String name) {
		// Compares by content, and storing name makes getCurMusic return this call's instance.
		if (curMusic != null && name.equals(curMusicName)) {
			curMusicName = name;
			return;
		}
		stopMusic();
		curMusicName = name;
		curMusic = GAssetsManager.getMusic(name);
		curMusic.setLooping(true);
	}

	/** The String given to the last initMusic call (the same instance). */
	public static String getCurMusic() {
		return curMusicName;
	}

	public static void playMusic() {
		musicPaused = false;
		// Under music silence nothing starts; setMusicSilence(false) starts the current track
		// later.
		if (curMusic != null && !musicSilence) {
			curMusic.play();
		}
	}

	public static void stopMusic() {
		musicPaused = false;
		if (curMusic != null) {
			curMusic.stop();
		}
	}

	public static void pause() {
		if (curMusic != null && curMusic.isPlaying()) {
			curMusic.pause();
			musicPaused = true;
		}
		for (Sound sound : sounds.values()) {
			sound.pause();
		}
	}

	public static void resume() {
		// Music restarts only if pause() stopped it while it was playing, so a track that was
		// stopped or never started stays silent.
		if (musicPaused) {
			playMusic();
		}
		for (Sound sound : sounds.values()) {
			sound.resume();
		}
	}

	/** Silences (or restores) both music and sounds. */
	public static void setSilence(boolean silence) {
		setMusicSilence(silence);
		setSoundSilence(silence);
	}

	public static void setMusicSilence(boolean silence) {
		musicSilence = silence;
		if (curMusic != null) {
			if (silence) {
				curMusic.pause();
			} else {
				curMusic.play();
			}
		}
	}

	public static void setSoundSilence(boolean silence) {
		soundSilence = silence;
	}
}
