/*
 * Clips children to the rectangle set with setClipArea; until that is called, children draw
 * unclipped.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A group whose children are scissored to a rectangle in the group's own coordinates. */
public class GClipGroup extends Group {
	private boolean clip;
	private float clipX, clipY, clipW, clipH;

	public void setClipArea(float x, float y, float w, float h) {
		clip = true;
		clipX = x;
		clipY = y;
		clipW = w;
		clipH = h;
	}

	public float getClipW() {
		return clipW;
	}

	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {
		if (!clip) {
			super.drawChildren(batch, parentAlpha);
			return;
		}
		// Without a transform the batch is still in the parent's coordinates.
		float ox = isTransform() ? 0 : getX(), oy = isTransform() ? 0 : getY();
		// The first flush keeps earlier sprites out of the scissor, and the second makes sure the
		// children's sprites are drawn inside it.
		batch.flush();
		// clipBegin returns false for an empty area, and then no child is drawn at all.
		if (clipBegin(ox + clipX, oy + clipY, clipW, clipH)) {
			super.drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
