/*
 * Builds and updates the in-game HUD: score, crystal, bomb and shield counters, the pause and shop
 * buttons, touch areas over the bomb and shield buttons, the boss HP bar with its intro animation,
 * the transform timer bar and the remaining-life icons. init builds all of it once per play screen
 * through ui, drawHpAndTransTime and drawPlaneLives, and each later call to run refreshes the
 * counters and bars from GPlayData. Most state is static (playAtlas, lifeGroup, the mask and the
 * canBomb, canShield and isBoom flags), so the singleton instance and static entry points such as
 * bomb, shield and resumeGame share it. bomb runs a five-step SequenceAction on the user plane,
 * and isBoom blocks another bomb until the last step clears it. destroy clears the ui layer and
 * sets playAtlas to null, so init must run again before drawPlaneLives or missionStart.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.EnemyPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.my.GG.Event;
import com.selrelio.ultramanfly.my.GG.InGameBox;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.PauseGroup;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.ralmenix.Particle.GameParticle;

/**
 * 游戏主UI
 */
public class GPlayUI
{
	/**
	 * Static so that the third timed step of boomAction can free the particle that the second step
	 * created.
	 */
	private static GParticleSprite pBao2;
	/**
	 * The three burst particle systems are fetched in bomb just before boomAction is built. The
	 * steps of that action use them without null checks, so they rely on bomb having set them
	 * first.
	 */
	private static GParticleSystem pBaoxian1;
	private static GParticleSystem pBaoxian2;
	private static GParticleSystem pBaoxian3;
	public static byte isFirstReborn;//是否反第一次复活
	public static boolean isRebornGifts;//用于标示玩家是否复活礼帧等待状态

	/**
	 * Handle returned when the burst sound starts. It is passed to stopSound at the end of the
	 * burst so that only that instance stops.
	 */
	private static long soundId;//爆炸声
	/**
	 * Single instance, created when the class loads and returned by getUi and getUI.
	 */
	private static GPlayUI ui = new GPlayUI();
	/**
	 * canBomb is checked by bomb. canShield is checked by shield, which clears it while the shield
	 * screen shake runs.
	 */
	private static boolean canBomb = true, canShield = true;
	/**
	 * Set each time boomAction builds a burst, from the rank current then. Rank 1 gives
	 * 8000 * 0.5 = 4000; rank 11 gives 8000 * 1.0 = 8000.
	 */
	private static int dBoom;//大招基础伤害值
	/**
	 * Damage per second during the burst, applied as (int)(dps * delta) each frame. At 60 fps
	 * delta is about 0.0167, so each enemy loses 16 hp per frame.
	 */
	private static float dps = 1000;//大招期间敌机的每秒掉血

	/**
	 * When true, the two invisible touch rectangles are painted green so their hit areas can be
	 * seen.
	 */
	private boolean isDebug = DebugTools.isDebug;//是否在调试中
	public static Button btnPause;
	public static GNumSprite gSpriteScore;//分数
	public static GNumSprite gSpriteBomb;//炸弹
	public static GNumSprite gSpriteShield;//护盾
	public static GNumSprite gSpriteCrystal;//水晶
	/**
	 * Both touch rectangles are 76 by 73. ui places the bomb area at x 0 and the shield area at x
	 * 403.
	 */
	private float touchWidth = 76;//触摸区域的宽度
	private float touchHeight = 73;//触摸区域的高度
	/**
	 * Both flags are recomputed at the start of every run call, from the current boss and the
	 * burst time.
	 */
	static boolean isTransforming, isShowBossHp;
	private GShapeSprite touchAreaShierld;//盾的触摸区域
	private GShapeSprite touchAreaBomb;//炸弹的触摸区域
	private float touchTop = 56;//触摸区域距离顶部的距离
	private float touchLeft = 24;//触摸区域距离左侧的距离
	public static TextureAtlas playAtlas;
	private SimpleButton btnShop;
	/**
	 * bossHpImage2 moves between bossHpGroup, at (84,54), and bossHpClipGroup, at (0,0), depending
	 * on which stage of the boss bar is shown.
	 */
	Image bossHpKuang, bossHpImage, bossHpImage2, transformKuang;
	/**
	 * Each clip group shows its bar in proportion to a value by narrowing the clip width passed to
	 * setClipArea.
	 */
	GClipGroup transTimeClipGroup, bossHpClipGroup;
	public static GScreen screen;

	//===========================增值内容===========================
	public static boolean isBuyGift;
	public static SupplyGroup supplyGroup;
	public static final int SUPPLY_SHIELD = 0, SUPPLY_BOMB = 1, SUPPLY_REBORN = 2, SUPPLY_GIFTS = 3, PAUSE_GIFTS = 4;
	static String[] supplyImageIndex = new String[] {"26", "25", "27", "23", "22", "24", "34", "28", "29", "30", "31", "32", "33" };
	static String[] supplyInfoStrings = new String[] {"21", "20", "19", "15", "14", "17", "16", "18" };
	static boolean isShowPay = true;
	/**
	 * Full-screen dark overlay. initPause shows it, and the resume countdown fades it and then
	 * hides it again.
	 */
	public static GShapeSprite gShapeMask;

	int midHp;
	/**
	 * True means the next run that finds a boss starts the boss bar intro animation. run sets it
	 * to false once the animation is scheduled and back to true when no boss is present.
	 */
	boolean isHpAction;
	Group bossHpGroup;
	public static InGameBox inGameBox;
	/**
	 * Static holder for the life icons, rebuilt from scratch by every drawPlaneLives call.
	 */
	static Group lifeGroup;

	public PauseGroup pauseGroup;
	public static boolean inPauseScreen = false;
	/**
	 * Vertical offset for the bottom controls: 15 when the banner flag kbz1 is 1 and 0 otherwise.
	 * It is subtracted from their y positions.
	 */
	public static int banner_py = 15;

	static TextureAtlas evaluateAtlas;
	/**
	 * Set by bomb and by the burst's first timed step. It is cleared only by the last step of
	 * boomAction or by endBomb, and while it is true bomb does nothing.
	 */
	public static boolean isBoom = false;//是否正在爆炸

	private GParticleSprite pBossHp;
	private GParticleSprite pShop;
	private GParticleSprite pTrans1;
	private GParticleSprite pTrans2;

	/**
	 * Music restarts at once, but the scene stays paused until the 3-second countdown ends. The
	 * countdown then also removes supplyGroup.
	 */
	public static void resumeGame()
	{
		btnPause.addAction(getCountAction(3, supplyGroup));
		GSound.playMusic();
	}

	/**
	 * Pauses the scene and the sound without showing the pause panel or the mask.
	 */
	public static void pauseGame()
	{
		GScene.pauseGame(true);
		GSound.pause();
	}

	public static GPlayUI getUi()
	{
		return ui;
	}

	public static boolean isCanBomb()
	{
		return canBomb;
	}

	public static void setCanBomb(boolean canBombb)
	{
		canBomb = canBombb;
	}

	public static boolean isCanShield()
	{
		return canShield;
	}

	public static void setCanShield(boolean canShieldd)
	{
		canShield = canShieldd;
	}

	/**
	 * Unlike getUi, this also sets GMain.screenId to GMain.PLAYUI_ID.
	 */
	public static GPlayUI getUI()
	{
		GMain.screenId = GMain.PLAYUI_ID;

		return ui;
	}

	/**
	 * The atlas must already be loaded (see initRes). lifeGroup is created before ui and
	 * drawHpAndTransTime, which use it through drawPlaneLives, and the static screen is set before
	 * ui so that the shop listener can read it.
	 */
	public void init(GScreen screen)
	{
		if (ChargingConfig.isJinLi)
		{
			GMain.dialog.wdjLeaderBoard(1);
		}

		playAtlas = GAssetsManager.getTextureAtlas("myui/playui.pack");
		isHpAction = true;
		lifeGroup = new Group();
		lifeGroup.setTransform(false);
		// Makes sure a new play screen does not start in the paused state left by a previous
		// session.
		GScene.pauseGame(false);

		GPlayUI.screen = screen;
		ui();
		gShapeMask = new GShapeSprite();
		// Covers the whole screen in near-black at 0.8 alpha. It starts hidden until a pause or a
		// countdown shows it.
		gShapeMask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		gShapeMask.setColor(0, 0, 0.05f, 0.8f);
		gShapeMask.setVisible(false);

		drawHpAndTransTime();
		drawPlaneLives();

		GStage.addToLayer(GLayer.ui, bossHpGroup);
		GStage.addToLayer(GLayer.ui, lifeGroup);
		// The mask is added to the ui layer after the boss bar and the lives, so it draws over
		// them.
		GStage.addToLayer(GLayer.ui, gShapeMask);
		GUITools.addAchtolayer();

		if (GameMain.getBestirAd())
		{
			GuangGao.timeID = 0;
			GuangGao.me.timeLibaoButton();

			//只需要做这两个动作就可以了
			inGameBox = new InGameBox();
			inGameBox.Execute(new Event(""));
		}

		JiFei.isTanChuJiFei = false;

		//开启游戏加载banner
		if (GameMain.kbz1 == 1)
		{
			GMain.dialog.showBanner(0);
		}
	}

	/**
	 * Only queues the atlas. init reads it with getTextureAtlas, so loading has to finish between
	 * the two calls.
	 */
	public static void initRes()
	{
		GAssetsManager.loadTextureAtlas("myui/playui.pack");
	}

	/**
	 * 绘制Boss血槽和变身进度条
	 */
	void drawHpAndTransTime()
	{
		bossHpGroup = new Group();
		bossHpGroup.setTransform(false);
		bossHpKuang = new Image(playAtlas.findRegion("1"));
		bossHpKuang.setPosition(31, 48);
		bossHpKuang.setVisible(false);

		bossHpImage = new Image(playAtlas.findRegion("2-2"));
		bossHpImage2 = new Image(playAtlas.findRegion("2"));
		bossHpImage2.setPosition(84, 54);
		bossHpImage2.setVisible(false);

		bossHpImage2.setVisible(false);
		bossHpClipGroup = new GClipGroup();
		bossHpClipGroup.setPosition(84, 54);
		bossHpClipGroup.setWidth(bossHpImage.getWidth());
		bossHpClipGroup.setHeight(bossHpImage.getHeight());
		bossHpClipGroup.setVisible(false);
		bossHpGroup.addActor(bossHpImage2);
		bossHpGroup.addActor(bossHpClipGroup);
		// The HP particle sits at the clip group's right edge. run moves it along with the current
		// fill width.
		pBossHp = GScene.getParticleSystem("ui_zhandouBosHP").create(bossHpGroup, 0, 0);
		pBossHp.setVisible(false);
		CoordTools.MarginRightTo(bossHpClipGroup, pBossHp, 0);
		pBossHp.setY(10);
		bossHpGroup.addActor(pBossHp);
		GStage.addToLayer(GLayer.ui, bossHpKuang);

		transformKuang = new Image(playAtlas.findRegion("3"));
		transformKuang.setPosition(155, GMain.screenHeight - 28);
		Image transPro = new Image(playAtlas.findRegion("4"));
		transTimeClipGroup = new GClipGroup();
		
		pTrans2 = GScene.getParticleSystem("ui_zhandouNuqi2").create(0, 0);
		pTrans2.setVisible(false);
		pTrans1 = GScene.getParticleSystem("ui_zhandouNuqi1").create(0, 0);
		pTrans1.setVisible(false);
		
		transTimeClipGroup.setVisible(false);
		transTimeClipGroup.setPosition(156, GMain.screenHeight - 28);
		transTimeClipGroup.setWidth(transPro.getWidth());
		transTimeClipGroup.setHeight(transPro.getHeight());
		transTimeClipGroup.addActor(transPro);
		// The fill image is offset 5 px left inside a clip group that starts 1 px right of the
		// frame.
		transPro.setPosition(-5, 0);
		pTrans2.setPosition(transTimeClipGroup.getX() + transTimeClipGroup.getWidth() / 2, transTimeClipGroup.getY() + transTimeClipGroup.getHeight() / 2);
		// pTrans2 is centred on the transform bar and pTrans1 sits at its right end. run later
		// moves pTrans1 to the end of the visible fill.
		pTrans1.setPosition(156 + transTimeClipGroup.getWidth(), GMain.screenHeight - 23);

		// 加到舞台中
		GStage.addToLayer(GLayer.ui, transformKuang);
		GStage.addToLayer(GLayer.ui, transTimeClipGroup);
		GStage.addToLayer(GLayer.ui, pTrans2);
		GStage.addToLayer(GLayer.ui, pTrans1);
		
	}

	/*
	 * 血槽的动画
	 */
	GSimpleAction getAction(final float time, final GClipGroup group)
	{
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float repeat;

			@Override
			public boolean act(float delta, Actor actor)
			{
				repeat += delta;

				// Example: with time 2 and repeat 0.5, the clip width is 0.5 * W / 1 = W/2.
				if (repeat <= time / 2)
				{
					// The parent check makes the re-parenting and drawPlaneLives happen only on
					// the first frame of this half.
					if (bossHpImage2.getParent() != group)
					{
						bossHpKuang.setVisible(true);
						bossHpImage2.setVisible(true);
						bossHpImage2.setPosition(0, 0);
						drawPlaneLives();
						group.addActor(bossHpImage2);
					}

					group.setClipArea(0, 0, repeat * group.getWidth() / (time / 2), group.getHeight());
				} else
				{
					if (bossHpImage2.getParent() == group)
					{
						bossHpImage2.setPosition(84, 54);
						bossHpGroup.addActor(bossHpImage2);
						group.addActor(bossHpImage);
						// bossHpImage2 was appended last. Swapping it with the group puts it back
						// beneath the clip group, so the second layer draws on top of it.
						bossHpGroup.swapActor(bossHpImage2, group);
					}

					// The width is held at 1 or more so the clip area never has zero width.
					float w = Math.max((repeat - time / 2) * group.getWidth() / (time / 2), 1);
					group.setClipArea(0, 0, w, group.getHeight());
				}

				// Both branches show the HP particle and end the action; only the second one logs.
				if (repeat >= time)
				{
					repeat = 0;

					if (ChargingConfig.is_Xiaomi)
					{
						pBossHp.setVisible(true);
					} else
					{
						MyLog.Log("====取消第十二关，每波都弹计费点====");

						pBossHp.setVisible(true);
					}

					return true;
				} else
				{
					return false;
				}

			}
		});
	}

	/**
	 * Builds the fixed HUD. The bomb and shield buttons are only visuals: input reaches them
	 * through transparent rectangles placed over them, and those fire on pointer entry rather than
	 * on a click.
	 */
	private void ui()
	{
		if (GameMain.kbz1 == 1)
		{
			banner_py = 15;
		} else
		{
			banner_py = 0;
		}

		Image imgScore = new Image(playAtlas.findRegion("10"));
		Image imgMedal = new Image(playAtlas.findRegion("9"));

		btnPause = GUI.creatButton(playAtlas.findRegion("13-2"));
		btnBomb = GUI.creatButton(playAtlas.findRegion("5"));

		btnShierld = GUI.creatButton(playAtlas.findRegion("7"));

		//去掉按键的点击回调
		btnBomb.setTouchable(Touchable.disabled);
		btnShierld.setTouchable(Touchable.disabled);

		touchAreaBomb = new GShapeSprite();
		touchAreaBomb.setName("bomb");

		touchAreaBomb.createRectangle(true, 0, 0, touchWidth, touchHeight);
		touchAreaBomb.setBounds(0, 0, touchWidth, touchHeight);

		touchAreaShierld = new GShapeSprite();
		touchAreaShierld.setName("shield");

		touchAreaShierld.createRectangle(true, 0, 0, touchWidth, touchHeight);

		if (isDebug)
		{
			touchAreaBomb.setColor(Color.GREEN);
			touchAreaShierld.setColor(Color.GREEN);
		} else
		{
			// A fully transparent fill keeps the rectangles invisible while they still receive
			// touches.
			touchAreaBomb.setColor(new Color(0, 0, 0, 0));
			touchAreaShierld.setColor(new Color(0, 0, 0, 0));
		}

		touchAreaShierld.setBounds(0, 0, touchWidth, touchHeight);

		gSpriteScore = new GNumSprite(playAtlas.findRegion("12"), GPlayData.getScore(), -3);
		gSpriteCrystal = new GNumSprite(playAtlas.findRegion("12"), GPlayData.getTotalCrystal(), -3);
		gSpriteBomb = new GNumSprite(playAtlas.findRegion("11"), GPlayData.getBomb(), 0, (byte) 0);
		// The counters sit near the bottom and move up by banner_py when the banner is shown, for
		// example to 818 instead of 833.
		gSpriteBomb.setPosition(80, 833 - banner_py);
		gSpriteShield = new GNumSprite(playAtlas.findRegion("11"), GPlayData.getShield(), 0, (byte) 6);
		gSpriteShield.setPosition(401, 833 - banner_py);
		// When JinLi mode is on, the whole top row moves down by JinliadHeight.
		imgScore.setPosition(1, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight : 5);
		gSpriteScore.setPosition(65 + imgScore.getX(), ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight + 13 : 13);
		imgMedal.setPosition(171, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight : 5);
		gSpriteCrystal.setPosition(65 + imgMedal.getX(), ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight + 13 : 13);
		btnPause.setPosition(426, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight : 0);
		CoordTools.MarginScreenBottom(btnBomb, banner_py);
		CoordTools.MarginScreenBottom(btnShierld, banner_py);
		CoordTools.MarginScreenLeft(btnBomb, 0);
		CoordTools.MarginScreenRight(btnShierld, 0);
		touchAreaBomb.setPosition(0, 780 - banner_py);
		touchAreaShierld.setPosition(403, 780 - banner_py);
		GStage.addToLayer(GLayer.ui, imgScore);
		GStage.addToLayer(GLayer.ui, imgMedal);
		GStage.addToLayer(GLayer.ui, gSpriteScore);
		GStage.addToLayer(GLayer.ui, gSpriteCrystal);
		GStage.addToLayer(GLayer.ui, btnPause);
		GStage.addToLayer(GLayer.ui, btnBomb);
		GStage.addToLayer(GLayer.ui, btnShierld);
		GStage.addToLayer(GLayer.ui, gSpriteBomb);
		GStage.addToLayer(GLayer.ui, gSpriteShield);
		GStage.addToLayer(GLayer.ui, touchAreaBomb);
		GStage.addToLayer(GLayer.ui, touchAreaShierld);

		// 商店按钮
		btnShop = new SimpleButton(playAtlas.findRegion("20")).create(GMain.GAME_WIDTH - 80, ChargingConfig.isJinLi ? ChargingConfig.JinliadHeight + 80 : 80).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event)
			{
				GScene.pauseGame(true);
				GStage.addToLayer(GLayer.top, new ShopGroup(screen));
			}
		});
		// The origin is centred so the 0.75 scale shrinks the button around its middle.
		btnShop.setOrigin(btnShop.getWidth() / 2, btnShop.getHeight() / 2);
		btnShop.setScale(0.75f);

		/*
		 * 事件监听
		 */
		btnPause.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Gray while pressed and white on release, as visual feedback.
				btnPause.setColor(Color.GRAY);

				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				btnPause.setColor(Color.WHITE);

				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				GSound.playSound("pause.mp3");
				MyLog.Log("====进入暂停界面====");
				// initPause does nothing if the game is already paused or the plane has no hp, so
				// the ad and gift branches below may run without a pause panel.
				initPause();

				if (GMain.dialog.isPopAd_Pause())
				{
					//先关闭广告回调函数
					Message.removeOnBuyEndListener();
					GuangGao.me.sendGuangGao(-1, 0, "");
				} else if (GameMain.isFA_NewCondition())
				{
					new TanDaLibao(0, 0, "pause")
							.setOnBuyEndListener(new Message.OnBuyEndListener() {
								@Override
								public void onBuySuccess()
								{
									super.onBuySuccess();
								}

								@Override
								public void onBuyFail()
								{
									super.onBuyFail();
								}
							});
				}

				if (GameMain.isYunQie)
				{
					GMain.dialog.pause();
				}

				super.clicked(event, x, y);
			}
		});

		touchAreaBomb.addListener(new ClickListener()
		{
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
			{
				// Entering the area with a pointer fires the bomb, so a touch-down inside it
				// counts. Entries coming from a GShapeSprite.GShape actor are ignored.
				if (!(fromActor instanceof GShapeSprite.GShape))
				{
					bomb();

					super.enter(event, x, y, pointer, fromActor);
				}
			}
		});

		touchAreaShierld.addListener(new ClickListener()
		{
			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor)
			{
				System.out.println(event + "," + x + "," + y + "," + pointer + "," + fromActor);
				System.out.println("enter");
				// Same rule as the bomb area: a pointer entering from a GShapeSprite.GShape actor
				// does not use a shield.
				if (!(fromActor instanceof GShapeSprite.GShape))
				{
					shield();

					super.enter(event, x, y, pointer, fromActor);
				}

			}
		});

		com.ralmenix.Particle.GParticleSystem bombSystem = new com.ralmenix.Particle.GParticleSystem(6, 1, 1);
		// Particle centred on the bomb area, nudged 3 px right and 1 px down.
		GameParticle p_hongzha = bombSystem.create(touchAreaBomb.getX() + touchAreaBomb.getWidth() / 2 + 3, touchAreaBomb.getY() + touchAreaBomb.getHeight() / 2 - 1);
		GStage.addToLayer(GLayer.ui, p_hongzha);
		com.ralmenix.Particle.GParticleSystem shieldSystem = new com.ralmenix.Particle.GParticleSystem(6, 1, 1);
		GameParticle p_fangyu = shieldSystem.create(touchAreaShierld.getX() + touchAreaShierld.getWidth() / 2, touchAreaShierld.getY() + touchAreaShierld.getHeight() / 2 - 1);
		GStage.addToLayer(GLayer.ui, p_fangyu);
	}

	public GShapeSprite getTouchAreaBomb()
	{
		MyLog.Log2("===游戏中的轰炸===");
		return touchAreaBomb;
	}

	public GShapeSprite getTouchAreaShierld()
	{
		return touchAreaShierld;
	}

	/**
	 * Only resets the two flags; it does not itself touch the actions running on the user plane.
	 */
	public static void endBomb()
	{
		GScene.setUserCtrl(true);
		isBoom = false;
	}

	/**
	 * With no bombs left, it pauses the game and opens the bomb purchase unless isAddMessage2 is
	 * true. Otherwise it locks user control, sets the plane's unbeatable time to -1 (the last
	 * burst step sets it back to 0), spends one bomb and starts the burst.
	 */
	public static void bomb()
	{
		System.out.println("BOOOOOOM:" + canBomb);

		if (canBomb && !isBoom)
		{
			MyLog.Log("==========全屏爆发  == 全屏爆发==全屏爆发    =====");
			GSound.playSound("sure.ogg");

			if (GPlayData.getBomb() <= 0)
			{
				if (!GameMain.isAddMessage2())//====暂停游戏===
				{
					pauseGame();
					MyLog.Log("====弹出大招计费1====");
					new pay_DaZhaox5(1);
				}
			} else
			{
				isBoom = true;
				GScene.setUserCtrl(false);
				GScene.getUserPlane().setUnbeatbleTime(-1);

				if (GPlayData.getBomb() > 0)
				{
					MyLog.Log("====释放大招====");

					if (GPlayData.getBomb() == 1 && GPlayData.getRank() > 1)
					{
					}

					GPlayData.setBomb(GPlayData.getBomb() - 1);

					// Fetched here because boomAction's steps read these fields when they first
					// run.
					pBaoxian1 = GScene.getParticleSystem("baoxianP1_ju");
					pBaoxian2 = GScene.getParticleSystem("baoxianP2_bao");
					pBaoxian3 = GScene.getParticleSystem("baoxianP3_bao");
					GScene.getUserPlane().addAction(boomAction());
					GPlayData.addBombUse();
				} else
				{
					MyLog.Log("====弹出大招计费2====");
					new pay_DaZhaox5(1);
					GScene.pauseGame(true);
					GSound.pause();
				}
			}
		}
	}

	/**
	 * 全屏爆发
	 */

	public static SequenceAction boomAction()
	{
		// The sprite layer is offset by mapX, so -mapX + width/2 turns the screen centre into
		// layer coordinates. The value is read once, when the action is built.
		final float mapX = GLayer.sprite.getGroup().getX();
		dBoom = (int) (8000 * (0.5 + (GPlayData.getRank() - 1) * 0.05));

		return Actions.sequence(Actions.moveTo(-mapX + GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2, 0.3f, Interpolation.pow3Out), new Action() {
			float time = 0;
			GParticleSprite pBao1 = null;

			@Override
			public boolean act(float delta)
			{
				// Repeated every frame of the charge, so bullets fired in this window are cleared
				// at once and the enemies stay paused.
				GMap.setMapVisible(false);
				GScene.getUserPlane().finishTransform();
				GScene.clearEnemyBullet();
				GScene.clearUserBullet();
				GScene.getUserPlane().stopShoot();
				GScene.getUserPlane().changeAnimation("safe1");
				GScene.getEnemys().setPause(true);
				GPlayUI.isBoom = true;

				// time is still 0 only on the first call, so the sound and the charge particle
				// start once; later frames only move the particle to follow the plane.
				if (time == 0)
				{
					soundId = GSound.playSound("baoxian" + (GPlayData.getCurPlane() + 1) + ".mp3");

					pBao1 = pBaoxian1.create(GScene.getPEffectFS(), GScene.getUserPlane().getX() + mapX, GScene.getUserPlane().getY());
				}

				pBao1.setPosition(GScene.getUserPlane().getX() + mapX, GScene.getUserPlane().getY());
				time += delta;

				if (time >= 2.2f)
				{
					return true;
				} else
				{
					return false;
				}
			}
		}, new Action() {
			float time = 0;
			int frame = 0;

			@Override
			public boolean act(float delta)
			{
				// Each frame damages every enemy, unpauses enemies on the first frame, spawns a
				// small explosion every 6th frame and plays a sound every 24th. With a bombPower
				// of 3 it lasts 3.3 s: about 198 frames at 60 fps, or 33 explosions.
				GScene.getUserPlane().changeAnimation("safe2");

				SnapshotArray<Actor> enemys = GScene.getEnemyPlanes().getChildren();

				GScene.clearUserBullet();

				for (int i = enemys.size - 1; i >= 0; i--)
				{
					((EnemyPlane) enemys.get(i)).reduceHp((int) (dps * delta));
					GScene.clearEnemyBullet();
				}

				if (time == 0)
				{
					GScene.getEnemys().setPause(false);
					pBao2 = pBaoxian2.create(GScene.getPEffectFS(), GScene.getUserPlane().getX() + mapX, GScene.getUserPlane().getY());
				}

				if (frame % 6 == 0)
				{
					GScene.getParticleSystem("boom_s").create(GScene.getPEffectFS(), (float) Math.random() * GMain.GAME_WIDTH, (float) Math.random() * GMain.GAME_HEIGHT);
				}

				if (frame % 24 == 0)
				{
					GSound.playSound("boom_m.ogg");
				}

				frame++;
				time += delta;

				if (time >= GPlayData.getBombPower() + 0.3f)
				{
					return true;
				} else
				{
					return false;
				}
			}
		}, new Action() {
			float time = 0;
			int frame = 0;

			@Override
			public boolean act(float delta)
			{
				//=============大招爆炸全程===============================================

				if (time == 0)
				{
					pBaoxian3.create(GScene.getPEffectFS(), GScene.getUserPlane().getX() + mapX, GScene.getUserPlane().getY());
				}

				time += delta;
				frame++;
				SnapshotArray<Actor> enemys = GScene.getEnemyPlanes().getChildren();

				// The tick damage uses <= and the effects use <, so a frame where time is exactly
				// 1.7 gets both the tick and the final dBoom hit.
				if (time <= 1.7f)
				{
					for (int i = enemys.size - 1; i >= 0; i--)
					{
						((EnemyPlane) enemys.get(i)).reduceHp((int) (dps * delta));
						GScene.clearEnemyBullet();
						GScene.clearUserBullet();
					}
				}

				if (time < 1.7f)
				{
					if (frame % 6 == 0)
					{
						GScene.getParticleSystem("boom_s").create(GScene.getPEffectFS(), (float) Math.random() * GMain.GAME_WIDTH, (float) Math.random() * GMain.GAME_HEIGHT);
					}

					if (frame % 24 == 0)
					{
						GSound.playSound("boom_m.ogg");
					}
				}

				if (time >= 1.7f)
				{
					// The single finishing hit of dBoom is applied to each enemy still in the
					// group.
					for (int i = enemys.size - 1; i >= 0; i--)
					{
						((EnemyPlane) enemys.get(i)).reduceHp(dBoom);
						System.out.println("dBoom---------" + dBoom);
					}

					MyLog.Log("==============全面爆发结束 全面爆发结束=============");
					GScene.getUserPlane().changeAnimation("fly");
					// pBao2 was created in the previous phase; it is freed here when the burst ends.
					pBao2.free();
					GMap.setMapVisible(true);

					MyLog.Log("==============全面爆发结束:::刷新子弹=============");
					GScene.getUserPlane().startShoot();
					// Control comes back here, 2 s before isBoom clears, so the player can move
					// but not bomb again during that time.
					GScene.setUserCtrl(true);
					GSound.stopSound("baoxian" + ((GPlayData.getCurPlane() + 1)) + ".mp3", soundId);

					return true;
				} else
				{
					return false;
				}
			}
		}, new Action() {
			float time = 0;

			@Override
			public boolean act(float delta)
			{
				time += delta;

				// Ends the post-burst grace period: the unbeatable time goes back to 0 and bombing
				// is allowed again.
				if (time >= 2)
				{
					GScene.getUserPlane().setUnbeatbleTime(0);
					isBoom = false;

					return true;
				} else
				{
					return false;
				}
			}
		});
	}

	/**
	 * 释放护盾
	 */
	public static void shield()
	{
		if (canShield)
		{
			canShield = false;
			System.out.println("shield");
			GSound.playSound("shield.ogg");

			// Spends a shield, shakes the sprite layer, hides the map during the shake, refreshes
			// the shield effect and adds a particle at the plane.
			if (GPlayData.getShield() > 0)
			{
				GPlayData.reduceShield();
				Action action = GScreenShakeAction.screenShake(0.5f, GLayer.sprite);
				final UserPlane user = GScene.getUserPlane();
				GMap.setMapVisible(false);
				user.addAction(Actions.sequence(action, new Action() {
					@Override
					public boolean act(float delta)
					{
						canShield = true;
						GMap.setMapVisible(true);

						return true;
					}
				}));
				user.setChangeCrystalTime(1);
				user.updateShieldEffect();// 显示护盾特效
				GScene.addParticle("useshield", GScene.getPEffectFG(), user.getX(), user.getY(), false);
			} else if (!GameMain.isAddMessage2())// ===暂停
			{
				MyLog.Log("购买护盾");
				// ===暂停
				GScene.pauseGame(true);
				GSound.pause();
				new pay_HuDunx5(1);
			}
		}
	}

	/**
	 * 显示关卡开始提示
	 */
	public static void missionStart()
	{
		int x = GMain.GAME_WIDTH / 2;
		int y = GMain.screenHeight / 2 - 50;
		Group group = GScene.getEffectFS();
		GScene.getParticleSystem("mission").create(group, x, y).setAdditive(false);

		// Rank mode shows the normal rank; every other mode shows the boss rank.
		int rank = GMap.getGameMode() == GMap.MODE_RANK ? GPlayData.getRank() : GPlayData.getBossRank();
		GNumSprite rankNum = new GNumSprite(playAtlas.findRegion("14"), rank, -15);
		rankNum.setScale(0.2f);
		rankNum.setAnchor(4);
		rankNum.setColor(1, 1, 1, 0);
		rankNum.setPosition(x + 100, y - 150);
		group.addActor(rankNum);
		SequenceAction action = Actions.sequence();
		action.addAction(Actions.delay(0.1f));
		action.addAction(Actions.parallel(Actions.moveBy(0, 150, 0.5f, Interpolation.pow3Out), Actions.fadeIn(0.5f), Actions.scaleTo(1, 1, 0.5f)));
		action.addAction(Actions.delay(1.1f));
		action.addAction(Actions.moveBy(300, 0, 0.5f));
		action.addAction(Actions.removeActor());
		rankNum.addAction(action);
	}

	/**
	 * Returns the boss bar to the state getAction expects at its start: bossHpImage2 hidden
	 * outside the clip group, bossHpImage removed and a fresh HP particle that starts hidden.
	 */
	void resetHpPro()
	{
		pBossHp.free();
		bossHpImage2.setPosition(85, 54);
		bossHpImage2.setVisible(false);
		bossHpGroup.addActor(bossHpImage2);
		bossHpClipGroup.removeActor(bossHpImage);
		pBossHp = GScene.getParticleSystem("ui_zhandouBosHP").create(bossHpGroup, 0, 0);
		pBossHp.setVisible(false);
		CoordTools.MarginRightTo(bossHpClipGroup, pBossHp, 0);
		pBossHp.setY(bossHpClipGroup.getY() + bossHpClipGroup.getHeight() / 2);
		bossHpGroup.addActor(pBossHp);
	}

	/**
	 * Marks play as running and copies every counter from GPlayData, then sets the sizes and
	 * visibility of the boss bar and the transform bar.
	 */
	public void run()
	{
		GPlayData.isPlay = true;
		gSpriteScore.setNum(GPlayData.getScore());
		gSpriteCrystal.setNum(GPlayData.getCrystal());
		gSpriteBomb.setNum(GPlayData.getBomb());
		gSpriteShield.setNum(GPlayData.getShield());
		isShowBossHp = GPlayData.getBoss() != null;
		isTransforming = GPlayData.getCurBurstTime() > 0;

		float time = GPlayData.getCurBurstTime();
		// Transform fill is proportional to the remaining burst time. For example, a 200 px bar
		// with 3 of 10 seconds left shows 60 px.
		float w = transTimeClipGroup.getWidth() * time / GPlayData.getBurstTime();

		if (w < 1)
		{
			w = 1;
		}

		//关闭BossHp
		if (ChargingConfig.isJinLi)
		{
			isShowBossHp = false;
		}

		if (isShowBossHp)
		{
			// On the first run with a boss, the two-stage intro is scheduled after a 4 s delay and
			// the lives move down. Clearing the flag keeps this from repeating every frame.
			if (isHpAction)// 血条动作
			{
				resetHpPro();
				bossHpClipGroup.addAction(Actions.sequence(Actions.delay(4), getAction(2, bossHpClipGroup)));
				drawPlaneLives();

				isHpAction = false;
			}

			bossHpClipGroup.setVisible(true);

			Boss boss = GPlayData.getBoss();

			// Above the transform hp, the bar shows only the hp above it. For example, with max
			// 1000, transform 400 and hp 700, the width is 300 * W / 600 = W/2. Below the
			// transform hp, it shows hp / transform hp, and bossHpImage2 is moved into the clip
			// group.
			if (boss.getHp() > boss.getTranformHp())
			{
				float width = (boss.getHp() - boss.getTranformHp()) * bossHpClipGroup.getWidth() / (boss.getHpMax() - boss.getTranformHp());

				if (width < 1)
				{
					width = 1;
				}

				bossHpClipGroup.setClipArea(0, 0, width, bossHpClipGroup.getHeight());
			} else
			{
				float width = boss.getHp() * bossHpClipGroup.getWidth() / boss.getTranformHp();

				if (width < 1)
				{
					width = 1;
				}

				if (bossHpImage2.getParent() != bossHpClipGroup)
				{
					bossHpImage2.setPosition(0, 0);
					bossHpClipGroup.addActor(bossHpImage2);
				}

				bossHpClipGroup.setClipArea(0, 0, width, bossHpClipGroup.getHeight());
			}

			pBossHp.setX(bossHpClipGroup.getX() + bossHpClipGroup.getClipW());

		} else
		{
			// Runs once after a boss goes away: isHpAction is still false, so the lives are
			// redrawn without the 30 px boss offset.
			if (!isHpAction)
			{
				drawPlaneLives();
			}

			pBossHp.setVisible(false);

			bossHpKuang.setVisible(false);
			bossHpClipGroup.setVisible(false);
			isHpAction = true;
		}

		if (isTransforming)
		{
			pTrans1.setVisible(true);
			pTrans2.setVisible(true);
			transformKuang.setVisible(true);
			transTimeClipGroup.setClipArea(0, 0, w, transTimeClipGroup.getHeight());
			pTrans1.setX(transTimeClipGroup.getX() + transTimeClipGroup.getClipW());
			transTimeClipGroup.setVisible(true);
		} else
		{
			pTrans1.setVisible(false);
			pTrans2.setVisible(false);
			transformKuang.setVisible(false);
			transTimeClipGroup.setVisible(false);
		}
	}

	/**
	 * Fades the sprite in over 0.2 s per index, so index 3 takes 0.6 s.
	 */
	static void addNumAction(GNumSprite numSprite, int index, int totalNum)
	{
		numSprite.setColor(1, 1, 1, 0);
		numSprite.addAction(Actions.fadeIn(0.2f * index));
	}

	/**
	 * Counts linearly from startNum to endNum and sets endNum exactly on the last frame. For
	 * example, 100 to 200 over 1 s shows 125 after 0.25 s.
	 */
	public static Action changeNumAction(final GNumSprite gNumSprite, final int startNum, final int endNum, final float time)
	{
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float runTime;
			int cha = endNum - startNum;

			@Override
			public boolean act(float delta, Actor actor)
			{
				runTime += delta;

				if (runTime >= time)
				{
					gNumSprite.setNum(endNum);

					return true;
				} else
				{
					gNumSprite.setNum((int) (startNum + cha * runTime / time));

					return false;
				}
			}
		});
	}

	/**
	 * Returns true for any id.
	 */
	static boolean isGift(int infoId)
	{
		return true;
	}

	private Button btnBomb;// 炸弹
	private Button btnShierld;// 护盾

	/**
	 * Builds a new PauseGroup on each successful call. It runs only when the game is not paused
	 * and the plane has hp above 0, so repeated taps while paused do nothing.
	 */
	public void initPause()
	{
		if (!GScene.isGamePause() && GScene.getUserPlane().getHp() > 0)
		{
			if (ChargingConfig.isHaveAD)
			{
				GMain.dialog.wdjLeaderBoard(10);
			}

			pauseGroup = new PauseGroup();
			pauseGroup.setVisible(true);
			inPauseScreen = true;

			GStage.addToLayer(GLayer.ui, pauseGroup);
			gShapeMask.setVisible(true);
			GScene.pauseGame(true);
			GSound.pause();
		}
	}

	public Button getBtnShierld()
	{
		return btnShierld;
	}

	public Button getBtnBomb()
	{
		return btnBomb;
	}

	/**
	 * 绘制剩余生命
	 */
	public static void drawPlaneLives()
	{
		if (lifeGroup.getChildren().size > 0)
		{
			lifeGroup.clear();
		}

		float y = 0;

		if (GPlayData.getBoss() != null)
		{
			y = 30;
		}

		lifeGroup.setPosition(10, ChargingConfig.isJinLi ? 50 + y + ChargingConfig.JinliadHeight : 50 + y);

		// Up to five lives draws one icon each, spaced by icon width plus 2. More than five draws
		// a single icon with an "xN" label. The region key comes from the plane index: plane 0
		// gives "022-2".
		if (GPlayData.getLife() <= 5)
		{
			for (int i = 0; i < GPlayData.getLife(); i++)
			{
				Image image = new Image(playAtlas.findRegion("0" + (GPlayData.getCurPlane() + 22) + "-2"));
				image.setPosition(i * (image.getWidth() + 2), 0);
				image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
				lifeGroup.addActor(image);
			}
		} else
		{
			Image image = new Image(playAtlas.findRegion("0" + (GPlayData.getCurPlane() + 22) + "-2"));
			image.setPosition(2, 0);
			image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			Label lifeStr = GUITools.getText("x" + GPlayData.getLife(), Color.ORANGE, 1.2f);
			CoordTools.MarginRightTo(image, lifeStr, -2);
			CoordTools.verticalCenterTo(image, lifeStr);
			CommonUtils.moveBy(lifeStr, 0, 5);
			lifeGroup.addActor(lifeStr);
			lifeGroup.addActor(image);
		}

	}

	/**
	 * On its first frame it shows the countdown particle, plays a sound and shows the mask. The
	 * mask alpha then falls from 0.8 toward 0.3: with time 3 and repeat 1.5 it is 0.8 - 0.25 =
	 * 0.55.
	 */
	public static GSimpleAction getCountAction(final float time, final Group group)
	{
		System.out.println("count:" + time);

		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float repeat;

			@Override
			public boolean act(float delta, Actor actor)
			{
				if (repeat == 0)
				{
					GScene.addParticle("countdown", GLayer.ui.getGroup(), GMain.GAME_WIDTH / 2, GMain.screenHeight / 2, false);
					GSound.playSound("count.ogg");
					gShapeMask.setVisible(true);
				}

				gShapeMask.setColor(0, 0, 0, 0.8f - repeat / time / 2);
				repeat += delta;

				if (repeat >= time)
				{
					// Alpha goes back to 0.8 before hiding, so the next pause starts fully dark.
					// The group may be null, and then nothing is removed.
					gShapeMask.setColor(0, 0, 0, 0.8f);
					gShapeMask.setVisible(false);
					GScene.pauseGame(false);
					GSound.resume();
					gShapeMask.setVisible(false);

					if (group != null)
					{
						group.remove();
					}

					drawPlaneLives();

					return true;
				} else
				{
					return false;
				}
			}
		});
	}

	/**
	 * Clears the ui layer, finishes pending asset loads, drops the boss and resets the screen id
	 * to -1.
	 */
	public void destroy()
	{
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.finishLoading();
		GPlayData.setBoss(null);
		playAtlas = null;
		GMain.setScreenId(-1);
	}
}
