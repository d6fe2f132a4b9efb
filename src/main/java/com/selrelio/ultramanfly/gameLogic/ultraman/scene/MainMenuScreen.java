/*
 * Builds and runs the game's main menu on the shared GStage layers. init calls the UIFrame setup
 * steps in a fixed order: data, atlases, background, version text, buttons, intro actions and
 * mask. It then decides which first-visit popups, purchase offers, particles and lock icons to
 * show. Buttons start hidden or transparent and are brought in by scene2d actions, while run
 * re-centres the particle effects and lock icons on their buttons. Static members (me, mask,
 * tipScreen, kefuBtn, first, count) are shared with popups and with later menu instances, and
 * player changes are written to GPlayData and saved with GRecord.writeRecord(0, null).
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSecretUtil;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.AboutGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup2;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.BroadcastGroup3;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.CGGroup;
import com.selrelio.ultramanfly.myGroup.LandRewardGroup;
import com.selrelio.ultramanfly.myGroup.PauseGroup;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TipGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.Constant;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myUi.AchievementScreen;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;
import com.selrelio.ultramanfly.myUi.StrengthScreen;
import com.selrelio.ultramanfly.myUi.WorldRankList;

/**
 * init calls the UIFrame setup methods in sequence, and their order matters because later steps
 * read fields the earlier ones fill; for example setButtonPosition reads padding from initData.
 */
public class MainMenuScreen extends CommonScreen implements UIFrame {
	/**
	 * Set to the current instance in init and cleared in dispose; the new-player gift button
	 * passes it as the SupplyGroup owner.
	 */
	public static MainMenuScreen me;
	/**
	 * Static, so it survives across menu instances; init clears it after the first visit, which is
	 * the only time the login reward and the automatic notice are considered.
	 */
	public static boolean first = true;
	public static String version = "1.0.0";
	public static boolean isTankefu = false;
	/**
	 * Counts init calls across instances; the isCaseA == 5 offer appears only while it is still 0,
	 * that is, on the first init.
	 */
	private static int count = 0;
	/**
	 * Both atlases are queued in initRes for disposal at the end; publicAtlas is static and is not
	 * queued there.
	 */
	private TextureAtlas backgroundAtlas, mainMenuAtlas;
	public static TextureAtlas publicAtlas;
	// 按钮和图片
	private Image circleBg;
	private GNumSprite imgNum;
	private SimpleButton xsGiftBtn;
	private SimpleButton // 高级关卡按钮
			challengeSimpleButton
			, starSimpleButton
			, strengthSimpleButton
			// 激活码按钮
			, activeButton
			// 关闭按钮
			, closeSimpleButton
			, soundButton
			, achievementSimpleButton
			// 商店按钮
			, shopBtn, helpSimpleButton, wonderfulActivityButton // 精彩活动
			, broadcastButton;
	/**
	 * The leaderboard is a plain Group holding one Image, so its pressed tint is done by hand in a
	 * gesture listener rather than by SimpleButton.
	 */
	private Group leaderboardButton, numGroup;

	private Image imgBase, imgBg;

	// 游戏界面特效
	private GParticleSprite pStart, pXinshou, pBtn, pSC, pKefu, pSCBtn;
	private GParticleSprite pLight3;

	// 弹出页面
	private AboutGroup aboutScreen;
	public static TipGroup tipScreen;
	private BroadcastGroup broadScreen;
	private BroadcastGroup2 broadScreen2;
	private BroadcastGroup3 broadScreen3;
	private PauseGroup pauseScreen;
	private LandRewardGroup landReward;
	/**
	 * Static so setMask can be called without an instance; it is null until initMask runs.
	 */
	private static Actor mask;

	// 客服按钮
	static GSimpleAnimation kefuBtn;
	/**
	 * Streak value from setLandBoard; it stays 0 when setLandBoard is not called, which lets init
	 * start the logo animation at once instead of after the reward tip.
	 */
	private int hasContinuous;

	/**
	 * lock1 and lock2 exist only when lock() finds rank 1 with zero play times, so run checks them
	 * for null.
	 */
	private Image lock1, lock2, lock3;

	/**
	 * Gap passed to MarginBottomTo between the stacked main buttons: -25 for screen heights up to
	 * 800, -10 above.
	 */
	private int padding = 0;

	/**
	 * initRes must come before every findRegion call, initButton before initParticle and the lock
	 * positioning, and initMask before any popup that init adds to the top layer.
	 */
	public void init() {
		super.init();
		GPlayData.isPlay = false;
		// Assigned before any listener can fire, since the new-player gift listener reads it.
		me = this;
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		initMask();
		// isFialGift is cleared here, so a later init does not repeat this offer until the flag is
		// set again.
		if (ChargingConfig.isCaseA != 0 && ChargingConfig.isFialGift
				&& ChargingConfig.iszhudongSendGift) {
			ChargingConfig.isFialGift = false;
			new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT).setSecondConfg(false).create()
					.show(GLayer.top).setOnBuyEndListener(
					new GMessage.OnBuyEndListener() {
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
		if (first) {
			setLandBoard();
			// setLandBoard may have just rewritten isEveryDayComeSecond to 1, which skips this
			// branch. A stored 3 with a non-zero streak becomes 1, and the notice then opens from
			// the reward tip's remove callback. A stored 3 with a zero streak stays 3 and opens
			// the notice here.
			if (GPlayData.isEveryDayComeSecond > 1) {
				isTankefu = true;
				setBroadcastGroup();
			}
			first = false;
		}
		if (GPlayData.dayPay >= 50) {
			System.out.println("不弹设置");
			System.out.println("没有每日领奖判断弹");
		}
		// initParticle needs kefuBtn and xsGiftBtn from initButton, because it centres their
		// effects on them once.
		initParticle();
		// While a reward panel is showing, the logo is started later from the reward tip's remove
		// callback.
		if (hasContinuous == 0) {
			initGameLogo();
		}
		lock();
		initAchivevmentnum();
		supplyWithDie();
		pKefu.setVisible(true);
		// With xinshou_gift off, both the gift button and its effect are hidden; the null checks
		// cover the effect, which is not created once gift 16 is bought.
		if (!ChargingConfig.xinshou_gift) {
			if (xsGiftBtn != null)
				xsGiftBtn.setVisible(false);
			if (pXinshou != null)
				pXinshou.setVisible(false);
		}
		// Shown on the ui layer, unlike the isFialGift offer above, which goes to the top layer.
		if (ChargingConfig.isCaseA == 5 && count == 0) {
			new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT).setSecondConfg(false).create()
					.show(GLayer.ui).setOnBuyEndListener(
					new GMessage.OnBuyEndListener() {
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
		count++;
		System.err.println("main init");
		// Each init adds a GameSprite built with argument 0 at 200,200 on the top layer.
		GameSprite spineActor=new GameSprite(0);
		spineActor.setPosition(200, 200);
		GStage.addToLayer(GLayer.top, spineActor);

	}

	/**
	 * Delegates to the dialog object held by GMain.
	 */
	private void supplyWithDie() {
		GMain.dialog.supplyWithDie();
	}

	/**
	 * Same rank-1, zero-times condition that makes the challenge and strength buttons refuse
	 * clicks; run places these icons against those buttons with inner top and left margins.
	 */
	private void lock() {
		if (GPlayData.getRank() == 1 && GPlayData.getTimes() == 0) {
			lock1 = new Image(mainMenuAtlas.findRegion("014"));
			lock2 = new Image(mainMenuAtlas.findRegion("014"));
			GStage.addToLayer(GLayer.ui, lock1);
			GStage.addToLayer(GLayer.ui, lock2);
		}
	}

	/**
	 * 游戏LOGO
	 */
	private void initGameLogo() {
		// Both logo effects use the screen's centre x and y 110. logo.p is created on the first
		// act of the sequence below, while logo0.p's sprite is created hidden now and made looping
		// and visible 4.2 s later.
		GParticleSystem pLogo1 = new GParticleSystem("game_logo/logo.p", 1, 1), pLogo2 = new GParticleSystem(
				"game_logo/logo0.p", 1, 1);
		GParticleSprite p = pLogo2.create(GMain.GAME_WIDTH / 2, 110);
		p.setVisible(false);
		// The sequence lives on starSimpleButton, so its timing only advances while that actor is
		// acting on the stage.
		starSimpleButton.addAction(Actions.sequence(new Action() {
			// Guards against creating the first logo more than once.
			boolean b = true;

			@Override
			public boolean act(float delta) {
				if (b) {
					pLogo1.create(GMain.GAME_WIDTH / 2, 110);
					b = false;
				}
				return true;
			}
		}, Actions.delay(4.2f), new Action() {
			@Override
			public boolean act(float delta) {
				p.setLoop(true);
				p.setVisible(true);
				return true;
			}
		}));
	}

	/**
	 * Every effect is created at 0,0; all but pKefu and pXinshou are positioned in run each frame.
	 * Only pLight3, pBtn and pStart are set to loop here.
	 */
	private void initParticle() {
		pLight3 = GScene.getParticleSystem("ui_zhujiemianzuixia").create(0, 0);
		pLight3.setLoop(true);
		pBtn = GScene.getParticleSystem("ui_zhujiemianPaihang")
				.create(0, 0);
		pBtn.setLoop(true);
		pStart = GScene.getParticleSystem("ui_zhujiemianKaishi").create(
				0, 0);
		pStart.setLoop(true);
		pSCBtn = GScene.getParticleSystem("shangcheng93").create(0, 0);
		pSC = GScene.getParticleSystem("shangcheng92AnNiu").create(0, 0);
		pKefu = GScene.getParticleSystem("UI_kefu2").create(0, 0);
		// kefuBtn sits at a fixed 70,600, so its effect is centred once here with a -50,-50 offset
		// instead of in run.
		CoordTools.setParticleToCenter(kefuBtn, pKefu, -50, -50);
		// The effect exists only while gift 16 is unbought, so code touching pXinshou must allow
		// null.
		if (!GMessage.isBuyed[16]) {
			pXinshou = GScene.getParticleSystem("xinsholibaoLL").create(0,
					0);
			CoordTools.setParticleToCenter(xsGiftBtn, pXinshou, 0, 8);
		}
	}

	/**
	 * 0.8 is passed to createMask; the mask starts hidden and popups turn it on through setMask.
	 */
	private void initMask() {
		mask = CommonUtils.createMask(0.8f);
		GStage.addToLayer(GLayer.top, mask);
		mask.setVisible(false);
	}

	/**
	 * Requires initMask to have run on some instance. The reward panel's button calls
	 * setMask(false) after removing the panel.
	 */
	public static void setMask(boolean hasMask) {
		if (hasMask)
			mask.setVisible(true);
		else
			mask.setVisible(false);
	}

	/**
	 * Purchase index 0 gates the advanced mode. If it is unbought, a SupplyGroup offers the
	 * new-player gift when notpayIndex is set and the advanced-unlock gift otherwise, and only a
	 * successful buy switches to mode 1 and opens RankSelectScreen. A failed buy leaves the menu
	 * as it is.
	 */
	private void setAdvancedGroup() {
		// 进入高级关卡
		if (!GMessage.isBuyed[0]) {
			new SupplyGroup(this)
					.setGiftId(
							ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT
									: GiftID.OPEN_ADVANCED_FUNCTION).setSecondConfg(true).create().show(GLayer.top)
					.setOnBuyEndListener(new GMessage.OnBuyEndListener() {
						@Override
						public void onBuySuccess() {
							GMap.setGameMode((byte) 1);
							setScreen(new RankSelectScreen());
							super.onBuySuccess();
						}

						@Override
						public void onBuyFail() {
							super.onBuyFail();
						}
					});
		} else {
			GMap.setGameMode((byte) 1);
			setScreen(new RankSelectScreen());
		}
	}

	/**
	 * The origin at screen centre is the pivot for any scale action on the panel.
	 */
	private void setAboutGroup() {
		setMask(true);
		aboutScreen = new AboutGroup();
		GStage.addToLayer(GLayer.top, aboutScreen);
		aboutScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
	}

	/**
	 * The mask is turned on in every case, but the panel is added to the stage only when is_XMPS
	 * is false; tipScreen holds the new group either way.
	 */
	public static void setTipGroup() {
		setMask(true);
		tipScreen = new TipGroup();
		if(!GMessage.is_XMPS)
			GStage.addToLayer(GLayer.top, tipScreen);
		tipScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
	}

	/**
	 * Does nothing when sgdm_about is set; otherwise gonggao2 chooses between the two notice
	 * variants, each shown over the mask with its origin at screen centre.
	 */
	private void setBroadcastGroup() {// 游戏公告
		if (!ChargingConfig.sgdm_about) {
			setMask(true);
			if (!ChargingConfig.gonggao2) {
				System.out.println("公告1");
				broadScreen = new BroadcastGroup();
				GStage.addToLayer(GLayer.top, broadScreen);
				broadScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
			} else {
				System.out.println("公告2");
				broadScreen2 = new BroadcastGroup2();
				GStage.addToLayer(GLayer.top, broadScreen2);
				broadScreen2.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
			}
		}
	}

	/**
	 * Pops in from 0.2 to full scale over 0.3 s around the screen centre.
	 */
	private void setPauseGroup() {// 暂停界面
		setMask(true);
		pauseScreen = new PauseGroup();
		GStage.addToLayer(GLayer.top, pauseScreen);
		pauseScreen.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		pauseScreen.addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f),
				Actions.scaleTo(1f, 1f, 0.3f)));
	}

	@Override
	public void run() {
		// Repeated every frame so effects follow buttons that are still sliding in. The offsets
		// are fixed per button; the shop gets two effects, one centred and one offset by -70,-10.
		CoordTools.setParticleToCenter(imgBase, pLight3, 0, 0);
		CoordTools.setParticleToCenter(leaderboardButton, pBtn, 5, -10);
		CoordTools.setParticleToCenter(starSimpleButton, pStart, 0, 8);
		CoordTools.setParticleToCenter(shopBtn, pSC, 0, 0);
		CoordTools.setParticleToCenter(shopBtn, pSCBtn, -70, -10);
		if (lock1 != null) {
			CoordTools.MarginInnerTopTo(challengeSimpleButton, lock1, -10);
			CoordTools.MarginInnerLeftTo(challengeSimpleButton, lock1, 10);
		}
		if (lock2 != null) {
			CoordTools.MarginInnerTopTo(strengthSimpleButton, lock2, -10);
			CoordTools.MarginInnerLeftTo(strengthSimpleButton, lock2, 10);
		}
		// 关闭已购买物品
		if (GMessage.isBuyed[16]) {
			// Checked every frame, so once gift 16 is marked bought the button and its effect are
			// hidden, even if the buy did not go through this button's listener.
			if (xsGiftBtn != null)
				xsGiftBtn.setVisible(false);
			if (pXinshou != null)
				pXinshou.setVisible(false);
		}
	}

	@Override
	public void dispose() {
		// me is cleared so the static reference no longer points at a disposed screen.
		DisposeTools.disposeAllAltas();
		me = null;
	}

	@Override
	public void initData() {
		// For example, GAME_HEIGHT 800 gives -25 and 854 gives -10.
		if (GMain.GAME_HEIGHT <= 800)
			padding = -25;
		else
			padding = -10;
	}

	@Override
	public void initRes() {
		// publicAtlas is static and reassigned on every init; only the other two atlases are
		// queued for disposal.
		mainMenuAtlas = GAssetsManager.getTextureAtlas("ui/mainmenu.pack");
		backgroundAtlas = GAssetsManager.getTextureAtlas("ui/ultraman_bg.pack");
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/mainmenu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ultraman_bg.pack");
	}

	@Override
	public void initBackground() {
		// 播放音乐
		if (GSound.getCurMusic() == null
				|| GSound.getCurMusic() != "bgm_menu.mp3") {
			// Reached only when GSound does not report bgm_menu.mp3 as the current track.
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		// 添加图片
		imgBg = new Image(backgroundAtlas.findRegion("002"));
		// Tints the background a translucent blue at half alpha.
		imgBg.setColor(new Color(0.2f, 0.2f, 0.6f, 0.5f));
		GStage.addToLayer(GLayer.bottom, imgBg);

		imgBase = new Image(mainMenuAtlas.findRegion("009"));
		// Placed below the screen, doubled in size about its own centre, then moved by
		// baseAction1; pLight3 is centred on it in run.
		CoordTools.setOutScreenBottom(imgBase);
		imgBase.setScale(2);
		imgBase.setOrigin(CoordTools.getActorCenterSelfX(imgBase),
				CoordTools.getActorCenterSelfY(imgBase));
		imgBase.addAction(ActionTools.baseAction1(imgBase));
		GStage.addToLayer(GLayer.bottom, imgBase);
	}

	@Override
	public void initFrame() {
		// Version text at 0.6 scale, 10 pixels from the right edge and 8 from the top.
		Actor imgVer = GUITools.getText("Ver:" + version, Color.ORANGE, 0.6f);
		CoordTools.MarginScreenRight(imgVer, 10);
		CoordTools.MarginScreenTop(imgVer, 8);
		GStage.addToLayer(GLayer.ui, imgVer);
	}

	/**
	 * screenId is GMain.MENU_ID while the menu is shown and -1 once it is hidden, for code that reads
	 * GMain.screenId.
	 */
	@Override
	public void show() {
		GMain.screenId = GMain.MENU_ID;
		super.show();
	}

	@Override
	public void hide() {
		// -1 is the value other code sees in GMain.screenId while no menu is shown.
		GMain.screenId = -1;
		super.hide();

	}

	@Override
	public void initButton() {
		// 引入动画表精灵
		kefuBtn = new GSimpleAnimation("kefu", "g_0");
		kefuBtn.setPosition(70, 600);
		kefuBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("点击客服！！！");
				if (!ChargingConfig.sgdm_about)
					setTipGroup();
				super.clicked(event, x, y);
			}
		});
		if (!GMessage.is_XMPS)
			GStage.addToLayer(GLayer.ui, kefuBtn);

		// Checks run in order: a prior submission blocks first, then the rank gate. Rank 3 with
		// zero play times shows the locked toast and the disable sound, while rank 3 after any
		// play, or rank 4, opens the dialog. The button is only added to the stage when isActivity
		// is set.
		wonderfulActivityButton = new SimpleButton(publicAtlas
				.findRegion("jchd")).create(10, 430)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						if (GPlayData.isActivitySubmit) {
							GUITools.addToast("重复提交");
						} else if (GPlayData.getRank() < 4
								&& GPlayData.getTimes() == 0) {
							GUITools.addToast("第三关后开启");
							GSound.playSound("disable.ogg");
						} else {
							GSound.playSound("sure.ogg");
							System.out.println("精彩活动");
							GMain.dialog.showAlter();
						}
					}
				});
		lock3 = new Image(mainMenuAtlas.findRegion("014"));
		lock3.setPosition(60, 410);
		if (ChargingConfig.isActivity) {
			GStage.addToLayer(GLayer.ui, wonderfulActivityButton);
			if (GPlayData.getRank() < 3) {
			}
		}

		System.out.println("********GMessage.isMyjd::" + GMessage.isMyjd);
		// Region depends on isMyjd; the button starts at alpha 0, setAction fades it in, and it is
		// only put on the stage while gift 16 is unbought.
		xsGiftBtn = new SimpleButton(publicAtlas.findRegion(
				GMessage.isMyjd ? "11" : "11a"))
				.create(360, 490).addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						new SupplyGroup(me)
								.setGiftId(GiftID.XINSHOU_GIFT)
								.create()
								.show(GLayer.top)
								.setOnBuyEndListener(
										new GMessage.OnBuyEndListener() {
											@Override
											public void onBuySuccess() {
												// A successful buy removes the button and its effect
												// from this menu instance.
												xsGiftBtn.remove();
												pXinshou.remove();
												super.onBuySuccess();
											}

											@Override
											public void onBuyFail() {
												super.onBuyFail();
											}
										});
						GSound.playSound("sure.ogg");
					}
				});
		CommonUtils.setAlpha(xsGiftBtn, 0);
		if (!GMessage.isBuyed[16]) {
			GStage.addToLayer(GLayer.ui, xsGiftBtn);
		}
		closeSimpleButton = new SimpleButton(mainMenuAtlas
				.findRegion("013")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Exit handling runs first, then the counter and, when isCaseA and
						// iszhudongSendGift allow, a gift offer on the top layer.
						initExit();
						exitcount++;
						GSound.playSound("sure.ogg");
						if (ChargingConfig.isCaseA != 0
								&& ChargingConfig.iszhudongSendGift) {
							new SupplyGroup(null).setGiftId(GiftID.TUHAOJIN_GIFT)
									.setSecondConfg(false).create()
									.show(GLayer.top)
									.setOnBuyEndListener(
											new GMessage.OnBuyEndListener() {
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
				});
		GStage.addToLayer(GLayer.ui, closeSimpleButton);
		starSimpleButton = new SimpleButton(mainMenuAtlas
				.findRegion("001")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// Rank mode is set before either branch, so both the intro CG for a player
						// not yet taught step 1 and the role select screen start from it;
						// Constant.MODE is then reset to 0.
						GMap.setGameMode(GMap.MODE_RANK);
						if (!GPlayData.getIsTeached(1)) {
							new CGGroup();
						} else {
							setScreen(new RoleSelectScreen());// 进入选角界面
						}
						Constant.MODE = 0;
					}
				});
		// Hidden until setAction's sequence makes it visible and slides it in; the challenge,
		// strength, leaderboard and shop buttons follow the same pattern.
		starSimpleButton.setVisible(false);
		GStage.addToLayer(GLayer.ui, starSimpleButton);
		challengeSimpleButton = new SimpleButton(mainMenuAtlas
				.findRegion("002")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Locked only for rank 1 or below with zero play times; rank 1 after one
						// play already reaches setAdvancedGroup.
						if (GPlayData.getRank() <= 1
								&& GPlayData.getTimes() == 0) {
							GUITools.addToast("暂未开启");
							GSound.playSound("disable.ogg");
						} else {
							GSound.playSound("sure.ogg");
							setAdvancedGroup();
						}
					}
				});
		GStage.addToLayer(GLayer.ui, challengeSimpleButton);
		challengeSimpleButton.setVisible(false);
		strengthSimpleButton = new SimpleButton(mainMenuAtlas
				.findRegion("003")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						if (GPlayData.getRank() <= 1
								&& GPlayData.getTimes() == 0) {
							GUITools.addToast("暂未开启");
							GSound.playSound("disable.ogg");
						} else {
							GSound.playSound("sure.ogg");
							// StrengthScreen.screen is reset to 0 before the screen is built.
							StrengthScreen.screen = 0;
							setScreen(new StrengthScreen());
						}
					}
				});
		GStage.addToLayer(GLayer.ui, strengthSimpleButton);
		strengthSimpleButton.setVisible(false);

		leaderboardButton = new Group();
		leaderboardButton.addActor(new Image(mainMenuAtlas.findRegion("010")));
		// Bounds copy the image size so the Group receives touches over the image area.
		leaderboardButton.setBounds(0, 0, leaderboardButton.getChildren()
				.get(0).getWidth(), leaderboardButton.getChildren().get(0)
				.getHeight());
		GStage.addToLayer(GLayer.ui, leaderboardButton);
		leaderboardButton.setVisible(false);
		leaderboardButton.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The image turns gray on touch down and back to white on touch up; the click
				// itself is handled by the ClickListener below.
				GSound.playSound("sure.ogg");
				leaderboardButton.getChildren().get(0).setColor(Color.GRAY);
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				leaderboardButton.getChildren().get(0).setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		leaderboardButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				WorldRankList.isEvaluation = false;
				// Navigation is skipped when wdj_leaderboard is set, though the sound still plays
				// and isEvaluation is still cleared.
				if (!ChargingConfig.wdj_leaderboard)
					setScreen(new WorldRankList(), ActionTools
							.changeScreenAnim1());
				super.clicked(event, x, y);
			}
		});
		shopBtn = new SimpleButton(mainMenuAtlas.findRegion("015"))
				.create().addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("9999ChargingConfig.notpayIndex:::"
								+ ChargingConfig.notpayIndex);
						// The shop opens only for isUC or when notpayIndex is off; with
						// notpayIndex on and isUC off the click does nothing and plays no sound.
						if (ChargingConfig.isUC
								|| !ChargingConfig.notpayIndex) {
							ShopGroup shopGroup = new ShopGroup(MainMenuScreen.this);
							GStage.addToLayer(GLayer.ui, shopGroup);
							// 商店出礼包
							System.out.println("****ChargingConfig.isCaseA:"
									+ ChargingConfig.isCaseA);
							System.out
									.println("****ChargingConfig.iszhudongSendGift:"
											+ ChargingConfig.iszhudongSendGift);
							// Alongside the shop, a gift offer is pushed on the top layer and
							// stored in GPlayUI.supplyGroup with GPlayUI.screen as owner;
							// isChaoZhiNoBack is set first.
							if (ChargingConfig.isCaseA != 0
									&& ChargingConfig.iszhudongSendGift) {
								ChargingConfig.isChaoZhiNoBack = true;
								GPlayUI.supplyGroup = new SupplyGroup(
										GPlayUI.screen)
										.setGiftId(
												ChargingConfig.notpayIndex ? GiftID.XINSHOU_GIFT
														: GiftID.TUHAOJIN_GIFT)
										.create().show(GLayer.top)
										.setOnBuyEndListener(
												new GMessage.OnBuyEndListener() {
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
							GSound.playSound("sure.ogg");
							super.onClick(event);
						}
					}
				});
		shopBtn.setVisible(false);
		GStage.addToLayer(GLayer.ui, shopBtn);
		activeButton = new SimpleButton(mainMenuAtlas
				.findRegion("004")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// When DebugTools.isDebug is set this button sets the rank directly
						// instead of asking for an activation code.
						if (DebugTools.isDebug)
							selectRank();
						else
							getActiveSecret();
					}
				});
		GStage.addToLayer(GLayer.ui, activeButton);
		// Button state is the inverse of the silence flag, so true means sound on; the listener
		// flips the stored flag, applies it to music and effects, then syncs the state back.
		soundButton = new SimpleButton(mainMenuAtlas.findRegion("005"))
				.setMode(2)
				.setDownImage(mainMenuAtlas.findRegion("005-2"))
				.setState(!GPlayData.getIsSilence()).create().addListener(
						new BtnClickListener() {
							@Override
							public void onClick(InputEvent event) {
								GSound.playSound("sure.ogg");
								GPlayData.setIsSilence(!GPlayData
										.getIsSilence());
								GSound.setMusicSilence(GPlayData
										.getIsSilence());
								GSound.setSoundSilence(GPlayData
										.getIsSilence());
								System.out.println(soundButton.getState() ? "静音"
										: "有声音");
								soundButton.setState(!GPlayData.getIsSilence());
							}
						});
		GStage.addToLayer(GLayer.ui, soundButton);
		achievementSimpleButton = new SimpleButton(mainMenuAtlas
				.findRegion("006"))
				.create()
				.addListener(
						new BtnClickListener() {
							@Override
							public void onClick(InputEvent event) {
								GSound.playSound("sure.ogg");
								setScreen(new AchievementScreen());
							}
						});
		GStage.addToLayer(GLayer.ui, achievementSimpleButton);
		helpSimpleButton = new SimpleButton(mainMenuAtlas
				.findRegion("007")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						System.out.println("帮助");
						setAboutGroup();
					}
				});
		GStage.addToLayer(GLayer.ui, helpSimpleButton);
		broadcastButton = new SimpleButton(mainMenuAtlas
				.findRegion("008")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// custom_cast hands the notice to the GMain dialog; otherwise the in-game
						// notice panel is shown, still subject to sgdm_about.
						if (ChargingConfig.custom_cast) {
							GMain.dialog.cast();
						} else {
							System.out
									.println("MainMenuScreen.initButton().new BtnClickListener() {...}.onClick()");
							setBroadcastGroup();
						}
					}
				});
		GStage.addToLayer(GLayer.ui, broadcastButton);
		// Called after every button exists, since positions are chained from one button to the
		// next.
		setButtonPosition();

		// The more-game button is positioned from helpSimpleButton, so it must come after
		// setButtonPosition.
		if (ChargingConfig.more_game) {
			setMoreGameBtn();
		}
	}

	private void setMoreGameBtn() {
		SimpleButton btnMoreGame = new SimpleButton(mainMenuAtlas
				.findRegion("100")).create().addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GMain.dialog.moreGame();
						super.onClick(event);
					}

				});
		GStage.addToLayer(GLayer.ui, btnMoreGame);
		// Placed against helpSimpleButton's final position with an inner right margin of -50 and a
		// top margin of 130.
		CoordTools.MarginInnerRightTo(helpSimpleButton, btnMoreGame, -50);
		CoordTools.MarginTopTo(helpSimpleButton, btnMoreGame, 130);
	}

	private void initAchivevmentnum() {
		// No badge is built when there is nothing to claim, so numGroup and imgNum stay null in
		// that case.
		int canGetNum = GAchieveData.getAwardCount();
		if (canGetNum != 0) {
			numGroup = new Group();
			circleBg = new Image(mainMenuAtlas.findRegion("1"));
			imgNum = new GNumSprite(mainMenuAtlas.findRegion("2"), canGetNum,
					0);
			numGroup.addActor(circleBg);
			numGroup.addActor(imgNum);
			CoordTools.centerTo(imgNum, circleBg);
			numGroup.setBounds(0, 0, circleBg.getWidth(), circleBg.getHeight());
			GStage.addToLayer(GLayer.ui, numGroup);
			numGroup.setVisible(false);
			numGroup.setOrigin(numGroup.getWidth() / 2, numGroup.getHeight()
					/ 2);
			CommonUtils.setAlpha(numGroup, 0);
			// After 0.6 s the badge becomes visible and is placed against achievementSimpleButton
			// where it is at that moment (top -34, right -23). It then fades in over 0.5 s and
			// pulses between 1.1 and 0.9 scale, one second each way, forever.
			numGroup.addAction(Actions.sequence(Actions.delay(0.6f),
					Actions.visible(true), new Action() {
						@Override
						public boolean act(float delta) {
							CoordTools.MarginTopTo(achievementSimpleButton,
									numGroup, -34);
							CoordTools.MarginRightTo(achievementSimpleButton,
									numGroup, -23);
							return true;
						}
					}, Actions.alpha(1, 0.5f), Actions.forever(Actions
							.sequence(Actions.scaleTo(1.1f, 1.1f, 1.0f),
									Actions.scaleTo(0.9f, 0.9f, 1.0f)))));
		}
	}

	void selectRank() {
		Input.TextInputListener input = new Input.TextInputListener() {

			@Override
			public void input(String text) {

				// Integer.parseInt throws NumberFormatException on non-numeric text such as "a"; a
				// valid number is stored as the rank and saved.
				GPlayData.setRank(Integer.parseInt(text));

				GRecord.writeRecord(0, null);

			}

			@Override
			public void canceled() {

			}
		};
		Gdx.input.getTextInput(input, "关卡:", "1", "");
	}

	void getActiveSecret() {
		Input.TextInputListener input = new Input.TextInputListener() {

			@Override
			public void input(String text) {
				// A negative result is reported as an invalid code; any other value is the group
				// that selects the reward below.
				int group = GSecretUtil.checkNum(text);
				if (group < 0) {
					GUITools.addToast("激活码不正确");
				} else {
					// A group already redeemed only shows a toast; the mark and save below still
					// run.
					if (GSecretUtil.isGiftGet(group)) {
						GUITools.addToast("激活码已兑换");
					} else {
						// 对每个兑換码编号实行不同的礼物
						if (group == 0 || (group >= 10 && group < 29)) {
							// 0及10-28的兑换码兑换福利礼包
							getGoldGifts();
						} else if (group == 1 || (group >= 50 && group < 69)) {
							// 1及50-68的兑换码兑换超值礼包
							getSuperValueGift();
						} else if (group == 2) {
							// 输入2兑换码，兑换1个护盾，并赠送2888个宝石
							getDuihuanLibao2();
						} else if (group == 3) {
							// 馈赠：输入3兑换码，兑换1个必杀，2个护盾，并赠送8888个宝石
							getDuihuanLibao3();
						} else if (group == 4) {
							// 输入4兑换码，兑換99个必杀，99个护盾,99个生命,并赠送999999个宝石
							getDuihuanLibao4();
						} else if (group == 5) {
							// 输入5兑换码依次触发计费点1和0的购买成功
							getDuihuanLibao5();
						} else if (group >= 70 && group < 75) {
							// 这里5个兑换码兑换6666宝石，1必杀，1护盾。
							getDuihuanLibao6();
						} else if (group >= 75 && group < 80) {
							// 这里5个兑换码兑换11111宝石，1必杀，1护盾。
							getDuihuanLibao7();
						} else if (group >= 80 && group < 85) {
							// 这里5个兑换码兑换5888宝石，2必杀，1护盾。
							getDuihuanLibao8();
						} else if (group == 85) {
							// 85 直接触发计费点0的购买成功
							getDuihuanLibao9();
						} else if (group == 86) {
							get6RMB();
						} else if (group == 87) {
							get15RMB();
						} else if (group == 88) {
							get30RMB();
						} else if (group == 89) {
							get60RMB();
						}
					}
					// Runs for every non-negative group, including ones no branch matches, such as
					// 6 or 40, which are marked redeemed without a reward.
					GSecretUtil.setGiftGet(group);
					GRecord.writeRecord(0, null);
				}

			}

			@Override
			public void canceled() {

			}
		};
		Gdx.input.getTextInput(input, "请输入激活码", "", "");
	}

	Group wodergrop;
	String activityName, callString;
	Label nameLabel, phoneLabel;

	void getWonderful() {
		// The form is one Group on the ui layer: a full-screen black shape at 0.8 alpha, a
		// background image, two tappable input fields mirrored by labels, and close and submit
		// buttons.
		wodergrop = new Group();
		final GShapeSprite gShapeSprite = new GShapeSprite();
		gShapeSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight);
		gShapeSprite.setColor(0, 0, 0, 0.8f);
		wodergrop.addActor(gShapeSprite);

		Image bgImage = new Image(publicAtlas.findRegion("activity"));
		bgImage.setPosition(GMain.GAME_WIDTH / 2 - 140, GMain.GAME_HEIGHT / 2
				- 130);

		SimpleButton nameInput = new SimpleButton(
				publicAtlas.findRegion("inputblank"))
				.create(142, 360)
				.addListener(
						new BtnClickListener() {
							@Override
							public void onClick(InputEvent event) {
								System.out.println("shuru1");
								getName();
							}
						});
		SimpleButton phoneInput = new SimpleButton(
				publicAtlas.findRegion("inputblank"))
				.create(142, 435)
				.addListener(
						new BtnClickListener() {
							@Override
							public void onClick(InputEvent event) {
								System.out.println("shuru2");
								getNum();
							}
						});

		// Labels start with whatever activityName and callString hold from earlier input; getName
		// and getNum update them later.
		nameLabel = GUITools.getText(activityName, Color.WHITE, 1.0f);
		nameLabel.setPosition(147, 380);

		phoneLabel = GUITools.getText(callString, Color.WHITE, 1.0f);
		phoneLabel.setPosition(147, 455);

		SimpleButton close = new SimpleButton(publicAtlas.findRegion("04"))
				.create(350, 320).addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						// Closing clears and removes the shape and the whole group, so the next
						// form is built from scratch.
						gShapeSprite.clear();
						gShapeSprite.remove();
						wodergrop.clear();
						wodergrop.remove();
					}
				});

		SimpleButton tijiao = new SimpleButton(publicAtlas.findRegion("tijiao"))
				.create(190, 500).addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("isActivitySubmit:"
								+ GPlayData.isActivitySubmit());
						if (GPlayData.isActivitySubmit()) {
							GUITools.addToast("您已提交过，无需提交");
						} else {
							String nameString = GSecretUtil
									.checkName(activityName);
							String call = GSecretUtil.checkPhoneNum(callString);
							// && stops at the first failure, so a bad name shows only the name
							// toast and the phone number is not checked until the name passes. The
							// submitted flag is set only when both pass.
							if (checkbackN(nameString) && checkbackC(call)) {
								System.out.println("tijiao");
								GPlayData.setActivitySubmit(true);
							} else {
								System.out.println("error");
							}
						}
					}
				});
		wodergrop.addActor(bgImage);
		wodergrop.addActor(nameInput);
		wodergrop.addActor(phoneInput);
		wodergrop.addActor(nameLabel);
		wodergrop.addActor(phoneLabel);
		wodergrop.addActor(close);
		wodergrop.addActor(tijiao);
		GStage.addToLayer(GLayer.ui, wodergrop);
	}

	/**
	 * Maps the result codes "1", "2" and "3" to toasts and returns false for them; any other
	 * string counts as valid. name must not be null, since equals is called on it.
	 */
	public boolean checkbackN(String name) {
		boolean z = false;
		if (name.equals("1"))
			GUITools.addToast("请输入名称");
		else if (name.equals("2"))
			GUITools.addToast("名称不合法");
		else if (name.equals("3"))
			GUITools.addToast("名称过长");
		else
			z = true;
		return z;
	}

	/**
	 * Same scheme as checkbackN, applied to the phone check result.
	 */
	public boolean checkbackC(String call) {
		boolean z = false;
		if (call.equals("1"))
			GUITools.addToast("请输入手机号码");
		else if (call.equals("2"))
			GUITools.addToast("手机号码不合法");
		else if (call.equals("3"))
			GUITools.addToast("手机位数不合法");
		else
			z = true;
		return z;
	}

	/**
	 * Requires nameLabel from getWonderful; entered text replaces activityName and the label, and
	 * cancelling leaves both unchanged.
	 */
	void getName() {
		Input.TextInputListener input = new Input.TextInputListener() {

			@Override
			public void input(String text) {

				activityName = text;
				nameLabel.setText(activityName);
			}

			@Override
			public void canceled() {

			}
		};

		Gdx.input.getTextInput(input, "请输入姓名", "", "");
	}

	/**
	 * Mirrors getName for the phone number and phoneLabel.
	 */
	void getNum() {
		Input.TextInputListener input = new Input.TextInputListener() {

			@Override
			public void input(String text) {

				callString = text;
				phoneLabel.setText(callString);
			}

			@Override
			public void canceled() {

			}
		};

		Gdx.input.getTextInput(input, "请输入手机号码", "", "");
	}

	/**
	 * Grant for code group 86. Gems go through addCrystal, while bomb and shield counts are read,
	 * incremented and written back; the next three methods serve groups 87, 88 and 89 the same
	 * way.
	 */
	private void get6RMB() {
		GPlayData.addCrystal(1888);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x1888,必杀x1,护盾x1");
	}

	private void get15RMB() {
		GPlayData.addCrystal(2888);
		GPlayData.setLife(GPlayData.getLife() + 1);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GUITools.addToast("获得宝石x2888,生命x1,护盾x2");

	}

	private void get30RMB() {
		GPlayData.addCrystal(4888);
		GPlayData.setBomb(GPlayData.getBomb() + 2);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GUITools.addToast("获得宝石x4888,必杀x2,护盾x2");

	}

	private void get60RMB() {
		GPlayData.addCrystal(10000);
		GPlayData.setLife(GPlayData.getLife() + 3);
		GPlayData.setShield(GPlayData.getShield() + 3);
		GUITools.addToast("获得宝石x10000,生命x3,护盾x3");

	}

	/**
	 * Grant for code groups 75 to 79.
	 */
	private void getDuihuanLibao7() {
		GPlayData.addCrystal(11111);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x11111,必杀x1,护盾x1");
	}

	/**
	 * Group 85 reuses the purchase success path for pay index 0 instead of adding items directly.
	 */
	private void getDuihuanLibao9() {
		GMessage.setPayIndex(0);
		GMessage.success();
	}

	/**
	 * Grant for code groups 80 to 84.
	 */
	private void getDuihuanLibao8() {
		GPlayData.addCrystal(5888);
		GPlayData.setBomb(GPlayData.getBomb() + 2);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x5888,必杀x2,护盾x1");
	}

	/**
	 * Grant for code groups 70 to 74.
	 */
	private void getDuihuanLibao6() {
		GPlayData.addCrystal(6666);
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GUITools.addToast("获得宝石x6666,必杀x1,护盾x1");
	}

	private void getDuihuanLibao5() {
		// The two success calls are spaced by a 2 s delay on the ui layer's group: pay index 1
		// fires on the first act and index 0 two seconds later, so the second depends on that
		// group still acting.
		GLayer.ui.getGroup().addAction(
				Actions.sequence(new Action() {
					@Override
					public boolean act(float delta) {
						GMessage.setPayIndex(1);
						GMessage.success();
						return true;
					}
				}, Actions.delay(2f), new Action() {
					@Override
					public boolean act(float delta) {
						GMessage.setPayIndex(0);
						GMessage.success();
						return true;
					}
				}));

	}

	/**
	 * Grant for code group 4.
	 */
	private void getDuihuanLibao4() {
		GPlayData.addCrystal(999999);
		GPlayData.setBomb(GPlayData.getBomb() + 99);
		GPlayData.setLife(GPlayData.getLife() + 99);
		GPlayData.setShield(GPlayData.getShield() + 99);
		GUITools.addToast("获得宝石x999999,必杀x99,护盾x99,生命x99");
	}

	/**
	 * Grant for code groups 0 and 10 to 28.
	 */
	private void getGoldGifts() {
		GPlayData.setBomb(GPlayData.getBomb() + 15);
		GPlayData.setShield(GPlayData.getShield() + 15);
		GPlayData.addCrystal(150000);
		GPlayData.setLife(GPlayData.getLife() + 3);
		GUITools.addToast("获得宝石x15W,必杀x15,护盾x15,生命x3");
	}

	/**
	 * Grant for code groups 1 and 50 to 68.
	 */
	private void getSuperValueGift() {
		GPlayData.setLife(GPlayData.getLife() + 1);
		GPlayData.setBomb(GPlayData.getBomb() + 10);
		GPlayData.setShield(GPlayData.getShield() + 10);
		GPlayData.addCrystal(50000);
		GUITools.addToast("获得宝石x5W,必杀x10,护盾x10,生命x1");
	}

	private void getDuihuanLibao() {
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 1);
		GPlayData.addCrystal(4888);
		GUITools.addToast("获得宝石x4888,必杀x1,护盾x1");
	}

	/**
	 * Grant for code group 2; getDuihuanLibao3 below serves group 3.
	 */
	private void getDuihuanLibao2() {
		GPlayData.setShield(GPlayData.getShield() + 1);
		GPlayData.addCrystal(2888);
		GUITools.addToast("获得宝石x2888,护盾x1");
	}

	private void getDuihuanLibao3() {
		GPlayData.setBomb(GPlayData.getBomb() + 1);
		GPlayData.setShield(GPlayData.getShield() + 2);
		GPlayData.addCrystal(8888);
		GUITools.addToast("获得宝石x8888,必杀x1,护盾x2");
	}

	static int exitcount = 0;

	/**
	 * Left column chain: close sits 10 from the left and top edges, start 210 from the top, and
	 * each later button is placed below the previous one with padding.
	 */
	private void setButtonPosition() {
		CoordTools.MarginScreenLeft(closeSimpleButton, 10);
		CoordTools.MarginScreenTop(closeSimpleButton, 10);

		CoordTools.MarginScreenTop(starSimpleButton, 210);
		CoordTools.MarginBottomTo(starSimpleButton, challengeSimpleButton,
				padding);
		CoordTools.MarginBottomTo(challengeSimpleButton, strengthSimpleButton,
				padding);
		CoordTools.MarginBottomTo(strengthSimpleButton, leaderboardButton,
				padding);
		CoordTools.MarginBottomTo(leaderboardButton, shopBtn, padding);
		// The bottom row is built outward from achievements, centred at x = GAME_WIDTH / 2 and y =
		// GAME_HEIGHT - 160 (640 for an 800-high screen). Broadcast takes its y from soundButton,
		// not helpSimpleButton, so it lines up with activeButton at soundButton.y + 35.
		CoordTools.setPositionByCenter(achievementSimpleButton,
				GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT - 200 + 40);
		CoordTools.MarginLeftTo(achievementSimpleButton, soundButton, -8);
		soundButton.setY(achievementSimpleButton.getY() + 5);
		CoordTools.MarginLeftTo(soundButton, activeButton, -17);
		activeButton.setY(soundButton.getY() + 35);
		CoordTools.MarginRightTo(achievementSimpleButton, helpSimpleButton, -2);
		helpSimpleButton.setY(achievementSimpleButton.getY() + 5);
		CoordTools.MarginRightTo(helpSimpleButton, broadcastButton, -15);
		broadcastButton.setY(soundButton.getY() + 35);

		// Each bottom button starts at half scale and fully transparent, with its origin at its
		// horizontal centre and the y from getInnerScreenBottom, ready for the actions added in
		// setAction.
		achievementSimpleButton.setScale(0.5f);
		achievementSimpleButton.setOrigin(CoordTools
				.getActorCenterSelfX(achievementSimpleButton),
				CoordTools.getInnerScreenBottom(achievementSimpleButton).y);
		achievementSimpleButton.setColor(1, 1, 1, 0);

		soundButton.setScale(0.5f);
		soundButton.setOrigin(CoordTools.getActorCenterSelfX(soundButton),
				CoordTools.getInnerScreenBottom(soundButton).y);
		soundButton.setColor(1, 1, 1, 0);

		activeButton.setScale(0.5f);
		activeButton.setOrigin(CoordTools.getActorCenterSelfX(activeButton),
				CoordTools.getInnerScreenBottom(activeButton).y);
		activeButton.setColor(1, 1, 1, 0);

		helpSimpleButton.setScale(0.5f);
		helpSimpleButton.setOrigin(
				CoordTools.getActorCenterSelfX(helpSimpleButton),
				CoordTools.getInnerScreenBottom(helpSimpleButton).y);
		helpSimpleButton.setColor(1, 1, 1, 0);

		broadcastButton.setScale(0.5f);
		broadcastButton.setOrigin(
				CoordTools.getActorCenterSelfX(broadcastButton),
				CoordTools.getInnerScreenBottom(broadcastButton).y);
		broadcastButton.setColor(1, 1, 1, 0);
	}

	private void setAction() {
		// kefuBtn and xsGiftBtn fade from their current alpha to 1 over 0.5 s.
		xsGiftBtn.addAction(Actions.alpha(1, 0.5f));
		kefuBtn.addAction(Actions.alpha(1, 0.5f));
		// The column slides alternate direction: start, strength and shop use toRightAction,
		// challenge and leaderboard toLeftAction; the leaderboard takes 0.5 s and the rest 0.4 s.
		starSimpleButton.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toRightAction(starSimpleButton, 0.4f, 0)));
		challengeSimpleButton.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toLeftAction(challengeSimpleButton, 0.4f, 0)));
		strengthSimpleButton.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toRightAction(strengthSimpleButton, 0.4f, 0)));
		leaderboardButton.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toLeftAction(leaderboardButton, 0.5f, 0)));
		shopBtn.addAction(Actions.sequence(Actions.visible(true),
				ActionTools.toRightAction(shopBtn, 0.4f, 0)));
		// The first argument rises from left to right across the row: active -20, sound -5,
		// achievements 0, help 5, broadcast 20.
		activeButton.addAction(ActionTools.buttonAction(-20, 20));
		soundButton.addAction(ActionTools.buttonAction(-5, 20));
		broadcastButton.addAction(ActionTools.buttonAction(20, 20));
		helpSimpleButton.addAction(ActionTools.buttonAction(5, 20));
		achievementSimpleButton.addAction(ActionTools.buttonAction(0, 20));

	}

	/**
	 * Listeners are attached as each button is built in initButton, so nothing is left to do here.
	 */
	@Override
	public void initListener() {
	}

	/**
	 * Shows the daily reward panel only when hasContinuous, the login streak (0 once today's reward
	 * was offered), is non-zero, and that value becomes the panel's day number. A stored
	 * isEveryDayComeSecond of 1 or more is reset to 1 and saved before the panel opens.
	 */
	public void setLandBoard() {
		// 登录奖励
		hasContinuous = LandTimeUtils.getNumContinuousLand();
		if (hasContinuous != 0) {
			if (GPlayData.isEveryDayComeSecond >= 1) {
				GPlayData.setIsEveryDayComeSecond(1);
				GRecord.writeRecord(0, null);
			}
			setMask(true);
			landReward = new LandRewardGroup();
			GStage.addToLayer(GLayer.top, landReward);
			// The listener is set before setDayNum, but it reads getDayNum only at click time.
			landReward.setBtnListener(new BtnClickListener() {
				private GiftID tmpId;

				@Override
				public void onClick(InputEvent event) {
					// The gift index is zero-based: day 1 claims gift 0 and day 7 claims gift 6.
					GiftUtils.getGift(landReward.getDayNum() - 1);
					landReward.remove();
					MainMenuScreen.setMask(false);

					System.out.println("landReward.getDayNum::"
							+ landReward.getDayNum());
					// Picks the gift described in the follow-up tip. Day 1 with dayPay of 50 or
					// more turns off iszhudongSendGift, reading dayPay before the reset below,
					// while days 2 to 7 also zero dayPay inside their case.
					switch (landReward.getDayNum()) {
					case 1:
						tmpId = GiftID.LAND_GIFT_1;
						System.out.println("GPlayData.dayPay::"
								+ GPlayData.dayPay);
						if (GPlayData.dayPay >= 50) {
							System.out.println("不弹设置");
							ChargingConfig.iszhudongSendGift = false;
						}
						break;
					case 2:
						tmpId = GiftID.LAND_GIFT_2;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;
					case 3:
						tmpId = GiftID.LAND_GIFT_3;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;
					case 4:
						tmpId = GiftID.LAND_GIFT_4;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;
					case 5:
						tmpId = GiftID.LAND_GIFT_5;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;
					case 6:
						tmpId = GiftID.LAND_GIFT_6;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;
					case 7:
						tmpId = GiftID.LAND_GIFT_7;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;
					}
					// Any day past 7 reuses the day 7 gift for the tip.
					if (landReward.getDayNum() > 7) {
						tmpId = GiftID.LAND_GIFT_7;
					}
					System.out.println("清零");
					// dayPay is zeroed and saved for every day number, day 1 included.
					GPlayData.dayPay = 0;
					GRecord.writeRecord(0, null);
					// The tip shows the gift description. When it is removed, the record is saved
					// again, isTankefu is set, and the logo and notice that init held back start
					// here.
					new TeachGroup(
							new String[] { GiftUtils.getGiftInfo(tmpId) }, true)
							.setRemoveListener(new TeachGroup.TouchListener() {
								@Override
								public void touch() {
								}

								@Override
								public void remove() {
									GRecord.writeRecord(0, null);
									initGameLogo();
									isTankefu = true;
									setBroadcastGroup();
								}
							});
				}

			});
			// Day number comes from the streak; a streak of 3 shows day 3 and later claims gift
			// index 2.
			landReward.setDayNum(hasContinuous);
			landReward.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
			landReward.addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f),
					Actions.scaleTo(1f, 1f, 0.3f)));
		}
	}

	public void initExit() {
		// DIALOG_EXIT selects the exit dialog on GMain.dialog; otherwise GUITools shows its exit
		// dialog with argument 0.
		if (GMessage.DIALOG_EXIT) {
			GMain.dialog.exit();
		} else {
			GUITools.exitDialog(0);
		}
	}

	@Override
	public void initAction() {
		// Must run after initButton, since every animated button is created there.
		setAction();
	}
}
