/*
 * Shows the notice page as three centred atlas images stacked over one another, closed by a tap
 * like every AboutGroup.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.util.GAssetsManager;

/** Notice page of the old main menu: the notice board art. */
public class BroadcastGroup extends AboutGroup {
	public BroadcastGroup() {
		this(GAssetsManager.getTextureAtlas("myui/gonggao.pack"));
	}

	/**
	 * The private constructor lets the atlas be fetched once and used for all three regions inside
	 * the super call.
	 */
	private BroadcastGroup(TextureAtlas a) {
		super(new Image(a.findRegion("gonggao003")), new Image(a.findRegion("gonggao001")),
				new Image(a.findRegion("gonggao002")));
	}
}
