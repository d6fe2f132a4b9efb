/*
 * Shows a panel with help and about text on the top stage layer as soon as it is constructed, and
 * takes it down again through the back button. The text block and both labels are placed relative
 * to the backdrop image, so moving img1 moves everything except the back button, which stays at
 * fixed coordinates.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class HelpAndAbout {
	private TextureAtlas gonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");

	Actor touchArea;
	Group group;
	public HelpAndAbout(){
		group =new Group();
		Image img1 = new Image(gonggao.findRegion("gonggao001"));
		img1.setPosition(0, 88);
		group.addActor(img1);
		
		Image imgdi = new Image(gonggao.findRegion("help004"));
		// Offsets chain from img1: with img1 at (0, 88), this lands at (58, 172), and the help
		// label below lands at (105, 232).
		imgdi.setPosition(img1.getX()+58, img1.getY()+84);
		
		group.addActor(imgdi);
		
		Label help=GUITools.getText(GStrRes.help.get(), Color.WHITE, 1);
		help.setPosition(imgdi.getX()+47, imgdi.getY()+60);
		group.addActor(help);
		
		// When isdianxin is set, a different about string is shown and placed 4 units lower: its y
		// is 172 + 274 = 446 instead of 172 + 278 = 450.
		Label about=GUITools.getText(GameMain.isdianxin?GStrRes.about_dxnew.get():GStrRes.about.get(), Color.WHITE, 1);
		about.setPosition(imgdi.getX()+47, imgdi.getY()+(GameMain.isdianxin?274:278));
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

	/**
	 * Plays the back sound first, then clears the main menu mask and detaches the group.
	 */
	public void dispose() {
		GSound.playSound("back.ogg");
		MainMenu.setMask(false);
		group.remove();
	}
}
