/*
 * Slices one strip into equal glyph cells and draws a string from them left to right. The actor is
 * sized to the glyphs it can draw, and the glyphs are placed around an anchor point.
 */
package com.selrelio.ultramanfly.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A number (or short text) drawn from one strip region of equal cells: '0'..'9', then the extra
 * characters. Anchor = column * 3 + row of a 3x3 grid: 0 top-left, 4 centre, 6 top-right (the
 * position is that point of the text). Width/height are those of the drawn text.
 */
public class GNumSprite extends Actor {
	private final TextureRegion[] cells;
	private final String extra;
	private final int spacing;
	private int anchor;
	private String text;

	/**
	 * Anchor 0: the position is the top-left of the text.
	 */
	public GNumSprite(TextureRegion strip, int num, int spacing) {
		this(strip, String.valueOf(num), "", spacing, 0);
	}

	public GNumSprite(TextureRegion strip, int num, int spacing, byte anchor) {
		this(strip, String.valueOf(num), "", spacing, anchor);
	}

	/** The flag has no effect. */
	public GNumSprite(TextureRegion strip, int num, int spacing, boolean flag) {
		this(strip, String.valueOf(num), "", spacing, 0);
	}

	public GNumSprite(TextureRegion strip, String text, String extraChars, int spacing, int anchor) {
		this.extra = extraChars;
		this.spacing = spacing;
		this.anchor = anchor;
		// Ten digit cells plus one per extra character; with the extra + the strip is split into
		// 11.
		int n = 10 + extraChars.length();
		cells = new TextureRegion[n];
		// Cells are cut in texture coordinates so a flipped strip gives flipped cells.
		float du = (strip.getU2() - strip.getU()) / n;
		for (int i = 0; i < n; i++) {
			cells[i] = new TextureRegion(strip.getTexture(), strip.getU() + du * i, strip.getV(),
					strip.getU() + du * (i + 1), strip.getV2());
		}
		setNum(text);
	}

	public void setNum(int num) {
		setNum(String.valueOf(num));
	}

	public void setNum(String text) {
		this.text = text;
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			if (cellOf(text.charAt(i)) != null) {
				count++;
			}
		}
		float cellW = cells[0].getRegionWidth();
		// Width: 3 drawable glyphs, 20 px cells and spacing 2 give 3*20 + 2*2 = 64; no drawable
		// glyph gives 0.
		setSize(count == 0 ? 0 : count * cellW + (count - 1) * spacing, cells[0].getRegionHeight());
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	private TextureRegion cellOf(char c) {
		if (c >= '0' && c <= '9') {
			return cells[c - '0'];
		}
		int i = extra.indexOf(c);
		// Characters found in neither set return null and are skipped in both sizing and drawing,
		// so the width and the drawn text stay in step.
		return i < 0 ? null : cells[10 + i];
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float w = cells[0].getRegionWidth(), h = cells[0].getRegionHeight();
		// Anchor 4 is column 1, row 1, shifting by half the width and half the height; anchor 6 is
		// column 2, row 0, shifting by the full width.
		float gx = -getWidth() * (anchor / 3) / 2f, gy = -getHeight() * (anchor % 3) / 2f;
		for (int i = 0; i < text.length(); i++) {
			TextureRegion cell = cellOf(text.charAt(i));
			if (cell == null) {
				continue;
			}
			// Each glyph scales and turns about the actor's origin.
			batch.draw(cell, getX() + gx, getY() + gy, getOriginX() - gx, getOriginY() - gy, w, h,
					getScaleX(), getScaleY(), getRotation());
			// Advance one cell plus spacing.
			gx += w + spacing;
		}
	}
}
