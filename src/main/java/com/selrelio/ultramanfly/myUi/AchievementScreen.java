/*
 * Shows the achievements inside the UIFrameImpl_me frame: a background, a top board with kill,
 * crystal and score totals, and a scrolling list with one row per achievement. initBackground,
 * initFrame and initButton read the atlases that initRes loads. Claiming a row applies its award,
 * saves the record and rebuilds the totals through initInfo. dispose releases every atlas
 * registered with DisposeTools.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.ScrollListView;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class AchievementScreen extends UIFrameImpl_me {

	private TextureAtlas achievementAltas, chengjiu;
	/**
	 * Read once when the class loads; every per-row array below is sized by it and filled for
	 * indices 0 to ACHIEVEMENT_NUM - 1.
	 */
	private static int ACHIEVEMENT_NUM = GAchieveData.getDataLength();
	private Image[] imgBgs = new Image[ACHIEVEMENT_NUM];
	private SimpleButton[] imgBtnGets = new SimpleButton[ACHIEVEMENT_NUM];
	private Actor[] imgTitle1s = new Actor[ACHIEVEMENT_NUM];
	private Actor[] imgTitle2s = new Actor[ACHIEVEMENT_NUM];
	private Image[] imgHasGets = new Image[ACHIEVEMENT_NUM];
	private Image imgTopBoard;
	private GNumSprite numEnemy, numCrystal, numScore;
	private ScrollListView listView;

	@Override
	public void initData() {
		super.initData();
		System.out.println("GAchieveData.getDataLength():"
				+ GAchieveData.getDataLength());
	}

	@Override
	public void initRes() {
		achievementAltas = GAssetsManager
				.getTextureAtlas("ui/ui_achievement.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_achievement.pack");
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		super.initRes();
	}

	@Override
	public void initBackground() {
		super.initBackground();
		Image bj = new Image(chengjiu.findRegion("bg"));
		bj.setPosition(0, 0);
		 GStage.addToLayer(GLayer.bottom, bj);
		Image kuang = new Image(chengjiu.findRegion("chengjiu004"));
		kuang.setPosition(0,0);
		kuang.setScaleY(1.01f);
		GStage.addToLayer(GLayer.bottom, kuang);
	}

	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(chengjiu.findRegion("chengjiu003"));
		// Removes the frame's screen image and greys the getImgPlant1 to getImgPlant3 and
		// getImgMeteorolite images.
		super.getImgScreen().remove();
		CommonUtils.setGray(getImgPlant1(), 0.4f);
		CommonUtils.setGray(getImgPlant2(), 0.4f);
		CommonUtils.setGray(getImgPlant3(), 0.4f);
		CommonUtils.setGray(getImgMeteorolite(), 0.4f);

		imgTopBoard = new Image(chengjiu.findRegion("chengjiu010"));
		imgTopBoard.setPosition(59, 110);
		imgTopBoard.setScaleX(0.93f);
		GStage.addToLayer(GLayer.ui, imgTopBoard);

		// Both calls position their content against imgTopBoard, so the board must be created
		// first.
		initInfo();
		initListView();
	}

	private void initInfo() {
		// Removes the earlier number sprites, so calling this again after a claim replaces the
		// totals instead of stacking copies.
		if (numEnemy != null)
			numEnemy.remove();
		if (numCrystal != null)
			numCrystal.remove();
		if (numScore != null)
			numScore.remove();
		numEnemy = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getKillNum(), -4, true);
		numCrystal = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getTotalCrystal(), -4, true);
		numScore = new GNumSprite(achievementAltas.findRegion("06"),
				GPlayData.getScore(), -4, true);

		// The numbers sit 200 px in from the board's left edge and 45, 64 and 82 px below its top.
		CoordTools.MarginInnerLeftTo(imgTopBoard, numEnemy, 200);
		CoordTools.MarginInnerTopTo(imgTopBoard, numEnemy, 450 - 405);
		CoordTools.MarginInnerLeftTo(imgTopBoard, numCrystal, 200);
		CoordTools.MarginInnerTopTo(imgTopBoard, numCrystal, 714 - 650);
		CoordTools.MarginInnerLeftTo(imgTopBoard, numScore, 200);
		CoordTools.MarginInnerTopTo(imgTopBoard, numScore, 826 - 744);

		GStage.addToLayer(GLayer.ui, numEnemy);
		GStage.addToLayer(GLayer.ui, numCrystal);
		GStage.addToLayer(GLayer.ui, numScore);
	}

	private void initListView() {
		// ScrollListView receives the rows as parallel arrays, so index i must refer to
		// achievement i in each one.
		for (int i = 0; i < ACHIEVEMENT_NUM; i++) {
			imgBgs[i] = new Image(chengjiu.findRegion("chengjiu009"));
			imgBtnGets[i] = new SimpleButton(
					chengjiu.findRegion("chengjiu007")).setListener(
					new BtnClickListener() {

						@Override
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							int id = Integer.parseInt(event.getListenerActor()
									.getName());
							System.out.println("领取:" + id);
							// Shows the claimed mark and hides both claim controls, so the row
							// stops offering the claim.
							listView.getImgHasGets()[id].setVisible(true);
							listView.getImgBtnGets()[id].setVisible(false);
							listView.getpBtns()[id].setVisible(false);
							GAchieveData.getData(id).addAward();
							GUITools.addToast("领取成功:"
									+ GAchieveData.getData(id).getAwardInfo());
							// Saves after addAward, then initInfo redraws the totals the award may
							// have changed.
							GRecord.writeRecord(0, null);
							initInfo();
						}
					}).create();
			// The claim button shows only for achievements that are completed and not yet awarded;
			// the claimed mark shows only for awarded ones.
			imgBtnGets[i].setVisible(GAchieveData.getData(i).isCompleted()
					&& !GAchieveData.getData(i).isAward());
			imgTitle1s[i] = GUITools
					.getText(GAchieveData.getData(i).getName(), Color.WHITE,
							0.8f);
			imgTitle2s[i] = GUITools
					.getText(GAchieveData.getData(i).getInfo(), Color.WHITE,
							0.65f);
			imgHasGets[i] = new Image(achievementAltas.findRegion("03"));
			imgHasGets[i].setVisible(GAchieveData.getData(i).isAward());
			imgBtnGets[i].setName(i + "");
		}

		listView = new ScrollListView(imgBgs, imgBtnGets, imgTitle1s,
				imgTitle2s, imgHasGets);
		// Seven rows are visible at a time, centred horizontally, placed directly below the top
		// board and clipped to the list's own bounds.
		listView.setShowItemNum(7);
		CoordTools.horizontalCenter(listView);
		CoordTools.MarginBottomTo(imgTopBoard, listView, 0);
		listView.setClipArea(0, 0, listView.getWidth(), listView.getHeight());
		GStage.addToLayer(GLayer.ui, listView);
	}

	@Override
	public void initButton() {
		super.initButton();
		super.setButton(chengjiu.findRegion("chengjiu001"),
				chengjiu.findRegion("chengjiu002"),
				chengjiu.findRegion("chengjiu005"),
				chengjiu.findRegion("chengjiu006"));
	}

	@Override
	public void initListener() {
		super.initListener();
		// Hides the second frame button and the bottom-right image. Of the two listeners passed
		// below, the first leaves the stack for MainMenu and the second opens StrengthScreen.
		super.getBtn2().setVisible(false);
		super.getImgRightBottom().setVisible(false);

		super.setListener(new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				removeFromStack();
				setScreen(new MainMenu());
			}
		}, new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				setScreen(new StrengthScreen());
			}
		});
	}

	@Override
	public void init() {
		super.init();
		// Removes the tuhao button and its particle and adds another particle at (100, 800). When
		// GameMain.isD_NewCondition() holds, it opens a TanDaLibao whose buy callbacks only defer
		// to the defaults.
		getBtnTuhaojin().remove();
		getpTuhao().remove();
		GameParticle p_fanhui = new GParticleSystem(1, 1, 1).create(100, 800);
		GStage.addToLayer(GLayer.ui, p_fanhui);
		if (GameMain.isD_NewCondition()) {
			
			new TanDaLibao(0, 0, "").setOnBuyEndListener(new Message.OnBuyEndListener() {

			@Override
			public void onBuySuccess() {
				super.onBuySuccess();

			}

			@Override
			public void onBuyFail() {
				super.onBuyFail();

			}
			});
		}
	}

	@Override
	public void initAction() {
		super.initAction();
	}

	@Override
	public void dispose() {
		// Releases every atlas registered with DisposeTools, including both from initRes, before
		// the frame's own cleanup.
		DisposeTools.disposeAllAltas();
		super.dispose();
	}
}
