/*
 * Positions actors by arithmetic on their size and position against the stage size, with y growing
 * downward: a top margin is a small y, and a bottom margin is subtracted from the height. Screen
 * helpers move one actor. The get helpers return a new Vector2 target without moving anything, for
 * use in move actions. The To helpers place t using ref's position and size.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GMain;

/**
 * Layout helpers on the 480x848 y-down stage. Both actors of a relative call are read in the same
 * parent space. Movers return the moved actor so calls can nest.
 */
public class CoordTools {
	/**
	 * Read once, when the class loads.
	 */
	private static final float W = GMain.GAME_WIDTH, H = GMain.GAME_HEIGHT;

	// ---- placement on the screen
	public static <T extends Actor> T center(T a) {
		// For a 100x50 actor, x = (480-100)/2 = 190 and y = (848-50)/2 = 399.
		a.setPosition((W - a.getWidth()) / 2, (H - a.getHeight()) / 2);
		return a;
	}

	public static <T extends Actor> T horizontalCenter(T a) {
		a.setX((W - a.getWidth()) / 2);
		return a;
	}

	public static <T extends Actor> T MarginScreenLeft(T a, float m) {
		a.setX(m);
		return a;
	}

	public static <T extends Actor> T MarginScreenRight(T a, float m) {
		// A 100-wide actor with margin 20 gets x = 480-100-20 = 360, so its right edge sits 20
		// from the screen's right edge.
		a.setX(W - a.getWidth() - m);
		return a;
	}

	public static <T extends Actor> T MarginScreenTop(T a, float m) {
		a.setY(m);
		return a;
	}

	public static <T extends Actor> T MarginScreenBottom(T a, float m) {
		// A 40-high label with margin 120 gets y = 848-40-120 = 688, which puts its bottom 120
		// above the screen bottom.
		a.setY(H - a.getHeight() - m);
		return a;
	}

	public static <T extends Actor> T setOutScreenTop(T a) {
		// The whole height lies above y 0, so the actor sits just out of view.
		a.setY(-a.getHeight());
		return a;
	}

	public static <T extends Actor> T setOutScreenBottom(T a) {
		a.setY(H);
		return a;
	}

	public static <T extends Actor> T setInnerScreenTop(T a) {
		a.setY(0);
		return a;
	}

	public static <T extends Actor> T setPositionByCenter(T a, float cx, float cy) {
		a.setPosition(cx - a.getWidth() / 2, cy - a.getHeight() / 2);
		return a;
	}

	// ---- targets on the screen (the actor is not moved)
	public static Vector2 getCenter(Actor a) {
		// Returns the top-left position that would centre a, not the centre point itself.
		return getPositionByCenter(a, W / 2, H / 2);
	}

	public static Vector2 getPositionByCenter(Actor a, float cx, float cy) {
		return new Vector2(cx - a.getWidth() / 2, cy - a.getHeight() / 2);
	}

	public static Vector2 getOutScreenTop(Actor a) {
		return new Vector2(a.getX(), -a.getHeight());
	}

	public static Vector2 getOutScreenLeft(Actor a) {
		return new Vector2(-a.getWidth(), a.getY());
	}

	public static Vector2 getInnerScreenTop(Actor a) {
		return new Vector2(a.getX(), 0);
	}

	public static Vector2 getInnerScreenLeft(Actor a) {
		return new Vector2(0, a.getY());
	}

	public static Vector2 getInnerScreenBottom(Actor a) {
		return getMarginScreenBottom(a, 0);
	}

	public static Vector2 getMarginScreenBottom(Actor a, float m) {
		return new Vector2(a.getX(), H - a.getHeight() - m);
	}

	public static float getActorCenterX(Actor a) {
		return a.getX() + a.getWidth() / 2;
	}

	public static float getActorCenterY(Actor a) {
		return a.getY() + a.getHeight() / 2;
	}

	public static float getActorCenterSelfX(Actor a) {
		// The self-centre values are local, measured from the actor's own corner, for example for
		// setOrigin.
		return a.getWidth() / 2;
	}

	public static float getActorCenterSelfY(Actor a) {
		return a.getHeight() / 2;
	}

	// ---- relative to a reference actor
	public static <T extends Actor> T centerTo(Actor ref, T t) {
		// The two axes are set independently, so the order of the two calls does not matter.
		return verticalCenterTo(ref, horizontalCenterTo(ref, t));
	}

	public static <T extends Actor> T horizontalCenterTo(Actor ref, T t) {
		// With ref at x 40 and width 400 and t 100 wide, t gets x = 40 + 150 = 190.
		t.setX(ref.getX() + (ref.getWidth() - t.getWidth()) / 2);
		return t;
	}

	public static <T extends Actor> T verticalCenterTo(Actor ref, T t) {
		t.setY(ref.getY() + (ref.getHeight() - t.getHeight()) / 2);
		return t;
	}

	public static <T extends Actor> T MarginInnerLeftTo(Actor ref, T t, float m) {
		t.setX(ref.getX() + m);
		return t;
	}

	public static <T extends Actor> T MarginInnerRightTo(Actor ref, T t, float m) {
		t.setX(ref.getX() + ref.getWidth() - t.getWidth() - m);
		return t;
	}

	public static <T extends Actor> T MarginInnerTopTo(Actor ref, T t, float m) {
		t.setY(ref.getY() + m);
		return t;
	}

	public static <T extends Actor> T MarginInnerBottomTo(Actor ref, T t, float m) {
		t.setY(ref.getY() + ref.getHeight() - t.getHeight() - m);
		return t;
	}

	/** t to the left of ref. */
	public static <T extends Actor> T MarginLeftTo(Actor ref, T t, float m) {
		t.setX(ref.getX() - t.getWidth() - m);
		return t;
	}

	/** t to the right of ref. */
	public static <T extends Actor> T MarginRightTo(Actor ref, T t, float m) {
		t.setX(ref.getX() + ref.getWidth() + m);
		return t;
	}

	/** t above ref. */
	public static <T extends Actor> T MarginTopTo(Actor ref, T t, float m) {
		// With ref at y 300, t 50 high and m 10, t gets y = 240, so it ends 10 above ref's top.
		t.setY(ref.getY() - t.getHeight() - m);
		return t;
	}

	/** t below ref. */
	public static <T extends Actor> T MarginBottomTo(Actor ref, T t, float m) {
		t.setY(ref.getY() + ref.getHeight() + m);
		return t;
	}

	/** Puts p (a particle: its position is its centre) on ref's centre plus (dx, dy). */
	public static void setParticleToCenter(Actor ref, Actor p, float dx, float dy) {
		p.setPosition(getActorCenterX(ref) + dx, getActorCenterY(ref) + dy);
	}
}
