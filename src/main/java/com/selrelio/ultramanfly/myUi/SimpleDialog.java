/*
 * Builds a prompt group made of a frame image, a title and two buttons, placed over an optional
 * full-screen mask that is 80% black. Each setter returns the dialog, so parts can be swapped in a
 * chain before create() lays them out relative to the centred frame and adds them as children.
 * Layout happens only inside create(), so a part changed afterwards is neither placed nor added.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * 一个简单的提示框，带2个按钮，一行标题，一个背景
 * 
 *
 */
public class SimpleDialog extends Group {
	
	// 是否有背景遮罩
	private boolean hasBackground = true;
	// 标题
	private Image imgTitle;
	// 帧图
	private Image imgFrame;
	// 按钮1
	private SimpleButton btn1;
	
	// 按钮2
	private SimpleButton btn2;
	
	
	/**
	 * 构造函数=赋值
	 * 
	 *            标题
	 *            帧图
	 *            按钮1
	 *            按钮2
	 */
	public SimpleDialog(Image imgTitle, Image imgFrame,
			SimpleButton btn1, SimpleButton btn2) {
		
		// The constructor only stores the parts: nothing is positioned or added to the group until
		// create() is called.
		this.imgTitle = imgTitle;
		this.imgFrame = imgFrame;
		this.btn1 = btn1;
		this.btn2 = btn2;
	}
	
	public Image getImgTitle() {
		return imgTitle;
	}

	public SimpleDialog setImgTitle(Image imgTitle) {
		this.imgTitle = imgTitle;
		return this;
	}

	public boolean isHasBackground() {
		return hasBackground;
	}

	/**
	 * 设置是否需要背景遮罩
	 * 
	 * @param hasBackground
	 *            是否遮罩
	 */
	public SimpleDialog setHasBackground(boolean hasBackground) {
		this.hasBackground = hasBackground;
		return this;
	}

	public Image getImgFrame() {
		return imgFrame;
	}

	public SimpleDialog setImgFrame(Image imgFrame) {
		this.imgFrame = imgFrame;
		return this;
	}

	public SimpleButton getBtn1() {
		return btn1;
	}

	public SimpleDialog setBtn1(SimpleButton btn1) {
		this.btn1 = btn1;
		return this;
	}

	public SimpleButton getBtn2() {
		return btn2;
	}

	public SimpleDialog setBtn2(SimpleButton btn2) {
		this.btn2 = btn2;
		return this;
	}

	/**
	 * 销毁操作
	 */
	public SimpleDialog destory() {
		// This detaches the group from its parent and returns it, so the same dialog can be added
		// again later.
		if (this != null)
			this.remove();
		return this;
	}

	/**
	 * 创建操作
	 */
	public SimpleDialog create() {
		// A mask sprite is added even when hasBackground is false, but it is then left without a
		// rectangle or colour.
		GShapeSprite bg = new GShapeSprite();
		if (hasBackground) {
			bg.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			bg.setColor(0f, 0f, 0f, 0.8f);
		}
		// 布置控件位置

		
		CoordTools.center(imgFrame);

		//标题栏置中上偏移
		CoordTools.horizontalCenterTo(imgFrame, imgTitle);
		// The title is centred horizontally on the frame and placed 60 units inside the frame's
		// top edge.
		CoordTools.MarginInnerTopTo(imgFrame, imgTitle, 60f);

		// 按钮分列下方左右两侧
		CoordTools.MarginInnerLeftTo(imgFrame, CoordTools.MarginInnerBottomTo(
				imgFrame, btn1, 74f), 20);

		// Both buttons sit 74 units inside the frame's bottom edge and 20 units in from the left
		// or right edge. The result of the bottom placement is passed straight into the side
		// placement.
		CoordTools.MarginInnerRightTo(imgFrame, CoordTools.MarginInnerBottomTo(
				imgFrame, btn2, 74f), 20);
		
		// Children are drawn in the order they are added, so the mask is drawn first and the
		// buttons are drawn on top.
		this.addActor(bg);
		this.addActor(imgFrame);
		this.addActor(imgTitle);
		this.addActor(btn1);
		this.addActor(btn2);
		
		return this;
	}
	
}
