/*
 * Keeps animated sprites in a static libGDX Pool so they are reused instead of allocated.
 * getInstance obtains a sprite and init sets its animation, position and area. free removes it
 * from its parent and returns it to the pool, and reset then restores defaults for the next
 * obtain. A listener attached on every animation change sets a completion flag that callers read
 * through getAnimationComplete.
 */
package com.selrelio.ultramanfly.core.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GShapeTools;

/**
 * 动画池
 * 
 */
public class MyPoolSprite extends GSimpleAnimation implements Pool.Poolable {

	/**
	 * Shared by all instances; capacity starts at 200 and holds at most 800 free objects.
	 */
	static Pool<MyPoolSprite> pool;

	final static int POOLMAX = 800;

	final static int POOLMIN = 200;

	private boolean animationComplete;

	private float[] area;

	static {
		pool = new Pool<MyPoolSprite>(POOLMIN, POOLMAX) {
			@Override
			protected MyPoolSprite newObject() {
				return new MyPoolSprite();
			}
		};
		// Prefilled at class load so that early obtains do not allocate.
		for (int i = 0; i < POOLMAX; i++) {
			pool.free(new MyPoolSprite());
		}
	}

	/**
	 * The pool keeps no more than 800 free objects, so extra sprites beyond that are discarded.
	 */
	public static void freePool() {
		for (int i = 0; i < POOLMAX; i++) {
			pool.free(new MyPoolSprite());
		}
	}

	public static MyPoolSprite getInstance(String animationPack, String animationName, float x, float y, float[] area) {
		MyPoolSprite sprite = pool.obtain();
		sprite.init(animationPack, animationName, x, y, area);
		return sprite;
	}

	static MyPoolSprite getInstance(String name, String animationPack, String animationName, float x, float y,
			float[] area) {
		MyPoolSprite poolSprite = pool.obtain();
		poolSprite.setName(name);
		poolSprite.init(animationPack, animationName, x, y, area);
		return poolSprite;
	}

	private void init(String animationPack, String animationName, float x, float y, float[] area) {
		super.changeAnimation(animationPack, animationName);
		super.setTouchable(Touchable.disabled);
		setPosition(x, y);
		// An area already set is kept and the argument ignored; reset sets area to null, so a
		// sprite just taken from the pool uses the argument.
		if (this.area == null) {
			setArea(area);
		}
		// Marks the sprite in use so that the next free call takes effect.
		isFree = false;
	}

	public void setAnimationComplete(boolean isAnimationComplete) {
		this.animationComplete = isAnimationComplete;
	}

	public boolean getAnimationComplete() {
		return animationComplete;
	}

	public void setArea(float[] area) {
		if (area == null) {
			// With no area given, it covers the sprite's current size from offset 0,0.
			setArea(0, 0, getWidth(), getHeight());
		} else
			setArea(area[0], area[1], area[2], area[3]);
	}

	public void setArea(float x, float y, float width, float height) {
		area = new float[] { x, y, width, height };
	}

	public float[] getArea() {
		return area;
	}

	/**
	 * Index 0 to 3 selects x, y, width or height.
	 */
	public float getArea(int index) {
		return area[index];
	}

	@Override
	public void changeAnimation(String animationPackName, String animationName, byte playType, boolean toDisplay) {
		super.changeAnimation(animationPackName, animationName, playType, toDisplay);
		setCompleteListener(completeListener);
		animationComplete = false;
	}

	@Override
	public void changeAnimation(String animationPackName, String animationName) {
		super.changeAnimation(animationPackName, animationName);
		setCompleteListener(completeListener);
		animationComplete = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (GMain.isDebug) {
			// The area is stored relative to the sprite, so it is shifted by the current position.
			GShapeTools.drawRectangle(batch, Color.GREEN, area[0] + getX(), area[1] + getY(), area[2], area[3], false);
		}
	}

	boolean isFree = false;

	public void free() {
		// The guard makes a repeat call a no-op, so the same object is never added to the pool
		// twice.
		if (isFree == false) {
			this.remove();
			pool.free(this);
			isFree = true;
		}
	}

	@Override
	public void reset() {
		super.reset();
		setName(null);
		setSize(0, 0);
		setPosition(0, 0);

		setRotation(0);
		setScale(1, 1);
		setOrigin(0, 0);
		setColor(1, 1, 1, 1.0f);
		setVisible(true);
		area = null;
		animationComplete = false;
		this.clear();
	}

	/**
	 * Per-instance listener that flags completion.
	 */
	GAnimationManager.GAnimationCompleteListener completeListener = new GAnimationManager.GAnimationCompleteListener() {
		@Override
		public void complete(Actor animation) {
			MyPoolSprite.this.animationComplete = true;
		}
	};

}
