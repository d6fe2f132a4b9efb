/*
 * Title screen. On init it maps the charging values returned by the platform dialog into
 * ChargingConfig flags, loads the UI atlases, records user and visit data and starts the menu
 * music. It then builds the background, a looping touch prompt, two looping particle lights and a
 * timed logo effect. When shuangdan_gift is on and item 19 is not bought, init also builds a
 * hidden gift panel, and a touch release reveals that panel instead of switching to
 * MainMenuScreen. dispose unloads the atlases and frees the prompt sprite created by drawLogo.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.transitions.GTransition;
import com.selrelio.ultramanfly.core.transitions.GTransitionRotationScale;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GLayerGroup;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.myUi.RankUpScreen;
import com.selrelio.ultramanfly.myUi.WorldRankList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class OpenScreen extends GScreen {
	private GParticleSprite sprite;
	private GLayerGroup logGroup;
	private TextureAtlas openBgAtlas;
	private Image bg;
	private TextureAtlas shuangdan;
	GShapeSprite shapeSprite=new GShapeSprite();
	Group group=new Group();
	static String isABCDEF,isMMorJD,isQianMing;
	/**
	 * Loads songgeChannel.txt as a properties file and returns its songgeChannel value. It returns
	 * null if loading throws or the key is absent, and the finally block closes the stream in both
	 * cases.
	 */
	public static String getSonggeChannel() {
		InputStream file = GRes.openFileHandle("songgeChannel.txt").read();
		Properties prop = new Properties();
		String s = null;
		try {
			prop.load(file);
		} catch (IOException e) {
			return s;
		} finally {
			StreamUtils.closeQuietly(file);
		}
		s = prop.getProperty("songgeChannel");
		return s;
	}
	@Override
	public void init() {
		System.out.println("ChargingConfig.isJudgeAB--" + ChargingConfig.isJudgeAB);
		if (ChargingConfig.isJudgeAB) {
			// The three strings come from indexes 0, 1 and 2 of initSGManager(). When isABCDEF is
			// non-null, both it and isMMorJD must be numeric, or Integer.parseInt throws
			// NumberFormatException.
			isABCDEF = GMain.dialog.initSGManager()[0];
			isMMorJD = GMain.dialog.initSGManager()[1];
			isQianMing= GMain.dialog.initSGManager()[2];
			if (isABCDEF != null) {
				ChargingConfig.isABCD = Integer.parseInt(isABCDEF);
				ChargingConfig.isPayWay = Integer.parseInt(isMMorJD);
				// Maps isABCD to isCaseA: 0 gives 0, 2 gives 2, 4 gives 4, and 1 or 3 give 2 with
				// isB set. Any other value, for example 7, becomes isCaseA 2 with isB set, and
				// isABCD is rewritten to 2.
				switch (ChargingConfig.isABCD) {
				case 0:
					ChargingConfig.isCaseA = 0;
					break;
				case 1:
					ChargingConfig.isCaseA = 2;
					ChargingConfig.isB=true;
					break;
				case 2:
					ChargingConfig.isCaseA = 2;
					break;
				case 3:
					ChargingConfig.isCaseA = 2;
					ChargingConfig.isB=true;
					break;
				case 4:
					ChargingConfig.isCaseA=4;
					break;
				default:
					ChargingConfig.isCaseA=2;
					ChargingConfig.isB=true;
					ChargingConfig.isABCD=2;
					break;
				}
				// This runs after the switch, so a default case rewritten to 2 leaves isCase9
				// alone; only original values 1 and 3 set it.
				if(ChargingConfig.isABCD ==1||ChargingConfig.isABCD==3){
					ChargingConfig.isCase9=true;
				}
				// Pay way 2 switches on the two extra charging options only when isWaLi is also
				// set.
				if (ChargingConfig.isPayWay == 2) {
					if(ChargingConfig.isWaLi){
						//新手计费
						ChargingConfig.xinshou_gift=true;
						//百度计费
						ChargingConfig.my_Baidu=true;
					}
				}
				if (ChargingConfig.isPayWay == 2 || ChargingConfig.simid == -1) {
					GMessage.isMyjd = false;
				}
				System.out.println("策略channel：" + ChargingConfig.isCaseA);
				System.out.println("计费方式PayWay：" + ChargingConfig.isPayWay);
			}
		} else {
			// Here isABCD is forced to 0, so the isCase9 check at the end of this branch leaves
			// isCase9 unchanged, and isMyjd is cleared only when isAibei also holds.
			ChargingConfig.isCaseA=0;
			ChargingConfig.isABCD=0;
			ChargingConfig.isCaseA = 0;
			
			if (ChargingConfig.isPayWay == 2 || ChargingConfig.simid == -1) {
				if(ChargingConfig.isAibei){
					GMessage.isMyjd = false;
					
				}
			}
			if(ChargingConfig.isABCD ==1||ChargingConfig.isABCD==3){
				ChargingConfig.isCase9=true;
			}
		}
		GMain.dialog.endLoading();
		// The shared public atlas goes into MainMenuScreen's static field, not into a field of
		// this screen.
		MainMenuScreen.publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		openBgAtlas = GAssetsManager.getTextureAtlas("ui/ultraman_bg.pack");

		// Play data stores the user id first and it is then read back as the current rank, so
		// these two lines must stay in this order.
		GPlayData.setUserId(WorldRankList.getUserId());
		RankUpScreen.currentRank=GPlayData.getUserId();
		// Adds one to isEveryDayComeSecond each time this screen initializes.
		GPlayData.isEveryDayComeSecond++;
		GUITools.initAchGroup();

		GSound.initMusic("bgm_menu.mp3");

		GSound.playMusic();
		// With sound_ctrl on, music silence, effect silence and the saved silence flag are all set
		// to the inverse of the platform's sound setting.
		if (ChargingConfig.sound_ctrl) {
			GSound.setSilence(!GMain.dialog.sound());
			GSound.setSoundSilence(!GMain.dialog.sound());
			GPlayData.setIsSilence(!GMain.dialog.sound());
		}

		// bg also carries the logo action sequence that initGameLogo attaches.
		bg = new Image(openBgAtlas.findRegion("002"));
		GStage.addToLayer(GLayer.ui, bg);

		logGroup = new GLayerGroup();
		drawLogo();
		// Uses the same condition gTouchUp tests, so the panel exists whenever a touch release
		// tries to reveal it.
		if (!GMessage.getIsBuyed(19)&&ChargingConfig.shuangdan_gift) {
			System.out.println(!GMessage.getIsBuyed(19));
			initShuangDan();
		}
		System.out.println("双蛋是："+(!GMessage.getIsBuyed(19)));
		GUITools.addAchtolayer();
		initParticle();
		initGameLogo();
	}

	/**
	 * Spawns logo.p once straight away, then after 4.2 seconds reveals the pre-created logo0.p
	 * sprite and makes it loop. Both are centred on GAME_WIDTH at y 110, and the sequence advances
	 * only as bg acts.
	 */
	private void initGameLogo() {
		final GParticleSystem pLogo1 = new GParticleSystem("game_logo/logo.p", 1, 1);
		final GParticleSystem pLogo2 = new GParticleSystem("game_logo/logo0.p", 1, 1);
		final GParticleSprite p = pLogo2.create(GMain.GAME_WIDTH / 2, 110);
		// Stays hidden until the last action of the sequence reveals it.
		p.setVisible(false);
		bg.addAction(Actions.sequence(
				new Action() {
		
					// Makes sure this action instance creates logo.p at most once.
					boolean first = true;
					@Override
					public boolean act(float delta) {
						if(first) {
							pLogo1.create(GMain.GAME_WIDTH / 2, 110);
							first = false;
						}
						return true;
					}
					
				},
				Actions.delay(4.2F), 
				new Action() {
					
					@Override
					public boolean act(float delta) {
						p.setLoop(true);
						p.setVisible(true);
						return true;
					}
				}));
	}

	/**
	 * Both lights loop and sit at fixed coordinates (171, 446) and (70, 307), not positions
	 * derived from the screen size.
	 */
	private void initParticle() {
		GParticleSprite pLight1 = GScene.getParticleSystem("ui_fengmian1").create(171, 446);
		GParticleSprite pLight2 = GScene.getParticleSystem("ui_fengmian2").create(70, 307);
		pLight1.setLoop(true);
		pLight2.setLoop(true);
	}

	public boolean gTouchDown(int x, int y, int pointer, int button) {
		return true;
	}

	/**
	 * Any release plays the button sound. It then either reveals the hidden gift panel or switches
	 * to MainMenuScreen with a rotation-scale transition.
	 */
	public void gTouchUp(int x, int y, int pointer, int button) {
		GSound.playSound("button.ogg");
		// 得到场景切换效果
		GTransition transition = GTransitionRotationScale.init(0.2F, 0);

		// 进入游戏 菜单场景
		if (!GMessage.getIsBuyed(19)&&ChargingConfig.shuangdan_gift) {
			// The panel was added hidden by initShuangDan, and this is the only place that makes
			// it visible.
			group.setVisible(true);
		}else{
			
			setScreen(new MainMenuScreen(), transition);
		}
		
		super.gTouchUp(x, y, pointer, button);
	}

	/**
	 * Returns a delay followed by an exp5In move. For example, delay 1 and moveduration 0.5 reach
	 * (endX, endY) 1.5 seconds after the action starts.
	 */
	Action setImageAction(float delay, float moveduration,
			float endX, float endY) {
		return Actions.sequence(Actions.delay(delay), Actions.moveTo(endX, endY, moveduration,
				Interpolation.exp5In));
	}
	
	/**
	 * The sprite field set here is the one dispose frees unconditionally, so drawLogo must run
	 * before dispose.
	 */
	void drawLogo(){
		logGroup.setPosition(25, 27);
		logGroup.setPause(false);
		
		
		GParticleSystem system = GScene.getParticleSystem("ui_touchcontinue");
		sprite = system.create(240, GMain.screenHeight - 150);
		sprite.setLoop(true);
		GStage.addToLayer(GLayer.ui, sprite);
		GStage.addToLayer(GLayer.ui, logGroup);
	}

	private TextureAtlas payAtlas;

	/**
	 * Builds a dimmed gift panel from the 360gift atlas, loading the atlas only when payAtlas is
	 * null. Clicking the button removes the panel, unloads the atlas, grants 4888 crystals plus a
	 * bomb, a shield and a life, shows a toast, marks the gift as got and unpauses logGroup.
	 */
	public void initGift() {
		if (payAtlas == null) {
			payAtlas = GAssetsManager.getTextureAtlas("ui/360gift.pack");
		}
		// A local shape and group are used, so this panel shares no actors with the one in
		// initShuangDan.
		GShapeSprite shapeSprite = new GShapeSprite();
		final Group group = new Group();
		shapeSprite.setColor(0f, 0f, 0f, 0.9f);
		shapeSprite.setPosition(0, 0);
		// The rectangle spans (-300, -200) to (700, 800) relative to the group, well beyond the
		// group's GAME_WIDTH by 440 area, and dims everything behind it at 0.9 alpha.
		shapeSprite.createRectangle(true, -300, -200, 1000, 1000);
		group.addActor(shapeSprite);
		group.setWidth(GMain.GAME_WIDTH);
		group.setHeight(440);
		// Centring a group whose width equals GAME_WIDTH puts x at about 0, and y at (screenHeight
		// - 440) / 2.
		group.setPosition(GMain.GAME_WIDTH / 2 - group.getWidth() / 2,
				GMain.screenHeight / 2 - group.getHeight() / 2);
		final Image giftImage = new Image(payAtlas.findRegion("004"));
		giftImage.setPosition(1, -130);
		group.addActor(giftImage);

		final Button getButton = GUI.creatButton(payAtlas.findRegion("005"));
		// The button's y equals the group height, 440.
		getButton.setPosition(group.getWidth() / 2 - getButton.getWidth() / 2,
				group.getHeight());
		getButton.addListener(new ClickListener() {

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The button is tinted gray while pressed and back to white on release.
				getButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				getButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				group.remove();
				// Nulling payAtlas lets a later initGift reload the atlas and makes dispose skip
				// its payAtlas branch.
				payAtlas = null;
				GAssetsManager.unloadTextureAtlas("ui/360gift.pack");
				GPlayData.addCrystal(4888);
				GPlayData.addBomb();
				GPlayData.addShield();
				GPlayData.addLife();
				GUITools.addToast(GStrRes.gift6.get());
				GPlayData.setIsGot360Gifts(true);
				logGroup.setPause(false);
				super.clicked(event, x, y);
			}
		});

		group.addActor(getButton);
		GScene.addParticle("ui_shanguanggift", group, GMain.GAME_WIDTH / 2,
				GMain.screenHeight / 2 - 200, true);
		GStage.addToLayer(GLayer.ui, group);
	}
	/**
	 * Fills the shapeSprite and group fields with a panel from the shuangdan atlas and adds it
	 * hidden to the top layer. Keeping the atlas in shuangdan is what makes dispose unload it.
	 * Releasing the button sends item 19 through sendWithoutSDK and switches to MainMenuScreen
	 * with no transition.
	 */
	public void initShuangDan() {
		shuangdan = GAssetsManager.getTextureAtlas("ui/shuangdan.pack");
	
		shapeSprite.setColor(0f, 0f, 0f, 0.9f);
		shapeSprite.setPosition(0, 0);
		shapeSprite.createRectangle(true, -300, -200, 1000, 1000);
		group.addActor(shapeSprite);
		group.setWidth(GMain.GAME_WIDTH);
		group.setHeight(440);
		group.setPosition(GMain.GAME_WIDTH / 2 - group.getWidth() / 2,
				GMain.screenHeight / 2 - group.getHeight() / 2);
		final Image giftImage = new Image(shuangdan.findRegion("004"));
		group.addActor(giftImage);
		giftImage.setPosition(30, 0);
		final Button getButton = GUI.creatButton(shuangdan.findRegion("005"));
		getButton.setPosition(group.getWidth() / 2 - getButton.getWidth() / 2,
				group.getHeight()-130);
		
		getButton.addListener(new ClickListener() {

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				getButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				getButton.setColor(Color.WHITE);
				GMessage.sendWithoutSDK(19);
				setScreen(new MainMenuScreen());
				super.touchUp(event, x, y, pointer, button);
			}
		});

		group.addActor(getButton);
		group.setVisible(false);
		GStage.addToLayer(GLayer.top, group);
	}
	public void run() {
	}

	/**
	 * Clears the touch-prompt particle system and the ui layer and unloads the background atlas.
	 * The other atlases are unloaded only when their fields are non-null. It then frees the prompt
	 * sprite and sets the screen id to -1.
	 */
	public void dispose() {
		GScene.getParticleSystem("ui_touchcontinue").clear();
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.unloadTextureAtlas("ui/ultraman_bg.pack");
		if (payAtlas != null) {
			GAssetsManager.unloadTextureAtlas("ui/pay.pack");
		}
		if (shuangdan != null) {
			GAssetsManager.unloadTextureAtlas("ui/shuangdan.pack");
		}

		// sprite is dereferenced without a null check, so drawLogo must have set it.
		sprite.free();
		sprite = null;
		System.out.println("sprite:"+sprite);
		GMain.setScreenId(-1);
	}
}
