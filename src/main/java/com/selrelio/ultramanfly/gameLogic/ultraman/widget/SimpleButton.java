/*
 * Draws one Image child whose region and tint are chosen every frame from the mode, the state and
 * a private press listener. The group's size comes from the up image. Clicks go to a
 * BtnClickListener set with setListener or added with addListener.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;

/**
 * Image button. Mode 0 darkens while pressed, mode 1 shows the down image while pressed, mode 2 is a
 * switch that shows the up image when its state is true and the down image otherwise (the click
 * handler sets the state). The button's colour tints the image.
 */
public class SimpleButton extends Group {
	private final Image img;
	private TextureRegion up, down, shown;
	private int mode;
	/**
	 * Starts true, so a mode 2 button shows its up image first.
	 */
	private boolean state = true;
	private BtnClickListener listener;
	/**
	 * Used only to read the pressed state in draw(), separate from the click handlers.
	 */
	private final ClickListener press = new ClickListener();

	public SimpleButton(TextureRegion region) {
		img = new Image(region);
		// The image ignores touches, so hits land on the group and its listeners.
		img.setTouchable(Touchable.disabled);
		addActor(img);
		setImage(region);
		super.addListener(press);
	}

	public SimpleButton create() {
		// Centring the origin makes scale actions such as ActionTools.scaleAction grow from the
		// middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		return this;
	}

	public SimpleButton create(float x, float y) {
		create().setPosition(x, y);
		return this;
	}

	public SimpleButton setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public SimpleButton setDownImage(TextureRegion region) {
		down = region;
		return this;
	}

	public SimpleButton setState(boolean state) {
		this.state = state;
		return this;
	}

	public boolean getState() {
		return state;
	}

	/** Replaces the (up) image; the button takes its size. */
	public SimpleButton setImage(TextureRegion region) {
		up = region;
		show(region);
		// show() has just set the image to the region's size, so the group takes that size.
		setSize(img.getWidth(), img.getHeight());
		return this;
	}

	/** The click handler; replaces the one set before. */
	public SimpleButton setListener(BtnClickListener l) {
		if (listener != null) {
			removeListener(listener);
		}
		listener = l;
		super.addListener(l);
		return this;
	}

	public SimpleButton addListener(BtnClickListener l) {
		// Unlike setListener, this keeps any handler already present, so both run.
		super.addListener(l);
		return this;
	}

	private void show(TextureRegion r) {
		// draw() calls show every frame; the identity check builds a new drawable only when the
		// region changes.
		if (r != shown) {
			shown = r;
			img.setDrawable(new TextureRegionDrawable(r));
			img.setSize(r.getRegionWidth(), r.getRegionHeight());
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		boolean pressed = press.isVisualPressed();
		TextureRegion r = up;
		// Without a down image the up image is always used, whatever the mode.
		if (down != null && (mode == 1 && pressed || mode == 2 && !state)) {
			r = down;
		}
		show(r);
		float k = mode == 0 && pressed ? 0.6f : 1;
		Color c = getColor();
		// The image's alpha stays 1; a fade on the button still reaches it through parentAlpha.
		img.setColor(c.r * k, c.g * k, c.b * k, 1);
		super.draw(batch, parentAlpha);
	}
}
