/*
 * Base for screens driven by GDirectedGame, with empty defaults for the touch, gesture and
 * lifecycle hooks. show keeps a static stack of shown screens capped at STACK_MAX, and subclasses
 * can trim it with removeFromStack. setScreen forwards to the single game instance.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.core.transitions.GTransition;

/**
 * Base of every screen. The game calls show()+init() when the screen becomes current, run() once
 * per frame, and hide()+dispose() when it is replaced.
 */
public abstract class GScreen implements Screen {
	/** Back-navigation stack: screens in the order they were shown. */
	private static final Array<GScreen> stack = new Array<GScreen>();
	private static final int STACK_MAX = 16;

	public abstract void init();

	public abstract void run();

	public abstract void dispose();

	@Override
	public void show() {
		// Removing first means a screen shown again moves to the top instead of being added twice.
		stack.removeValue(this, true);
		stack.add(this);
		// Screens nobody takes off are dropped from the bottom so the stack cannot grow forever.
		if (stack.size > STACK_MAX) {
			// With 17 entries the oldest one, at index 0, is dropped, which leaves 16.
			stack.removeIndex(0);
		}
	}

	@Override
	public void hide() {
	}

	/** Takes this screen off the back-navigation stack. */
	public void removeFromStack() {
		stack.removeValue(this, true);
	}

	/** Switches at the start of the next frame. */
	public void setScreen(GScreen screen) {
		GDirectedGame.game.setScreen(screen);
	}

	public void setScreen(GScreen screen, GTransition transition) {
		GDirectedGame.game.setScreen(screen, transition);
	}

	/** Coordinates are stage coordinates. Return true to receive gTouchUp for this touch. */
	public boolean gTouchDown(int x, int y, int pointer, int button) {
		return false;
	}

	/**
	 * Called only when this screen returned true from gTouchDown for the same pointer and is still
	 * the current screen.
	 */
	public void gTouchUp(int x, int y, int pointer, int button) {
	}

	/**
	 * Velocities arrive already scaled to world units per second.
	 */
	public boolean gFling(float velocityX, float velocityY, int button) {
		return false;
	}

	/** deltaX/deltaY are in stage units. */
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
