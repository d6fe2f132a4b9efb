/*
 * Shows a panel with one text label and a back button on the top stage layer the moment it is
 * constructed. Unlike the help panel, the label sits at fixed coordinates rather than relative to
 * the backdrop. The back button calls dispose, which plays the back sound, clears the main menu
 * mask and detaches the group.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class KeFu {
	private TextureAtlas gonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");

	Actor touchArea;
	Group group;
	public KeFu(){
		group =new Group();
		Image img1 = new Image(gonggao.findRegion("gonggao001"));
		img1.setPosition(0, 88);
		group.addActor(img1);
		
		// The fixed position (117, 361) does not follow img1, so if the backdrop moves, this label
		// has to be moved too.
		Label about=GUITools.getText(GStrRes.about_kefu.get(), Color.WHITE, 1);
		about.setPosition(117, 361);
		group.addActor(about);

		SimpleButton btn_back = new SimpleButton(gonggao.findRegion("help003")).create().addListener(
				new BtnClickListener() {

					@Override
					public void onClick(InputEvent event) {
						dispose();
					}
				});
		btn_back.setPosition(164, 605);
		group.addActor(btn_back);
		GStage.addToLayer(GLayer.top, group);
		
	}

	public void dispose() {
		GSound.playSound("back.ogg");
		MainMenu.setMask(false);
		group.remove();
	}
}
