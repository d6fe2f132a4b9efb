/*
 * Shows the start screen. init loads the screen's atlas, starts the menu music, puts a background
 * image and two particle effects on the stage, and may open a one-time offer dialog. Releasing any
 * touch switches to MainMenu. dispose releases the atlases registered with DisposeTools and the
 * background texture. The static flags are shared with other screens, and downBack becomes true
 * once init has finished.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class KaiJi extends CommonScreen implements UIFrame {
	public static boolean isCanTanLiBao;// 判断是否可以弹特惠礼包

	private Image imgBase;

	public static boolean isCanKaiJi;
	private Image name;
	SimpleButton starSimpleButton;

	public static boolean downBack;// 判断图片是否加载完毕

	@Override
	public void init() {
		super.init();
		// Only initData, initRes and initBackground add anything; the frame, button, listener and
		// action steps are empty here.
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		if (GameMain.isFA_NewCondition()) {
			// is_startgame is set to 1 at once, so a later init skips the offer while that static
			// stays 1. Both purchase outcomes clear the same two JiFei flags.
			if (GameMain.is_startgame == 0 && GameMain.startgame == 0) {
				GameMain.is_startgame = 1;
				TanDaLibao tanDaLibao = new TanDaLibao(0, 0, "all");
				tanDaLibao.setOnBuyEndListener(new Message.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
						JiFei.isTanChuJiFei = false;
						JiFei.isDiStory = false;
					}

					@Override
					public void onBuyFail() {
						super.onBuyFail();
						JiFei.isTanChuJiFei = false;
						JiFei.isDiStory = false;
					}
				});
			}
		}
		downBack = true;

	}

	@Override
	public void initData() {

		// The looping touch prompt is placed at x 240, 30 pixels inside the screen height.
		GParticleSprite ps = GScene.getParticleSystem("ui_touchcontinue")
				.create(240.0f, GMain.screenHeight - 30);
		ps.setLoop(true);
		GameParticle particle = new GParticleSystem(0, 1, 1).create(245.0f, 410.0f);
		GStage.addToLayer(GLayer.ui, particle);
		GameMain.initABCDE();
		// A stored user name equal to the empty string is replaced by one from GetName.
		if ("".equals(GPlayData.getUserName())) {
			GPlayData.setUserName(GetName.getUserName());

		}

	}

	@Override
	public void initRes() {
		// Registering the pack with DisposeTools lets the disposeAllAltas call in dispose release
		// it; the public atlas is handed to MainMenuScreen and is not registered here.
		kaiji = GAssetsManager.getTextureAtlas("myui/kaijime.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/kaijime.pack");
		MainMenuScreen.publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");

	}

	/**
	 * 加载背景
	 */
	@Override
	public void initBackground() {
		// 播放音乐
		if (GSound.getCurMusic() == null || GSound.getCurMusic() != "bgm_menu.mp3") {
			// Music is restarted only when the check above finds no current track or a different
			// one.
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		GAssetsManager.loadTexture("kaiji.jpg");
		imgBase = new Image(GAssetsManager.getTextureRegion("kaiji.jpg"));
		imgBase.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, imgBase);

	}

	@Override
	public void initFrame() {

	}

	@Override
	public void initButton() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initAction() {

	}

	@Override
	public void dispose() {
		DisposeTools.disposeAllAltas();
		GAssetsManager.unloadTexture("kaiji.jpg");
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public boolean gTouchDown(int pScreenX, int pScreenY, int pPointer, int pButton) {
		// Every touch-down returns true; the screen change happens on release.
		return true;

	}

	@Override
	public void gTouchUp(int pScreenX, int pScreenY, int pPointer, int pButton) {
		// The offer flag is cleared before MainMenu is set as the screen.
		isCanTanLiBao = false;
		setScreen(new MainMenu());
		super.gTouchUp(pScreenX, pScreenY, pPointer, pButton);
	}

	private TextureAtlas kaiji;
	int index = 0;
}
