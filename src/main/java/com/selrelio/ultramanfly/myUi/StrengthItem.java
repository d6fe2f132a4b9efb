/*
 * Drives one row of the upgrade list: a frame that takes touches, a focus overlay, a grid with
 * point images stacked in it and one image per level. create names the frame after the id, places
 * the parts and shows the stored level. setLevel(int) charges crystals from the static money table
 * for each step up to the target level, then saves the level through GUpgradeData and GRecord. The
 * private setLevel() only refreshes which points and level image are visible. money must be set
 * before any purchase, and create must run before getId or the level display is used.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.myUi.StrengthScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class StrengthItem {
	private Image imgFrame;
	private Drawable frameDrawable;
	private Drawable focusDrawable;
	private Image imgFocus;
	private Image imgNotFocus;
	/**
	 * Placed at (x+184, y+55) by create and kept hidden; only its bounds anchor the point images.
	 */
	private Actor imgGrid;
	private Image[] imgPoints;
	private float x;
	private float y;
	private int id;
	private int level;
	private boolean isFocus;
	private Image[] imgLevels;
	public interface UpListener {
		void onUp(InputEvent event, StrengthItem i);
	}

	public interface DownListener {
		void onDown(InputEvent event, StrengthItem i);
	}

	private GUpgradeData data;

	/**
	 * Shared by all items and indexed [id][level]: each entry is the crystal cost of raising that
	 * item from that level to the next.
	 */
	public static int[][] money;

	public static int[][] getMoney() {
		return money;
	}

	public static void setMoney(int[][] money) {
		StrengthItem.money = money;
	}

	/**
	 * Each call adds another gesture listener to the frame. Both callbacks are invoked directly
	 * with this item, so neither may be null, and the super calls keep the gesture detection
	 * running.
	 */
	public StrengthItem setListener(final DownListener d, final UpListener u) {
		imgFrame.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				d.onDown(event, StrengthItem.this);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				u.onUp(event, StrengthItem.this);
				super.touchUp(event, x, y, pointer, button);
			}

		});
		return this;
	}

	public float getX() {
		return x;
	}

	public StrengthItem setX(float x) {
		this.x = x;
		imgFrame.setX(x);
		return this;
	}

	public float getY() {
		return y;
	}

	public StrengthItem setY(float y) {
		this.y = y;
		imgFrame.setY(y);
		return this;
	}

	public boolean isFocus() {
		return isFocus;
	}

	public StrengthItem setFocus(boolean isFocus) {
		this.isFocus = isFocus;
		imgFocus.setVisible(isFocus);
		return this;
	}

	public Image getImgFrame() {
		return imgFrame;
	}

	public void setImgFrame(Image imgFrame) {
		this.imgFrame = imgFrame;
	}

	public Image getImgFocus() {
		return imgFocus;
	}

	public void setImgFocus(Image imgFocus) {
		this.imgFocus = imgFocus;
	}

	public Image[] getImgPoints() {
		return imgPoints;
	}

	public void setImgPoints(Image[] imgPoints) {
		this.imgPoints = imgPoints;
	}

	public int getId() {
		// The id is read back from the frame's name, which setId writes as a decimal string;
		// before that, parsing fails.
		return Integer.parseInt(imgFrame.getName());
	}

	public StrengthItem setId(int id) {
		this.id = id;
		imgFrame.setName(id + "");
		return this;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * The cost is the sum of the steps from the current level up to target-1. For example, going
	 * from 1 to 3 costs money[id][1] + money[id][2]. A target at or below the current level costs
	 * 0 and is applied at once. With too few crystals it returns false and changes nothing. On
	 * success it also adds a shield for upgrade data 3, stores and saves the level, and spawns a
	 * particle at the row.
	 */
	public boolean setLevel(int level) {// 扣除水晶，设置level
		boolean b = false;
		int crystal = GPlayData.getCrystal();
		int need = 0;
		for (int i = this.level; i < level; i++) {
			System.out.println(i + "," + this.level + "," + level);
			need += money[id][i];
		}
		if (crystal < need) {
			System.out.println("水晶不足");
		} else {
			GPlayData.setCrystal(crystal - need);
			if (this.data == GUpgradeData.getData(3)) {
				GPlayData.addShield();
			}
			this.level = level;
			setLevel();
			data.setLevel(this.level);// 更新数据并存储
			GRecord.writeRecord(0, null);
			System.out.println("level:" + data.getLevel());
			MyLog.Log("强化成功===");
			// The particle's y steps by 97 per row, the same spacing create uses for the level
			// images. For example, id 2 gives y 394.
			GameParticle particle_baoshi2 = new GParticleSystem(26, 1, 1).create(250,
					id * 97 + 200 );
			GStage.addToLayer(GLayer.top, particle_baoshi2);
			MainMenu.teach.setIsEventDowm(true);
			b = true;
		}
		return b;
	}

	public boolean setLevelByPay() {
		// Jumps straight to MAX_LEVEL without charging crystals, then saves the level the same way
		// as a purchase.
		this.level = StrengthScreen.MAX_LEVEL;
		setLevel();
		data.setLevel(this.level);// 更新数据并存储
		GRecord.writeRecord(0, null);
		System.out.println("level:" + data.getLevel());

		return true;
	}

	/**
	 * Shows the points with index below level and only the level image at index level-1. For
	 * example, level 3 shows points 0 to 2 and imgLevels[2], and level 0 shows neither. imgLevels
	 * needs at least as many entries as imgPoints.
	 */
	private StrengthItem setLevel() {
		for (int i = 0; i < imgPoints.length; i++) {
			if (i < level) {
				imgPoints[i].setVisible(true);
			} else {
				imgPoints[i].setVisible(false);
			}if (level-1==0) {
				imgLevels[i].setVisible(false);
			}
			if (i == level - 1) {
				imgLevels[i].setVisible(true);
			} else {
				System.out.println(level + "," + i);
				imgLevels[i].setVisible(false);
			}
		}
		
		return this;
	}

	public StrengthItem(Image imgFrame, Image imgFocus, Image imgIcon,
			Image imgTitle, Image imgGrid, Image[] imgPoints,
			Image[] imgLevels, float x, float y, int id, int level) {
		this.imgFrame = imgFrame;
		this.frameDrawable = imgFrame.getDrawable();
		this.focusDrawable = imgFocus.getDrawable();
		this.imgFocus = imgFocus;
		this.imgNotFocus = imgFrame;
		this.imgGrid = imgGrid;
		this.imgPoints = imgPoints;
		this.x = x;
		this.y = y;
		this.id = id;
		this.level = level;
		this.imgLevels = imgLevels;
		// Only stores the parts and binds the upgrade data for this id; nothing goes on the stage
		// until create.
		data = GUpgradeData.getData(id);
	}

	private void initParticle() {
	}

	public StrengthItem create() {
		setId(id);
		imgFocus.setVisible(false);
		GStage.addToLayer(GLayer.ui, imgFrame);
		imgFocus.setPosition(x, y);
		imgFrame.setPosition(x, y);
		imgFrame.setTouchable(Touchable.enabled);

		imgGrid.setPosition(x + 184, y + 55);
		GStage.addToLayer(GLayer.ui, imgGrid);
		imgGrid.setVisible(false);

		// Point 0 is anchored inside the grid's bottom-right corner with -2 margins, and each
		// later point sits just above the one before it, right-aligned, so the points stack
		// upward. Points ignore touches.
		for (int i = 0; i < imgPoints.length; i++) {
			imgPoints[i].setVisible(false);

			if (i == 0) {
				CoordTools.MarginInnerBottomTo(imgGrid, imgPoints[0], -2);
				CoordTools.MarginInnerRightTo(imgGrid, imgPoints[0], -2);
				System.out.println(imgPoints[0].getX() + ",,,,"
						+ imgPoints[0].getY());
			} else {
				CoordTools.MarginTopTo(imgPoints[i - 1], imgPoints[i], 0);
				CoordTools
						.MarginInnerRightTo(imgPoints[i - 1], imgPoints[i], 0);
			}
			imgPoints[i].setTouchable(Touchable.disabled);
			// Level images go to fixed screen positions, 97 apart, whatever x and y are.
			imgLevels[i].setPosition(350, i * 97 + 158);
		}

		setLevel();// 初始化level显示
		initParticle();
		return this;
	}

	/**
	 * Moves every part of the row, points and level images included, onto the given layer
	 * together.
	 */
	public void changeGroup(GLayer layer) {
		GStage.addToLayer(layer, imgFrame);
		GStage.addToLayer(layer, imgFocus);
		GStage.addToLayer(layer, imgGrid);
		for (int i = 0; i < imgPoints.length; i++) {
			GStage.addToLayer(layer, imgPoints[i]);
		}
		for (int i = 0; i < imgLevels.length; i++) {
			GStage.addToLayer(layer, imgLevels[i]);
		}
	}

	/**
	 * Enabling also makes the points touchable again, even though create turned that off.
	 */
	public void setTouchable(boolean b) {
		if (b) {
			imgFrame.setTouchable(Touchable.enabled);
			imgFocus.setTouchable(Touchable.enabled);
			imgGrid.setTouchable(Touchable.enabled);
			for (int i = 0; i < imgPoints.length; i++) {
				imgPoints[i].setTouchable(Touchable.enabled);
			}
			for (int i = 0; i < imgLevels.length; i++) {
				imgLevels[i].setTouchable(Touchable.enabled);
			}
		} else {
			imgFrame.setTouchable(Touchable.disabled);
			imgFocus.setTouchable(Touchable.disabled);
			imgGrid.setTouchable(Touchable.disabled);
			for (int i = 0; i < imgPoints.length; i++) {
				imgPoints[i].setTouchable(Touchable.disabled);
			}
			for (int i = 0; i < imgLevels.length; i++) {
				imgLevels[i].setTouchable(Touchable.disabled);
			}
		}

	}

	public Actor getImgGrid() {
		return imgGrid;
	}

	public void setImgGrid(Actor imgGrid) {
		this.imgGrid = imgGrid;
	}

}
