/*
 * Wraps texture regions as scene2d buttons.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GUI {
	public static Button creatButton(TextureRegion region) {
		return new Button(new TextureRegionDrawable(region));
	}

	/** regions[0] is the normal image, regions[1] (if given) the pressed one. */
	public static Button creatButton(TextureRegion[] regions) {
		// With a single region the pressed image is null, so the normal image is shown while
		// pressed as well.
		return new Button(new TextureRegionDrawable(regions[0]),
				regions.length > 1 ? new TextureRegionDrawable(regions[1]) : null);
	}
}
