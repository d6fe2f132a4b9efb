/*
 * Drives two loading screens through per-frame update services registered on GStage. The
 * no-argument initLoadingGroup does the boot load. It builds the mask, the progress bar and the
 * percentage sprite, queues atlases, sounds, fonts, scripts and data, fills the bar, fades the
 * mask, sets up game data and opens KaiJi. The overload that takes a load type reuses those static
 * actors to load level resources, swaps in a new LoadScreen, then GMainScene. Both loads share
 * loadingGroup, loadingMask, processBar, processNum and loadService, so the boot load must run
 * first. Each walks a byte status machine in which every status change resets its timer.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.AssetName;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.action.GActionScript;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GShooterData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class LoadScreen extends GScreen {

	public LoadScreen() {
		// The most recently constructed instance becomes me, which loadingComplete and the boot
		// LOAD_OVER use to change screens; dispose clears it.
		me = this;
	}

	@Override
	public void show() {
		isShow = true;
		super.show();
	}

	@Override
	public void hide() {
		isShow = false;
		super.hide();
	}

	// ================================= 加载界面相关 =======================================
	private static LoadScreen me;

	static GShapeSprite loadingMask;

	private static GParticleSystem logo1;
	private static GParticleSystem logo2;

	public static boolean isShow;

	static boolean showLogo = false;

	static Color color = Color.BLACK;

	static float LOGO1_TIME = 0.1f;

	static Group processBar;
	/**
	 * One group holds the background, spine, mask, bar and percentage for both loads; it is moved
	 * between layers rather than rebuilt.
	 */
	public static Group loadingGroup = new Group();
	/**
	 * Load types for initLoadingGroup(int, GScreen); all three take the same path in initLoading
	 * and loadingComplete.
	 */
	public static final int RANKMODE = 0;
	public static final int BOSSMODE = 1;
	public static final int MENU2RANK = 2;

	public static TextureAtlas myloadAtlas;

	public static TextureAtlas loadAtlas;

	/**
	 * Cleared after the first mode load finishes, so shooter data and roles are loaded and created
	 * only on that first load.
	 */
	static boolean isFirstInGame = true;

	// ================================= 通用init =======================================
	GNumSprite numSprite;
	Label loadLabel;

	@Override
	public void init() {

		// When this screen inits, the shared group goes back on the ui layer after the mode load
		// removed it.
		GStage.addToLayer(GLayer.ui, loadingGroup);

	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// Clearing the ui layer also takes loadingGroup off it if it is there, and clearing me
		// keeps a disposed screen from being used for screen changes.
		GStage.clearLayer(GLayer.ui);
		me = null;
	}

	/** 加载阶段更新服务 **/
	static GStage.GUpdateService loadService;

	/**
	 * 初始化加载画面
	 */
	public static Group initLoadingGroup(final int loadType, final GScreen gScreen) {

		// Replaces any earlier loadService. It relies on loadingMask, processBar and processNum
		// from the boot load, and on myloadAtlas being assigned before its first update.
		loadService = new GStage.GUpdateService() {

			public static final byte TO_LOAD = 0;
			public static final byte LOADING = 1;
			public static final byte LOADING1 = 2;
			public static final byte LOADING2 = 3;
			public static final byte LOAD_OVER = 4;
			byte loadStatus = TO_LOAD;
			float time = 0;
			GameSprite spineActor;

			// Resetting time here makes each status measure its waits from zero unless the caller
			// sets time again.
			private void setLoadStatus(byte pLoadStatus) {
				loadStatus = pLoadStatus;
				time = 0;
			}

			@Override
			public boolean update(float pDelta) {
				// TO_LOAD builds the background and spine. LOADING waits for spine status 2.
				// LOADING1 polls the asset manager. LOADING2 waits 0.9 s and then sets spine
				// status 3. LOAD_OVER fades the mask until the spine reports status 0.
				switch (loadStatus) {
				case TO_LOAD:
					if (isFirstInGame) {
						GShooterData.loadEnemyShooter();
						GData.loadAnimation(GData.animation);
						GShooterData.loadUserShooter();
					}

					Image imgBase = new Image(myloadAtlas.findRegion("bg"));
					loadingGroup.addActor(imgBase);
					spineActor = new GameSprite(7);
					spineActor.setPosition(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
					loadingGroup.addActor(spineActor);
					processNum.setNum("0%");
					setLoadStatus(LOADING);
					break;

				case LOADING:
					// The group leaves the stage before the screen change, and every bar image is
					// hidden so the bar refills from empty.
					if (spineActor.getStatus() == 2) {
						setLoadStatus(LOADING1);
						loadingMask.setColor(Color.BLACK);
						loadingGroup.remove();
						// The new LoadScreen becomes me, so loadingComplete later changes screens
						// from it.
						gScreen.setScreen(new LoadScreen());
						loadingGroup.addActor(processBar);
						for (int i = 0; i < processBar.getChildren().size; i++) {
							processBar.getChildren().get(i).setVisible(false);
						}
					}
					break;

				case LOADING1:
					// Re-added every frame, which places the group on the top layer over the newly
					// set screen.
					GStage.addToLayer(GLayer.top, loadingGroup);
					GAssetsManager.update();// 更新加载
					// Progress is read as 0 to 100, one bar image per 5 points: 47 shows 9 images
					// and 100 shows all 20.
					int progress = (int) GAssetsManager.getProgress();
					// In scene2d, adding an actor that is already in the group moves it rather
					// than copying it, so this per-frame call keeps a single percentage sprite.
					loadingGroup.addActor(processNum);

					for (int i = 0; i < (progress / 5); i++) {
						processBar.getChildren().get(i).setVisible(true);
					}

					processNum.setNum(progress + "%");
					if (GAssetsManager.isFinished()) {
						if (isFirstInGame) {
							GShooterData.initUserShooter();
							GScene.createRoles();
							GShooterData.initEnemyShooter();
							isFirstInGame = false;
						}
						GScene.getUserPlane().setPointEffect();
						setLoadStatus(LOADING2);
						// An action belongs to one actor, so the bar gets its own. The group is not
						// removed here: LOAD_OVER fades the mask in it, waits for its spine and
						// removes it.
						SequenceAction tempAction = Actions.sequence();
						tempAction.addAction(Actions.delay(0.8f));
						tempAction.addAction(Actions.removeActor());
						processNum.addAction(tempAction);
						processBar.addAction(Actions.sequence(Actions.delay(0.8f), Actions.removeActor()));
						// The game scene is set while the group stays on the top layer above it.
						loadingComplete(loadType);

						GStage.addToLayer(GLayer.top, loadingGroup);
					}
					break;

				case LOADING2:
					if (time >= 0.9f) {
						spineActor.setStatus(3);
						setLoadStatus(LOAD_OVER);
						// Starting LOAD_OVER at 0.9 instead of 0 makes the mask begin nearly
						// clear, because its alpha is 1 - time, about 0.1 here.
						time = 0.9f;
					}
					break;

				case LOAD_OVER:
					// Both conditions must hold: 1.2 s on the timer and the spine back at status
					// 0. Until then the mask alpha keeps following 1 - time.
					if (time >= 1.2f && spineActor.getStatus() == 0) {
						GameMain.initABCDE();
						loadingGroup.remove();
						return true;
					} else {
						loadingMask.setColor(0.0f, 0.0f, 0.0f, 1 - time / 1f);
					}
					break;
				}

				// The delta is added after the switch, so a status entered this frame already
				// carries one delta when it first runs.
				time += pDelta;
				return false;
			}
		};
		// The mask starts fully transparent and is added to the group before the group goes on the
		// top layer.
		loadingMask.setColor(0, 0, 0, 0);
		loadingGroup.addActor(loadingMask);
		GStage.addToLayer(GLayer.top, loadingGroup);
		// Queues the level resources now; LOADING1 reports their progress through GAssetsManager.
		initLoading(loadType);
		GStage.registerUpdateService("loadService", loadService);
		return loadingGroup;
	}

	/** 初始化加载界面上需要加载的资源 **/
	private static void initLoading(int loadType) {
		MyLog.Log("===加载各个模式资源===");
		// Every listed type queues the same map and play-UI resources; any other value queues
		// nothing.
		switch (loadType) {
		case 0:
			GMap.initRank();
			GPlayUI.initRes();
			break;

		case 1:
			GMap.initRank();
			GPlayUI.initRes();
			break;
		case 2:
			GMap.initRank();
			GPlayUI.initRes();
			break;
		default:
			break;
		}
	}

	/** 各个模式资源加载完成后的行为 **/
	private static void loadingComplete(int loadType) {
		switch (loadType) {
		case 0:
			me.setScreen(new GMainScene());
			break;
		case 1:
			me.setScreen(new GMainScene());
			break;
		case 2:
			me.setScreen(new GMainScene());
			break;
		default:
			break;
		}
		System.gc();
	}

	static GNumSprite processNum;

	/**
	 * 初始化加载画面
	 */
	public static Group initLoadingGroup() {
		// initConfig runs first because it sets showLogo and color, which BEGIN reads.
		initConfig();
		GSound.playSound("sg.ogg");
		final int x = GMain.GAME_WIDTH / 2, y = GMain.screenHeight / 2;
		// The mask is created once and kept for later loads, sized to the game width and the
		// screen height.
		if (loadingMask == null) {
			loadingMask = new GShapeSprite();
			loadingMask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		}

		loadingMask.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		loadingGroup.addActor(loadingMask);
		loadService = new GStage.GUpdateService() {
			public static final byte LOGO1 = -2;
			public static final byte LOGO2 = -1;
			public static final byte BEGIN = -3;
			public static final byte TO_LOAD = 0;
			public static final byte LOADING = 1;
			public static final byte LOAD_OVER = 2;
			public static final byte LOADING1 = 4;
			public static final byte LOADING2 = 5;
			byte loadStatus = BEGIN;
			float time = 0;
			private Image logo;
			GameSprite spineActor;
			// Loader hooks for GAssetsManager: the db entry runs GData.loadDB and stores true, and
			// the script entry parses its file into a GActionScript.
			GAssetsManager.GDataAssetLoad dbAssetLoad = new GAssetsManager.GDataAssetLoad() {

				@Override
				public Object load(String pFileName, FileHandle pFile) {
					GData.loadDB();
					return true;
				}
			};

			GAssetsManager.GDataAssetLoad actionAssetLoad = new GAssetsManager.GDataAssetLoad() {

				@Override
				public Object load(String pFileName, FileHandle pFile) {
					return new GActionScript(pFile);
				}
			};

			private Actor load;

			private void setLoadStatus(byte pLoadStatus) {
				loadStatus = pLoadStatus;
				time = 0;
			}

			@Override
			public boolean update(float pDelta) {
				switch (loadStatus) {

				case BEGIN:
					// BEGIN builds the actors both loads share, then queues every atlas and sound
					// listed in AssetName.
					Image imgBase = new Image(myloadAtlas.findRegion("bg"));
					loadingGroup.addActor(imgBase);
					spineActor = new GameSprite(7);
					spineActor.setPosition(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
					loadingGroup.addActor(spineActor);
					if (showLogo) {
						System.out.println("开机闪屏！！！！！");
						logo = new Image(GAssetsManager.getTextureRegion("sp.jpg"));
						logo.setPosition(x - logo.getWidth() / 2, y - logo.getHeight() / 2);
						loadingGroup.addActor(logo);
					}
					GMain.dialog.startLoading();
					GScene.initLoadingPartical();
					processNum = new GNumSprite(myloadAtlas.findRegion("shuzi"), "0%", "%", 0, 4);
					GAnimationManager.load("loadingZ");

					// Queued assets are completed here, before the bar reads its images from
					// loadAtlas.
					GAssetsManager.finishLoading();
					processBar = new Group();
					// The twenty bar images, named 12 to 31, sit 12 pixels apart starting at x
					// -231.5 and stay hidden until progress reaches them.
					for (int i = 0; i < 20; i++) {
						Image img = new Image(loadAtlas.findRegion((12 + i) + ""));
						processBar.addActor(img);
						img.setPosition(i * 12 - 231.5f, -36 - img.getHeight());
						img.setVisible(false);
					}
					if (ChargingConfig.sg_logo) {
						logo1 = new GParticleSystem("logo/logoNS.p", 1, 1);
						logo2 = new GParticleSystem("logo/ui_songge_logo2.p", 1, 1);
					}

					for (String name : AssetName.textureName) {
						GAssetsManager.loadTextureAtlas(name + ".pack");
					}
					for (String name : AssetName.soundName) {
						GAssetsManager.loadSound(name);
					}
					setLoadStatus(LOGO2);
					// The mask takes color, which is black unless initConfig's first branch set
					// white.
					loadingMask.setColor(color);
					break;

				case LOGO2:
					setLoadStatus(TO_LOAD);
					// LOGO2 moves on at once, queueing the remaining font, script, particle,
					// database and animation loads in the same frame.
					processNum.setPosition(GMain.GAME_WIDTH - 40, GMain.GAME_HEIGHT - 28);
					loadingGroup.addActor(processBar);
					loadingGroup.addActor(processNum);
					GAssetsManager.loadBitmapFont("zx.fnt");
					GAssetsManager.loadGameData(GRes.getActionPath("eScript.json"), actionAssetLoad);
					GScene.loadParticles();
					GAssetsManager.loadGameData(GRes.getDataPath("db"), dbAssetLoad);
					GData.loadAnimation("girl");
					GData.loadAnimation("mebius");

					// In debug mode everything queued is loaded synchronously here, so LOADING
					// finds the queue finished.
					if (DebugTools.isDebug) {
						GAssetsManager.finishLoading();
					}
					break;
				case TO_LOAD:
					// Fades the mask in over one second: at time 0.5 its alpha is 0.5.
					if (time >= 1) {
						setLoadStatus(LOADING);
						loadingMask.setColor(Color.BLACK);
					} else {
						loadingMask.setColor(0.0f, 0.0f, 0.0f, time / 1f);
					}
					break;
				case LOADING:
					GAssetsManager.update();// 更新加载
					// The cast binds before the scaling, so a raw value of 99 gives 99 * 2 / 3 =
					// 66, 98 gives 65, and 100 gives 66; at most 13 bar images show from this
					// line.
					int progress = (int) GAssetsManager.getProgress() * 2 / 3;
					for (int i = 0; i < (progress / 5); i++) {
						processBar.getChildren().get(i).setVisible(true);
					}
					// Below 66, progress1 follows the real value and timeLoad is refreshed to
					// GameMain.loadTime minus GStage.gameTime. From 66 on, the last third is
					// animated. With no time left it climbs 33 per second, about one second to
					// 100, and moves on at 100. Otherwise it climbs 33 / timeLoad per second (16.5
					// for a timeLoad of 2) and moves on once time passes timeLoad and the manager
					// reports finished.
					if (progress >= 66) {
						if (timeLoad <= 0) {
							progress1 += (33 * pDelta);
							if (progress1 >= 100) {
								progress1 = 100;
								setLoadStatus(LOADING1);
								time = 0;
							}
						} else {
							if (time > timeLoad) {
								if (GAssetsManager.isFinished()) {
									progress1 = 100;
									setLoadStatus(LOADING1);
									time = 0;
								}
							} else {
								progress1 += (33 / timeLoad * pDelta);
							}
						}

					} else {
						progress1 = progress;
						timeLoad = (float) (GameMain.loadTime - GStage.gameTime);
						time = 0;
					}
					if (progress1 >= 100) {
						progress1 = 100;
					}
					processNum.setNum((int) progress1 + "%");
					break;
				case LOADING1:
					// The full bar stays visible for half a second before its removal is
					// scheduled.
					if (time > 0.5f) {
						// As in the mode load, the bar gets its own action, and the group stays until
						// the screen changes, after LOAD_OVER has faded the mask in it and waited for
						// its spine.
						SequenceAction tempAction = Actions.sequence();
						tempAction.addAction(Actions.delay(0.8f));
						tempAction.addAction(Actions.removeActor());
						processNum.addAction(tempAction);
						processBar.addAction(Actions.sequence(Actions.delay(0.8f), Actions.removeActor()));
						setLoadStatus(LOADING2);
						time = 0;
					}
					break;
				case LOADING2:
					if (time >= 0.5f) {
						spineActor.setStatus(3);
						setLoadStatus(LOAD_OVER);
						// Same hand-off as in the mode load with shorter waits: the mask alpha of
						// 1 - time starts near 0.5, and the service finishes once time reaches 0.9
						// and the spine is back at status 0.
						time = 0.5f;
					}
					break;
				case LOAD_OVER:
					if (time >= 0.9f && spineActor.getStatus() == 0) {
						GameMain.initABCDE();
						// Wiring that needs loaded assets runs only here: payment atlases,
						// particles, the action script, the saved record and the user data, before
						// KaiJi is shown.
						JiFei.jifei_TextureAtlas = GAssetsManager.getTextureAtlas("myui/jifei.pack");
						JiFei.di_TextureAtlas = GAssetsManager.getTextureAtlas("myui/heidai.pack");
						GScene.initParticles();
						GData.initActionScript("eScript.json");
						GRecord.readRecord(0, null);
						GPlayData.setUserId(WorldRankList.getUserId());
						RankUpScreen.currentRank = GPlayData.getUserId();
						GPlayData.updatePlayData();
						initSound();
						MainMenu.hasContinuous = LandTimeUtils.getNumContinuousLand();
						MyLog.Log("===进入开机界面===");
						me.setScreen(new KaiJi());
						// Reading the static field makes Java initialize the GoodsEnum class at
						// this point.
						GoodsEnum.goods.getClass();
						GUITools.initAchGroup();
						System.out.println("=====GameMain.isHuaWei == " + GameMain.isHuaWei);
						// When this GameMain flag is set, each stored preference value is parsed
						// as an integer and passed to JiFeiMessage. A value that fails to parse or
						// send is dropped silently, and every key is deleted either way.
						if (GameMain.isHuaWei) {// 华为SDK的支付结果查询
							Map<String, String> sp = GMain.dialog.getSharedPreferences();
							for (String key : sp.keySet()) {
								System.out.println("key=====" + key);
								try {
									JiFeiMessage.sendSuccess_huaWei(Integer.valueOf(sp.get(key)));
								} catch (Exception e) {

								}
								GMain.dialog.delete(key);
							}
						}
						return true;
					} else {
						loadingMask.setColor(0.0f, 0.0f, 0.0f, 1 - time / 1f);
					}
					break;

				}
				time += pDelta;
				return false;
			}
		};
		GStage.registerUpdateService("loadService", loadService);
		return loadingGroup;
	}

	/**
	 * Shared across boot LOADING frames: progress1 is the shown percentage, and timeLoad is the
	 * seconds left, measured while raw progress was below the two-thirds mark.
	 */
	static float progress1 = 0;
	static float timeLoad = 0;

	/** 获得渠道号 **/
	public static String getSonggeChannel() {
		// Reads songgeChannel.txt as a properties file and returns its songgeChannel key. An
		// IOException gives null, and the stream is closed in either case.
		InputStream file = GRes.openFileHandle("songgeChannel.txt").read();
		Properties prop = new Properties();
		try {
			prop.load(file);
		} catch (IOException e) {
			return null;
		} finally {
			StreamUtils.closeQuietly(file);
		}
		return prop.getProperty("songgeChannel");
	}

	private static void initConfig() {

		// The branches set the mask color and LOGO1_TIME, but the last line leaves showLogo false
		// whichever branch ran.
		if (ChargingConfig.dianxin_logo) {
			showLogo = true;
			color = Color.WHITE;
			LOGO1_TIME = 3;
		}
		if (GMessage.isXiaoMi) {
			showLogo = true;
			LOGO1_TIME = 3;
		}
		MyLog.Log("===关闭健康公告===");
		showLogo = false;

	}

	private static void initSound() {
		// Runs after loading completes, so each sound queued in BEGIN is initialized from loaded
		// data.
		for (String s : AssetName.soundName) {
			GSound.initSound(s);
		}
	}

}
