/*
 * Shows the level-select page: 24 rank icons laid out three per screen-width inside a clipped
 * strip, with a background row that scrolls at its own rate, plus a boss preview and a difficulty
 * picker for boss mode. initData picks the starting rank; the super class runs initRes,
 * initBackground and initFrame to build the actors, and init() then builds particles and calls
 * setRank to jump to that rank. Swipes and drags change screenNum, and moveTo slides the arrays to
 * match it. Selecting a rank in boss mode swaps the boss animation. The start button then loads
 * the game directly in normal mode, or opens BossModeGroup first in boss mode.
 */
package com.selrelio.ultramanfly.myUi;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.animation.GAnimationManager;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class RankSelectScreen extends UIFrameImpl_me {
	/**
	 * Static handle to the most recently constructed instance, set in the constructor.
	 */
	public static RankSelectScreen me;

	/**
	 * 1-based number of the focused rank. It is static, so it survives into the next instance of
	 * this screen; icon index is selectedRank - 1.
	 */
	private static int selectedRank = 1;
	
	
	/**
	 * With 24 ranks and three per screen, SCREEN_COUNT = ceil(24 / 3) = 8 pages, so screenNum runs
	 * from 0 to 7.
	 */
	public static int 					RANK_COUNT = 24;
	public static int					SCREEN_COUNT = (int) Math.ceil( (double)RANK_COUNT / (double)3 );
	/**
	 * Last rank picked in boss mode. It is static, so initData can restore it the next time boss
	 * mode opens.
	 */
	private static int 					boosRank = 1;
	
	private GParticleSprite 			pFocuse;

	private TextureAtlas 				rankSelectAtlas;
	private TextureAtlas 				guankaAtlas;
	private TextureAtlas 				chengjiu;
	private TextureRegionDrawable		lockedrankDrawnew;
	private TextureRegionDrawable		lockedrankMoreDrawnew;
	private Label						numLable;
	private TextureRegionDrawable 		unLockedRankDraw;
	private TextureRegionDrawable 		unLockedRankMoreDraw;
	private Image 						imgTimesBg;
	/**
	 * Count of unlocked ranks, read when the instance is created. initLockedRank locks every icon
	 * index >= currentRank; for example, a value of 5 leaves ranks 1 to 5 open.
	 */
	private int 						currentRank = GPlayData.getRank();

	private BossModeGroup				diffGroup;

	GClipGroup							clipListGroup;
	Group								infoGroup;
	private GParticleSprite 			pSelect;
	/**
	 * Per-icon vertical offsets, added after the alternating 160/350 bottom margins so the icons
	 * do not sit on two flat rows; it needs one entry per rank.
	 */
	private float[] offY = new float[] { -30, -25, 10, -25, -10, 15, 15, -10, -25, -10, 5, 15,
			-30, -25, 10, -25, -10, 15,
			-30, -25, 10, -25, -10, 15};

	/**
	 * Distance the background row shifts per page, set by initSelectBg to a quarter of bgLength.
	 */
	private float 						movLength;
	/**
	 * Running total of background image widths plus 100 px gaps, built up in initSelectBg.
	 */
	private float 						bgLength;
	/**
	 * Gates the fling, pan and touch-up paging. showDiffGroup clears it so the list stays still
	 * under the difficulty picker.
	 */
	public boolean 						touchable = true;

	private Image[]						imgConstellations = new Image[5];     // background images behind the ranks
	private Image[] 					imgRanks = new Image[RANK_COUNT];     // rank icons
	private Image[] 					imgRankLock = new Image[RANK_COUNT];	// lock icons over the ranks
	private float[] 					initSelectBgX = new float[5];    // initial x of the background images
	private float[] 					initRankX = new float[RANK_COUNT];    // initial x of the rank icons
	/**
	 * Stays true through the first setRank call in init, so the boss preview does not play its
	 * scale action on entry.
	 */
	private boolean 					firstIn = true;
	private GNumSprite [] 					imgNum = new GNumSprite[RANK_COUNT];
	private GParticleSprite pLock[] = new GParticleSprite[RANK_COUNT];
	GameParticle p_guanka;
	GameParticle p_xuanzheguanka; // particle on the selected rank
	private GParticleSprite pLine;
	private GParticleSprite pComeSoon;
	/**
	 * Index of the visible page of three ranks; moveTo shifts every icon by screenNum times its
	 * per-page distance.
	 */
	private int 						screenNum;
	/**
	 * Name of the boss animation loaded for the current preview, unloaded before the next preview
	 * loads.
	 */
	private String tmpAnim = null;
	public boolean isshowBanner = false;
	
	public RankSelectScreen() {
		me = this;
		MyLog.Log2("从那进来的111......");
		// Resets the GMap time counters each time this screen is created.
		GMap.time = 0;
		GMap.timeShowBanner = 0;
	}

	@Override
	public void show() {
		// screenId is GMain.SELECT_RANK_ID while this screen is shown and -1 after hide.
		GMain.screenId = GMain.SELECT_RANK_ID;
		super.show();
	}
	
	@Override
	public void hide() {
		GMain.screenId = -1;
		super.hide();
	}

	@Override
	public void initData() {
		super.initData();
		// Boss mode opens one rank fewer than normal mode (rank 5 reached means bosses 1 to 4), or
		// all 24 after at least one completed round; it focuses the remembered boss.
		if (GMap.getGameMode() == 1) {
			currentRank--;
			if(GPlayData.getTimes()>=1){
				currentRank = RANK_COUNT;
			}
			selectedRank = boosRank;
		
		}
		// Normal mode focuses the highest unlocked rank.
		if(GMap.getGameMode() == 0){
			selectedRank = currentRank;

		}
			
		MyLog.Log("=============select:"+selectedRank);
	}

	@Override
	public void initRes() {
		super.initRes();

		rankSelectAtlas = GAssetsManager.getTextureAtlas("ui/ui_select_rank.pack");
		guankaAtlas = GAssetsManager.getTextureAtlas("myui/chuangguan.pack");
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");

		// Icons 0 to 11 and 12 to 23 use different unlocked art, but both locked drawables use the
		// same region.
		unLockedRankDraw = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss0111"));
		lockedrankDrawnew = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss006"));
		unLockedRankMoreDraw = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss005"));
		lockedrankMoreDrawnew = new TextureRegionDrawable(guankaAtlas.findRegion("cgboss006"));
		
		// These three atlases are released together in dispose through
		// DisposeTools.disposeAllAltas.
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_select_rank.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chuangguan.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		
		clipListGroup = new GClipGroup();
		clipListGroup.setPosition(0,0);
		// Only the 408x624 window at (36,101) of the scrolling content is drawn, so icons and
		// background images moved off-page are hidden.
		clipListGroup.setClipArea(36, 101, 408, 624);
		
		infoGroup = new Group();

	}

	@Override
	public void initBackground() {
		if (GSound.getCurMusic() == null || GSound.getCurMusic() != "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}

		super.initBackground();

		Image bj = new Image(chengjiu.findRegion("bg"));
		bj.setPosition(0,0);
		GStage.addToLayer(GLayer.bottom, bj);
		
		Image kuang = new Image(chengjiu.findRegion("chengjiu004"));
		kuang.setPosition(0, 0);
		kuang.setScaleY(1.01f);
		GStage.addToLayer(GLayer.bottom, kuang);

		// The clip group sits between the outer frame and the inner frames, so the frames draw
		// over the scrolling list.
		GStage.addToLayer(GLayer.bottom, clipListGroup);
		clipListGroup.addActor(getBackGroup());
		
		
		Image kuangbule = new Image(guankaAtlas.findRegion("chuangguan023"));
		kuangbule.setPosition(35, 101);
		kuangbule.setScaleY(1.01f);
		// Touch is disabled on the overlay frames so that presses pass through to the rank icons
		// beneath them.
		kuangbule.setTouchable(Touchable.disabled);
		GStage.addToLayer(GLayer.bottom, kuangbule);
		
		
		
		Image dikuang = new Image(guankaAtlas.findRegion("chuangguan002"));
		dikuang.setPosition(41, 105);
		dikuang.setScaleY(1.4f);
		dikuang.setTouchable(Touchable.disabled);
		GStage.addToLayer(GLayer.bottom, dikuang);
		

	}

	@Override
	public void initFrame() {
		super.initFrame();
		if (GMap.getGameMode() == 1) {
			super.setTitle(guankaAtlas.findRegion("cgboss002"));
			
		} else {
			super.setTitle(guankaAtlas.findRegion("cgboss001"));
			
		}

		// initTimes must run before initAction, which fades imgTimesBg and numLable in.
		initTimes();
		
		initSelectBg();
		initRank();
		
	}

	private void initTimes() {
		imgTimesBg = new Image(guankaAtlas.findRegion("cgbosszhoumu"));
		imgTimesBg.setPosition(335, 48);
		
		// Shows the round number as times + 1, so a first playthrough reads 1; it starts invisible
		// and is faded in by initAction.
		numLable = GUITools.getText("" + (GPlayData.getTimes()+1), Color.YELLOW, 1.5f);
		
		CoordTools.centerTo(imgTimesBg, numLable);
		CommonUtils.moveBy(numLable, 50, 0);
		CommonUtils.setAlpha(numLable, 0);
		
		GStage.addToLayer(GLayer.ui, imgTimesBg);
		GStage.addToLayer(GLayer.ui, numLable);

	}

	@Override
	public void initButton() {
		super.initButton();
		super.setButton(chengjiu.findRegion("chengjiu001"),
						chengjiu.findRegion("chengjiu002"),
						guankaAtlas.findRegion("chuangguan039"),
						guankaAtlas.findRegion("chuangguan040"));
	}

	@Override
	public void initListener() {
		super.initListener();

		// set back btn click listener
		super.setListener(new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				// Back button: frees every loaded boss animation before leaving for the main menu.
				MyLog.Log("===返回主菜单===");
				unloadBoss();
				
				RankSelectScreen.this.removeFromStack();
				RankSelectScreen.this.setScreen(new MainMenu());
			}
		}, new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				System.out.println("进击");
				System.out.println("进击");
				// Start button: when GameMain.inGame is nonzero and the offer condition holds, a
				// gift-pack dialog comes first, and InGame runs after either a purchase or a
				// failure.
				if (GameMain.inGame == 0) {
					
					InGame();
				} else {
					if (GameMain.isFA_NewCondition()) {
						new TanDaLibao(0, 0, "all").setOnBuyEndListener(new Message.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								InGame();
							}

							@Override
							public void onBuyFail() {
								super.onBuyFail();
								InGame();
							}
						});
					} else {
						InGame();
					}
				}
			}

		});
		initRankListener();
	}

	/**
	 * Resets bomb and shield state in GMap and GPlayUI, then either loads the level (normal mode)
	 * or opens the difficulty picker (boss mode). In boss mode nothing happens on pages 6 and 7
	 * (ranks 19 to 24).
	 */
	public void InGame() {
		if(GMap.getGameMode() == 1 && (screenNum > 5)){
			
		}else{
			
			GMap.boss = null;       //进入游戏 地图类中BOSS为空
			GPlayUI.setCanBomb(true);
			GPlayUI.isBoom = false;
			GPlayUI.setCanShield(true);
			
			
			
			GMap.boss = null;       //进入游戏 地图类中BOSS为空
			GPlayUI.setCanBomb(true);
			GPlayUI.isBoom = false;
			GPlayUI.setCanShield(true);
			
			// Normal mode passes 2 to LoadScreen.initLoadingGroup; the difficulty buttons pass 1.
			if (GMap.getGameMode() == 0) {
				MyLog.Log("===普通关卡：直接进入游戏===");
				LoadScreen.initLoadingGroup(2, RankSelectScreen.this);
				
			} else if (GMap.getGameMode() == 1) {
				MyLog.Log("===BOSS关卡：进入难道选择界面===");
				
				showDiffGroup();
				
				
				
			}
		}
	}
	/**
	 * Hides the mask, closes the picker and re-enables paging gestures; the mask's click listener
	 * calls this.
	 */
	private void dismissDiffGroup(){
		showMask(false);
		touchable = true;
		diffGroup.disMiss();
	}
	
	/**
	 * Shows the mask behind the picker and blocks paging gestures while it is open.
	 */
	private void showDiffGroup(){
		showMask(true);
		touchable = false;
		diffGroup.show();
	}

	@Override
	public void initAction() {
		super.initAction();
		// Both start at alpha 0 from initTimes, wait 0.3 s, then fade in over 0.5 s.
		imgTimesBg.addAction(sequence(delay(0.3f), alpha(1.0f, 0.5f)));
		numLable.addAction(sequence(delay(0.3f), alpha(1.0f, 0.5f)));
		
		// Constellations and rank icons were created at alpha 0 and fade in over one second.
		for (int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i].addAction(alpha(1, 1.0f));
		}

		for (int i = 0; i < imgRanks.length; i++) {
			imgRanks[i].addAction(alpha(1, 1.0f));
		}
	}

	@Override
	public void init() {
		super.init();

		// When GameMain.kbz1 is 1, the dialog's banner is cleared on entering this screen.
		if (GameMain.kbz1 == 1) {
			GMain.dialog.clearBanner();
		}

	
		getBtnTuhaojin().remove();
		getpTuhao().remove();
		// initParticle must run before setRank, which removes and recreates p_xuanzheguanka.
		initParticle();
		setRank();
		// Cleared after the first setRank, so later selections play the preview's scale action.
		firstIn = false;
		initDiffGroup();
	}

	/**
	 * Builds the picker hidden on the top layer at y = 340, centered horizontally; a click on the
	 * shared mask closes it.
	 */
	private void initDiffGroup() {
		diffGroup = new BossModeGroup();
		CoordTools.horizontalCenter(diffGroup);
		diffGroup.setY(340);
		GStage.addToLayer(GLayer.top, diffGroup);
		diffGroup.setVisible(false);
		
		
		super.getMask().addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				dismissDiffGroup();
				super.clicked(event, x, y);
			}
		});
	}

	// click listeners on the rank icons (boss mode only)
	private void initRankListener() {
		// Only boss mode makes icons selectable; in normal mode the start button always uses the
		// rank chosen in initData.
		if (GMap.getGameMode() == 1) {
			System.out.println("initRankListener");
			for (int i = 0; i < RANK_COUNT; i++) {
				imgRanks[i].addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Icon names are their array index (set in initRank), so parsing the name
						// and adding 1 gives the 1-based rank; for example, the icon named 6
						// selects rank 7.
						selectedRank = CommonUtils.parseIdFromName(event.getListenerActor()) + 1;
						setRank();
						super.clicked(event, x, y);
					}
				});
				
				// Tints the pressed icon gray on touch-down and back to white on release, as press
				// feedback.
				imgRanks[i].addListener(new ActorGestureListener(){

					@Override
					public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
						event.getTarget().setColor(Color.GRAY);
						super.touchDown(event, x, y, pointer, button);
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						event.getTarget().setColor(Color.WHITE);
						super.touchUp(event, x, y, pointer, button);
					}
					
				});
			}
		}

	}

	/**
	 * Centers both selection particles on the focused icon; moveTo's per-frame action calls it so
	 * they follow the icon while it moves.
	 */
	private void setParticlePosition() {
		if (p_guanka != null)
			CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], p_guanka, 0, 0);
		if (p_xuanzheguanka != null)
			CoordTools.setParticleToCenter(imgRanks[selectedRank - 1], p_xuanzheguanka, 0, 0);
	}

	private void initParticle() {

		// Both selection particles live in infoGroup, so they scroll and clip together with the
		// icons.
		p_guanka = new GParticleSystem(10, 1,1).create(infoGroup, 0, 0);
		p_xuanzheguanka = new GParticleSystem(11, 1,1).create(infoGroup, 0, 0);
		
		GameParticle p_fanhui = new GParticleSystem(1, 1,1).create(
				100, 800);
		GStage.addToLayer(GLayer.ui, p_fanhui);
		
		GameParticle p_yingji = new GParticleSystem(3, 1,1).create(
				482 - 100, 800);
		GStage.addToLayer(GLayer.ui, p_yingji);

		// pLine starts fully transparent and looping, aligned to the right edge of the back group.
		pLine = GScene.getParticleSystem("ui_mapline").create(GLayer.bottom.getGroup(), 0, GMain.GAME_HEIGHT / 2);
		CoordTools.MarginRightTo(super.getBackGroupAll(), pLine, 0);
		pLine.setLoop(true);
		pLine.addAction(Actions.alpha(0));
		pLine.setScaleY(1.1f);
		pLine.setScaleX(1.1f);
		
		// The coming-soon particle starts hidden; gFling shows it on boss-mode pages past 5.
		pComeSoon = GScene.getParticleSystem("comingsoon")
				.create(GLayer.ui.getGroup(), GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		pComeSoon.setLoop(true);
		pComeSoon.setVisible(false);
	}

	/**
	 * Creates all 24 icons at alpha 0, with their lock images and lock particles, and records each
	 * icon's x at page 0 in initRankX; moveTo later measures every shift from these saved values.
	 */
	private void initRank() {

		for (int i = 0; i < RANK_COUNT; i++) {
			if(i<12){
				imgRanks[i] = new Image(unLockedRankDraw);
			}else{
				imgRanks[i] = new Image(unLockedRankMoreDraw);
			}
			CommonUtils.setAlpha(imgRanks[i], 0);

			// Normal mode enables all 24 icons, while boss mode enables only the first 18;
			// initLockedRank then disables every locked icon in either mode.
			if (GMap.getGameMode() == 0) {
				if (i < 24) {
					imgRanks[i].setTouchable(Touchable.enabled);
				}
				else{
					imgRanks[i].setTouchable(Touchable.disabled);
				}
			}

			else if (GMap.getGameMode() == 1) {
				if (i < 18) {
					imgRanks[i].setTouchable(Touchable.enabled);
				}
				else{
					imgRanks[i].setTouchable(Touchable.disabled);
				}
			}

			// Three icons per screen width: icon i sits at GAME_WIDTH * i / 3 plus half its width
			// minus 20, so icons 3, 6, 9 and so on each start a new page at the same x.
			imgRanks[i].setX(GMain.GAME_WIDTH*i / 3 + imgRanks[i].getWidth() / 2 - 20
					);
			// Even icons use a 160 bottom margin and odd icons a 350 margin, which zigzags the row
			// before offY adds its per-icon offset.
			switch (i % 2) {
			case 0:
				CoordTools.MarginScreenBottom(imgRanks[i], 160);
				break;
			case 1:
				CoordTools.MarginScreenBottom(imgRanks[i], 350);
				break;
			}
			CommonUtils.moveBy(imgRanks[i], 0, offY[i]);
			initRankX[i] = imgRanks[i].getX();
			// This name is what the boss-mode click listener parses back into a rank number.
			imgRanks[i].setName("" + i);
			infoGroup.addActor(imgRanks[i]);
			
			imgRankLock[i] = new Image(guankaAtlas.findRegion("cgboss0112"));
			// Lock particles are added to the bottom layer rather than infoGroup, so moveTo's
			// per-frame action has to re-center them by hand.
			pLock[i] = GScene.getParticleSystem("ui_maplock").create(GLayer.bottom.getGroup(), 0, 0);
			CoordTools.centerTo(imgRanks[i], imgRankLock[i]);
			CoordTools.setParticleToCenter(imgRanks[i], pLock[i], 0, 0);
			infoGroup.addActor(imgRankLock[i]);
			imgRankLock[i].setVisible(false);
			pLock[i].setVisible(false);
			clipListGroup.addActor(infoGroup);
			
		}
		
		initLockedRank();
	}


	/**
	 * Rebuilds the boss preview for selectedRank. It unloads the previous animation, loads the
	 * selected one and blocks on finishLoading, then adds the animation and its info image to the
	 * screen group.
	 */
	private void setBossScreen() {
		super.getScreenGroup().clear();

		MyLog.Log("===BOSS模式：选择关卡===");
		if(tmpAnim != null ){
			GAnimationManager.unload(tmpAnim);
		}
		// In normal mode with the player's rank equal to 12, boss animations 6 to 12 (array
		// indices 5 to 11) are preloaded in one blocking pass.
		if(GPlayData.getRank() == 12 && GMap.getGameMode() == 0){
			for (int i = 6; i <= 12; i += 1) {
				if(!GAnimationManager.isExist(GData.bossAnimation[i-1]))
					GData.loadAnimation(GData.bossAnimation[i-1]);
			}
			GAssetsManager.finishLoading();
		}
		if(!GAnimationManager.isExist(GData.bossAnimation[selectedRank - 1]))
			GData.loadAnimation(GData.bossAnimation[selectedRank - 1]);
		tmpAnim = "boss" + selectedRank;
		GAssetsManager.finishLoading();
		
		// The animation name and the info region both come from the 1-based rank, for example
		// boss3 and cgbossjieshao3.
		GSimpleAnimation boss = new GSimpleAnimation("boss" + selectedRank, "stand" + 1);
		boss.setPosition(105, 130);
		boss.setScale(0.5f);
		

		Image bossInfo = new Image(guankaAtlas.findRegion("cgbossjieshao" + selectedRank));
		bossInfo.setPosition(190, 76);
		

		super.getScreenGroup().addActor(boss);
		super.getScreenGroup().addActor(bossInfo);
		super.getScreenGroup().setClipArea(20, 20, super.getScreenGroup().getWidth() - 10,
				super.getScreenGroup().getHeight() - 10);

		// The pop-in scale action is skipped on the first build, when firstIn is still true.
		if(!firstIn){
			super.getScreenG().addAction(ActionTools.scaleAction());
		}

		
	}
	/**
	 * Locked icons get the locked art, lose touch and show their lock image. Unlocked icons get a
	 * number sprite instead, so a null imgNum entry marks a locked rank for moveTo's per-frame
	 * action.
	 */
	private void initLockedRank() {
		for (int i = 0; i < RANK_COUNT; i++) { // lock the ranks not reached yet
			if (i >= currentRank) {
				if(i < 12){
				imgRanks[i].setDrawable(lockedrankDrawnew);
				}else{
					imgRanks[i].setDrawable(lockedrankMoreDrawnew);
				}
				imgRanks[i].setTouchable(Touchable.disabled);
				imgRankLock[i].setVisible(true);
			}else{
				if(i < 12){
					// Icons 0 to 11 are not positioned here; moveTo's per-frame action centers
					// their number sprites after setRank runs.
					imgNum[i] = new GNumSprite(guankaAtlas.findRegion("chuangguan027"), i + 1, -3, true);
					infoGroup.addActor(imgNum[i]);
				}else{
					imgNum[i] = new GNumSprite(guankaAtlas.findRegion("chuangguan026"), i + 1, -3, true);
					CoordTools.centerTo(imgRanks[i], imgNum[i]);
					CommonUtils.moveBy(imgNum[i], 0, -30);
					infoGroup.addActor(imgNum[i]);
				}
			}
		}
	}

	/**
	 * Lays the five background images left to right, 100 px apart starting at x = 100, and records
	 * each starting x. For example, widths of 300 give bgLength = 5 × 400 = 2000 and movLength =
	 * 500.
	 */
	private void initSelectBg() {
		for (int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i] = new Image(guankaAtlas.findRegion("cgbossxian0" + (i + 14)));
			imgConstellations[i].setPosition(bgLength + 100, GMain.GAME_HEIGHT/ 2);
			initSelectBgX[i] = imgConstellations[i].getX();
			System.out.println("positionX:" + imgConstellations[i].getX());
			bgLength += imgConstellations[i].getWidth() + 100;
			infoGroup.addActor(imgConstellations[i]);
			CommonUtils.setAlpha(imgConstellations[i], 0);

			MyLog.Log("===滑屏===");
		}

		movLength = bgLength / 4;
		System.out.println(bgLength);
	}

	@Override
	public void run() {
		super.run();
	}

	@Override
	public void dispose() {
		DisposeTools.disposeAllAltas();
		super.dispose();
	}

	/**
	 * Reports every touch-down as handled without changing any state.
	 */
	@Override
	public boolean gTouchDown(int screenX, int screenY, int pointer, int button) {
		
		return true;
	}

	/**
	 * On release the icons snap to the page screenNum selects. The back group snaps to 0 for pages
	 * 0 to 3 and to -GAME_WIDTH beyond, but only once rank 13 or a second round is reached.
	 */
	@Override
	public void gTouchUp(int screenX, int screenY, int pointer, int button) {
		if (touchable) {
			moveTo(imgRanks, initRankX, GMain.GAME_WIDTH, 0.3f);
			if (GPlayData.getRank() >= 13 || GPlayData.getTimes() >= 1) {
				if(screenNum<=3)
					getBackGroupAll().addAction(Actions.moveTo(0, 0, 0.3f));
				else getBackGroupAll().addAction(Actions.moveTo(-GMain.GAME_WIDTH, 0, 0.3f));
			}
		}
		super.gTouchUp(screenX, screenY, pointer, button);
	}

	/**
	 * Only changes screenNum and the background row; the icon row snaps to the new page in
	 * gTouchUp.
	 */
	@Override
	public boolean gFling(float velocityX, float velocityY, int button) {
		if (touchable) {
			GSound.playSound("flip.ogg");
			// A positive x velocity is a rightward swipe and returns to the previous page.
			if (velocityX > 0) {
				if (screenNum > 0) {
					screenNum--;
					System.out.println("右："+screenNum);
					moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
				}
			} else {
				if (screenNum < SCREEN_COUNT-1) {
					// Before rank 13 in the first round, forward paging stops at page 3, which
					// holds ranks 10 to 12.
					if (GPlayData.getRank() < 13 && GPlayData.getTimes() == 0) {
						if (screenNum < 3)
							screenNum++;
						else
							screenNum = 3;
					} else
						screenNum++;
					
					System.out.println("左："+screenNum);
					moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
				}
			}
			
			if (GMap.getGameMode() == 0) {

				getMask2().setVisible(false);
				pComeSoon.setVisible(false);
			}
			// In boss mode pages 6 and 7 show the mask and the coming-soon effect.
			if (GMap.getGameMode() == 1) {
				
				if(screenNum > 5){
					getMask2().setVisible(true);
					pComeSoon.setVisible(true);
				} else {
					
					getMask2().setVisible(false);
					pComeSoon.setVisible(false);
				}
			}
		}

		return super.gFling(velocityX, velocityY, button);
	}

	/**
	 * Adds, for each image, a move to initXs[i] - screenNum * dis, run in parallel with an action
	 * whose act always returns false. That action therefore stays on the actor after the move ends
	 * and re-centers the selection particles, number sprites, lock images and lock particles every
	 * frame.
	 */
	private void moveTo(final Image [] imgs, float [] initXs, float dis, float time) {
		for (int i = 0; i < imgs.length; i++) {
			imgs[i].addAction(Actions.parallel(
					Actions.moveTo(initXs[i] - screenNum * dis, imgs[i].getY(), time),
					new Action() {					
						@Override
						public boolean act(float delta) {
							setParticlePosition();
							for (int i = 0; i < imgNum.length; i++) {
								if (imgNum[i] != null) {
									if (i < 12) {
										CoordTools.centerTo(imgRanks[i], imgNum[i]);
										CommonUtils.moveBy(imgNum[i], 0, -30);
									} else {
										CoordTools.centerTo(imgRanks[i], imgNum[i]);
										CommonUtils.moveBy(imgNum[i], 0, -30);
									}
								} else {
									CoordTools.centerTo(imgRanks[i], imgRankLock[i]);
									CoordTools.setParticleToCenter(imgRanks[i], pLock[i], 0, 0);
								}
									
							}
							// Returning false means this action never reports itself finished.
							return false;
						}
					}
					));
		}
	}

	/**
	 * Drags the icon row directly by deltaX, then recomputes screenNum from where the icons landed
	 * and re-aims the background row.
	 */
	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		// Before rank 13 in the first round, dragging is disabled entirely while on page 3, the
		// last reachable page.
		if (touchable && (GPlayData.getRank() >= 13 || screenNum != 3 || GPlayData.getTimes() != 0)) {

			for (int i = 0; i < imgRanks.length; i++) {
				imgRanks[i].setPosition(imgRanks[i].getX() + deltaX, imgRanks[i].getY());
			}

			// The back group moves with the finger only at the page 3 to 4 boundary: leftward
			// drags on page 3, rightward drags on page 4.
			if ((GPlayData.getRank() >= 13 || GPlayData.getTimes() >= 1) && screenNum == 3 && deltaX < 0) {
				getBackGroupAll().setPosition(getBackGroupAll().getX()+deltaX, getBackGroupAll().getY());
			}
			if ((GPlayData.getRank() >= 13 || GPlayData.getTimes() >= 1) && screenNum == 4 && deltaX > 0) {
				getBackGroupAll().setPosition(getBackGroupAll().getX()+deltaX, getBackGroupAll().getY());
			}
			updateScreenNum();
			
			if (GMap.getGameMode() == 0) {

				getMask2().setVisible(false);
				pComeSoon.setVisible(false);
			}
			if (GMap.getGameMode() == 1) {

				getMask2().setVisible(false);
				pComeSoon.setVisible(false);
			}
			
			moveTo(imgConstellations, initSelectBgX, movLength, 0.6f);
		}
		System.out.println(getBackGroupAll().getX());
		return super.gPan(x, y, deltaX, deltaY);
	}

	/**
	 * Checks the middle icon of each page (indices 1, 4, 7, ... 22). The last one whose center
	 * lies strictly inside 0 to GAME_WIDTH sets screenNum = (i - 1) / 3; for example, i = 7 gives
	 * page 2. If no center is inside, screenNum stays as it was.
	 */
	private void updateScreenNum() {
		for (int i = 1; i < imgRanks.length; i += 3) {
			if (CoordTools.getActorCenterX(imgRanks[i]) < GMain.GAME_WIDTH && CoordTools.getActorCenterX(imgRanks[i]) > 0) {
				screenNum = (i-1)/3;
			}
		}
		
		System.out.println("sc:"+screenNum);
	}

	/**
	 * Fades or hides every actor this screen added while the transition to nextScreen runs.
	 */
	@Override
	public void setActionOutWhileEnd(GScreen nextScreen) {
		super.setActionOutWhileEnd(nextScreen);

		for (int i = 0; i < imgConstellations.length; i++) {
			imgConstellations[i].addAction(
					alpha(0, 0.5f)
					);
		}

		for (int i = 0; i < imgRanks.length; i++) {
			imgRanks[i].addAction(
					alpha(0, 0.5f)
					);
		}

		for(GNumSprite img : imgNum){
			if(img != null)						
				img.addAction(alpha(0, 0.5f));
		}
		
		for(GParticleSprite p : pLock){
			if(p != null)					
				p.setVisible(false);
		}
		for(Image  img : imgRankLock){
			if(img != null)					
				img.addAction(alpha(0, 0.5f));
		}
		if(pLine != null ){
			pLine.addAction(Actions.alpha(0, 1));
		}
		if(pSelect != null)
			pSelect.setVisible(false);
		if(pFocuse != null)
			pFocuse.setVisible(false);
		imgTimesBg.addAction(sequence(alpha(0, 0.1f)));
		numLable.addAction(sequence(alpha(0, 0.1f)));
		
		if(super.getImgTuhaoTop() != null)
			super.getImgTuhaoTop().remove();
	}

	/**
	 * Jumps to selectedRank's page with zero-duration moves. In boss mode it also records the
	 * choice in boosRank and in GPlayData, then rebuilds the preview; for example, rank 7 gives
	 * screenNum (7 - 1) / 3 = 2.
	 */
	public void setRank(){
		screenNum = (selectedRank-1)/3;
		if (GMap.getGameMode() == 1) {
				boosRank = selectedRank;
		}
		System.out.println(selectedRank+","+selectedRank/3+","+screenNum);
		
		moveTo(imgRanks, initRankX, GMain.GAME_WIDTH, 0);
		moveTo(imgConstellations, initSelectBgX, movLength, 0);
		if (GPlayData.getRank() >= 13 || GPlayData.getTimes() >= 1) {
			if(screenNum<=3)
				getBackGroupAll().addAction(Actions.moveTo(0, 0, 0));
			else getBackGroupAll().addAction(Actions.moveTo(-GMain.GAME_WIDTH, 0, 0));
		}
		// The selection particle is recreated at each selection rather than moved.
		GParticleSystem particle1 = new GParticleSystem(11, 1,1);
		p_xuanzheguanka.remove();
		p_xuanzheguanka = particle1.create(infoGroup, 0, 0);
		
		setParticlePosition();
		if (GMap.getGameMode() == 1)
			GPlayData.setBossRank(selectedRank);
		MyLog.Log("GPlayData.getBossRank():" + GPlayData.getBossRank());

		MyLog.Log("current:" + selectedRank);
		
		setBossScreen();
	}

	
	/**
	 * Unloads every boss animation that is loaded, across GMap.TOTLE_RANK entries, then waits for
	 * the asset manager to finish.
	 */
	public void unloadBoss(){
		for (int i = 0; i < GMap.TOTLE_RANK; i += 1) {
			if(GAnimationManager.isExist(GData.bossAnimation[i]))
				GAnimationManager.unload(GData.bossAnimation[i]);
		}
		GAssetsManager.finishLoading();
	}
	
	/**
	 * Three difficulty buttons that set GMap's difficulty to 0, 1 or 2 and then start loading.
	 * Each button has a lock image that shows when the selected rank's stored boss difficulty is
	 * below that button's level.
	 */
	class BossModeGroup extends Group implements UIFrame {

		private Image imgLock[] = new Image[3];
		private SimpleButton btns[] = new SimpleButton[3];
		/**
		 * Alias of this group, used by initFrame for layout.
		 */
		private Group diffGroup = this;
		private SimpleButton btnSimple = new SimpleButton(guankaAtlas.findRegion("cgbossnandu20")).setListener(new BtnClickListener() {
			
			@Override
			public void onClick(InputEvent event) {
				
				GMap.setDifficult((byte) 0);
				start();
			}
		}).create();
		private SimpleButton btnNormal = new SimpleButton(guankaAtlas.findRegion("cgbossnandu21")).setListener(new BtnClickListener() {
			
			@Override
			public void onClick(InputEvent event) {
				
				GMap.setDifficult((byte) 1);
				start();
			}
		}).create();
		private SimpleButton btnDiffcute = new SimpleButton(guankaAtlas.findRegion("cgbossnandu22")).setListener(new BtnClickListener() {
			
			@Override
			public void onClick(InputEvent event) {
				
				GMap.setDifficult((byte) 2);
				start();
			}
		}).create();
		/**
		 * The lock images must exist before initFrame, which adds them and positions them against
		 * the buttons.
		 */
		public BossModeGroup() {
			imgLock[0] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			imgLock[1] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			imgLock[2] = new Image(guankaAtlas.findRegion("cgbossnandu23"));
			initBackground();
			initFrame();
			btns[0] = btnSimple;
			btns[1] = btnSimple;
			btns[2] = btnSimple;
		}

		/**
		 * Reveals buttons up to the stored difficulty for the selected rank: a value of 0 enables
		 * only the first button, 1 enables the first two, and 2 or more enables all three.
		 */
		public void show() {
			
			
			for (int i = 0; i < 3; i++) {
				if (i <= GPlayData.getBossDiff(selectedRank-1)) {
					imgLock[i].setVisible(false);
				} else {
					imgLock[i].setVisible(true);
				}
			}
			
			// Both buttons are re-enabled first, because a previous show may have disabled them
			// for another rank.
			btnNormal.setTouchable(Touchable.enabled);
			btnDiffcute.setTouchable(Touchable.enabled);
			if (GPlayData.getBossDiff(selectedRank-1) == 0) {
				btnNormal.setTouchable(Touchable.disabled);
				btnDiffcute.setTouchable(Touchable.disabled);
			} 
			if (GPlayData.getBossDiff(selectedRank-1) == 1) {
				
				btnDiffcute.setTouchable(Touchable.disabled);
			} 
			
			for (byte lock : GPlayData.bossDiff) {
				System.out.print("," + lock);
			}
			System.out.println("----------------");
			System.out.println(selectedRank + "," + GPlayData.getRank());
			System.out.println(GPlayData.getBossDiff(selectedRank-1));
			System.out.println(GPlayData.getBossDiff(GPlayData.getRank()-1));
			
			setVisible(true);
		}

		public void disMiss() {
			setVisible(false);
		}
		
		/**
		 * Boss mode passes 1 to LoadScreen.initLoadingGroup.
		 */
		protected void start() {

			LoadScreen.initLoadingGroup(1, RankSelectScreen.this);
		}
		
		@Override
		public void initData() {

		}

		@Override
		public void initRes() {

		}

		@Override
		public void initBackground() {

		}

		/**
		 * In a 260x280 group, the middle button is centered, the first button goes 10 px above it
		 * and the third 10 px below, and all three are centered horizontally.
		 */
		@Override
		public void initFrame() {
			diffGroup.setBounds(0, 0, 260, 280);
			diffGroup.addActor(btnSimple);
			diffGroup.addActor(btnNormal);
			diffGroup.addActor(btnDiffcute);
			
			diffGroup.addActor(imgLock[0]);
			diffGroup.addActor(imgLock[1]);
			diffGroup.addActor(imgLock[2]);
			
			CoordTools.centerTo(diffGroup, btnNormal);
			CoordTools.MarginTopTo(btnNormal, btnSimple, 10);
			CoordTools.MarginBottomTo(btnNormal, btnDiffcute, 10);
			CoordTools.horizontalCenterTo(diffGroup, btnSimple);
			CoordTools.horizontalCenterTo(diffGroup, btnNormal);
			CoordTools.horizontalCenterTo(diffGroup, btnDiffcute);
			
			// Each lock image is tucked into its button's inner right edge and 2 px above its
			// inner bottom.
			CoordTools.MarginInnerRightTo(btnSimple, imgLock[0], 0);
			CoordTools.MarginInnerRightTo(btnNormal, imgLock[1], 0);
			CoordTools.MarginInnerRightTo(btnDiffcute, imgLock[2], 0);
			
			CoordTools.MarginInnerBottomTo(btnSimple, imgLock[0], 2);
			CoordTools.MarginInnerBottomTo(btnNormal, imgLock[1], 2);
			CoordTools.MarginInnerBottomTo(btnDiffcute, imgLock[2], 2);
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

	}
}
