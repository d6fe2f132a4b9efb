/*
 * Runs one level of a vertical-scrolling shooter. It loads and frees the level's background,
 * decoration and enemy-spawn assets, scrolls tiled backgrounds and decorations, and spawns enemies
 * from spawn entries as map time advances. After the level is cleared it drives a timed sequence.
 * Nearly all state is static and shared through the single instance me, so the call order matters:
 * setGameMode and setDifficult, then initRank to request assets, then init once they are loaded,
 * then run each frame, and destroy when leaving. runMap feeds planeData into the scene until every
 * entry is spawned and no enemy remains, after which checkRankPass counts rankPassWait down
 * through victory, bonus and result-screen steps.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.GroupPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.PlaneEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GBonusData;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GEnemyData;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.EndCGScreen;
import com.selrelio.ultramanfly.myUi.WorldRankList;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;
import com.selrelio.ultramanfly.myUi.RankUpScreen;

/**
 * 游戏关卡
 */
public class GMap {
	/**关卡是否通关*/
	static boolean rankPass;
	/**通关特效显示时间*/
	static float rankPassWait;
	/**最大地图编号*/
	public static int TOTLE_RANK = 24;
	/**最多可以创建的飞机数量*/
	private static int maxNum;
	/**当前已经被击杀的飞机数量*/
	private static int killNum;
	/**
	 * 游戏模式：排名模式或boss模式
	 * 
	 * @see MODE_RANK
	 * @see MODE_BOSS
	 * */
	private static byte gameMode;
	/**游戏最大宽度*/
	public static final int PLAY_WIDTH = 680;
	/**背景图片原始宽度*/
	public static final int BG_WIDTH = 520;
	/**屏幕横向比例*/
	public static final float RATE = (PLAY_WIDTH / (float) BG_WIDTH);
	/**排名模式*/
	public static final byte MODE_RANK = 0;
	/**boss模式*/
	public static final byte MODE_BOSS = 1;
	/**简单*/
	public static final byte DIFF_EASY = 0;
	/**普通*/
	public static final byte DIFF_NOMAL = 1;
	/**困难*/
	public static final byte DIFF_HARD = 2;
	/**弹出礼包计时*/
	public static float time;

	/**
	 * Index into the easy/normal/hard name array in initRank, so boss mode needs a value from 0 to
	 * 2, matching DIFF_EASY through DIFF_HARD.
	 */
	private static byte difficult;
	
	Group decGroup;
	/**
	 * Main background atlas; for background set 3 it holds the set-2 pack, because init and
	 * destroy both map 3 to 2 when building this name.
	 */
	private TextureAtlas bgAtlas;
	/**
	 * Atlas for the second scrolling layer, fetched only for background sets 2 and 3.
	 */
	private TextureAtlas bgAtlas2;
	private TextureAtlas decAtlas;
	/**当前地图id*/
	private static int rank;
	/**背景图*/
	private static MapBg bg;
	/**
	 * Second background layer, scrolling at 130 px/s; it stays null for other background sets, and
	 * destroy clears it so the next level does not draw a stale one.
	 */
	private static MapBg bg2;
	private static MapBg bg_bonus;
	/**
	 * bg_bonus1 and bg_bonus2 sit at the right edge during the bonus stage; the _1 copies below
	 * use the same regions mirrored with scaleX -1 for the left edge.
	 */
	private static MapBg bg_bonus1;
	private static MapBg bg_bonus2;
	private static MapBg bg_bonus1_1;
	private static MapBg bg_bonus2_1;
	/**地图全地数据**/
	private static GMapPlaneData[] planeData;
	/**
	 * Spawn entries swapped into planeData when a cleared level runs a map-based bonus (bonusType
	 * 1).
	 */
	private static GMapPlaneData[] bonusPlaneData;
	/**地图装饰物*/
	private static MapDec mapDec;
	/**boss模式中boss实例*/
	public static Boss boss;
	/**当前地图名称**/
	private static String mapName;
	/**当前加成地图名称**/
	private static String bonusMapName;
	/**当前加成类型*/
	private static byte bonusType;
	/**
	 * Screen used to switch to the result, select or ending screens when a level ends.
	 */
	private static GScreen screen;
	/**
	 * Seconds of map time that count toward spawning; it stops advancing while a spawn entry waits
	 * for the previous wave.
	 */
	private static float mapTime;
	/**
	 * One map position unit per 1/60 s, so mapPos = mapTime * 60; for example 2.5 s gives 150.
	 */
	private static float POS_TIME = 1f / 60;
	/**当前地图位置**/
	private int mapPos;
	/**
	 * Index of the next planeData entry to spawn; reaching planeData.length is one of the two
	 * level-clear conditions.
	 */
	private static int dataIndex = 0;
	/**敌机数量*/
	public static int emenyActorCount=0;
	/**
	 * Sole instance, created eagerly; the constructor is private, so getMap and the static methods
	 * share this object's state.
	 */
	public static GMap me = new GMap();

	/**关卡开始前的等待时间*/
	public static float waitTime;
	/**显示广告时间（秒）*/
	public static float timeShowBanner;
	/**
	 * Decoration loop height per background set, indexed by getBgRes (0 to 4), so it needs at
	 * least five entries.
	 */
	int[] mapLoop = { 2400, 2400, 2400, 2400, 2400 };
	/**渐隐过度时间*/
	private static int fadetime = 3;
	/**当前关卡击毁迦南星晶数量*/
	public static int curRankTotCrystal;
	
	private GMap() {
	}
	
	public static GMap getMap(){
		return me;
	}
	
	/**
	 * Builds the level's scene from the assets requested by initRank, so initRank must have run
	 * and its loads must have finished; it also relies on decAssetLoad having created mapDec. It
	 * resets map time, the spawn index, the pass flag and the kill counters. It then adds the
	 * background, decoration and hidden bonus layers to the map layer and sets the 6 s opening
	 * wait.
	 */
	public void init(GScreen _screen) {
		screen = _screen;
		mapPos = 0;
		mapTime = 0;
		dataIndex = 0;
		rankPass = false;
		maxNum = 0;
		killNum = 0;
		// Same background set that initRank computed, so the atlas names match what was requested.
		int bgRes = getBgRes(rank);
		
		// Set 3 shares the set-2 main background; rank 4 gives bgRes 3 and uses "scene/bg2.pack"
		// plus "scene/bg3_2.pack".
		bgAtlas = GAssetsManager.getTextureAtlas("scene/bg" + (bgRes == 3 ? 2 : bgRes) + ".pack");
		decAtlas = GAssetsManager.getTextureAtlas("scene/dec" + bgRes + ".pack");
		bg = new MapBg(bgAtlas.findRegion("bg"));
		
		if (bgRes == 2 || bgRes == 3) {
			bgAtlas2 = GAssetsManager.getTextureAtlas("scene/bg" + bgRes + "_2.pack");
			bg2 = new MapBg(bgAtlas2.findRegion("bg"));
			bg2.setSpeed(130);
		}
		//加成地图
		TextureAtlas bgBonusAtlas = GAssetsManager.getTextureAtlas("scene/bg_bonus.pack");
		TextureAtlas bgBonusDecAtlas = GAssetsManager.getTextureAtlas("scene/bg_bonus_dec.pack");
		bg_bonus = new MapBg(bgBonusAtlas.findRegion("0"));
		bg_bonus1 = new MapBg(bgBonusDecAtlas.findRegion("002"));
		bg_bonus2 = new MapBg(bgBonusDecAtlas.findRegion("003"));
		bg_bonus1_1 = new MapBg(bgBonusDecAtlas.findRegion("002"));
		bg_bonus2_1 = new MapBg(bgBonusDecAtlas.findRegion("003"));
		bg_bonus.setVisible(false);
		bg_bonus1_1.setVisible(false);
		bg_bonus2_1.setVisible(false);

		bg_bonus1.setVisible(false);
		bg_bonus2.setVisible(false);

		// Centered origin so that scaleX -1 mirrors these copies in place instead of flipping them
		// around their left edge.
		bg_bonus1_1.setOrigin(bg_bonus1_1.getWidth() / 2, bg_bonus1_1.getHeight() / 2);
		bg_bonus2_1.setOrigin(bg_bonus2_1.getWidth() / 2, bg_bonus2_1.getHeight() / 2);
		bg_bonus1_1.setScaleX(-1);
		bg_bonus2_1.setScaleX(-1);

		String fileName = GRes.getMapPath(mapName);
		
		planeData = (GMapPlaneData[]) GAssetsManager.getGameData(fileName,
				GMapPlaneData.mapAssetLoad);
		
		// bonusPlaneData is fetched only for bonusType 1, the same value initRank used when
		// deciding what to load.
		if (bonusType == 1) {
			fileName = GRes.getMapPath(bonusMapName);
			bonusPlaneData = (GMapPlaneData[]) GAssetsManager.getGameData(fileName,
					GMapPlaneData.mapAssetLoad);
		}
		System.out.println();

		// The atlas must be set before initRegion, which looks up each decoration's region in it.
		mapDec.setAtlas(decAtlas);
		mapDec.setLoopH(mapLoop[bgRes]);
		mapDec.initRegion();
		
		// Added in this order so later layers draw on top: main background, second layer,
		// decorations, then the bonus layers.
		GStage.addToLayer(GLayer.map, bg);
		
		if (bg2 != null) {
			GStage.addToLayer(GLayer.map, bg2);
		}
		GStage.addToLayer(GLayer.map, mapDec);
		
		GStage.addToLayer(GLayer.map, bg_bonus);
		
		GStage.addToLayer(GLayer.map, bg_bonus1);
		GStage.addToLayer(GLayer.map, bg_bonus2);
	
		GStage.addToLayer(GLayer.map, bg_bonus1_1);
		GStage.addToLayer(GLayer.map, bg_bonus2_1);
		
		//游戏 操作间隔时间
		waitTime = 6;
		
		if(GPlayData.getRank()%2==1)
			GSound.initMusic("bgm_rank.mp3");
		else
			GSound.initMusic("bgm_rank.mp3");

		GSound.playMusic();
		timeShowBanner = 0;
	}

	/**
	 * Chooses the level's map file and requests every asset that init will need. In rank mode the
	 * rank wraps to 1 past TOTLE_RANK and the map is "<rank>.map". In boss mode it is the boss
	 * rank plus the difficulty name, zero-padded below 10: boss rank 5 on normal gives
	 * "05normal.map". The boss animation is also loaded here.
	 */
	public static void initRank() {

		mapName = "";
		// MathUtils.random(3) is inclusive, giving bonus0.map through bonus3.map.
		bonusMapName = "bonus" + MathUtils.random(3) + ".map";

		if (gameMode == MODE_RANK) {
			rank = GPlayData.getRank();
			if (rank > TOTLE_RANK) {
				rank = 1;
				GPlayData.setRank(rank);
			}
			mapName = rank + ".map";
		} else {
			rank = GPlayData.getBossRank();
			String[] n = new String[] { "easy", "normal", "hard" };
			mapName = rank + n[difficult] + ".map";
			// 加载相应boss动画到内存
			GData.loadAnimation(GData.bossAnimation[rank - 1]);
		}

		if (rank < 10) {
			if (gameMode == MODE_BOSS) {
				mapName = "0" + mapName;
			}
			
		}
		
		int bgRes = getBgRes(rank);
		String fileName;
		//加载bg和dec

		bonusType = 0;
		
		GAssetsManager
				.loadTextureAtlas("scene/bg" + (bgRes == 3 ? 2 : bgRes) + ".pack");

		if (bgRes == 2 || bgRes == 3) {
			GAssetsManager.loadTextureAtlas("scene/bg" + bgRes + "_2.pack");
		}
		
		GAssetsManager.loadTextureAtlas("scene/dec" + bgRes + ".pack");
		// 加载地图数据
		fileName = GRes.getMapPath(mapName);
		GAssetsManager.loadGameData(fileName, GMapPlaneData.mapAssetLoad);
		// With bonusType 0 the bonus data is chosen by rank % 3, so rank 7 selects bonus id 1; the
		// id is stored because destroy unloads by GBonusData.getCurId.
		if (bonusType == 0) {
			fileName = GRes.getBonusPath(rank % 3 + "");
			GAssetsManager.loadTextureAtlas("scene/bg_bonus.pack");
			GBonusData.setCurId(rank % 3);
			GAssetsManager.loadGameData(fileName, GBonusData.bonusAssetLoad);
		} else {
			fileName = GRes.getMapPath(bonusMapName);
			GAssetsManager.loadGameData(fileName, GMapPlaneData.mapAssetLoad);
		}

		fileName = GRes.getDecPath(bgRes + "");
		GAssetsManager.loadGameData(fileName, decAssetLoad);
		// Boss music is requested for every level, because runMap switches to it when a boss entry
		// spawns.
		GAssetsManager.loadMusic("bgm_boss.ogg");
	}
	public static void setGameMode(byte _gameMode) {
		gameMode = _gameMode;
	}
	public static byte getGameMode() {
		return gameMode;
	}
	public static void setDifficult(byte diff) {
		difficult = diff;
	}
	public static byte getDifficult() {
		return difficult;
	}
	/**
	 * Switches to the bonus-stage look: stops the music and fades all five bonus images from alpha
	 * 0 to full over 1 s. groupX cancels the map layer's horizontal offset so the images line up
	 * with the visible area; with the group at x = -80, groupX is 80.
	 */
	public static void toBonusBG() {
		GSound.stopMusic();
		float groupX = -GLayer.map.getGroup().getX();
		bg_bonus.setPosition(groupX, 0);
		bg_bonus.setVisible(true);
		
		bg_bonus.setColor(1, 1, 1, 0);
		bg_bonus.addAction(Actions.fadeIn(1));

		// Right-aligns the two overlays with the visible right edge; their mirrored copies go at
		// the left edge below.
		bg_bonus1.setPosition(GMain.GAME_WIDTH + groupX - bg_bonus1.getWidth(),
				0);
		bg_bonus2.setPosition(GMain.GAME_WIDTH + groupX - bg_bonus2.getWidth(),
				0);

		// The overlay pairs scroll at 500 and 1000 px/s, against MapBg's default of 100 px/s.
		bg_bonus1.setSpeed(500);
		bg_bonus2.setSpeed(1000);
		bg_bonus1.setVisible(true);
		bg_bonus2.setVisible(true);

		bg_bonus1.setColor(1, 1, 1, 0);
		bg_bonus1.addAction(Actions.fadeIn(1));
		bg_bonus2.setColor(1, 1, 1, 0);
		bg_bonus2.addAction(Actions.fadeIn(1));
		
		bg_bonus1_1.setPosition(groupX, 0);
		bg_bonus2_1.setPosition(groupX, 0);

		bg_bonus1_1.setSpeed(500);
		bg_bonus2_1.setSpeed(1000);
		bg_bonus1_1.setVisible(true);
		bg_bonus2_1.setVisible(true);

		bg_bonus1_1.setColor(1, 1, 1, 0);
		bg_bonus1_1.addAction(Actions.fadeIn(1));
		bg_bonus2_1.setColor(1, 1, 1, 0);
		bg_bonus2_1.addAction(Actions.fadeIn(1));
	}
	/**
	 * Maps a rank to a background set. Ranks up to 12 cycle through 0 to 3 via (rank + 3) % 4, so
	 * rank 1 gives 0, rank 4 gives 3 and rank 5 gives 0 again; rank 13 and above gives 4.
	 */
	public static int getBgRes(int rank) {
		int m = 0;
		
		if (rank <= TOTLE_RANK && rank < 13) {
			m = (rank + 3) % 4;
		} else {
			m = 4;
		}
		
		return m;
	}

	/**
	 * Per-frame entry: advances spawning and level-pass logic, then, while the game is unpaused
	 * and JiFei.isTanChuJiFei is false, adds to time toward the gift-pack popup.
	 */
	public void run() {

		runMap();
		
		if (!GScene.isGamePause()) {
			if (!JiFei.isTanChuJiFei) {
				// Through short-circuit evaluation, time grows only while GameMain.isD() holds;
				// the pack may open once time reaches 20 s.
				if (GameMain.isD() && (time += Gdx.graphics.getDeltaTime()) >= 20) {
					if (GameMain.isD_NewCondition()) {
						GScene.pauseGame(true);
						// Pushing time far below zero keeps the 20 s check from passing again
						// until about 10019 more seconds have accumulated.
						time = -9999;
						// On success or failure the listener unpauses the game and, if
						// JiFei.isTanChuJiFei is set by then, sets JiFei.isDiStory.
						new TanDaLibao(0, 0, "all").setOnBuyEndListener(
								new Message.OnBuyEndListener(){
							@Override
							public void onBuySuccess() {
								GScene.pauseGame(false);
								if (JiFei.isTanChuJiFei) {
									JiFei.isDiStory = true;
								}
								super.onBuySuccess();
							}
							@Override
							public void onBuyFail() {
								GScene.pauseGame(false);
								if (JiFei.isTanChuJiFei) {
									JiFei.isDiStory = true;
								}
								super.onBuyFail();
							}
						});

					}
				}
			}
		}
	
	}

	/**
	 * Restarts spawning state for another pass of the level: rewinds mapPos and dataIndex, leaves
	 * bonus mode, hides bonus backgrounds and re-enables the player's shooting. It then disposes
	 * all particle systems between two garbage collections, prints the heap difference in KB, and
	 * rebuilds the loading and scene particles.
	 */
	public static void resetRank() {
		me.mapPos = 0;
		dataIndex = 0;
		GScene.setBonusMode(false);
		bg_bonus.setVisible(false);
		bg_bonus1.setVisible(false);
		bg_bonus2.setVisible(false);
		UserPlane user = GScene.getUserPlane();
		user.setCanShoot(true);
		user.startShoot();
		user.setRushEffect(false);

		rankPass = false;

		System.gc();
		long memory = Gdx.app.getJavaHeap();
		GParticleSystem.disposeAll();
		System.gc();
		memory = memory - Gdx.app.getJavaHeap();
		System.out.println("________________heap : " + memory / 1024);
		GScene.initLoadingPartical();
		GScene.initParticles();
	}

	/**
	 * Removes everything from the map layer and unloads the assets initRank requested. Names are
	 * rebuilt from the static rank, mapName, bonusType and bonus id, so those must still hold the
	 * values used when loading.
	 */
	public void destroy() {
		// 释放map和dec
		GStage.clearLayer(GLayer.map);
		GLayer.map.getGroup().setPosition(0, 0);
		
		int bgRes = getBgRes(rank);
		GAssetsManager.unloadTextureAtlas("scene/bg" + (bgRes == 3 ? 2 : bgRes) + ".pack");
		GAssetsManager.unloadTextureAtlas("scene/dec" + bgRes + ".pack");
		if (bg2 != null) {
			bg2 = null;
		}
		if (bgRes == 2 || bgRes == 3) {
			GAssetsManager.unloadTextureAtlas("scene/bg" + bgRes + "_2.pack");
		}

		// 释放地图数据
		GAssetsManager.unload(GRes.getMapPath(mapName));

		if (bonusType == 0) {
			GAssetsManager.unloadTextureAtlas("scene/bg_bonus.pack");
			GAssetsManager.unload(GRes.getBonusPath(GBonusData.getCurId() + ""));
		} else {
			GAssetsManager.unload(GRes.getMapPath(bonusMapName));
		}
		GAssetsManager.unload(GRes.getDecPath(bgRes + ""));
		
		// Unloads any boss animation that is loaded, checking TOTLE_RANK entries of
		// GData.bossAnimation, so that array needs at least that many entries.
		for (int i = 0; i < TOTLE_RANK; i++) {
			if (GAnimationManager.isExist(GData.bossAnimation[i])) {
				GAnimationManager.unload(GData.bossAnimation[i]);
			}
		}
		// Lets pending asset operations complete before particles are freed and the spawn data is
		// dropped.
		GAssetsManager.finishLoading();
		GParticleSystem.freeAll();

		planeData = null;
		bonusPlaneData = null;

	}

	/**
	 * Counts kills; checkRankAchieve compares the count with maxNum to award the all-kills
	 * achievement.
	 */
	public static void addKillNum() {
		killNum++;
	}

	public static int getKillNum() {
		return killNum;
	}

	/**
	 * Orders planeData by ascending pos with an O(n^2) exchange sort and prints the result. runMap
	 * stops at the first entry whose pos is beyond mapPos, so entries out of order would spawn
	 * late.
	 */
	public void sortData() {
		for (int i = 0; i < planeData.length; i++) {
			for (int j = i + 1; j < planeData.length; j++) {
				if (planeData[i].getPos() > planeData[j].getPos()) {
					GMapPlaneData data = planeData[i];
					planeData[i] = planeData[j];
					planeData[j] = data;
				}
			}
		}

		for (int i = 0; i < planeData.length; i++) {
			System.out.println(planeData[i].getPos());
		}

	}

	/**
	 * 地图运行
	 * <p>
	 * 通过planeData生成飞机，数据全部生成后检测是否通关
	 */
	public void runMap() {
		// The boss's transform flag follows the player's shooting state: off while the player can
		// shoot, on while shooting is disabled, as it is after a boss spawns.
		if (GScene.getUserPlane().getCanShoot()) {
			if (boss != null) {
				boss.setTransform(false);
			}
		} else {
			if (boss != null) {
				boss.setTransform(true);
			}
		}
		// Opening countdown from 6 s. Each event fires once, on the frame waitTime crosses its
		// threshold: at 3 s the mission banner and sound start, and at 0.1 s the rank story dialog
		// appears in rank mode.
		if (waitTime > 0) {
			float lastTime = waitTime;
			waitTime -= Gdx.graphics.getDeltaTime();
			// 剧情
			if (lastTime >= 0.1f & waitTime < 0.1f) {
				if (gameMode == MODE_RANK) {
					final TeachGroup teach = new TeachGroup(
							new String[] { GStrRes.valueOf(
									"storyBegin" + GPlayData.getRank()).get() },
							false);
					if (ChargingConfig.isJinLi) {
						teach.setPosition(teach.getX(), teach.getY());
					} else {
						teach.setPosition(teach.getX(), teach.getY());
					}
					if (GPlayData.getRank() == 1) {
						teach.setIcon(0);
					}
					// Closing the story dialog unpauses the game and records teaching flag 3.
					teach.setRemoveListener(new TeachGroup.TouchListener() {
						@Override
						public void touch() {
						}

						@Override
						public void remove() {
							GScene.pauseGame(false);
							teach.remove();
							GPlayData.setIsTeached(3, true);
						}
					});
				}
			} else if (lastTime >= 3 & waitTime < 3) {
				GPlayUI.missionStart();
				GSound.playSound("mission_start.mp3");

				if (gameMode == MODE_RANK) {
					if (GPlayData.getRank() == 2) {
						GAchieveData.complete(1);
					}
				}
			}
		} else if (GScene.getUserPlane().getHp() > 0) {
			boolean isWait = false;
			// 根据信息确认时候添加飞机
			mapPos = (int) (mapTime / POS_TIME);

			while (dataIndex < planeData.length
					&& planeData[dataIndex].getPos() <= mapPos) {
				// 添加飞机到地图
				GMapPlaneData data = planeData[dataIndex];
				// A waitPrev entry holds until no enemies remain; isWait then freezes mapTime and
				// skips the pass check, so later entries are delayed too.
				if (data.isWaitPrev()
						&& GScene.getEnemyPlanes().getChildren().size > 0) {
					isWait = true;
					break;
				}
				int model = data.getModel();
				GEnemyData eData = GEnemyData.getData(model);
				PlaneEnum type;
				// 创建飞机
				if (eData.isBoss()) {
					type = PlaneEnum.boss;
				} else {
					type = PlaneEnum.enemy;
				}

				// maxNum counts planes spawned, including every member of a group, for the
				// all-kills check.
				maxNum += data.getNum();
				Plane plane = null;
				// Entries with num > 1 spawn as a GroupPlane and plane stays null; only single
				// entries set position, the delayed action and scene membership here.
				if (data.getNum() > 1) {
					GroupPlane groupPlane = new GroupPlane();
					groupPlane.init(type, data);
				} else {
					plane = (Plane) Flyer.createFlyer(type);

					plane.init(model);
					// Map x coordinates are in background-image units and are scaled by RATE =
					// 680/520, so x 100 becomes about 130.8.
					plane.setX(data.getX() * RATE);
					plane.setY(data.getY());
					plane.addAction(Actions.sequence(Actions.delay(data.getDelay()), GData.getAction(data.getAction())));
					GScene.addPlane(plane);

				}

				// boss出现需要后续处理
				if (eData.isBoss()) {
					// A boss spawn shows the warning effect, switches to boss music, keeps the
					// reference in boss and disables the player's shooting.
					GScene.addParticle("warning", GScene.getPEffectFS(), GMain.GAME_WIDTH/2,
							GMain.GAME_HEIGHT/2-150, false);
					GSound.playSound("warning.ogg");
					GSound.initMusic("bgm_boss.ogg");
					GSound.playMusic();
					boss = (Boss) plane;
					boss.addAction(Actions.sequence(Actions.delay(5), new Action() {

								@Override
								public boolean act(float delta) {
									return true;
								}
							}));
					// 关掉主角发射
					GScene.getUserPlane().setCanShoot(false);
				}

				dataIndex++;
			}
			// Map time advances only when no entry is waiting.
			if (!isWait) {
				// 推进地图时间
				mapTime += Gdx.graphics.getDeltaTime();
				checkRankPass();

				/** 记录当前水晶数量，结算时使用 */
				GMap.curRankTotCrystal = GPlayData.getCrystal();
			}
		}
	}
	/**
	 *  补给
	 */
	private void supply(){
		System.out.println("GPlayUI.getAction.act()==waring\u5b57\u6837\u524d\u4f1a\u5f39\u51fa\u8d2d\u4e70\u62a4\u76fe\u8ba1\u8d39\u70b9\u3002");
		GPlayUI.pauseGame();
		
		if( GameMain.isFA_NewCondition() ){
			new TanDaLibao(0, 0, "all").setOnBuyEndListener(new Message.OnBuyEndListener(){
				@Override
				public void onBuySuccess() {
					super.onBuySuccess();
					GScene.pauseGame(false);
					GSound.initMusic("bgm_boss.ogg");
					GSound.playMusic();
				}
				@Override
				public void onBuyFail() {
					super.onBuyFail();
					GScene.pauseGame(false);
					GSound.initMusic("bgm_boss.ogg");
					GSound.playMusic();
				}
			});
		}
	}

	/**
	 * 获取地图当前位置
	 * 
	 * @return
	 */
	public static int getMapPos() {
		return me.mapPos;
	}

	// 判断是否弹出排行榜
	public static boolean isShowRankUpScreen() {
		// Copies the ranking list's user id into play data and compares it with the value
		// RankUpScreen last stored. That value is updated either way, so this returns true only on
		// the first call after a change.
		GPlayData.setUserId(WorldRankList.getUserId());
		int curId = GPlayData.getUserId();
		int lastId = RankUpScreen.currentRank;
		if (curId != lastId) {
			RankUpScreen.currentRank = curId;
			return true;
		} else {
			RankUpScreen.currentRank = curId;
			return false;
		}

	}

	/**
	 * 检测是否所有的敌机都已经出现并被消灭，通关后按rankPassWait依次处理冲刺、加成、胜利和结算
	 */
	public static void checkRankPass() {
		// Called each frame from runMap. It sets rankPass once every entry is spawned and the
		// enemy group is empty. After that, rankPassWait counts down and each stage fires on the
		// frame it crosses a threshold shifted by fadetime (3). Rank mode counts from 19: victory
		// at 14, bonus start at 11, player control at 10, next-rank move and fade at 3, results at
		// 0. Boss mode starts at 8, so only the 3 and 0 stages run.
		UserPlane user = GScene.getUserPlane();
		if (rankPass) {
			// 关卡通过处理
			Group group = GScene.getPEffectFS();
			float centerX = GMain.GAME_WIDTH / 2;
			float centerY = GMain.screenHeight / 2;
			// passTime keeps the previous value, so each stage fires once, when passTime > T and
			// rankPassWait ≤ T; if one frame crosses two thresholds, only the first matching
			// branch runs.
			float passTime = rankPassWait;
			rankPassWait -= Gdx.graphics.getDeltaTime();
			if (rankPassWait <= 0) {
				WorldRankList.isUserRankChanged = true;
				if (gameMode == MODE_BOSS) {
				
					// boss战斗
					GPlayUI.setCanBomb(true);
					GPlayUI.setCanShield(true);
					System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::"
							+ GPlayData.getBossDiff(GPlayData.getBossRank() - 1));
					System.out.println("difficult::::" + difficult);
					// Unlocks the next boss difficulty only when the stored value is below 4 and
					// equals the difficulty just cleared. Stored 0 with an easy clear gives 1,
					// while an easy clear with 2 stored changes nothing.
					if(((GPlayData.getBossDiff(GPlayData.getBossRank()-1)<4)&&(GPlayData.getBossDiff(GPlayData.getBossRank()-1)==difficult))){
					
						GPlayData.setBossDiff((GPlayData.getBossRank()-1), GPlayData.getBossDiff(GPlayData.getBossRank()-1)+1);
					
				}
					System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::"
							+ GPlayData.getBossDiff(GPlayData.getBossRank() - 1));
					GRecord.writeRecord(0, null);
					// 返回到排名模式选关
					screen.setScreen(new RankSelectScreen());
					MyLog.Log("=====\uff08BOSS\u5173\u5361\uff09\u6311\u6218\u6a21\u5f0f\u80dc\u5229\uff1a\u76f4\u63a5\u8fd4\u56de\u5173\u5361\u9009\u62e9\u754c\u9762==");
				} else {
					// On the first pass through the ranks, opens the boss stage at index getRank()
					// - 1 with difficulty 0 before rankUp is called.
					if(GPlayData.getTimes()==0){
						GPlayData.setBossDiff((GPlayData.getRank()-1), 0);
						System.out.println("open____BossMode_______"+(GPlayData.getRank()-1));
					}
						
					// 排名战斗
					if (ChargingConfig.sdk_360) {
						GMain.dialog.finishLevel();
					}
					GPlayData.rankUp();

					GScene.setBonusMode(false);

					GPlayUI.setCanBomb(true);
					GPlayUI.setCanShield(true);
					// Past the last rank the game wraps to rank 1 and increments the loop count;
					// chenRankUp then sees times ≥ 1 and rank 1 and shows the ending.
					if(GPlayData.getRank()>=TOTLE_RANK+1){
						GPlayData.setRank(1);
						GPlayData.setTimes(GPlayData.getTimes()+1);
						System.out.println("GPlayData.getTimes()"+GPlayData.getTimes());
					}
					System.out.println(GPlayData.getRank()+"_______________"+GPlayData.getTimes());
					GRecord.writeRecord(0, null);

					// Keyed on the rank after rankUp and the wrap: values 2, 7 and 11 set
					// RankCountScreen.teachId.
					switch (GPlayData.getRank()) {
					case 2:
						RankCountScreen.teachId = 6;
						break;
					case 7:
						RankCountScreen.teachId = 15;
						break;
					case 11:
						RankCountScreen.teachId = 16;
						break;
					}

					// Calls CommonUtils.openRole for each of the four roles still marked locked.
					for (int i = 0; i < 4; i++) {
						if (GPlayData.roleIsLocked[i]) {
							CommonUtils.openRole(i);
						}
					}

					chenRankUp();

				}
			} else if (passTime > fadetime && rankPassWait <= fadetime) {
				// With 3 s left, every background fades over 3 s through fadeAction, matching
				// fadetime.
				user.moveToNextRank();
				fadeBonusBG();
			} else if (passTime > 13 - fadetime && rankPassWait <= 13 - fadetime) {
				if (bonusType == 0) {
					GScene.setUserCtrl(true);
					GSound.playSound("rush.ogg");
				}
			} else if (passTime > 14 - fadetime && rankPassWait <= 14 - fadetime) {
				// 加成
				if (bonusType == 0) {
					// bonusType 0 starts the bonus background stage; otherwise the bonus spawn
					// list replaces planeData and spawning restarts from map time 0.
					toBonusBG();
					GScene.initBonus();
					GScene.addParticle("super3", group, centerX, centerY, true);
					GScene.getUserPlane().finishTransform();
				} else {
					planeData = bonusPlaneData;
					mapTime = 0;
					dataIndex = 0;
					user.setCanShoot(true);
					user.startShoot();
				}
			} else if (passTime > 17 - fadetime && rankPassWait <= 17 - fadetime) {
				// 结束
				GSound.stopMusic();
				GScene.addParticle("victory", GLayer.ui.getGroup(), centerX, centerY, false);
				GSound.playSound("mission_complete.mp3");

				// Runs in rank mode before rankUp at 0, so GPlayData.getRank() here is still the
				// cleared rank.
				checkRankAchieve();
				//强制计费
				if (!GMessage.isBuyed[0]) {
					if (ChargingConfig.force_charging) {
						System.out.println("\u5f00\u542f\u9ad8\u7ea7\u529f\u80fd11111111");
						GPlayUI.pauseGame();
					}
				}
			} else if (passTime > 17.5f - fadetime
					&& rankPassWait <= 17.5f - fadetime) {
				if (gameMode == MODE_RANK) {
				}
			}

		} else if (dataIndex >= planeData.length
				&& GScene.getEnemyPlanes().getChildren().size == 0) {
			// Rank mode gets 22 - fadetime = 19 s for the full sequence; boss mode's timer is set
			// to 8 inside checkRankAchieve.
			rankPass = true;
			if (gameMode == MODE_RANK) {
				rankPassWait = 22 - fadetime;
			} else {
				checkRankAchieve();
			}
			// Shooting, burst, bombs and shields are disabled for the pass sequence; both modes
			// turn bombs and shields back on when the timer reaches 0.
			user.setCanShoot(false);
			user.setBurstTime(0);
			GPlayUI.setCanBomb(false);
			GPlayUI.setCanShield(false);
		}
	}

	/**
	 * 使所有背景图渐变到不可见
	 */
	private static void fadeBonusBG() {
		// Gives each present background a 3 s fade to alpha 0; mapDec is not included.
		if (bg != null)
			bg.addAction(fadeAction());
		if (bg2 != null)
			bg2.addAction(fadeAction());
		if (bg_bonus1 != null)
			bg_bonus1.addAction(fadeAction());
		if (bg_bonus1_1 != null)
			bg_bonus1_1.addAction(fadeAction());
		if (bg_bonus2 != null)
			bg_bonus2.addAction(fadeAction());
		if (bg_bonus2_1 != null)
			bg_bonus2_1.addAction(fadeAction());
		if (bg_bonus != null)
			bg_bonus.addAction(fadeAction());
	}

	/**
	 * 隐藏的渐变动画
	 */
	private static Action fadeAction() {
		return Actions.alpha(0, 3);
	}

	/**
	 * Chooses the screen after a rank clear: the ending when the ranks have wrapped (times ≥ 1 and
	 * rank back to 1), otherwise a results screen. When ChargingConfig.wdj_leaderboard is off, it
	 * also resets gouGuanJiangLi.num and shows RankUpScreen if isShowRankUpScreen reports a
	 * change.
	 */
	public static void chenRankUp() {
		if (ChargingConfig.wdj_leaderboard) {
			if (GPlayData.getTimes() >= 1 && GPlayData.getRank() == 1) {
				//让最后一个关卡 单开
				screen.setScreen(new EndCGScreen());
			} else {
				screen.setScreen(new RankCountScreen());
			}
		} else {
			if (GPlayData.getTimes() >= 1 && GPlayData.getRank() == 1) {
				screen.setScreen(new EndCGScreen());
			} else {
				MyLog.Log("===\u6e38\u620f\u80dc\u5229====");
				gouGuanJiangLi.num = 0;
				if (isShowRankUpScreen()) {
					screen.setScreen(new RankUpScreen());

				} else
					screen.setScreen(new RankCountScreen());
			}
		}

	}

	/**
	 * Awards level achievements. Rank mode gives one for all kills (killNum equal to maxNum) plus
	 * one for certain cleared ranks. Boss mode gives one per difficulty for boss rank 12 when the
	 * stored difficulty at index 11 still equals the current one, which holds on the first clear
	 * because checkRankPass raises it later. Boss mode also sets the 8 s pass timer.
	 */
	public static void checkRankAchieve() {
		// 关卡成就
		if (gameMode == MODE_RANK) {
			if (killNum == maxNum) {
				GAchieveData.complete(4);
			}

			switch (GPlayData.getRank()) {
			case 1:
				GAchieveData.complete(0);
				break;
			case 3:
				GAchieveData.complete(5);
				break;
			case 6:
				GAchieveData.complete(2);
				break;
			case 12:
				GAchieveData.complete(3);
				break;
			
			case 18:
				GAchieveData.complete(43);
				break;
			}
		} else if (gameMode == MODE_BOSS) {
			if (difficult == DIFF_EASY) {
				if (GPlayData.getBossDiff(11) == 0) {
					if (GPlayData.getBossRank() == 12) {
						GAchieveData.complete(27);
					}
				}
			}
			System.out.println("----------------------------"
					+ GPlayData.getBossDiff(11) + ","
					+ GMap.difficult + "," + GPlayData.getBossRank());
			if (difficult == DIFF_NOMAL) {
				if (GPlayData.getBossDiff(11) == 1) {
					if (GPlayData.getBossRank() == 12) {
						GAchieveData.complete(28);
					}
				}
			}
			if (difficult == DIFF_HARD) {
				if (GPlayData.getBossDiff(11) == 2) {
					if (GPlayData.getBossRank() == 12) {
						GAchieveData.complete(29);
					}
				}
			}

			rankPassWait = 8;
		}
	}

	/**
	 * Shows or hides the main backgrounds and decorations; the bonus images keep their own
	 * visibility.
	 */
	public static void setMapVisible(boolean vis) {
		bg.setVisible(vis);
		if (bg2 != null) {
			bg2.setVisible(vis);
		}

		mapDec.setVisible(vis);
	}

	/**
	 * Called through decAssetLoad during asset loading; it replaces mapDec, so the most recently
	 * loaded decoration file wins.
	 */
	private static void loadDecData(FileHandle file) {
		mapDec = new MapDec();
		mapDec.loadDecData(file);
	}

	/**
	 * Decoration layer: one set of placed images, repeated every loopH pixels vertically and
	 * scrolled at speed px/s.
	 */
	public static class MapDec extends Actor {
		float decIndex;
		TextureAtlas atlas;
		DecData[] decData;
		int speed = 200;
		int loopH = 800;

		public void setAtlas(TextureAtlas atlas) {
			this.atlas = atlas;
		}

		public void setSpeed(int speed) {
			this.speed = speed;
		}

		public void setLoopH(int h) {
			loopH = h;
		}

		/**
		 * Needs setAtlas first; each decoration's region is looked up by its id.
		 */
		public void initRegion() {
			for (DecData data : decData) {
				data.setRegion(atlas);
			}
		}

		/**
		 * Expects a JSON object whose "data" array holds objects with integer id, x, y, transMode
		 * and rotation plus a string exDat; getInt throws when an integer key is missing.
		 */
		private void loadDecData(FileHandle file) {
			JsonValue datas = new JsonReader().parse(file).get("data");
			decData = new DecData[datas.size];

			for (int i = 0; i < datas.size; i++) {
				decData[i] = new DecData();
				JsonValue data = datas.get(i);
				decData[i].setId(data.getInt("id"));
				decData[i].setX(data.getInt("x"));
				decData[i].setY(data.getInt("y"));
				decData[i].setTransMode(data.getInt("transMode"));
				decData[i].setRotation(data.getInt("rotation"));
				decData[i].setExData(data.getString("exDat"));
			}
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			// The fractional step is kept, so decorations move speed px/s at any frame rate.
			decIndex = (decIndex + speed * delta) % loopH;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {

			// Starts one loop below decIndex and steps up by loopH until past the screen top. With
			// loopH 2400 and decIndex 600, sy runs -1800, then 600, then 3000 if the screen is
			// taller.
			for (int sy = (int) decIndex - loopH; sy < GMain.screenHeight; sy += loopH) {
				for (int i = 0; i < decData.length; i++) {
					TextureAtlas.AtlasRegion atlasRegion = decData[i].getRegion();
					int x = decData[i].getX();
					int y = sy + decData[i].getY();
					int w = atlasRegion.getRegionWidth();
					int h = atlasRegion.getRegionHeight();
					int r = decData[i].getRotation();
					// Bit 1 of transMode mirrors horizontally and bit 2 vertically, so 3 flips
					// both; rotation turns the image around the region center.
					int sx = (decData[i].getTransMode() & 1) != 0 ? -1 : 1;
					int sY = (decData[i].getTransMode() & 2) != 0 ? -1 : 1;
					// Skips decorations lying wholly above or below the screen.
					if (y + h >= 0 && y <= GMain.screenHeight) {
						batch.draw(atlasRegion, x, y, w / 2, h / 2, w, h, sx, sY, r);
					}
				}
			}

			super.draw(batch, parentAlpha);
		}

	}

	/**
	 * Placement record for one decoration read from the dec JSON; its region is resolved later
	 * from the atlas.
	 */
	public static class DecData {
		int id;
		int x, y;
		int transMode;
		int rotation;
		String exData;
		TextureAtlas.AtlasRegion region;

		public TextureAtlas.AtlasRegion getRegion() {
			return region;
		}

		public void setRegion(TextureAtlas atlas) {
			// The region name is the id as text, so id 12 looks up "12"; findRegion returns null
			// when the atlas lacks it.
			this.region = atlas.findRegion(id + "");
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getX() {
			return x;
		}

		public void setX(int x) {
			this.x = x;
		}

		public int getY() {
			return y;
		}

		public void setY(int y) {
			this.y = y;
		}

		public int getTransMode() {
			return transMode;
		}

		public void setTransMode(int transMode) {
			this.transMode = transMode;
		}

		public int getRotation() {
			return rotation;
		}

		public void setRotation(int rotation) {
			this.rotation = rotation;
		}

		public String getExData() {
			return exData;
		}

		public void setExData(String exData) {
			this.exData = exData;
		}
	}

	/**
	 * Vertically tiled scrolling image. It is an inner, non-static class, so instances need an
	 * enclosing GMap, which is why init, an instance method, creates them.
	 */
	public class MapBg extends Image {

		int speed = 100;
		float bgIndex;
		int loopH;

		public MapBg(TextureRegion region) {
			super(region);
			// The loop height defaults to the region height so the tiles join edge to edge.
			loopH = region.getRegionHeight();
		}

		public void setSpeed(int speed) {
			this.speed = speed;
		}

		public void setLoopH(int h) {
			loopH = h;
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			// The same holds here: at speed 100 the background moves 100 px/s.
			bgIndex = (bgIndex + speed * delta) % loopH;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Draws the image repeatedly by moving its Y temporarily, from getY() - loopH +
			// bgIndex upward in loopH steps until GAME_HEIGHT, then restores Y. For loopH 1000,
			// bgIndex 250 and Y 0, copies go at -750, 250, 1250 and so on.
			float oldY = getY();
			float fixY = loopH;
			for (float sy = oldY - fixY + bgIndex; sy < GMain.GAME_HEIGHT; sy += fixY) {
				setY(sy);
				batch.setColor(Color.WHITE);
				super.draw(batch, parentAlpha);
			}
			setY(oldY);
		}
	}

	/**
	 * Loader callback for the decoration file: it builds mapDec as a side effect and returns true
	 * as the stored asset, so the data lives in mapDec, not in the asset manager.
	 */
	private static GAssetsManager.GDataAssetLoad decAssetLoad = new GAssetsManager.GDataAssetLoad() {
		@Override
		public Object load(String fileName, FileHandle file) {
			loadDecData(file);
			return true;
		}
	};

}
