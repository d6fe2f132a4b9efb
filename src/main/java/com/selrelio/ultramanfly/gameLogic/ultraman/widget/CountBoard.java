/*
 * Builds a three-row number board over a background image. The setters only store the position and
 * the values; create() turns them into actors and places the group, so it must run after the
 * setters.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;

/** Results board: kills, crystals of the level and score, one number per row over a background. */
public class CountBoard extends Group {
	private final Image imgBg;
	private final TextureRegion numRegion;
	private final int[] nums = new int[3];
	private float cx, cy;

	public CountBoard(Image bg, TextureRegion numRegion) {
		imgBg = bg;
		this.numRegion = numRegion;
	}

	public CountBoard setPositionByCenter(float x, float y) {
		cx = x;
		cy = y;
		return this;
	}

	public CountBoard setNum1(int n) {
		nums[0] = n;
		return this;
	}

	public CountBoard setNum2(int n) {
		nums[1] = n;
		return this;
	}

	public CountBoard setNum3(int n) {
		nums[2] = n;
		return this;
	}

	/** Builds the rows and centres the board on the point given. */
	public CountBoard create() {
		// Clearing first lets create() run again after a value changes without stacking the old
		// rows.
		clearChildren();
		addActor(imgBg);
		float w = imgBg.getWidth(), h = imgBg.getHeight();
		for (int i = 0; i < 3; i++) {
			GNumSprite num = new GNumSprite(numRegion, nums[i], 0);
			// Rows are centred at 1/4, 2/4 and 3/4 of the height and start at 45% of the width. A
			// 300x200 background gives x 135 and row centres at y 50, 100 and 150.
			num.setPosition(w * 0.45f, h * (i + 1) / 4 - num.getHeight() / 2);
			addActor(num);
		}
		setSize(w, h);
		setPosition(cx - w / 2, cy - h / 2);
		return this;
	}

	public Image getImgBg() {
		return imgBg;
	}
}
