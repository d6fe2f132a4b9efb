/*
 * Draws coloured rectangles with the current Batch by stretching a lazily created 1x1 white
 * texture and tinting it.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/** Shapes drawn with the Batch itself (between begin and end) through a 1x1 white texture. */
public class GShapeTools {
	private static Texture white;

	public static void drawRectangle(Batch batch, Color color, float x, float y, float w, float h, boolean filled) {
		if (white == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
		// The previous packed colour is restored afterwards, so later draws on the batch are not
		// tinted.
		float old = batch.getPackedColor();
		batch.setColor(color);
		if (filled) {
			batch.draw(white, x, y, w, h);
		} else {
			// Edges are one unit thick, and signum keeps them inside when w or h is negative; with
			// w = -10 the left edge spans x to x - 1.
			float sx = Math.signum(w), sy = Math.signum(h);
			batch.draw(white, x, y, w, sy);
			batch.draw(white, x, y + h - sy, w, sy);
			batch.draw(white, x, y, sx, h);
			batch.draw(white, x + w - sx, y, sx, h);
		}
		batch.setPackedColor(old);
	}
}
