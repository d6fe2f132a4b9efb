/*
 * Advances through a cached frame list by elapsed time. It reports completions to a listener and,
 * in one-shot play, holds or hides the last frame.
 */
package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * A frame animation of a GAnimationManager pack, 10 frames per second, drawn from its top-left
 * corner. The size is that of the current frame. The complete listener is told each time the
 * animation reaches its end (every cycle when looping).
 */
public class GSimpleAnimation extends Actor {
	/**
	 * The default playType, since a byte field starts at 0.
	 */
	public static final byte PLAY_LOOP = 0;
	/** Plays once and stays on the last frame (or disappears when toDisplay is false). */
	public static final byte PLAY_ONCE = 1;
	private static final float FRAME_TIME = 0.1f;

	private Array<AtlasRegion> frames;
	private AtlasRegion frame;
	private float time;
	/**
	 * Counts completed cycles already reported, so each completion fires once.
	 */
	private int cycles;
	private byte playType;
	private boolean toDisplay;
	private GAnimationManager.GAnimationCompleteListener completeListener;

	/** Cheap: no animation until changeAnimation. */
	public GSimpleAnimation() {
	}

	public GSimpleAnimation(String pack, String animation) {
		set(pack, animation, PLAY_LOOP, true);
	}

	public void changeAnimation(String pack, String animation) {
		set(pack, animation, PLAY_LOOP, true);
	}

	public void changeAnimation(String pack, String animation, byte playType, boolean toDisplay) {
		set(pack, animation, playType, toDisplay);
	}

	private void set(String pack, String animation, byte type, boolean display) {
		frames = GAnimationManager.getFrames(pack, animation);
		playType = type;
		toDisplay = display;
		time = 0;
		cycles = 0;
		setFrame(0);
		// Runs after frames, timer and size are set, on every change.
		GAnimationManager.parseScript(this, pack, animation);
	}

	private void setFrame(int index) {
		// An empty frame list leaves no frame, and the size stays as it was.
		frame = frames.size == 0 ? null : frames.get(index);
		if (frame != null) {
			setSize(frame.originalWidth, frame.originalHeight);
		}
	}

	public void setCompleteListener(GAnimationManager.GAnimationCompleteListener listener) {
		completeListener = listener;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (frames == null || frames.size == 0) {
			return;
		}
		time += delta;
		// With 3 frames, time 0.35 gives index 3 and done 1, so looping play shows frame 0 and
		// fires once.
		int index = (int) (time / FRAME_TIME);
		int done = index / frames.size;
		if (playType == PLAY_ONCE) {
			setFrame(Math.min(index, frames.size - 1));
			if (done > 0 && cycles == 0) {
				cycles = 1;
				fireComplete();
			}
		} else {
			setFrame(index % frames.size);
			// A large delta that skips several cycles still fires only once, with cycles jumping
			// to done.
			if (done > cycles) {
				cycles = done;
				fireComplete();
			}
		}
	}

	private void fireComplete() {
		if (completeListener != null) {
			completeListener.complete(this);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A finished one-shot stays drawn on its last frame unless toDisplay is false.
		if (frame == null || (playType == PLAY_ONCE && cycles > 0 && !toDisplay)) {
			return;
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// Stripped whitespace: the region was flipped for y-down, so offsetY counts from the top.
		float ox = frame.offsetX, oy = frame.offsetY;
		// The origin is shifted by the offsets so scale and rotation stay about the actor's
		// origin.
		batch.draw(frame, getX() + ox, getY() + oy, getOriginX() - ox, getOriginY() - oy, frame.packedWidth,
				frame.packedHeight, getScaleX(), getScaleY(), getRotation());
	}

	/** Back to the no-animation state (for pooling). */
	public void reset() {
		// playType and toDisplay are left as they are; the next set overwrites them.
		frames = null;
		frame = null;
		time = 0;
		cycles = 0;
		completeListener = null;
	}
}
