/*
 * A libGDX screen base class that builds a shared frame around game menus: a scrolling space
 * backdrop, top and bottom bars, a centred screen panel, back and attack buttons, and two
 * gift-purchase buttons. init() runs the setup hooks in a fixed order (resources, background,
 * frame, buttons, particles, listeners, entry animation), and later hooks read actors that earlier
 * hooks create. After that, run() is called each frame; it scrolls the backdrop and keeps two
 * particle effects pinned to their actors. setActionOutWhileEnd slides the frame away and only
 * then switches to the next screen. dispose() copies backdrop positions into the static
 * BackgroundData, and the next initBackground reads them back so the scenery carries on without a
 * jump.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BackgroundData;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

public abstract class UIFrameImpl_me extends CommonScreen implements
		UIFrame {
	private TextureAtlas planetAtlas;
	private TextureAtlas achievementAltas;
	private Image imgPlant1;
	private Image imgPlant2;
	private Image imgPlant3;
	/**
	 * The speeds are pixels per second, because moveBg multiplies each one by the frame time in
	 * seconds. speed0 drives the two far images and the hole particle, speed1–speed3 the planets,
	 * and speed4 the meteorite.
	 */
	private float speed0 = 4;
	private float speed1 = 10;
	private float speed2 = 10;
	private float speed3 = 10;
	private float speed4 = 20;
	private float plantsMoveLength = 1200;
	private Image imgMeteorolite;
	private Image imgMoreBg1;
	private Image imgMoreBg2;
	private GParticleSprite pLX,pHole;
	private GParticleSprite pMapHalo;
	private Image imgTop;
	private Group groupBottom;
	private Image imgTopBase;
	private Image imgBottomBase;
	private Image imgText;
	private Image imgScreen;
	private Group screenG;
	/**
	 * This is created when the field is declared, so getScreenGroup returns a group even before
	 * initFrame sizes it and wraps it in screenG.
	 */
	private GClipGroup screenGroup = new GClipGroup();
	private GParticleSprite pCicle;
	
	/**
	 * deltax and deltay are added to btnAttack's target in initAction. They only have an effect if
	 * they are set before init reaches initAction.
	 */
	private float deltax;
	private float deltay;
	/**
	 * This is static, so one value is shared by every instance. The back button sets it to false
	 * before forwarding its click.
	 */
	public static boolean isMode1SelectATM;
	private GShapeSprite mask,mask2;
	public float getDeltax() {
		return deltax;
	}

	public void setDeltax(float deltax) {
		this.deltax = deltax;
	}

	public float getDeltay() {
		return deltay;
	}

	public void setDeltay(float deltay) {
		this.deltay = deltay;
	}

	public GParticleSprite getpTuhao() {
		return pTuhao;
	}

	public void setpTuhao(GParticleSprite pTuhao) {
		this.pTuhao = pTuhao;
	}

	private GParticleSprite pTuhao,pXinshou;
	private Image imgTuhaoTop;

	public Image getImgTuhaoTop() {
		return imgTuhaoTop;
	}

	public GShapeSprite getMask() {
		return mask;
	}

	public void setMask(GShapeSprite mask) {
		this.mask = mask;
	}

	public Group getScreenG() {
		return screenG;
	}

	public void setScreenG(Group screenG) {
		this.screenG = screenG;
	}

	public float getDeltaBackY() {
		return deltaBackY;
	}

	public void setDeltaBackY(float deltaBackY) {
		this.deltaBackY = deltaBackY;
	}

	public float getDeltaBackX() {
		return deltaBackX;
	}

	public void setDeltaBackX(float deltaBackX) {
		this.deltaBackX = deltaBackX;
	}

	public GShapeSprite getMask2() {
		return mask2;
	}

	public void setMask2(GShapeSprite mask2) {
		this.mask2 = mask2;
	}

	private Group backGroupAll;
	private GClipGroup backGroup;
	private GClipGroup backGroup2;

	public Group getBackGroupAll() {
		return backGroupAll;
	}

	public Group getBackGroup() {
		return backGroup;
	}

	public Group getBackGroup2() {
		return backGroup2;
	}

	public GParticleSprite getpMapHalo() {
		return pMapHalo;
	}



	public void setpMapHalo(GParticleSprite pMapHalo) {
		this.pMapHalo = pMapHalo;
	}

	public GClipGroup getScreenGroup() {
		return screenGroup;
	}

	/**
	 * Btn1 and Btn2 are just other names for the back and attack buttons built by setButton.
	 */
	public SimpleButton getBtn1() {
		return btnBack;
	}

	public void setBtn1(SimpleButton btn1) {
		this.btnBack = btn1;
	}

	public SimpleButton getBtn2() {
		return btnAttack;
	}

	public void setBtn2(SimpleButton btn2) {
		this.btnAttack = btn2;
	}

	public void setScreenGroup(GClipGroup screenGroup) {
		this.screenGroup = screenGroup;
	}

	public float getTopActionDis() {
		return topActionDis;
	}

	public void setTopActionDis(float topActionDis) {
		this.topActionDis = topActionDis;
	}
	private Image imgLeft,imgRight,imgLeftbottom,imgRightBottom;
	

	public Image getImgMeteorolite() {
		return imgMeteorolite;
	}

	public void setImgMeteorolite(Image imgMeteorolite) {
		this.imgMeteorolite = imgMeteorolite;
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initRes() {
		// The achievement atlas must be loaded first, because initBackground, initFrame and
		// initButton all look up regions in it. Only this atlas is registered with DisposeTools
		// for release at the end.
		achievementAltas=GAssetsManager.getTextureAtlas("ui/ui_achievement.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/ui_achievement.pack");
		planetAtlas =GAssetsManager.getTextureAtlas("ui/ui_planet.pack");

		
	}
	
	@Override
	public void initListener() {
		
	}
	/**
	 * The listener fires once, after the exit slide of imgTop has finished and setScreen has been
	 * called.
	 */
	public void setOnExitEndListener(onExitEndListener lis){
		listener=lis;
	}
	@Override
	public void setActionOutWhileEnd(final GScreen nextScreen) {
		super.setActionOutWhileEnd(nextScreen);
		// The gift button and its particle are removed outright instead of animated, so they do
		// not linger during the 0.5 s slide.
		if(xsGiftBtn!=null){
			xsGiftBtn.remove();
		}
		if(pXinshou!=null){
			pXinshou.remove();
		}
		// The custom Action sits after the move in a sequence, so the screen switch waits for the
		// 0.5 s slide to end. Its act returns true, which finishes it after a single call.
		imgTop.addAction(Actions.sequence(Actions.moveBy(-imgTop.getWidth(), -imgTop.getHeight(), 0.5f), new Action(){

			@Override
			public boolean act(float delta) {
				System.out.println("act");
				setScreen(nextScreen);
				if(listener!=null){
					listener.onExitEnd();
				}
				return true;
			}
			
		}));
		// The text moves by imgTop's size, not its own, so it travels in step with the top bar it
		// is drawn over.
		imgText.addAction(Actions.moveBy(-imgTop.getWidth(), -imgTop.getHeight(), 0.5f));
		// The bottom pieces shift by the bar's height, in the same direction that setButton uses
		// to park the buttons off screen at GAME_HEIGHT plus that height.
		groupBottom.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5f));
		btnBack.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5f));
		btnAttack.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5f));
		System.out.println("setActionOutWhileEnd");
		// Only y changes. The panel goes back to the off-screen-top position that initFrame gave
		// it.
		screenG.addAction(Actions.moveTo(screenG.getX(), CoordTools.getOutScreenTop(screenG).y,0.5f));
		btnTuhaojin.addAction(Actions.moveBy(0, groupBottom.getHeight(), 0.5f));

	}
	/**
	 * init does not call this. If the flag is false, imgTuhaoTop stays null, and the Tuhaojin
	 * purchase handler checks for that before removing it.
	 */
	public void initIsFirstPay(){
		if(GPlayData.isFirstPay){
			imgTuhaoTop=new Image(achievementAltas.findRegion("03"));
			// fadeIn reads the actor's alpha when the action first acts, so setting alpha 0 on the
			// next line still gives a fade from 0 to 1.
			imgTuhaoTop.addAction(Actions.fadeIn(0.5f));
			imgTuhaoTop.setColor(1, 1, 1, 0);
			CoordTools.center(imgTuhaoTop);
			CoordTools.MarginScreenBottom(imgTuhaoTop, 50);
			GStage.addToLayer(GLayer.ui, imgTuhaoTop);
		}

	}
	@Override
	public void initBackground() {
		// The root is two game widths wide, so it can hold both clip groups side by side. With
		// transform off, the group is drawn without its own scale or rotation matrix.
		backGroupAll = new Group();
		backGroupAll.setTransform(false);
		// childrenOnly lets touches reach child actors but never the background group itself.
		backGroupAll.setTouchable(Touchable.childrenOnly);
		backGroupAll.setBounds(0, 0, GMain.GAME_WIDTH*2, GMain.GAME_HEIGHT);
		
		backGroup = new GClipGroup();
		backGroup.setTransform(false);
		backGroup.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		// Each clip area is given in the group's local space, so both groups clip to one
		// screen-sized region starting at their own origin.
		backGroup.setClipArea(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		backGroup2 = new GClipGroup();
		backGroup2.setTransform(false);
		// The second group starts exactly one game width to the right of the first.
		backGroup2.setBounds(GMain.GAME_WIDTH, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		backGroup2.setClipArea(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		backGroupAll.addActor(backGroup);
		backGroupAll.addActor(backGroup2);
		GStage.addToLayer(GLayer.bottom, backGroupAll);
		imgPlant1 = new Image(planetAtlas.findRegion("011"));
		backGroup.addActor(imgPlant1);

		imgPlant2 = new Image(planetAtlas.findRegion("012"));
		backGroup.addActor(imgPlant2);
		imgPlant3 = new Image(planetAtlas.findRegion("013"));
		backGroup.addActor(imgPlant3);

		imgMeteorolite=new Image(planetAtlas.findRegion("004"));
		backGroup.addActor(imgMeteorolite);
		CoordTools.center(imgMeteorolite);
		System.out.println(imgMeteorolite.getX()+","+imgMeteorolite.getY());
		
		// The halo particle is created at the saved position, and then setBgPosition moves it
		// again.
		pMapHalo=GScene.getParticleSystem("ui_maphalo").create(
				backGroup,
				BackgroundData.pHalox,
				BackgroundData.pHaloy);
		pMapHalo.setLoop(true);
		
		
		imgMoreBg1 = new Image(achievementAltas.findRegion("03"));
		
		imgMoreBg2 = new Image(achievementAltas.findRegion("03"));
		backGroup2.addActor(imgMoreBg1);
		backGroup2.addActor(imgMoreBg2);
		
		pHole=GScene.getParticleSystem("YZXuanWo").create(backGroup2,
				BackgroundData.pHolex,
				BackgroundData.pHoley);
		pHole.setLoop(true);
		
		pLX=GScene.getParticleSystem("ui_liuxing").create(backGroup2, 200, 400);
		pLX.setLoop(true);
		
		// This overrides the layout above. For example, the meteorite centred a few lines earlier
		// ends up at the saved meteorolitex/meteorolitey.
		setBgPosition();

	}
	// Restores the background positions saved by dispose()
	private void setBgPosition(){
		imgPlant1.setPosition(BackgroundData.plant1x, BackgroundData.plant1y);
		imgPlant2.setPosition(BackgroundData.plant2x, BackgroundData.plant2y);
		imgPlant3.setPosition(BackgroundData.plant3x, BackgroundData.plant3y);
		imgMeteorolite.setPosition(BackgroundData.meteorolitex,BackgroundData.meteorolitey);
		// Only the halo's x comes from BackgroundData. Its y is always set to 418.
		pMapHalo.setPosition(BackgroundData.pHalox, 418);
		imgMoreBg1.setPosition(BackgroundData.bgm1X,BackgroundData.bgm1Y);
		imgMoreBg2.setPosition(BackgroundData.bgm2X, BackgroundData.bgm2Y);
		
		
	}
	/**
	 * The gift button and particle are shown only while ChargingConfig.xinshou_gift is on. Null
	 * checks cover a particle that was never created.
	 */
	public void showXinshouGift(){
		if(ChargingConfig.xinshou_gift){
			if(xsGiftBtn!=null){
				xsGiftBtn.setVisible(true);

			}
			if(pXinshou!=null){
				pXinshou.setVisible(true);

			}
		}

	}

	
	
	/**
	 * This needs imgTop from initFrame, because the text is placed from imgTop's off-screen
	 * position (+30, +15). It must also run before initAction, which animates imgText.
	 */
	public void setTitle(TextureAtlas.AtlasRegion rg){
		imgText = new Image(rg);
		imgText.setPosition(CoordTools.getOutScreenLeft(imgTop).x+30, CoordTools.getOutScreenTop(imgTop).y+15);
		GStage.addToLayer(GLayer.ui, imgText);
	}
	@Override
	public void initFrame(){
		imgTop = new Image(achievementAltas.findRegion("03"));
		// The top bar starts off screen, and initAction slides it to the inner top-left.
		CoordTools.setOutScreenTop(imgTop);
		
		imgScreen = new Image(achievementAltas.findRegion("03"));
		
		screenG=new Group();
		// screenG and its clip child share the same 397×289 size, so the clip covers the whole
		// panel.
		screenGroup.setBounds(0, 0, 397, 289);
		screenG.setBounds(0, 0, 397, 289);
		screenG.addActor(screenGroup);
		
		
		CoordTools.horizontalCenter(screenG);
		CoordTools.setOutScreenTop(screenG);
		GStage.addToLayer(GLayer.ui, screenG);
		// The origin is the panel's centre, so any scaling or rotation happens around its middle.
		screenG.setOrigin(screenGroup.getWidth()/2, screenGroup.getHeight()/2);
		// Both masks are made with 0.8 opacity. mask is added after mask2 on the top layer, so it
		// draws above mask2, and both start hidden.
		mask2=CommonUtils.createMask(0.8f);
		mask=CommonUtils.createMask(0.8f);
		mask2.setVisible(false);
		GStage.addToLayer(GLayer.top, mask2);
		GStage.addToLayer(GLayer.top, mask);
		groupBottom = new Group();
		imgLeft=new Image(achievementAltas.findRegion("03"));
		imgRight=new Image(achievementAltas.findRegion("03"));
		imgLeftbottom=new Image(achievementAltas.findRegion("03"));
		imgRightBottom=new Image(achievementAltas.findRegion("03"));
		groupBottom.addActor(imgLeft);
		groupBottom.addActor(imgRight);
		groupBottom.addActor(imgLeftbottom);
		groupBottom.addActor(imgRightBottom);
		groupBottom.setWidth(GMain.GAME_WIDTH);
		// The bar's height is taken from imgLeft. The other three pieces are then pinned to the
		// bar's bottom and sides, while imgLeft keeps its local origin.
		groupBottom.setHeight(imgLeft.getHeight());
		CoordTools.MarginInnerBottomTo(groupBottom, imgRight, 0);
		CoordTools.MarginInnerRightTo(groupBottom, imgRight, 0);
		CoordTools.MarginInnerBottomTo(groupBottom, imgLeftbottom, 0);
		CoordTools.MarginInnerLeftTo(groupBottom, imgLeftbottom, 0);
		CoordTools.MarginInnerBottomTo(groupBottom, imgRightBottom, 0);
		CoordTools.MarginInnerRightTo(groupBottom, imgRightBottom, 0);
		
		CoordTools.setOutScreenBottom(groupBottom);
		
		// The bottom bar ignores touches, so taps go to the buttons placed over it.
		groupBottom.setTouchable(Touchable.disabled);
		showMask(false);
	}

	public Image getImgLeft() {
		return imgLeft;
	}

	public void setImgLeft(Image imgLeft) {
		this.imgLeft = imgLeft;
	}

	public Image getImgRight() {
		return imgRight;
	}

	public void setImgRight(Image imgRight) {
		this.imgRight = imgRight;
	}

	public Image getImgLeftbottom() {
		return imgLeftbottom;
	}

	public void setImgLeftbottom(Image imgLeftbottom) {
		this.imgLeftbottom = imgLeftbottom;
	}

	public Image getImgRightBottom() {
		return imgRightBottom;
	}

	public void setImgRightBottom(Image imgRightBottom) {
		this.imgRightBottom = imgRightBottom;
	}

	/**
	 * This only toggles mask. mask2 is shown or hidden through getMask2.
	 */
	public void showMask(boolean b){
		if(b){
			mask.setVisible(true);
		}else {
			mask.setVisible(false);
		}
	}
	private SimpleButton xsGiftBtn,btnBack,btnAttack,btnTuhaojin;
	@Override
	public void initButton(){
		// When clicked, this opens a SupplyGroup for the new-player gift. The purchase result
		// arrives through the OnBuyEndListener.
		xsGiftBtn=new SimpleButton(achievementAltas.findRegion("03")).create(260, -40).addListener(new BtnClickListener(){

			@Override
			public void onClick(InputEvent event) {
				new SupplyGroup(UIFrameImpl_me.this).setGiftId(GiftID.XINSHOU_GIFT).create().show(GLayer.top).setOnBuyEndListener(new GMessage.OnBuyEndListener(){

					@Override
					public void onBuySuccess() {
						// pXinshou and the on-stage button both depend on slot 16 of
						// GMessage.isBuyed being false at init, so when this runs both are
						// present.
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
		// The button starts invisible and at alpha 0. initAction fades alpha to 1, but it stays
		// hidden until showXinshouGift sets it visible.
		xsGiftBtn.setVisible(false);
		CommonUtils.setAlpha(xsGiftBtn, 0);
		// The button is created every time but is only put on stage when slot 16 is not yet
		// bought.
		if(!GMessage.isBuyed[16]){
			GStage.addToLayer(GLayer.ui, xsGiftBtn);
		}

		// This button opens the Tuhaojin gift. A successful buy removes the first-pay banner, if
		// initIsFirstPay made one.
		btnTuhaojin=new SimpleButton(achievementAltas.findRegion("03")).create().setListener(new BtnClickListener(){
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				SupplyGroup sg=new SupplyGroup(UIFrameImpl_me.this).setGiftId(GiftID.TUHAOJIN_GIFT).create();
				sg.show(GLayer.top).setOnBuyEndListener(
				new GMessage.OnBuyEndListener(){

					@Override
					public void onBuySuccess() {
						if(getImgTuhaoTop()!=null){
							getImgTuhaoTop().remove();
						}
						super.onBuySuccess();
					}

					@Override
					public void onBuyFail() {
						super.onBuyFail();
					}
					
				});
			}});
		// The button is placed centred and below the screen, and initAction slides it up to the
		// bottom margin. It starts hidden.
		CoordTools.horizontalCenter(btnTuhaojin);
		CoordTools.setOutScreenBottom(btnTuhaojin);
		GStage.addToLayer(GLayer.ui, btnTuhaojin);
		btnTuhaojin.setVisible(false);
	}

	
	public SimpleButton getBtnTuhaojin() {
		return btnTuhaojin;
	}

	public void setBtnTuhaojin(SimpleButton btnTuhaojin) {
		this.btnTuhaojin = btnTuhaojin;
	}

	/**
	 * This must run after initFrame, because it reads groupBottom's height. It must also run
	 * before initAction, which moves both buttons. Each button swaps to its second region while
	 * pressed (mode 1).
	 */
	protected void setButton( TextureRegion regionBtn1,TextureRegion regionBtn11,TextureRegion regionBtn2,TextureRegion regionBtn21){
		btnBack=new SimpleButton(regionBtn1).setListener(new BtnClickListener(){

			@Override
			public void onClick(InputEvent event) {
				System.out.println("click1");
				GSound.playSound("back.ogg");
				// The back button clears the shared flag before the subclass listener runs.
				isMode1SelectATM=false;
				if(listener1!=null){
					listener1.onClick(event);
				}else{
					System.out.println("setListener!!!!");
				}
				
			}
			
		}).setMode(1).setDownImage(regionBtn11).create();
		btnAttack=new SimpleButton(regionBtn2).setListener(new BtnClickListener(){

			@Override
			public void onClick(InputEvent event) {
				System.out.println("click2");
				GSound.playSound("sure.ogg");
				if(listener2!=null){
					listener2.onClick(event);
				}else{
					System.out.println("setListener");
				}
				
			}
			
		}).setMode(1).setDownImage(regionBtn21).create();
		CoordTools.MarginScreenLeft(btnBack, 7);
		// The buttons start one bar height past GAME_HEIGHT, which is off screen, and initAction
		// brings them in.
		btnBack.setY(GMain.GAME_HEIGHT+groupBottom.getHeight());
		CoordTools.MarginScreenRight(btnAttack, 20);
		btnAttack.setY(GMain.GAME_HEIGHT+groupBottom.getHeight());
		GStage.addToLayer(GLayer.ui, btnBack);
		GStage.addToLayer(GLayer.ui, btnAttack);
	}
	@Override
	public void init(){
		super.init();
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initParticle();
		initListener();
		initAction();
		// This overrides any visibility set during setup when the new-player gift is switched off.
		if(!ChargingConfig.xinshou_gift){
			if(xsGiftBtn!=null){
				xsGiftBtn.setVisible(false);
			}
			if(pXinshou!=null){
				pXinshou.setVisible(false);
			}
		}
	}
	private void initParticle(){
		
		// The ring's start point (225, 39) is replaced at once by the offset from imgTop's centre
		// (-15, -98). run() repeats that every frame.
		pCicle = GScene.getParticleSystem("ui_tongyongHuan").create(225,39);
		pCicle.setLoop(true);
		CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
		pTuhao=GScene.getParticleSystem("ui_tuhaojin").create(0, 0);
		pTuhao.setLoop(true);
		// The particle is made only when the gift is unbought, which matches when the button goes
		// on stage. That is why later code null-checks pXinshou.
		if(!GMessage.isBuyed[16]){
			pXinshou = GScene.getParticleSystem("xinsholibaoLL").create(0, 0);
			CoordTools.setParticleToCenter(xsGiftBtn, pXinshou, 0, 8);
			pXinshou.setVisible(false);
		}
	}
	/**
	 * l1 handles the back button and l2 the attack button. Either may be null, in which case the
	 * click only logs.
	 */
	protected void setListener( BtnClickListener l1,BtnClickListener l2){
		listener1=l1;
		listener2=l2;
	}

	@Override
	public void run() {
		moveBg();
		CoordTools.setParticleToCenter(imgTop, pCicle, -15, -98);
		CoordTools.setParticleToCenter(btnTuhaojin, pTuhao, 0, 0);
	}

	private float deltaBackX;
	private float deltaBackY;
	private float topActionDis;
	// Scrolls the background layers left and wraps them around once off screen
	private void moveBg() {
		// Each step moves an actor left by frame time × speed. At 60 fps with speed1 = 10, that is
		// about 0.17 px per frame, or 10 px per second.
		imgPlant1.setX(imgPlant1.getX() - Gdx.graphics.getDeltaTime() * speed1);
		imgPlant2.setX(imgPlant2.getX() - Gdx.graphics.getDeltaTime() * speed2);
		imgPlant3.setX(imgPlant3.getX() - Gdx.graphics.getDeltaTime() * speed3);

		// A planet wraps only once its right edge reaches x ≤ 0. It is then placed so its right
		// edge sits at GAME_WIDTH + 400, giving a gap before it reappears.
		if (imgPlant1.getX() + imgPlant1.getWidth() <= 0) {
			imgPlant1.setX(GMain.GAME_WIDTH+400 - imgPlant1.getWidth());
		}
		if (imgPlant2.getX() + imgPlant2.getWidth() <= 0) {
			imgPlant2.setX(GMain.GAME_WIDTH+400 - imgPlant2.getWidth());
		}
		if (imgPlant3.getX() + imgPlant3.getWidth() <= 0) {
			imgPlant3.setX(GMain.GAME_WIDTH+400 - imgPlant3.getWidth());
		}
		imgMeteorolite.setX(imgMeteorolite.getX() - Gdx.graphics.getDeltaTime() * speed4);
		// The meteorite wraps to x = GAME_WIDTH, just past the right edge, so it re-enters at
		// once.
		if (imgMeteorolite.getX() + imgMeteorolite.getWidth() <= 0) {
			imgMeteorolite.setX(GMain.GAME_WIDTH);
		}
		// These checks run before this frame's move. When one far image has fully left on the
		// left, CoordTools.MarginRightTo realigns the pair with zero margin.
		if(imgMoreBg1.getX()+imgMoreBg1.getWidth()<0){
			CoordTools.MarginRightTo(imgMoreBg2, imgMoreBg1, 0);
		}
		if(imgMoreBg2.getX()+imgMoreBg2.getWidth()<0){
			CoordTools.MarginRightTo(imgMoreBg1, imgMoreBg2, 0);
		}
		imgMoreBg1.setX(imgMoreBg1.getX()-Gdx.graphics.getDeltaTime() * speed0);
		imgMoreBg2.setX(imgMoreBg2.getX()-Gdx.graphics.getDeltaTime() * speed0);
		pHole.setX(pHole.getX()-Gdx.graphics.getDeltaTime() * speed0);
		// For example, a 500-px-wide imgMoreBg1 sends the hole particle back to x = 470 once it
		// drifts past −30.
		if(pHole.getX()<-30){
			pHole.setX(imgMoreBg1.getWidth()+-30);
		}
	}

	// Saves the background positions so the next screen continues from them
	@Override
	public void dispose() {
		// Only the planets, meteorite and halo are saved. The far images' bgm1/bgm2 values in
		// BackgroundData are left as they were.
		BackgroundData.plant1x = imgPlant1.getX();
		BackgroundData.plant1y = imgPlant1.getY();
		BackgroundData.plant2x = imgPlant2.getX();
		BackgroundData.plant2y = imgPlant2.getY();
		BackgroundData.plant3x = imgPlant3.getX();
		BackgroundData.plant3y = imgPlant3.getY();
		BackgroundData.meteorolitex = imgMeteorolite.getX();
		BackgroundData.meteorolitey = imgMeteorolite.getY();
		BackgroundData.pHalox=pMapHalo.getX();
		BackgroundData.pHaloy=pMapHalo.getY();
	}
	@Override
	public void initAction(){
		xsGiftBtn.addAction(Actions.alpha(1, 1.5f));
		imgTop.addAction(Actions.moveTo(CoordTools.getInnerScreenLeft(imgTop).x, CoordTools.getInnerScreenTop(imgTop).y, 0.5f));
		// The target is the position that puts imgText's centre at (128, 64).
		imgText.addAction(Actions.moveTo(CoordTools.getPositionByCenter(imgText, 128, 64).x, CoordTools.getPositionByCenter(imgText, 128, 64).y, 0.5f));
		groupBottom.addAction(Actions.moveTo(CoordTools.getInnerScreenBottom(groupBottom).x, CoordTools.getInnerScreenBottom(groupBottom).y, 0.5f));
		// For example, with deltaBackY = 0, btnBack lands 10 px above (smaller y than) the
		// position with a −4 bottom margin.
		btnBack.addAction(Actions.moveTo(btnBack.getX()+deltaBackX, CoordTools.getMarginScreenBottom(btnBack, -4).y+deltaBackY-10, 0.5f));
		btnAttack.addAction(Actions.moveTo(btnAttack.getX()+deltax+13, CoordTools.getMarginScreenBottom(btnAttack, -3).y+deltay-10, 0.5f));
		// The panel keeps its x and drops to y = 70.
		screenG.addAction(Actions.moveTo(screenG.getX(), 70, 0.5f));
		btnTuhaojin.addAction(Actions.moveTo(btnTuhaojin.getX(), CoordTools.getMarginScreenBottom(btnTuhaojin, 0).y, 0.5f));
	}

	/**
	 * Speed changes take effect on the next run() call, because moveBg reads the fields every
	 * frame.
	 */
	public float getSpeed2() {
		return speed2;
	}

	public void setSpeed2(float speed2) {
		this.speed2 = speed2;
	}

	public float getSpeed1() {
		return speed1;
	}

	public void setSpeed1(float speed1) {
		this.speed1 = speed1;
	}

	public float getSpeed0() {
		return speed0;
	}

	public void setSpeed0(float speed0) {
		this.speed0 = speed0;
	}

	public float getSpeed3() {
		return speed3;
	}

	public void setSpeed3(float speed3) {
		this.speed3 = speed3;
	}

	public TextureAtlas getPlanetAtlas() {
		return planetAtlas;
	}

	public void setPlanetAtlas(TextureAtlas planetAtlas) {
		this.planetAtlas = planetAtlas;
	}

	public Image getImgPlant1() {
		return imgPlant1;
	}

	public void setImgPlant1(Image imgPlant1) {
		this.imgPlant1 = imgPlant1;
	}

	public Image getImgPlant2() {
		return imgPlant2;
	}

	public void setImgPlant2(Image imgPlant2) {
		this.imgPlant2 = imgPlant2;
	}

	public Image getImgPlant3() {
		return imgPlant3;
	}

	public void setImgPlant3(Image imgPlant3) {
		this.imgPlant3 = imgPlant3;
	}

	public float getPlantsMoveLength() {
		return plantsMoveLength;
	}

	public void setPlantsMoveLength(float plantsMoveLength) {
		this.plantsMoveLength = plantsMoveLength;
	}

	public Image getImgTop() {
		return imgTop;
	}

	public void setImgTop(Image imgTop) {
		this.imgTop = imgTop;
	}

	public Group getImgBottom() {
		return groupBottom;
	}

	public void setImgBottom(Group groupBottom) {
		this.groupBottom = groupBottom;
	}

	public Image getImgScreen() {
		return imgScreen;
	}

	public void setImgScreen(Image imgScreen) {
		this.imgScreen = imgScreen;
	}

	public Image getImgText() {
		return imgText;
	}

	public void setImgText(Image imgText) {
		this.imgText = imgText;
	}

	public Image getImgTopBase() {
		return imgTopBase;
	}

	public void setImgTopBase(Image imgTopBase) {
		this.imgTopBase = imgTopBase;
	}

	public Image getImgBottomBase() {
		return imgBottomBase;
	}

	public void setImgBottomBase(Image imgBottomBase) {
		this.imgBottomBase = imgBottomBase;
	}

	/**
	 * onExitEnd is called once per exit, after setScreen has moved to the next screen.
	 */
	public interface onExitEndListener{
		public void onExitEnd();
	}
	private onExitEndListener listener;
	/**
	 * These hold the click handlers for the back and attack buttons, set through setListener.
	 */
	private BtnClickListener listener1,listener2;
}
