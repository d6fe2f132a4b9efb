/*
 * Builds the in-game pause overlay. The continue, main menu and sound buttons are always shown.
 * The gift, shop and two supply buttons, along with particle effects centered on them, appear only
 * when GameMain.isAddMessage() is true. Construction shows a banner when kbz1 is 0, and remove()
 * resumes the dialog and clears that banner under the same check, undoing what the constructor set
 * up. Continue hides the group and starts a countdown action on it, while the main menu button
 * switches screens instead.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.pay_ChaoZhi;
import com.selrelio.ultramanfly.jifei.pay_DaZhaox5;
import com.selrelio.ultramanfly.jifei.pay_HuDunx5;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class PauseGroup extends Group implements UIFrame{

	private TextureAtlas pauseNewAltas;
	/**
	 * 继续游戏按钮
	 */
	private SimpleButton btnContinue;
	/**
	 * 返回主菜单按钮
	 */
	private SimpleButton btnMainMenu;
	
	/**
	 * 开关声音
	 */
	private SimpleButton btnOpenSound;
	
	/**
	 * 充值礼包
	 */
	private SimpleButton btnGift;

	/**
	 * 商店
	 */
	private SimpleButton shopBtn;
	
	/**
	 * 补充大招
	 */
	private SimpleButton btnApplyStorm;
	/**
	 * 补充护盾
	 */
	private SimpleButton btnApplyShield;
	
	/**
	 * The numbered prints trace progress through the steps. initButton must run before
	 * initParticle, which reads the button positions.
	 */
	public PauseGroup(){
		System.out.println("1");
		initData();
			System.out.println("2");
		initRes();
			System.out.println("3");
		initBackground();
			System.out.println("4");
		initFrame();
			System.out.println("5");
		initButton();
			System.out.println("6");
		initListener();
			System.out.println("7");
		initAction();
		System.out.println("8");
		// Particles are made under the same condition that adds their buttons, so no effect is
		// drawn over a button that was left off.
		if(GameMain.isAddMessage()){
			initParticle();
		}
		if(GameMain.kbz1 == 0){
			GMain.dialog.showBanner(0);
		}
	}
	
	@Override
	public boolean remove() {
		System.out.println("pause remove");
		GMain.dialog.resume();
		if(GameMain.kbz1 == 0){
			GMain.dialog.clearBanner();
		}
		return super.remove();
	}
	
	@Override
	public void initData(){
		
	}

	@Override
	public void initRes(){
		pauseNewAltas = GAssetsManager.getTextureAtlas("myui/zanting.pack");
	}

	@Override
	public void initBackground() {
	}

GameParticle p_dazhao, p_hudun,p_chaozhi, p_shop;
private void initParticle(){
	GParticleSystem gps = new GParticleSystem(12, 1, 1);
	p_dazhao = gps.create(btnApplyStorm.getX() + btnApplyStorm.getWidth() / 2,
			btnApplyStorm.getY() + btnApplyStorm.getHeight() / 2);
	this.addActor(p_dazhao);
	gps = new GParticleSystem(13, 1, 1);
	p_hudun = gps.create(btnApplyShield.getX() + btnApplyShield.getWidth() / 2,
			btnApplyShield.getY() + btnApplyShield.getHeight() / 2);
	this.addActor(p_hudun);
	gps = new GParticleSystem(14, 1, 1);
	p_chaozhi = gps.create(btnGift.getX() + btnGift.getWidth() / 2,
			btnGift.getY() + btnGift.getHeight() / 2);
	this.addActor(p_chaozhi);
	
	gps = new GParticleSystem(4, 1, 1);
	p_shop = gps.create(shopBtn.getX() + shopBtn.getWidth() / 2, shopBtn.getY() + shopBtn.getHeight() / 2);
	this.addActor(p_shop);
}
	@Override
	public void initFrame() {
		// With childrenOnly, the buttons still receive touches, but the group's own bounds do not,
		// so a touch on empty space falls through to actors beneath.
		this.setTouchable(Touchable.childrenOnly);
	}

	@Override
	public void initButton() {
		//充值礼包
		btnGift = new SimpleButton(pauseNewAltas.findRegion("pause007"))
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				new pay_ChaoZhi();
			}
		}).create();
		// btnGift is positioned even when it is not added, because btnContinue is placed from it
		// with MarginBottomTo.
		btnGift.setPosition(108, 142);
		if(GameMain.isAddMessage()){
			addActor(btnGift);
		}
		//继续游戏
		btnContinue = new SimpleButton(pauseNewAltas.findRegion("pause002"))
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				if(ChargingConfig.isJinLi){
					GMain.dialog.wdjLeaderBoard(1);
				}
				GSound.playSound("sure.ogg");
				System.out.println("继续游戏");
				// Counts from 3 on this group. The group is only hidden, not removed, and scene2d
				// acts on invisible actors, so the action keeps running.
				PauseGroup.this.addAction(GPlayUI.getCountAction(3, PauseGroup.this));
				GPlayUI.inPauseScreen = false;
				setVisible(false);
				
			}
		}).create();
		CoordTools.horizontalCenter(btnContinue);
		// The column chains together: continue from gift, main menu from continue, sound from main
		// menu, each with 10, and shop from sound with 20. Each button's place depends on the one
		// before it.
		CoordTools.MarginBottomTo(btnGift, btnContinue, 10);
		addActor(btnContinue);
		//主菜单
		btnMainMenu = new SimpleButton(pauseNewAltas.findRegion("pause003"))
		.addListener(new BtnClickListener(){
			@Override
			public void onClick(InputEvent event) {
				GMain.dialog.clearBanner();
				GSound.playSound("sure.ogg");
				GRecord.readRecord(0, null);
				GPlayUI.inPauseScreen = false;
				GPlayUI.screen.setScreen(new MainMenu());
				// When both GameMain checks are true, a TanDaLibao is created after the screen
				// switch. Its listener only forwards to the default handlers.
				if(GameMain.isAutoLibao && GameMain.isFA_NewCondition()){
					TanDaLibao newT =  new TanDaLibao(0,0,"map");
					newT.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
				
			}}).create();
		CoordTools.horizontalCenter(btnMainMenu);
		CoordTools.MarginBottomTo(btnContinue, btnMainMenu, 10);
		addActor(btnMainMenu);
		//声音开关
		btnOpenSound = new SimpleButton(pauseNewAltas.findRegion("pause004"))
				.setMode(2).setDownImage(pauseNewAltas.findRegion("pause004-2"))
				.setState(!GPlayData.getIsSilence()).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						// Flips the stored flag, then applies that same new value to both music
						// and sound silence.
						GPlayData.setIsSilence(!GPlayData.getIsSilence());
						GSound.setMusicSilence(GPlayData.getIsSilence());
						GSound.setSoundSilence(GPlayData.getIsSilence());
						// Prints from the button state before it is updated on the next line, so
						// it reflects the previous setting.
						System.out.println(btnOpenSound.getState() ? "静音" : "有声音");
						// The button state means sound is on, which is the inverse of the silence
						// flag, matching how the button was initialised.
						btnOpenSound.setState(!GPlayData.getIsSilence());
					}
				});
		CoordTools.horizontalCenter(btnOpenSound);
		CoordTools.MarginBottomTo(btnMainMenu, btnOpenSound, 10);
		addActor(btnOpenSound);
		//商店
		shopBtn = new SimpleButton(pauseNewAltas.findRegion("pause015")).create().addListener(new BtnClickListener(){
			@Override
			public void onClick(InputEvent event) {
				// Each click adds a fresh shop group to the ui layer while this pause group stays
				// in place.
				ShopGroup shopGroup = new ShopGroup(null);
				GStage.addToLayer(GLayer.ui, shopGroup);
				GSound.playSound("sure.ogg");
				super.onClick(event);
			}
		});
		CoordTools.horizontalCenter(shopBtn);
		CoordTools.MarginBottomTo(btnOpenSound, shopBtn, 20);
		if(GameMain.isAddMessage()){
			addActor(shopBtn);
		}
		btnApplyStorm = new SimpleButton(pauseNewAltas.findRegion("pause005"))
		.addListener(new BtnClickListener(){
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				MyLog.Log("====补充大招====");
				new pay_DaZhaox5(0);
			}
		}).create();
		// The supply buttons sit at fixed bottom positions, x 4 and x 295, outside the centered
		// column. Each click constructs a new pay object with argument 0.
		btnApplyStorm.setPosition(4, 755);
		if(GameMain.isAddMessage()){
			addActor(btnApplyStorm);
		}
		
		btnApplyShield = new SimpleButton(pauseNewAltas.findRegion("pause006"))
		.addListener(new BtnClickListener(){
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				MyLog.Log("====补充护盾====");
				new pay_HuDunx5(0);
			}
		}).create();
		btnApplyShield.setPosition(295, 755);
		if(GameMain.isAddMessage()){
			addActor(btnApplyShield);
		}
		
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initAction() {

	}
}
