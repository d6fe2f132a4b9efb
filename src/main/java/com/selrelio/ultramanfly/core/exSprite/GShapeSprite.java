/*
 * A group of rectangle children drawn in the group's colour, each of which also absorbs touches.
 */
package com.selrelio.ultramanfly.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.ultramanfly.core.util.GShapeTools;

/** Rectangles in the sprite's colour. A shape takes the touches that fall on it (masks are modal). */
public class GShapeSprite extends Group {
	public class GShape extends Actor {
		private final boolean filled;

		GShape(boolean filled) {
			this.filled = filled;
			addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Claiming touchDown makes this shape the target of the later drag and up
					// events.
					return true;
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					event.handle();
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					event.handle();
				}
			});
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// parentAlpha already holds the sprite's alpha.
			Color c = GShapeSprite.this.getColor();
			// RGB comes from the group; alpha is parentAlpha, which already includes the group's
			// alpha, times the shape's own.
			tmp.set(c.r, c.g, c.b, parentAlpha * getColor().a);
			GShapeTools.drawRectangle(batch, tmp, getX(), getY(), getWidth(), getHeight(), filled);
		}
	}

	/**
	 * One scratch colour reused by every shape's draw, so no allocation happens per frame.
	 */
	private final Color tmp = new Color();

	public void createRectangle(boolean filled, float x, float y, float w, float h) {
		GShape shape = new GShape(filled);
		// Bounds are in the group's local coordinates.
		shape.setBounds(x, y, w, h);
		addActor(shape);
	}
}
