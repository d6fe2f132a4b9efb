/*
 * Builds a shop panel as a scene2d group on top of UIFrameGroupImpl_me: it loads two atlases,
 * places banner images, three ActorSprite rows, five purchase buttons, number labels and particle
 * effects, and dims or hides parts of the inherited frame. initButton copies the five buttons'
 * positions into the static btnpoint table, and InitPaice reads that table to place its labels, so
 * the buttons must exist before the labels are built. changeId, switched by the two tab buttons,
 * picks the label values, sprite textures and purchase branch for the last three rows. The static
 * isInShop flag is set on construction and cleared by the close listener.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.jifei.pay_Lifex2;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;
import com.selrelio.ultramanfly.jifei.pay_baoShi10000;
import com.selrelio.ultramanfly.jifei.pay_baoShi25000;
import com.selrelio.ultramanfly.jifei.pay_baoShi40000;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class ShopGroup extends UIFrameGroupImpl_me{
	
	private TextureAtlas shop;
	private TextureAtlas chengjiu;
	SimpleButton daoju;
	SimpleButton baoshi;
	SimpleButton tuhaojin;
	SimpleButton btnchaozhi;
	SimpleButton bsdaoju1;
	SimpleButton bsdaoju2;
	SimpleButton bsdaoju3;
	
	/**
	 * Three rows stacked 80 units apart (y 464, 544, 624); each row's texture is switched together
	 * with changeId.
	 */
	ActorSprite sprite1, sprite2, sprite3;
	
	Image tuhao;
	Image chaozhi;
	
	GameParticle p_tuhaojin, p_butGouMai1, p_chaozhi, p_butGouMai2, p_daoju1, p_butGouMai3, p_daoju2, p_butGouMai4, p_daoju3, p_butGouMai5, p_fanhui;
	
	/**
	 * Static, so it is shared with any code that checks whether a shop is open; set true in the
	 * constructor and false only in the close listener.
	 */
	public static boolean isInShop = false;
	
	/**
	 * Row order is chaozhi, tuhaojin, bsdaoju1, bsdaoju2, bsdaoju3; initButton overwrites the
	 * zeros with each button's integer x and y.
	 */
	public static int [][] btnpoint = {
										{0, 0},
										{0, 0},
										{0, 0},
										{0, 0},
										{0, 0}
									  };
	
	/**
	 * Values drawn by InitPaice when changeId is 1, one per btnpoint row.
	 */
	public static int [] paice = {
									29,
									20,
									2,
									10,
									15,
								};
	
	/**
	 * Values drawn by InitPaice when changeId is 0; they differ from paice only in the last three
	 * rows, the ones whose actions depend on changeId.
	 */
	public static int [] paice2 = {
									29,
									20,
									2,
									2,
									2,
									};
	
	Image imgFinger, imgBase, imgBase1;
	Group paiceGroup;
	
	int changeId = 0;//0为道具 1为宝石
	
	/**
	 * Each row holds two region names for one ActorSprite; the inner index matches changeId, 0 or
	 * 1.
	 */
	String [][] str = {
									{
										"shangcheng015",
										"shangcheng012"
									},
									{
										"shangcheng016",
										"shangcheng013"
									},
									{
										"shangcheng017",
										"shangcheng014"
									}
							};	
	
	public ShopGroup(GScreen gScreen) {
		super(gScreen);
		// Set before init() so the flag is already true while the panel is being built.
		isInShop = true;
		init();
		// When GameMain.isFA_NewCondition() holds, a TanDaLibao tagged "shop" is also created; its
		// listener only forwards both outcomes to the base handlers.
		if(GameMain.isFA_NewCondition()){
			new TanDaLibao(0, 0, "shop").setOnBuyEndListener(new Message.OnBuyEndListener(){
				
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
	public void initData() {
		super.initData();
	}

	@Override
	public void initRes() {
		super.initRes();
		// Both atlases are registered with DisposeTools under the same path they were loaded from.
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		shop = GAssetsManager.getTextureAtlas("myui/shop.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/shop.pack");
	}
	
	@Override
	public void initBackground() {
		super.initBackground();
	}
	
	/**
	 * Reads the x, y and size of tuhaojin, btnchaozhi and the three bsdaoju buttons, so it must
	 * run after initButton has created them. Button effects (system 19) sit at each button's
	 * centre, for example x + width/2; the three system-22 effects use fixed points 81 units
	 * apart, matching the row spacing.
	 */
	public void initParticle(){
		 
		 GParticleSystem p = new GParticleSystem(21, 1, 1);
		 p_tuhaojin = p.create(tuhaojin.getX(), tuhaojin.getY()+10);
		 addActor(p_tuhaojin);
		 
		 p = new GParticleSystem(19, 1, 1);
		 p_butGouMai1 = p.create(tuhaojin.getX()+tuhaojin.getWidth()/2, tuhaojin.getY()+tuhaojin.getHeight()/2);
		 addActor(p_butGouMai1);
		 
		 p = new GParticleSystem(20, 1, 1);
		 p_chaozhi = p.create(btnchaozhi.getX(), btnchaozhi.getY()+10);
		 addActor(p_chaozhi);
		 
		 p = new GParticleSystem(19, 1, 1);
		 p_butGouMai2 = p.create(btnchaozhi.getX()+btnchaozhi.getWidth()/2, btnchaozhi.getY()+btnchaozhi.getHeight()/2);
		 addActor(p_butGouMai2);
		 
		 p = new GParticleSystem(22, 1, 1);
		 p_daoju1 = p.create(87, 508);
		 addActor(p_daoju1);
		 
		 p = new GParticleSystem(19, 1, 1);
		 p_butGouMai3 = p.create(bsdaoju1.getX()+bsdaoju1.getWidth()/2, bsdaoju1.getY()+bsdaoju1.getHeight()/2);
		 addActor(p_butGouMai3);
		 
		 p = new GParticleSystem(22, 1, 1);
		 p_daoju2 = p.create(87, 589);
		 addActor(p_daoju2);
		 
		 p = new GParticleSystem(19, 1, 1);
		 p_butGouMai4 = p.create(bsdaoju2.getX()+bsdaoju2.getWidth()/2, bsdaoju2.getY()+bsdaoju2.getHeight()/2);
		 addActor(p_butGouMai4);
		 
		 p = new GParticleSystem(22, 1, 1);
		 p_daoju3 = p.create(87, 670);
		 addActor(p_daoju3);
		 
		 p = new GParticleSystem(19, 1, 1);
		 p_butGouMai5 = p.create(bsdaoju3.getX()+bsdaoju3.getWidth()/2, bsdaoju3.getY()+bsdaoju3.getHeight()/2);
		 addActor(p_butGouMai5);
		 
		 p = new GParticleSystem(1, 1, 1);
		 p_fanhui = p.create(100, 802);
		 addActor(p_fanhui);
		 
	}
	
	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(shop.findRegion("shangcheng001"));
		
		chaozhi = new Image(shop.findRegion("shangcheng010"));
		chaozhi.setPosition(41, 174);
		addActor(chaozhi);
		
		// When GameMain.getBestirAd() is true the banner image comes from GuangGao instead of the
		// shop atlas.
		if(GameMain.getBestirAd()){
			tuhao = GuangGao.shopFreeLibaoImage();
		}else{
			tuhao = new Image(shop.findRegion("shangcheng011"));
		}
		tuhao.setPosition(41, 314);
		addActor(tuhao);
		
		sprite1 = new ActorSprite(str[0], shop, 41, 464, this, 0);
		sprite2 = new ActorSprite(str[1], shop, 41, 544, this, 0);
		sprite3 = new ActorSprite(str[2], shop, 41, 624, this, 0);
		
		// The two overlays use the same positions as sprite2 and sprite3 and start hidden; imgBase
		// and imgBase1 exist only in this branch.
		if(GameMain.isLT){
			GAssetsManager.loadTexture("shangcheng013_1.png");
			imgBase = new Image(GAssetsManager.getTextureRegion("shangcheng013_1.png"));
			imgBase.setPosition(41, 544);
			addActor(imgBase);
			
			GAssetsManager.loadTexture("shangcheng014_1.png");
			imgBase1 = new Image(GAssetsManager.getTextureRegion("shangcheng014_1.png"));
			imgBase1.setPosition(41, 624);
			addActor(imgBase1);
			
			runLianTong(false);
		}
		
	}
	
	/**
	 * The isLT guard matters because imgBase and imgBase1 are never created otherwise, so calling
	 * setVisible on them would throw.
	 */
	public void runLianTong(boolean is){
		if(GameMain.isLT){
			imgBase.setVisible(is);
			imgBase1.setVisible(is);
		}
	}
	
	/**
	 * Removes the previous label group before building a new one, so repeated tab switches replace
	 * the labels instead of stacking them.
	 */
	public void InitPaice(){
		
		if(paiceGroup != null){
			paiceGroup.remove();
			paiceGroup.clear();
		}
		
		paiceGroup = new Group();
		
		for(int i=0;i<5;i++){
			// Row 1 gets no label while getBestirAd() is true, because tuhaojin is then the free
			// button.
			if(GameMain.getBestirAd() && i == 1) continue;
			
			Image Paice = new Image(shop.findRegion("shangcheng008"));
		
			// Background badge sits at a fixed offset (+44, +13) from the button's stored corner.
			Paice.setPosition(btnpoint[i][0]+44, btnpoint[i][1]+13);
		
			Paice.setTouchable(Touchable.disabled);
			
			paiceGroup.addActor(Paice);
			
			if(changeId == 0){
				
				GNumSprite numPaice = new GNumSprite(shop.findRegion("shangcheng009"), paice2[i], -2, true);
				// One-digit values are shifted further right: paice2[2] = 2 is placed at x + 30,
				// while paice2[0] = 29 is placed at x + 17.
				numPaice.setPosition(btnpoint[i][0] + ((paice2[i]<10)?30:17), btnpoint[i][1]+12);
				numPaice.setTouchable(Touchable.disabled);
				paiceGroup.addActor(numPaice);
				
			}else{
				
				GNumSprite numPaice = new GNumSprite(shop.findRegion("shangcheng009"), paice[i], -2, true);
				numPaice.setPosition(btnpoint[i][0] + ((paice[i]<10)?30:17), btnpoint[i][1]+12);
				numPaice.setTouchable(Touchable.disabled);
				paiceGroup.addActor(numPaice);
			
			}
			
		}

		addActor(paiceGroup);
		
	}
	
	/**
	 * Switches to changeId 1: retextures the three sprites, rebuilds the labels from paice and
	 * shows the overlays.
	 */
	public void setlt(){
		changeId = 1;
		sprite1.setTexture(changeId);
		sprite2.setTexture(changeId);
		sprite3.setTexture(changeId);
		InitPaice();
		
		runLianTong(true);
	}

	@Override
	public void initButton() {
		super.initButton();
		super.setButton(chengjiu.findRegion("chengjiu001"), chengjiu.findRegion("chengjiu002"), chengjiu.findRegion("chengjiu005"), chengjiu.findRegion("chengjiu006"));
		// Tab for changeId 0; resets sprites and labels to the paice2 set and hides the overlays,
		// undoing setlt.
		daoju = new SimpleButton(shop.findRegion("shangcheng002")).create().addListener(new BtnClickListener(){
			
			@Override
			public void onClick(InputEvent event) {
				
				GSound.playSound("sure.ogg");
				changeId = 0;
				sprite1.setTexture(changeId);
				sprite2.setTexture(changeId);
				sprite3.setTexture(changeId);
				InitPaice();
				
				runLianTong(false);
			}

		});
		daoju.setPosition(40, 105);
		addActor(daoju);
		
		baoshi = new SimpleButton(shop.findRegion("shangcheng004")).create().addListener(new BtnClickListener(){
			
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				setlt();
			}

		});
		baoshi.setPosition(247, 105);
		addActor(baoshi);
		
		btnchaozhi = new SimpleButton(shop.findRegion("shangcheng006")).create().addListener(new BtnClickListener(){
			
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				// When JiFei.isA() is true a pay_ChaoZhi object is created; otherwise JiFei.payID
				// is set to 2 and sent through JiFeiMessage.
				if(JiFei.isA()){
					new pay_ChaoZhi();
				}else{
					JiFei.payID = 2;
					JiFeiMessage.sendMess(JiFei.payID);
				}
			}

		});
		btnchaozhi.setPosition(297, 254);
		addActor(btnchaozhi);
		
		// Position is stored after setPosition so InitPaice places row 0's labels relative to the
		// button's final place.
		btnpoint[0][0] = (int) btnchaozhi.getX();
		btnpoint[0][1] = (int) btnchaozhi.getY();
		
		// Here tuhaojin comes from GuangGao and sits at y 380; otherwise it is a paid button at y
		// 399, so btnpoint[1] differs between the two modes.
		if(GameMain.getBestirAd()){
			tuhaojin = GuangGao.me.shopFreeLibaoButton();
			tuhaojin.setPosition(297, 380);
			GuangGao.me.shopGuangGao(this, 316, 427);
		}else{
			tuhaojin = new SimpleButton(shop.findRegion("shangcheng006")).create().addListener(new BtnClickListener(){
				
				@Override
				public void onClick(InputEvent event) {
					GSound.playSound("sure.ogg");
					if(JiFei.isA()){
						new pay_TuHaoJin(0);
					}else{
						JiFei.payID = 1;
						JiFeiMessage.sendMess(JiFei.payID);
					}
				}

			});
			tuhaojin.setPosition(297, 399);
		}
		addActor(tuhaojin);
		
		btnpoint[1][0] = (int) tuhaojin.getX();
		btnpoint[1][1] = (int) tuhaojin.getY();
		
		if(GameMain.getBestirAd()){
			GAssetsManager.loadTexture("hand.png");
			imgFinger = new Image(GAssetsManager.getTextureRegion("hand.png"));
			imgFinger.setTouchable(Touchable.disabled);
			// Places the hand 40 units right of the button's left edge, with its top 15 units
			// above the button's bottom.
			imgFinger.setPosition(tuhaojin.getX() + 40, tuhaojin.getY()  - imgFinger.getHeight() + 15);
			addActor(imgFinger);

			// Clears earlier GameAction steps, then moves the hand between its placed spot and 15
			// units higher, 0.2 seconds per step.
			GameAction.clean();
			GameAction.moveTo(imgFinger.getX(), imgFinger.getY(), 0.2f);
			GameAction.moveTo(imgFinger.getX(), imgFinger.getY() + 15, 0.2f);
			GameAction.startAction(imgFinger, true, -1);
		}
		
		// First of three rows whose action depends on changeId: with changeId 0 it uses pay_Lifex2
		// or payID 6, with changeId 1 pay_baoShi10000 or payID 3. The next two rows follow the
		// same pattern with IDs 7/4 and 8/5.
		bsdaoju1 = new SimpleButton(shop.findRegion("shangcheng006")).create().addListener(new BtnClickListener(){
			
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				if(JiFei.isA()){
					if(changeId == 0){
						new pay_Lifex2();
					}else{
						new pay_baoShi10000();
					}
				}else{
					if(changeId == 0){
						JiFei.payID = 6;
					}else{
						JiFei.payID = 3;
					}
					JiFeiMessage.sendMess(JiFei.payID);
				}
			}
			
		});
		bsdaoju1.setPosition(297, 478);
		addActor(bsdaoju1);
		
		btnpoint[2][0] = (int) bsdaoju1.getX();
		btnpoint[2][1] = (int) bsdaoju1.getY();
		
		bsdaoju2 = new SimpleButton(shop.findRegion("shangcheng006")).create().addListener(new BtnClickListener(){
			
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				if(JiFei.isA()){
					if(changeId == 0){
						new pay_DaZhaox5(0);
					}else{
						new pay_baoShi25000();
					}
				}else{
					if(changeId == 0){
						JiFei.payID = 7;
					}else{
						JiFei.payID = 4;
					}
					JiFeiMessage.sendMess(JiFei.payID);
				}
			}

		});
		bsdaoju2.setPosition(297, 558);
		addActor(bsdaoju2);
		
		btnpoint[3][0] = (int) bsdaoju2.getX();
		btnpoint[3][1] = (int) bsdaoju2.getY();
		
		bsdaoju3 = new SimpleButton(shop.findRegion("shangcheng006")).create().addListener(new BtnClickListener(){
			
			@Override
			public void onClick(InputEvent event) {
				
				GSound.playSound("sure.ogg");

				if(JiFei.isA()){
					if(changeId == 0){
						new pay_HuDunx5(0);
					}else{
						new pay_baoShi40000();
					}
				}else{
					if(changeId == 0){
						JiFei.payID = 8;
					}else{
						JiFei.payID = 5;
					}
					JiFeiMessage.sendMess(JiFei.payID);
				}
			}

		});
		bsdaoju3.setPosition(297, 638);
		addActor(bsdaoju3);
		
		btnpoint[4][0] = (int) bsdaoju3.getX();
		btnpoint[4][1] = (int) bsdaoju3.getY();
		
	}
 
	/**
	 * The second inherited button stays hidden; the close listener runs its steps in order:
	 * dismiss, resume play only when in the game screen and not in the pause screen, call the base
	 * handler, then clear the flags.
	 */
	@Override
	public void initListener() {
		super.initListener();
		super.getBtn2().setVisible(false);
		super.setListener(new BtnClickListener() {
			public void onClick(InputEvent event) {		
				
				ShopGroup.this.dismiss();
				
				if(CommonUtils.isInGameScreen() && !GPlayUI.inPauseScreen){
					GPlayUI.resumeGame();
				}
				
				super.onClick(event); 				// 调用父类onClick事件

				ShopGroup.isInShop = false;
				BtnClickListener.isInputButton = false;			// 不能触发按钮点击事件
			}
		},null);
	}
	
	/**
	 * After the base dismiss runs, remove() detaches the group from its parent.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		remove();
	}
	
	@Override
	public void init() {
		super.init();
		// 屏蔽某些视图
		configScreen();
		
		// InitPaice reads btnpoint, so it runs after super.init() and must come before any code
		// that expects the labels; initParticle likewise needs the buttons.
		InitPaice();
		
		initParticle();
	}
	
	/**
	 * Hides the inherited frame pieces and the second button, and moves the first button 15 units
	 * up.
	 */
	private void configScreen() {
		getScreenG().setVisible(false);
		getImgTopBase().setVisible(false);
		getImgBottomBase().setVisible(false);
		getImgRightBottom().setVisible(false);	// 返回按钮底板
		getBtn2().setVisible(false);
		CommonUtils.moveBy(getBtn1(), 0, 15);	// 返回按钮
		
		// 降低背景亮度
		CommonUtils.setGray(super.getImgBg1(), 0.4f);
		// All four backgrounds get the same 0.4 grey factor.
		CommonUtils.setGray(super.getImgBg2(), 0.4f);
		CommonUtils.setGray(super.getImgBottomBase(), 0.4f);
		CommonUtils.setGray(super.getImgTopBase(), 0.4f);
	}

	@Override
	public void initAction() {
		super.initAction();
		
		// <免费礼包>按钮计时器
		if(GameMain.getBestirAd()){
			// Returning false keeps this scene2d Action attached, so it runs every frame: the free
			// button shows "lingqu" and is touchable once myTime is finished, and "lingqu1" and
			// untouchable before that. While myTime is null the button is left unchanged.
			addAction(new Action(){
				
				@Override
				public boolean act(float delta) {
					if(GuangGao.me.myTime != null ){
						if(GuangGao.me.myTime.isFinish()){
							tuhaojin.setImage(GuangGao.guanggaoAtlas.findRegion("lingqu"));
							tuhaojin.setTouchable(Touchable.enabled);
						}else{
							tuhaojin.setImage(GuangGao.guanggaoAtlas.findRegion("lingqu1"));
							tuhaojin.setTouchable(Touchable.disabled);
						}
					}
					
					return false;
				}
			});
		}
	}
	
}
