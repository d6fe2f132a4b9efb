/*
 * Runs the game loop. Each render first makes any requested screen switch, then advances the
 * running transition, and finally lets GStage run and draw the current screen. A switch ends the
 * old transition, hides and disposes the old screen, then shows and initialises the new one.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.selrelio.ultramanfly.core.transitions.GTransition;

/** The game: holds the current screen and drives one GStage frame per render(). */
public abstract class GDirectedGame implements ApplicationListener {
	/**
	 * Set by the constructor, so the last instance created wins; GScreen.setScreen reaches the
	 * game through it.
	 */
	static GDirectedGame game;
	private GScreen screen, nextScreen;
	private GTransition transition, nextTransition;

	public GDirectedGame() {
		game = this;
	}

	/** The switch is made at the start of the next frame. */
	public void setScreen(GScreen screen) {
		setScreen(screen, null);
	}

	public void setScreen(GScreen screen, GTransition transition) {
		nextScreen = screen;
		nextTransition = transition;
	}

	public GScreen getScreen() {
		return screen;
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		// Only the last request made before a frame takes effect, because a later setScreen
		// overwrites nextScreen.
		if (nextScreen != null) {
			GScreen old = screen;
			if (transition != null) {
				transition.update(Float.POSITIVE_INFINITY); // leaves the layers untransformed
			}
			screen = nextScreen;
			transition = nextTransition;
			nextScreen = null;
			nextTransition = null;
			// The old screen is gone before the new one builds on the same layers.
			if (old != null) {
				old.hide();
				old.dispose();
			}
			screen.show();
			screen.init();
		}
		// A transition that ends this frame is dropped after its final p = 1 update.
		if (transition != null && transition.update(delta)) {
			transition = null;
		}
		GStage.render(delta, screen);
	}

	@Override
	public void resize(int width, int height) {
		GStage.resize(width, height);
	}

	@Override
	public void pause() {
		GSound.pause();
	}

	@Override
	public void resume() {
		GSound.resume();
	}

	@Override
	public void dispose() {
		if (screen != null) {
			screen.hide();
		}
	}
}
