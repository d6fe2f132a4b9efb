/*
 * Shows the upgrade dialog for one item at one level as a single shared Group that is rebuilt on
 * each change. newInstances loads the shared instance with images, per-item/per-level money and
 * text actors, a button and a max-level image. create clears the group, re-adds everything and
 * lays it out against the frame: setPosition handles the icon, money actor and button, setText the
 * item's text actors, and a particle is attached at the button. setLevel and setItem rebuild
 * through create, so the level must stay within the arrays' range.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public class StrengthDialog extends Group {
	private Image imgFrame;
	private Image imgIcon;
	private Image imgMaxLevel;
	private int item;
	private int level;
	private SimpleButton btn1;

	/**
	 * Indexed [item][level][part] for items 0 to 2, but [item][0][level] for items 3 to 5.
	 */
	private Actor[][][] imgTexts;
	/**
	 * Indexed [item][level]; only the entry for the current item and level is shown.
	 */
	private Actor[][] moneyActor;

	private GParticleSprite pbtn1;

	private float x;
	private float y;

	/**
	 * The single instance that newInstances fills and returns; setters write into it, so all
	 * callers share one dialog.
	 */
	private static StrengthDialog me = new StrengthDialog();
	private int[][] money;

	public Image getImgFrame() {
		return imgFrame;
	}

	public void setImgFrame(Image imgFrame) {
		me.imgFrame = imgFrame;
	}

	public Image getImgIcon() {
		return imgIcon;
	}

	public void setImgIcon(Image imgIcon) {
		me.imgIcon = imgIcon;
	}

	public Actor[][][] getImgTexts() {
		return imgTexts;
	}

	public void setImgTexts(Image[][][] imgTexts) {
		me.imgTexts = imgTexts;
	}

	public float getX() {
		return x;
	}

	/**
	 * Moves the frame, then re-runs the layout because the other children are positioned relative
	 * to it.
	 */
	public void setX(float x) {
		me.x = x;
		imgFrame.setX(x);
		setPosition();
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		me.y = y;
		imgFrame.setY(y);
		setPosition();
	}

	public int getItem() {
		return item;
	}

	/**
	 * create already adds this money actor, so adding it again here places it after the text and
	 * particle actors.
	 */
	public void setItem(int item) {
		me.item = item;
		create();
		me.addActor(moneyActor[item][level]);
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Levels of 5 or more are shown as level 4 with the max-level image, e.g. 7 shows the level 4
	 * texts with the button and its particle hidden. setMax(true) must follow create, because
	 * create hides the max-level image again.
	 */
	public void setLevel(int level) {
		if (level < 5) {
			setMax(false);
			me.level = level;
			create();
		} else {
			me.level = 4;
			create();
			setMax(true);
		}

	}

	private void setMax(boolean b) {
		me.btn1.setVisible(!b);
		me.pbtn1.setVisible(!b);
		me.imgMaxLevel.setVisible(b);
	}

	public SimpleButton getBtn1() {
		return btn1;
	}

	public void setBtn1(SimpleButton btn1) {
		me.btn1 = btn1;
	}

	public Image getImgMaxLevel() {
		return imgMaxLevel;
	}

	public void setImgMaxLevel(Image imgMaxLevel) {
		me.imgMaxLevel = imgMaxLevel;
	}

	private StrengthDialog() {

	}

	/**
	 * A level of 5 or more is not stored, so the level from the previous call is kept; this does
	 * not call create, which the caller still has to run.
	 */
	public static StrengthDialog newInstances(Image imgFrame, Image imgIcon,
			int[][] money, Actor[][] moneys, Actor[][][] imgTexts, float x,
			float y, int item, int level, SimpleButton btn1, Image imgMaxLevel) {
		me.imgFrame = imgFrame;
		me.imgIcon = imgIcon;
		me.moneyActor = moneys;
		me.imgTexts = imgTexts;
		me.x = x;
		me.y = y;
		me.item = item;
		if (level < 5) {
			me.level = level;
		}
		me.btn1 = btn1;
		me.imgMaxLevel = imgMaxLevel;
		return me;
	}

	public StrengthDialog create() {
		// Clearing first keeps repeated rebuilds from stacking actors and drops the previous
		// particle. The add order below is the draw order, frame at the back.
		me.clear();
		me.addActor(imgFrame);
		me.addActor(imgIcon);
		me.addActor(btn1);
		me.addActor(imgMaxLevel);
		me.addActor(moneyActor[item][level]);
		setText();
		imgMaxLevel.setVisible(false);
		me.setX(x);
		me.setY(y);
		setPosition();
		initParticle();
		return me;
	}

	private void initParticle() {
		pbtn1 = GScene
				.getParticleSystem("ui_qianghuaShengji")
				.create(me, CoordTools.getActorCenterX(btn1),
						CoordTools.getActorCenterY(btn1) - 5);
		me.addActor(pbtn1);
		System.out.println(pbtn1.getX() + "*******" + pbtn1.getY());
		System.out.println(btn1.getX() + "-------" + btn1.getY());
	}

	private void setPosition() {
		// The group sits at the origin with the frame's size, so children are placed in the
		// frame's own coordinates.
		me.setBounds(0, 0, imgFrame.getWidth(), imgFrame.getHeight());// 根区域
		CoordTools.MarginInnerTopTo(imgFrame, imgIcon, 100);// 上下边距

		CoordTools.MarginInnerLeftTo(imgFrame, imgIcon, 60);// 内距
		// The money actor sits 4 to the right of the icon, 8 down from the icon's top.
		CoordTools.MarginRightTo(imgIcon, moneyActor[item][level], 4);
		CoordTools.MarginInnerTopTo(imgIcon, moneyActor[item][level], 8);

		CoordTools.MarginInnerTopTo(imgFrame, btn1, 100);// 上下边距
		CoordTools.MarginInnerRightTo(imgFrame, btn1, 60);// 内距
		// Centring on the button lets the max-level image fill the button's place when setMax
		// hides the button.
		CoordTools.centerTo(btn1, imgMaxLevel);// 居中
	}

	private void setText() {
		// Items 0 to 2 use two actors, a label centred 50 below the frame top and a second one
		// aligned to its top; the second one's right offset depends on item and level. Items 3 to
		// 5 use one centred actor, and any other item adds no text.
		switch (item) {
		case 0:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);// 象征图片上下左右距离
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);// 水平居中到根
			CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
					imgTexts[item][level][1], 0);
			CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
					imgTexts[item][level][1], 30);// 文字象征内距

			break;
		case 1:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);// 象征图片上下左右距离
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);// 水平居中到根
			// Even levels (0, 2, 4) take a wider offset of 120 than odd levels, which take 25.
			switch (level) {
			case 0:
			case 2:
			case 4:
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 120);
				break;
			default:
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 25);// 文字象征内距
				break;
			}

			break;
		case 2:
			me.addActor(imgTexts[item][level][0]);
			me.addActor(imgTexts[item][level][1]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][level][0], 50);// 象征图片上下左右距离
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][level][0]);// 水平居中到根
			// Even levels use -20, odd levels 20.
			switch (level) {
			case 0:
			case 2:
			case 4:
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], -20);
				break;
			default:
				CoordTools.MarginInnerTopTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 0);
				CoordTools.MarginInnerRightTo(imgTexts[item][level][0],
						imgTexts[item][level][1], 20);// 文字象征内距
				break;
			}

			break;
		case 3:
		case 4:
		case 5:
			// Here the level is the last index, so imgTexts[item][0] must hold one actor per
			// level.
			me.addActor(imgTexts[item][0][level]);
			CoordTools.MarginInnerTopTo(imgFrame, imgTexts[item][0][level], 50);// 象征图片上下左右距离
			CoordTools.horizontalCenterTo(imgFrame, imgTexts[item][0][level]);// 水平居中到根

			break;
		default:
			break;
		}
	}
}
