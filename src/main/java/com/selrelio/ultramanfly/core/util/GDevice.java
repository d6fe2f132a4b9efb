/*
 * Sends device MENU and BACK key releases to one static listener, and passes vibration patterns on
 * to the platform.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;

public class GDevice {
	public abstract static class GDeviceKeyListener {
		/**
		 * Fixed at construction; they decide which key releases reach the listener.
		 */
		final boolean catchMenu, catchBack;

		public GDeviceKeyListener(boolean catchMenu, boolean catchBack) {
			this.catchMenu = catchMenu;
			this.catchBack = catchBack;
		}

		public abstract void runMenuKey();

		public abstract void runBackKey();
	}

	private static GDeviceKeyListener listener;

	public static void setDeviceKeyListener(GDeviceKeyListener keyListener) {
		listener = keyListener;
		// BACK is never caught: the Activity's onKeyDown must still see it (exit dialog). The
		// listener is told on key-up all the same.
		Gdx.input.setCatchKey(Keys.MENU, keyListener.catchMenu);
	}

	/**
	 * Package-private so that GStage can add it to its input multiplexer.
	 */
	static final InputProcessor keyProcessor = new InputAdapter() {
		@Override
		public boolean keyUp(int keycode) {
			if (listener != null) {
				// Only key-up is handled, and false is always returned, so processors after this
				// one still see the key.
				if (keycode == Keys.BACK && listener.catchBack) {
					listener.runBackKey();
				} else if (keycode == Keys.MENU && listener.catchMenu) {
					listener.runMenuKey();
				}
			}
			return false;
		}
	};

	public static void playVibrate(long[] pattern, int repeat) {
		// repeat is the index in pattern to loop from, or -1 to play the pattern once.
		Gdx.input.vibrate(pattern, repeat);
	}
}
