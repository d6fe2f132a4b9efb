/*
 * Lays out equal-height rows inside one inner group and scrolls that group with a drag listener,
 * clamping its y so the list never leaves the clipped area. Each row's claim button and claimed
 * badge share one spot, and the caller decides which one is visible. The arrays passed in must be
 * parallel, one entry per row.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.ralmenix.Particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GClipGroup;

/**
 * Vertical list of rows (background, name, info, claim button or "claimed" badge, a glow on each
 * claim button), scrolled by dragging inside the clip.
 */
public class ScrollListView extends GClipGroup {
	private final Group list = new Group();
	private final SimpleButton[] btnGets;
	private final Image[] hasGets;
	private final Actor[] pBtns;
	/**
	 * Taken from the first background; every row is laid out with this height.
	 */
	private final float rowH;

	public ScrollListView(Image[] bgs, SimpleButton[] btnGets, Actor[] title1s, Actor[] title2s, Image[] hasGets) {
		this.btnGets = btnGets;
		this.hasGets = hasGets;
		pBtns = new Actor[bgs.length];
		rowH = bgs.length > 0 ? bgs[0].getHeight() : 0;
		GParticleSystem glow = new GParticleSystem(23, 1, 1);
		for (int i = 0; i < bgs.length; i++) {
			// Row i starts at i * rowH, so with rowH 100, row 2 starts at y 200.
			float y = i * rowH, w = bgs[i].getWidth();
			bgs[i].setPosition(0, y);
			list.addActor(bgs[i]);
			title1s[i].setPosition(20, y + rowH / 2 - title1s[i].getHeight());
			list.addActor(title1s[i]);
			title2s[i].setPosition(20, y + rowH / 2);
			list.addActor(title2s[i]);
			hasGets[i].setPosition(w - hasGets[i].getWidth() - 15, y + (rowH - hasGets[i].getHeight()) / 2);
			list.addActor(hasGets[i]);
			SimpleButton b = btnGets[i];
			// The button and the badge both sit 15 from the row's right edge, centred in the row's
			// height.
			b.setPosition(w - b.getWidth() - 15, y + (rowH - b.getHeight()) / 2);
			list.addActor(b);
			pBtns[i] = glow.create(list, b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
			// The glow copies the button's visibility only here, so later visibility changes must
			// update getpBtns() as well.
			pBtns[i].setVisible(b.isVisible());
		}
		setWidth(bgs.length > 0 ? bgs[0].getWidth() : 0);
		addActor(list);
		addListener(new DragListener() {
			@Override
			public void dragStart(InputEvent event, float x, float y, int pointer) {
				// Once a drag starts, the other listeners lose the touch, so dragging across a
				// button does not click it.
				getStage().cancelTouchFocusExcept(this, ScrollListView.this);
			}

			@Override
			public void drag(InputEvent event, float x, float y, int pointer) {
				// Five 100-high rows in a 300-high view give minY -200, so y stays within [-200,
				// 0]; a list shorter than the view cannot move.
				float minY = Math.min(0, getHeight() - rowH * pBtns.length);
				list.setY(MathUtils.clamp(list.getY() + getDeltaY(), minY, 0));
			}
		});
	}

	/** Shows n rows: the list is n rows high. */
	public void setShowItemNum(int n) {
		setHeight(n * rowH);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Rows scrolled out of the clip take no touches.
		return x < 0 || y < 0 || x >= getWidth() || y >= getHeight() ? null : super.hit(x, y, touchable);
	}

	public Image[] getImgHasGets() {
		return hasGets;
	}

	public SimpleButton[] getImgBtnGets() {
		return btnGets;
	}

	public Actor[] getpBtns() {
		return pBtns;
	}
}
