/*
 * Builds a results screen that shows three counts: kills, the stage's crystal total and score.
 * Each count is read in initData and drawn on a CountBoard that fades in. Buttons lead to
 * WorldRankList, StrengthScreen, or a continue path whose target depends on GameMain and WinKeng
 * flags. initFrame needs winAtlas from initRes and the counts from initData, so both must run
 * before it. The static teachId and GMain.screenId are shared with other screens, and dispose
 * releases every atlas registered with DisposeTools.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.CountBoard;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;
import com.selrelio.ultramanfly.my.GG.Event;
import com.selrelio.ultramanfly.my.GG.WinBox;
import com.selrelio.ultramanfly.my.WinKeng;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class RankCountScreen extends UIFrameImpl_me {
	/**
	 * Shared with other screens. teach() only acts when this is 7, and its touch handler resets it
	 * to -1.
	 */
	public static int teachId=-1;
	private CountBoard board;
	private SimpleButton leaderBoardBtn;//排行榜
	private TextureAtlas winAtlas;
	/**
	 * These starting values are overwritten in initData before initFrame hands them to the board.
	 */
	private int countKillEnemy=1651;
	private int countJewel=450;
	private int countScore=64540;
	int frameCount=0;
	/**
	 * <p>tong'ji</p>
	 */
	public RankCountScreen() {
		MyLog.Log("==============进入胜利统计界面=========");
	}
	@Override
	public void show() {
		// screenId marks this screen as current while it is shown, and hide sets it back to -1.
		GMain.screenId=GMain.EVALUATION_ID;
		super.show();
	}
	@Override
	public void hide() {
		GMain.screenId=-1;
		super.hide();
	}
	@Override
	public void initData() {
		super.initData();
		if(GSound.getCurMusic()==null || GSound.getCurMusic()!= "bgm_menu.mp3"){
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		 // Each count is read once, here, so the board shows the values as they stood when the
		 // screen was built.
		 countKillEnemy=GPlayData.getKillNum();
		 countJewel=GMap.curRankTotCrystal;
		 countScore=GPlayData.getScore();
		 
	}
		
	@Override
	public void initRes() {
		super.initRes();
		winAtlas=GAssetsManager.getTextureAtlas("myui/wintongji.pack");
		// Registering the pack here is what lets dispose release it through disposeAllAltas.
		DisposeTools.addAltasToDisposeWhileEnd("myui/wintongji.pack");
	}
	@Override
	public void initBackground() {
		super.initBackground();
		Image biaoti=new Image(winAtlas.findRegion("002"));
		// Centres the image horizontally; for instance, a 200-wide region on a 480-wide game lands
		// at x=140.
		biaoti.setPosition((GMain.GAME_WIDTH-biaoti.getWidth())/2, 211);
		GStage.addToLayer(GLayer.top, biaoti);
		Image mianban=new Image(winAtlas.findRegion("guoguantongji003"));
		mianban.setPosition(180,332);
		
		GStage.addToLayer(GLayer.top, mianban);
	}
	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(winAtlas.findRegion("002"));
		super.getImgScreen().remove();
		// Multiplying the colour by 0.3 dims these backdrop images to 30% brightness so the board
		// stands out.
		super.getImgPlant1().setColor(0.3f, 0.3f, 0.3f, 1f);
		super.getImgPlant2().setColor(0.3f, 0.3f, 0.3f, 1f);
		super.getImgPlant3().setColor(0.3f, 0.3f, 0.3f, 1f);
		super.getImgMeteorolite().setColor(0.3f, 0.3f, 0.3f, 1f);
		
		board = new CountBoard(new Image(winAtlas.findRegion("006")),winAtlas.findRegion("005")).
				setPositionByCenter(GMain.GAME_WIDTH/2,GMain.GAME_HEIGHT/2).
				setNum1(countKillEnemy).setNum2(countJewel).setNum3(countScore).create();
		// The board starts fully transparent, and initAction fades it to full opacity over one
		// second.
		CommonUtils.setAlpha(board, 0f);
		// In libGDX y grows upward, so this lowers the background image by 50 units after
		// centring.
		board.getImgBg().setY(board.getImgBg().getY()-50);
		
		GStage.addToLayer(GLayer.ui, board);
		
	}
	@Override
	public void initButton() {
		super.initButton();
		super.setButton(winAtlas.findRegion("qianghua1"), winAtlas.findRegion("qianghua2"), 
				winAtlas.findRegion("jixu1"), winAtlas.findRegion("jixu2"));
		leaderBoardBtn = new SimpleButton(winAtlas.findRegion("010")).
		setMode(0).setListener(new BtnClickListener() {

			@Override
			public void onClick(InputEvent event) {
				// Set before the new screen is constructed, so it is already true while that
				// constructor runs.
				WorldRankList.isEvaluation = true;
				GSound.playSound("sure.ogg");
				RankCountScreen.this.setScreen(new WorldRankList());
			}
		}).create();
		CoordTools.center(leaderBoardBtn);
		CommonUtils.moveBy(leaderBoardBtn, 0, 150);
		GStage.addToLayer(GLayer.ui, leaderBoardBtn);
		
		
		SimpleButton qianghua=new SimpleButton(winAtlas.findRegion("qianghua1")).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				MyLog.Log("=====点击进入强化界面====");
				GSound.playSound("sure.ogg");
				// Set before StrengthScreen is built, so that screen sees the value from the
				// start.
				StrengthScreen.screen=1;
				MainMenu.teach.eveButtonDown();
				RankCountScreen.this.setScreen(new StrengthScreen());
			}
		}).create();
		qianghua.setPosition(4, 755);
		GStage.addToLayer(GLayer.ui, qianghua);
		
		SimpleButton jixu=new SimpleButton(winAtlas.findRegion("jixu1")).addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				System.out.println("继续");
				// On the second branch no screen change happens: a WinKeng is created and stored
				// in the static field instead. Every other case goes to MainMenu.
				if(GameMain.isA() )
				{
					RankCountScreen.this.setScreen(new MainMenu());
				}
				else if(GameMain.isD_NewCondition() && !WinKeng.is_winzhuanpan && !WinKeng.isGuoGuan)
				{
					WinKeng.winKengC = new WinKeng();
				}
				else
					RankCountScreen.this.setScreen(new MainMenu());
			}
		}).create();
		jixu.setPosition(295,755);
		
		GStage.addToLayer(GLayer.ui, jixu);
	}
	@Override
	public void initListener() {
		super.initListener();
		// The base frame's two buttons are hidden, and the qianghua and jixu SimpleButtons placed
		// in initButton are shown in their place.
		super.getBtn2().setVisible(false);
		super.getBtn1().setVisible(false);
	}
	private void initParticle() {
	}
	@Override
	public void init() {
		super.init();
		GMain.dialog.clearBanner();
		initParticle();
		getBtnTuhaojin().remove();
		getpTuhao().remove();
		removeFromStack();
		super.getImgText().remove();
		// The two particle effects sit at x=100 and x=382 (272+110), near the buttons placed at
		// x=4 and x=295.
		GameParticle p_qianhua=new GParticleSystem(1, 1, 1).create(100,798);
		GStage.addToLayer(GLayer.ui, p_qianhua);
		GameParticle p_jixu=new GParticleSystem(3, 1, 1).create(272+110,798);
		GStage.addToLayer(GLayer.ui, p_jixu);
		MainMenu.teach.TeachUpDate();
		///新的迭代判断
        if((GameMain.getBestirAd())&&(gouGuanJiangLi.num==0)){
   		 new WinBox().Execute(new Event(""));
        }else{
        	Execute(new Event("banner"));
        }
	}
	private void teach(){
		// getIsTeached and the setIsTeached call below make the teaching overlay appear once per
		// saved flag, and only when teachId is 7.
		if(teachId==7&&!GPlayData.getIsTeached(teachId)){
			GParticleSprite sprite = GScene.getParticleSystem("jiaoxue3").create(0, 0);
			sprite.setLoop(true);
			TeachGroup.toTop(getBtn1());
			new TeachGroup(new String[]{GStrRes.teach2.get()},false).setTouchLisner(new TeachGroup.TouchListener() {
				@Override
				public void touch() {
					// The teaching chain moves on before the transition: this screen's id clears,
					// and StrengthScreen receives id 8 and screen 1.
					teachId=-1;
					StrengthScreen.teachId=8;
					StrengthScreen.screen=1;
					GSound.playSound("sure.ogg");
					setActionOutWhileEnd(new StrengthScreen());
					TeachGroup.reverse(getBtn1());
				}
				@Override
				public void remove() {
					
				}
			}).setTouchArea(sprite, 77, GMain.GAME_HEIGHT-39).setGroup(GLayer.ui);
			GPlayData.setIsTeached(teachId, true);
		}
	}
	@Override
	public void run() {
		super.run();
		// Post-increment fires this once, on the 51st run() call (frameCount is 50 before the
		// increment). After that frameCount keeps climbing past 50, so the star glow is never added
		// again.
		if(frameCount++==50){
			//星光
			GameParticle p_guang=new GParticleSystem(25, 1, 1).create(GMain.GAME_WIDTH/2,280);
			// The glow is added at alpha 0 and then animated to 1 over one second, so it fades in
			// rather than popping.
			p_guang.setAlpha(0);
			GStage.addToLayer(GLayer.bottom,p_guang);
			p_guang.setTransform(true);
			p_guang.addAction(Actions.alpha(1,1));
		}
	}
	public static void Execute(Event event){
		// Any event name other than "banner" does nothing. A banner is shown only when both
		// GameMain.isD() holds and GuangGao equals 1.
		if(event.EventName.equals("banner") ){
			MyLog.Log_StackTrace("===胜利界面banner===");
			if(GameMain.isD()&&GameMain.GuangGao==1)
	            GMain.dialog.showBanner(1);
		}
	}
	@Override
	public void dispose() {
		// Atlases are released before super.dispose, including wintongji.pack registered in
		// initRes.
		DisposeTools.disposeAllAltas();
		super.dispose();
	}
	@Override
	public void initAction() {
		board.addAction(Actions.alpha(1, 1f));
		// These offsets are set before super.initAction, so they are in place when the base frame
		// starts its entry actions.
		super.setDeltaBackX(10);
		super.setDeltaBackY(-8);
		super.setDeltax(-17);
		super.setDeltay(-8);
		super.initAction();
	}
	@Override
	public void setActionOutWhileEnd(GScreen nextScreen) {
		super.setActionOutWhileEnd(nextScreen);
		// The board fades out over one second while the base frame runs its exit toward
		// nextScreen.
		board.addAction(Actions.alpha(0,1f));
	}
}
