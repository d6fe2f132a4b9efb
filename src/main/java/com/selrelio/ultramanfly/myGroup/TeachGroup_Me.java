/*
 * Builds one tutorial dialog as a Group, adds it to the caller's group, and slides it onto the
 * screen with the static GameAction helper. There are three constructors. One shows an animated
 * girl with a speech frame sliding in from the right. The other two show a frame centred at the
 * top, which rises from below or comes in from the left. Each text line becomes a white Label
 * placed relative to the frame.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.kbz.GameAction;

public class TeachGroup_Me extends Group {
	GSimpleAnimation girlImage;
	
	String[] info;
	/**
	 * py moves the speech frame vertically against the girl's top. Teach passes -220 for step 1.
	 */
	public TeachGroup_Me(String[] info, Group group, int py) {
		this.info = info; 
		
		//girl
		GData.loadAnimation("girl");
		girlImage = new GSimpleAnimation("girl", "girl");
		this.addActor(girlImage);
		// Negative margins leave half of the animation past the right and bottom screen edges.
		CoordTools.MarginScreenRight(girlImage, - girlImage.getWidth()/2);
		CoordTools.MarginScreenBottom(girlImage, - girlImage.getHeight()/2);
		// On screens 780 or less in height, the girl moves up 80 so more of her stays visible.
		if (GMain.GAME_HEIGHT <= 780) {
			//小屏适配
			CommonUtils.moveBy(girlImage, 0, 80);
		}
		//Dilog-kuang
		Image bgKuang = new Image(MainMenuScreen.publicAtlas.findRegion("014"));
		bgKuang.setOrigin(bgKuang.getWidth(), bgKuang.getHeight());
		this.addActor(bgKuang);
		// The frame sits 60 to the left of the girl, then drops by half her height.
		CoordTools.MarginLeftTo(girlImage, bgKuang, 60);
		CoordTools.MarginTopTo(girlImage, bgKuang, py);
		CommonUtils.moveBy(bgKuang, 0, - girlImage.getHeight()/2);
		
		//Write words
		if (info != null) {
			for(int i = 0; i < info.length; i ++){
				Label infoLabel = GUITools.getText(info[i], Color.WHITE, 1f);
				this.addActor(infoLabel);
				infoLabel.setPosition(bgKuang.getX() + 20, bgKuang.getY() + 60 +  i * 30 );
				
				System.out.println("infoLabel.getX():"+infoLabel.getX());
				System.out.println("infoLabel.getY():"+infoLabel.getY());
				
				infoLabel.setColor(1, 1, 1, 1);
				CoordTools.verticalCenterTo(bgKuang, infoLabel);
				CommonUtils.moveBy(infoLabel, 0, -20);
			}
			
			// Starts one screen width to the right and slides to x 0 over 0.5 seconds. GameAction
			// is driven through static calls, so clean, moveTo and startAction have to run in this
			// order.
			this.setPosition(GMain.GAME_WIDTH, 0);
			GameAction.clean();
			GameAction.moveTo(0, 0, 0.5f);
			GameAction.startAction(this, true, 1);
			
			// With null info the dialog is built but never added, so nothing appears.
			group.addActor(this);
		}
	}
	
	public TeachGroup_Me(String[] info, Group group, int py,int other) {
		this.info = info; 
		
		//Dilog-kuang
		Image dilogBg = new Image(MainMenuScreen.publicAtlas.findRegion("003"));
		this.addActor(dilogBg);
		CoordTools.center(dilogBg);
		CoordTools.setInnerScreenTop(dilogBg);
		
		// With one line, y = 138 - 5 = 133. Each extra line lowers the base by 5 and sits 25 above
		// the one before it.
		float x = 163, y = 138 - info.length*5;
		for(int i = 0; i < info.length; i ++){
			Label labelInfo = GUITools.getText(info[i], Color.WHITE, 1f);
			labelInfo.setPosition(x, y + i*25);
			CoordTools.verticalCenterTo(dilogBg, labelInfo);
			CommonUtils.moveBy(labelInfo, 0 , 35);
			this.addActor(labelInfo);
		}
		
		// Starts one frame height below its resting spot and rises to y 0 over 0.4 seconds.
		this.setPosition(0, -dilogBg.getHeight());
		GameAction.clean();
		GameAction.moveTo(0, 0, 0.4f);
		GameAction.startAction(this, true, 1);
		
		group.addActor(this);
		
	}
	
	
	/**
	 * Same layout as the four-argument version, with text starting further right at x 213 and
	 * nudged up by 5 instead of 35.
	 */
	public TeachGroup_Me(String[] info, Group group, int px, int py,int other) {
		this.info = info; 
		
		//Dilog-kuang
		Image dilogBg = new Image(MainMenuScreen.publicAtlas.findRegion("003"));
		this.addActor(dilogBg);
		CoordTools.center(dilogBg);
		CoordTools.setInnerScreenTop(dilogBg);
		
		float x = 213, y = 138 - info.length*5;
		for(int i = 0; i < info.length; i ++){
			Label labelInfo = GUITools.getText(info[i], Color.WHITE, 1f);
			labelInfo.setPosition(x, y + i*25);
			CoordTools.verticalCenterTo(dilogBg, labelInfo);
			CommonUtils.moveBy(labelInfo, 0 , 5);
			this.addActor(labelInfo);
		}
		
		// Starts one frame width off the left edge and slides right at height py. Teach steps 3
		// and 4 pass 120.
		this.setPosition( -dilogBg.getWidth(), py);
		GameAction.clean();
		GameAction.moveTo(0,py, 0.4f);
		GameAction.startAction(this, true, 1);
		
		group.addActor(this);
		
	}
}
