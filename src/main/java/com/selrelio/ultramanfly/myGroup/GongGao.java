/*
 * Builds and shows a modal panel from one atlas. Constructing the object assembles three images
 * and a button into a group and adds it to the top stage layer at once, so callers only need to
 * create it. Clicking the button runs dispose, which clears the main menu mask and detaches the
 * group.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class GongGao {
	/**
	 * Field initializers run before the constructor body, so the atlas is ready when the regions
	 * are looked up.
	 */
	private TextureAtlas gonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");

	Actor touchArea;
	Group group;
	public GongGao() {
		group = new Group();
		Image img = new Image(gonggao.findRegion("gonggao003"));
		group.addActor(img);

		Image img1 = new Image(gonggao.findRegion("gonggao001"));
		img1.setPosition(0, 168);
		group.addActor(img1);
		Image img2 = new Image(gonggao.findRegion("gonggao002"));
		img2.setPosition(142, 152);
		group.addActor(img2);
		SimpleButton btn_zhidaol = new SimpleButton(gonggao.findRegion("gonggao004")).create().addListener(
				new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						dispose();
					}
				});
		btn_zhidaol.setPosition(164, 685);
		group.addActor(btn_zhidaol);
		// Showing happens here, inside the constructor, rather than in a separate call.
		GStage.addToLayer(GLayer.top, group);

	}

	public void dispose() {
		MainMenu.setMask(false);
		group.remove();
	}
}
