/*
 * Builds a modal purchase popup for one gift type, plus a static free-revive dialog, on scene2d
 * layers. Callers set the gift id, then call create(), which runs the init steps in a fixed order,
 * then show(). Each step branches on the static giftId and on static ChargingConfig flags to
 * choose atlas regions and positions. Confirm paths go through sendCodes(), which pauses the game,
 * asks GiftUtils for the gift and animates the popup out. Cancel paths remove the popup and report
 * failure or cancellation. Several fields are static, so building a new instance replaces the
 * inner group, cancel button, mask and gift id that any earlier instance used.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.core.action.exAction.GSimpleAction;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;

/**
 * 礼包的视图层
 */

public class SupplyGroup extends Group implements UIFrame{
	/**
	 * Atlas for the popup art: the advanced-function pack for OPEN_ADVANCED_FUNCTION, otherwise
	 * supply.pack. handGroup, selectPay and selectPayXiaomi reset it to supply.pack.
	 */
	private TextureAtlas supplyAtlas = null;
	/**
	 * Always supply.pack, whatever the gift id, so regions found only there can still be reached
	 * on the advanced-function popup.
	 */
	private TextureAtlas qita = null;
	/**
	 * Static, loaded in initRes; canren reads it for its dialog art, so canren works only after
	 * initRes has run on some instance.
	 */
	private  static TextureAtlas publicAtlas  = null;
	private GScreen screen;
	private Image goodsImage, infoImage, backgroundImage, priceImage,
			imageTuhaoTop, chaozhibiaoti,lijifuhuo;
	/**
	 * Inner panel that holds the background and widgets and is scaled in and out. It is replaced
	 * by each constructor call.
	 */
	private static Group supplyGroup;
	/**
	 * Static so the countdown action from getCountAction, which is itself static, can hide and
	 * show it.
	 */
	private static SimpleButton buttonCancel;
	/**
	 * Shared by all instances; every init step reads it, so it must be set before create().
	 */
	private static GiftID giftId;
	/**
	 * Set to true on each cancel path (cancel button, enlarged close area, canren refusal); it is
	 * never reset here.
	 */
	public static boolean isMyUI = false;
	private GParticleSprite pIcon,pBtn;
	private SimpleButton sureButton;
	public Group closeArea,selectGroup;
	/**
	 * Cached results of bian() and jdbian(), which initFrame fills in and initButton reads.
	 */
	public boolean isBian1,isJDrequest;
	/**
	 * Read once, when the instance is built; show() uses it to decide whether to display the popup
	 * at all.
	 */
	private boolean secondConfg=ChargingConfig.second_charging;
	/**
	 * Dimming layer that setMask creates and adds as the first child, so it is drawn under the
	 * panel.
	 */
	private static GShapeSprite mask;

	
	private void setMask(){
		mask = CommonUtils.createMask(0.8f);
		addActor(mask);
	}
	public GiftID getGiftId() {
		return giftId;
	}

	/**
	 * Writes the shared static id and also passes it to GiftUtils.setMessageIndex.
	 */
	public SupplyGroup setGiftId(GiftID giftId) {
		this.giftId = giftId;
		System.out.println("GiftID:"+giftId);
		GiftUtils.setMessageIndex(giftId);
		return this;
	}
	/**
	 * Picks the enum constant whose ordinal equals id. If no constant matches, the previous id
	 * stays. Unlike the other overload, this one does not call GiftUtils.setMessageIndex.
	 */
	public SupplyGroup setGiftId(int id) {
		for (GiftID giftID:GiftID.values()) {
			if(giftID.ordinal()==id)
				this.giftId = giftID;
		}
		return this;
	}
	/**
	 * The outer group covers the whole game area so the mask and any full-screen touch catcher fit
	 * inside it. The inner panel is sized later from the background image.
	 */
	public SupplyGroup(GScreen screen) {
		this.screen = screen;
		supplyGroup = new Group();
		setBounds(0, 0,
				GMain.GAME_WIDTH,
				GMain.GAME_HEIGHT);	
	}
	/**
	 * Registers the listener on GMessage's shared state, not on this instance, so the last caller
	 * wins.
	 */
	public SupplyGroup setOnBuyEndListener(GMessage.OnBuyEndListener listener) {
		GMessage.setOnBuyEndListener(listener);
		return this;
	}
	public boolean isSecondConfg() {
		return secondConfg;
	}

	public SupplyGroup setSecondConfg(boolean secondConfg) {
		return this;
	}

	/**
	 * The order matters: resources must load before the images are built, the background fixes the
	 * panel size that the later layout uses, and initFrame sets the zero scale that initAction
	 * animates back to full size.
	 */
	public SupplyGroup create() {
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		return this;
	}

	/** 显示界面；secondConfg为false时不显示，直接发送 */
	public SupplyGroup show(GLayer layer) {
		System.out.println("::"+secondConfg);
		// When the flag is off, the popup is never added to a layer and the purchase request goes
		// out at once through sendCodes().
		if(secondConfg){
			GStage.addToLayer(layer, this);
		}else{
			System.out.println("2--");
			remove();
			System.out.println("send22");
			sendCodes();
			return this;		
		 }
		return this;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initRes() {
		// The advanced-function gift has its own pack. All other gifts draw from supply.pack, and
		// each pack is also queued for disposal when the game ends.
		if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
			supplyAtlas = GAssetsManager.getTextureAtlas("ui/ui_advaced_function.pack");
			DisposeTools.addAltasToDisposeWhileEnd("ui/ui_advaced_function.pack");
		}else{
			supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
			DisposeTools.addAltasToDisposeWhileEnd("ui/supply.pack");
		}
		qita = GAssetsManager.getTextureAtlas("ui/supply.pack");
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		DisposeTools.addAltasToDisposeWhileEnd("ui/supply.pack");	
	}

	@Override
	public void initBackground() {
		// The mask is added before the panel so it is drawn behind it.
		setMask();
		// Chooses the background region. The four premium gifts get dedicated art only when
		// isChaozhiTuhaoBian is on; every other case falls back to "01", or to "01b" when isCaseA
		// is not 0.
		if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
			System.out.println("开启高级功能22222222");
			backgroundImage=new Image(supplyAtlas.findRegion("3"));
		}
		 else if(giftId==GiftID.TUHAOJIN_GIFT&&ChargingConfig.isChaozhiTuhaoBian){
				backgroundImage=new Image(supplyAtlas.findRegion("bgtuhao"));
		}else if(giftId==GiftID.OVERFLOW_GIFT&&ChargingConfig.isChaozhiTuhaoBian){
				backgroundImage=new Image(supplyAtlas.findRegion("bgchaozhi"));
		}else if(giftId==GiftID.REBORN_FIRST&&ChargingConfig.isChaozhiTuhaoBian){
				backgroundImage=new Image(supplyAtlas.findRegion("rebornfirst"));
		}else if(giftId==GiftID.REBORN_THIRD&&ChargingConfig.isChaozhiTuhaoBian){
				backgroundImage=new Image(supplyAtlas.findRegion("rebornthird"));
		}else{
			if(ChargingConfig.isCaseA==0){
				backgroundImage=new Image(supplyAtlas.findRegion("01"));
			}else{
				backgroundImage=new Image(supplyAtlas.findRegion("01b"));
			}
		}
		// The top banner image is built and positioned against the background 30 units above its
		// top edge.
		if(giftId==GiftID.TUHAOJIN_GIFT){
			System.out.println("tuhaojin00");
			imageTuhaoTop=new Image(supplyAtlas.findRegion(GPlayData.isFirstPay?"0b":"0b"));
			CoordTools.MarginTopTo(backgroundImage,imageTuhaoTop,-30);	
		}
		if(giftId==GiftID.OVERFLOW_GIFT){
			imageTuhaoTop=new Image(supplyAtlas.findRegion("0b"));
			CoordTools.MarginTopTo(backgroundImage,imageTuhaoTop,-30);	
		}
		// The panel takes the background's size and is centered on screen before it is added, so
		// all later widget positions are local to the background.
		supplyGroup.setBounds(0, 0, backgroundImage.getWidth(),
				backgroundImage.getHeight());
		supplyGroup.addActor(backgroundImage);
		CoordTools.center(supplyGroup);
		this.addActor(supplyGroup);
	}

	private boolean addOtherPaybutton(GiftID giftId2) {
		return false;
	}

	/**
	 * True only for TUHAOJIN, OVERFLOW, REBORN_FIRST or REBORN_THIRD while isChaozhiTuhaoBian is
	 * on; it selects the premium layout in initFrame.
	 */
	public boolean bian(){
		isBian1=(giftId==GiftID.TUHAOJIN_GIFT||giftId==GiftID.OVERFLOW_GIFT
				||giftId==GiftID.REBORN_FIRST||giftId==GiftID.REBORN_THIRD)&&ChargingConfig.isChaozhiTuhaoBian;
		return isBian1;
	}
	/**
	 * True only when isABCD is 1, 3 or 5, simid is 0 and isPayWay is 1; initButton then adds the
	 * enlarged close area.
	 */
	public boolean jdbian(){
		isJDrequest=(ChargingConfig.isABCD==1||ChargingConfig.isABCD==3||ChargingConfig.isABCD==5)
				&&ChargingConfig.simid==0&&ChargingConfig.isPayWay == 1 ;
		return isJDrequest;
	}
	@Override
	public void initFrame() {
		// Every time a TUHAOJIN popup is built, the purchase-display counter goes up and the
		// record is saved. The cancel button later compares this counter with 1.
		if(giftId==GiftID.TUHAOJIN_GIFT){
			System.out.println("diaotu0 GPlayData.buyTHJNum:"+GPlayData.buyTHJNum);
			GPlayData.buyTHJNum++;
			System.out.println("diaotu1 GPlayData.buyTHJNum:"+GPlayData.buyTHJNum);
			GRecord.writeRecord(0, null);
		}
		isBian1=bian();
		isJDrequest=jdbian();
		System.out.println("giftId11111:"+giftId);
		System.out.println("22222222"+ChargingConfig.isChaozhiTuhaoBian);
		System.out.println("isBian1111111::"+isBian1);
		if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
		}
		 // Premium layout: one price image per gift and isCaseA group (0/4 versus 2/5). The
		 // overflow and reborn gifts also get a title image 45 units below the panel. If isCaseA
		 // falls outside these groups for TUHAOJIN or OVERFLOW, no price image is added here.
		 if(isBian1){
			System.out.println("giftId222:"+giftId);
			if((giftId==GiftID.TUHAOJIN_GIFT)&&(ChargingConfig.isCaseA==0|| ChargingConfig.isCaseA==4)){
				priceImage = new Image(supplyAtlas.findRegion("tuhao29"));
				priceImage.setPosition(204, 30);
				supplyGroup.addActor(priceImage);
			}else if((giftId==GiftID.TUHAOJIN_GIFT)&&(ChargingConfig.isCaseA==2|| ChargingConfig.isCaseA==5)){
				priceImage = new Image(supplyAtlas.findRegion("tuhao29bc"));
				priceImage.setPosition(204, 64);
				supplyGroup.addActor(priceImage);
			}else if((giftId==GiftID.OVERFLOW_GIFT)&&(ChargingConfig.isCaseA==0|| ChargingConfig.isCaseA==4)){
				System.out.println("超值礼包");
				priceImage = new Image(supplyAtlas.findRegion("chaozhi15"));
				priceImage.setPosition(215, 30);
				supplyGroup.addActor(priceImage);
				chaozhibiaoti=new Image(supplyAtlas.findRegion("chaozhibt"));
				chaozhibiaoti.setPosition(30, -45);
				supplyGroup.addActor(chaozhibiaoti);
			}else if((giftId==GiftID.OVERFLOW_GIFT)&&(ChargingConfig.isCaseA==2|| ChargingConfig.isCaseA==5)){
				priceImage = new Image(supplyAtlas.findRegion("chaozhi15bc"));
				priceImage.setPosition(215, 65);
				supplyGroup.addActor(priceImage);
				chaozhibiaoti=new Image(supplyAtlas.findRegion("chaozhibt"));
				chaozhibiaoti.setPosition(30, -45);
				supplyGroup.addActor(chaozhibiaoti);
			}else if(giftId==GiftID.REBORN_FIRST){
				if(ChargingConfig.isCaseA==0|| ChargingConfig.isCaseA==4){
					priceImage = new Image(supplyAtlas.findRegion("fh01yuan"));
					priceImage.setPosition(300, 15);					
				}else{
					priceImage = new Image(supplyAtlas.findRegion("fh01yuanc"));
					priceImage.setPosition(215, 65);
				}
				supplyGroup.addActor(priceImage);
				chaozhibiaoti=new Image(supplyAtlas.findRegion("fhbt1"));
				chaozhibiaoti.setPosition(30, -45);
				supplyGroup.addActor(chaozhibiaoti);
			}else if(giftId==GiftID.REBORN_THIRD){
				if(ChargingConfig.isCaseA==0|| ChargingConfig.isCaseA==4){
					priceImage = new Image(supplyAtlas.findRegion("fh8yuan"));
					priceImage.setPosition(320, 10);
					// For isCaseA 4 the first fh8yuan image is replaced by a new one at (170, 40).
					// The one built just above is never added.
					if(ChargingConfig.isCaseA==4){
						priceImage = new Image(supplyAtlas.findRegion("fh8yuan"));
						priceImage.setPosition(170, 40);
					}				
				}else{
					priceImage = new Image(supplyAtlas.findRegion("fh8yuanc"));
					priceImage.setPosition(215, 65);
				}
				supplyGroup.addActor(priceImage);
				chaozhibiaoti=new Image(supplyAtlas.findRegion("fhbt2"));
				chaozhibiaoti.setPosition(30, -45);
				supplyGroup.addActor(chaozhibiaoti);
			}
		}else if(giftId!=GiftID.OPEN_ADVANCED_FUNCTION){
			System.out.println("洽谈");
			infoImage = new Image(supplyAtlas
					.findRegion(GiftUtils.getGiftUIInfos(giftId)[2]));
			// Centers the info strip horizontally. Example: panel width 440 and strip width 300
			// give x = 220 - 150 = 70; y is 24 for isCaseA 0, otherwise 20.
			infoImage.setPosition(supplyGroup.getWidth() / 2
					- infoImage.getWidth() / 2,ChargingConfig.isCaseA==0?24:20);
			supplyGroup.addActor(infoImage);
			System.out.println("图片1：："+giftId);
			goodsImage = new Image(supplyAtlas
					.findRegion(GiftUtils.getGiftUIInfos(giftId)[3]));
			// OPEN_YH under isCaseA 2 or 4 replaces the centered goods position with a fixed
			// offset from the background.
			CoordTools.centerTo(backgroundImage, goodsImage);
			if(ChargingConfig.isCaseA==2&&giftId==GiftID.OPEN_YH){
				goodsImage.setPosition(backgroundImage.getX()+26, backgroundImage.getY()+39);
			}
			if(giftId==GiftID.OPEN_YH&&ChargingConfig.isCaseA==4){
				goodsImage.setPosition(backgroundImage.getX()+37, backgroundImage.getY()+40);
			}
			supplyGroup.addActor(goodsImage);
			// The particle is optional; a null name skips it. It loops and is centered on the
			// goods picture, lifted 50 units for SKILL_GIFT or 40 for the others when isABCD is 0
			// or 4.
			if (GiftUtils.getGiftUIInfos(giftId)[4] != null) {
				System.out.println(GiftUtils.getGiftUIInfos(giftId)[4]);
				pIcon = GScene.getParticleSystem(
						GiftUtils.getGiftUIInfos(giftId)[4])
						.create(0, 0);
				pIcon.setLoop(true);
				supplyGroup.addActor(pIcon);
				if(ChargingConfig.isABCD==0||ChargingConfig.isABCD==4)
					CoordTools.setParticleToCenter(goodsImage, pIcon,0,
						giftId==GiftID.SKILL_GIFT?50:40);
				else 
					CoordTools.setParticleToCenter(goodsImage, pIcon, 0, 0);
		}
		}
		System.out.println("isBian1::"+isBian1);
		System.out.println("giftId::"+giftId);
		// A separate price image is shown for non-premium popups under isCaseA 0, and for every
		// gift under isCaseA 4, except premium and JINGZI_GIFT, which return early.
		if ((!isBian1&&ChargingConfig.isCaseA==0)||ChargingConfig.isCaseA==4) {
			// Returning here also skips the origin and zero-scale setup at the end of the method,
			// so these popups keep their current scale when initAction runs.
			if(isBian1||giftId==GiftID.JINGZI_GIFT){
				return;
			}
			priceImage = new Image(supplyAtlas
					.findRegion(GiftUtils.getGiftUIInfos(giftId)[5]));
			if(giftId==GiftID.OPEN_ADVANCED_FUNCTION)
				priceImage.setPosition(30, 500);
			else
				priceImage.setPosition(90, 60);
			supplyGroup.addActor(priceImage);
		}

		// A centered origin makes the scale animation in initAction and sendCodes grow and shrink
		// around the panel's middle.
		supplyGroup.setOrigin(supplyGroup.getWidth() / 2,
				supplyGroup.getHeight() / 2);
		supplyGroup.setScale(0, 0);
	}

	@Override
	public void initButton() {
		TextureRegion sureUp = null, sureDown = null, calcleUp = null, cancleDown = null;
		float calcleX = 0, calcleY = 0, sureX = 0, sureY = 0;
		// Passed to SimpleButton.setMode: 0 on the advanced-function popup, 1 for all other gifts.
		int buttonMode = 0;
		// Advanced function: the region and position of the confirm and cancel buttons depend on
		// isCaseA. isCaseA 4 then overrides the confirm button, and isABCD 2 or 4 moves cancel to
		// (385, 48).
		if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
			if(ChargingConfig.isCaseA==0){
				sureUp = supplyAtlas.findRegion("2");
				sureDown = supplyAtlas.findRegion("2");
				calcleUp = supplyAtlas.findRegion("1");
				cancleDown = supplyAtlas.findRegion("1");
				buttonMode = 0;
				sureX = 30;
				// The y values use the background's x, which is 0 inside the panel. Example: a
				// 700-high background puts confirm at y = 590, and for isCaseA other than 0 cancel
				// goes to 700 - 724 = -24.
				sureY = backgroundImage.getX() + backgroundImage.getHeight() - 110;
				calcleX=250;
				calcleY=backgroundImage.getX() + backgroundImage.getHeight() - 110;
			}else{
				   sureUp = supplyAtlas.findRegion("2b");
					sureDown = supplyAtlas.findRegion("2b");
					calcleUp = supplyAtlas.findRegion("public1");
					cancleDown = supplyAtlas.findRegion("public1");
					 if(ChargingConfig.isCaseA==2){
				        sureUp = supplyAtlas.findRegion("2");
						sureDown = supplyAtlas.findRegion("2");
						if (ChargingConfig.isB) {
							sureUp = supplyAtlas.findRegion("2b");
							sureDown = supplyAtlas.findRegion("2b");
						}
						calcleUp = supplyAtlas.findRegion("public1");
						cancleDown = supplyAtlas.findRegion("public1");
					}
					 buttonMode = 0;
						sureX = 130;
						sureY = backgroundImage.getX() + backgroundImage.getHeight() - 110;
						calcleX=17;
						calcleY=backgroundImage.getX() + backgroundImage.getHeight() - 724;
				}
			if(ChargingConfig.isCaseA==4){
				sureUp = supplyAtlas.findRegion("2");
				sureDown = supplyAtlas.findRegion("2");
				buttonMode = 0;
				sureX = 130;
				sureY = backgroundImage.getX() + backgroundImage.getHeight() - 110;
			}
			if(ChargingConfig.isABCD==2||ChargingConfig.isABCD==4){
				calcleX=385;
				calcleY=48;
			}
		}else{
			if(ChargingConfig.isCaseA==0){
				sureUp = supplyAtlas.findRegion("04");
				sureDown = supplyAtlas.findRegion("05");
				calcleUp = supplyAtlas.findRegion("02");
				cancleDown = supplyAtlas.findRegion("03");		
			}else if (ChargingConfig.isCaseA==2){
				sureUp = supplyAtlas.findRegion("02c");
				sureDown = supplyAtlas.findRegion("02c");
				if (ChargingConfig.isB) {
					sureUp = supplyAtlas.findRegion("02b");
					sureDown = supplyAtlas.findRegion("02b");
				}
				calcleUp = supplyAtlas.findRegion("public1");
				cancleDown = supplyAtlas.findRegion("public1");
			}
			else if (ChargingConfig.isCaseA==4){
				sureUp = supplyAtlas.findRegion("02c");
				sureDown = supplyAtlas.findRegion("02c");
				calcleUp = supplyAtlas.findRegion("public1");
				cancleDown = supplyAtlas.findRegion("public1");
			}
			else if (ChargingConfig.isCaseA==5){
				sureUp = supplyAtlas.findRegion("02b");
				sureDown = supplyAtlas.findRegion("02b");
				calcleUp = supplyAtlas.findRegion("public1");
				cancleDown = supplyAtlas.findRegion("public1");
			}
			// The premium gifts swap in their own confirm region, chosen by isCaseA, and for
			// isCaseA 0 their own cancel region as well. These checks run in sequence, so a later
			// match overwrites an earlier one.
			if(giftId==GiftID.TUHAOJIN_GIFT||giftId==GiftID.OVERFLOW_GIFT
					||giftId==GiftID.REBORN_FIRST||giftId==GiftID.REBORN_THIRD){
				if(ChargingConfig.isCaseA==2){
					sureUp = supplyAtlas.findRegion("ctgm");
					sureDown = supplyAtlas.findRegion("ctgm");			
				}else if(ChargingConfig.isCaseA==2&&ChargingConfig.isB){
					sureUp = supplyAtlas.findRegion("ctlq");
					sureDown = supplyAtlas.findRegion("ctlq");			
			   }
				if(ChargingConfig.isCaseA==0){
					sureUp = supplyAtlas.findRegion("ctgm");
					sureDown = supplyAtlas.findRegion("ctgm");				
					calcleUp = supplyAtlas.findRegion("ctqx");
					cancleDown = supplyAtlas.findRegion("ctqx");
				}
				if(ChargingConfig.isCaseA==2&&ChargingConfig.isB){
					sureUp = supplyAtlas.findRegion("ctlq");
					sureDown = supplyAtlas.findRegion("ctlq");	
					calcleUp = supplyAtlas.findRegion("public1");
					cancleDown = supplyAtlas.findRegion("public1");
			   }
				if(ChargingConfig.isCaseA==4){
					sureUp = supplyAtlas.findRegion("ctgm");
					sureDown = supplyAtlas.findRegion("ctgm");	
					calcleUp = supplyAtlas.findRegion("public1");
					cancleDown = supplyAtlas.findRegion("public1");
				}							
				if(ChargingConfig.isCaseA==5){
						sureUp = supplyAtlas.findRegion("ctlq");
						sureDown = supplyAtlas.findRegion("ctlq");	
						calcleUp = supplyAtlas.findRegion("public1");
						cancleDown = supplyAtlas.findRegion("public1");
					}			
			}
			// For isCaseA 0 the two buttons sit side by side at y 285. Otherwise confirm goes to
			// (100, 292) and cancel to the lower right, or to the lower left when isABCD is 1 or
			// 3.
			buttonMode = 1;
			if(ChargingConfig.isCaseA==0){
				sureX = 12;
				sureY = 285;
				calcleX=223;
				calcleY=285;
			}else{
				sureX = 100;
				sureY = 292;
				calcleX=308;
				calcleY=40;
				if(ChargingConfig.isABCD==1||ChargingConfig.isABCD==3){
					calcleX=7;
					calcleY=40;
				}
			}	
		} 
		SimpleButton gouButton = null;
		// Extra confirm button used under isCase9; it is added to the panel only when isCaseA is
		// not 0, and a tap sends the purchase just like the main confirm button.
		if(ChargingConfig.isCase9){
		TextureRegion gouUp = supplyAtlas.findRegion("public2");
		TextureRegion gouDown = supplyAtlas.findRegion("public2");
		gouButton  = new SimpleButton(gouUp)
				.setMode(0).setDownImage(gouDown)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
							sendCodes();
						GSound.playSound("button.ogg");
					}
				}).create(308, 40);
       if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
    	   gouButton.setPosition(385, 48);
       }
		if(ChargingConfig.isCaseA!=0){
			supplyGroup.addActor(gouButton);
			}
		}
    		 // The premium gifts override the positions chosen above, and the isCase9 button moves
    		 // to the cancel button's usual lower-right spot (415, 5).
    		 if((giftId==GiftID.TUHAOJIN_GIFT||giftId==GiftID.OVERFLOW_GIFT
     				||giftId==GiftID.REBORN_FIRST||giftId==GiftID.REBORN_THIRD)){
    			 if(ChargingConfig.isCaseA==0){
    					sureX = 50;
    				    sureY = 310;
    					calcleX=250;
    					calcleY=310;
    				}else{
    					sureX = 250;
    					sureY = 300;
    					calcleX=415;
    					calcleY=5;
    					if(ChargingConfig.isABCD==1||ChargingConfig.isABCD==3){
    						calcleX=5;
        					calcleY=2;
    					}
    				}
    			 if(ChargingConfig.isCase9&&gouButton!=null){
    				 gouButton.setPosition(415, 5);
    			 }
     		}
	    	sureButton = new SimpleButton(sureUp)
				.setMode(buttonMode).setDownImage(sureDown)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						System.out.println("send33");
						sendCodes();
						GSound.playSound("button.ogg");
					}
				}).create(sureX, sureY);
				new SimpleButton(qita.findRegion("partypay"))
				.setMode(buttonMode).setDownImage(qita.findRegion("partypay"))
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GPlayData.setPartPay(true);
						GSound.playSound("button.ogg");
					}
				}).create(sureX, 66+sureY);

				
				System.out.println("返回值1："+giftId);
				// This sets the global config flag, so the tap-anywhere behavior stays on for
				// later popups too.
				if(ChargingConfig.isABCD==1){
					ChargingConfig.isTouchAnyWhere = true;
				}
				System.out.println("isTouchAnyWhere:"+ChargingConfig.isTouchAnyWhere);
		// Full-screen catcher: any tap on the panel area that no button takes sends the purchase.
		// It is added before the confirm and cancel buttons, so they lie above it and get their
		// taps first.
		if(ChargingConfig.isTouchAnyWhere&&giftId!=GiftID.JINGZI_GIFT){
			Actor actor=new Actor();
			// The offset (-15, -250) is relative to the centered panel, to pull the catcher's
			// rectangle back over the screen.
			actor.setBounds(-15, -250, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
			actor.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					System.out.println("send11");
					sendCodes();
					super.clicked(event, x, y);
				}});
			supplyGroup.addActor(actor);
		}
		System.out.println("*******xCancle:"+calcleX);
		System.out.println("*******yCancle:"+calcleY);
		// Cancel pauses a running game so that further screen taps do not resume play, removes the
		// popup and reports failure to GMessage.
		buttonCancel = new SimpleButton(calcleUp)
		.setMode(buttonMode).setDownImage(cancleDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				//保证不能点击屏幕继续
				if (CommonUtils.isInGameScreen() && !GScene.isGamePause()) {
					GScene.pauseGame(true);
				}
				System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
				remove();
				GMessage.fail();
				GSound.playSound("back.ogg");
				isMyUI = true;
				System.out.println("**GPlayData.buyTHJNum:"+GPlayData.buyTHJNum);
				// Second-chance dialog: shown only for TUHAOJIN, when isCaseA is not 0 and the
				// counter from initFrame is exactly 1.
				if(giftId==GiftID.TUHAOJIN_GIFT&&ChargingConfig.isCaseA!=0&&GPlayData.buyTHJNum==1){
					canren();
				}
			}
		}).create(calcleX, calcleY);
		// With isABCD 3 the cancel button stays hidden until the countdown ends; with time 3 that
		// takes 101 act calls.
		if (ChargingConfig.isABCD==3) {
			buttonCancel.addAction(getCountAction(3,supplyGroup));
		}
		supplyGroup.addActor(sureButton);
		// The animated hand pointer appears for every isCaseA except 0, offset 100 units right of
		// and above the confirm button.
		if(ChargingConfig.isCaseA!=0){
		Group group = handGroup();
		group.setPosition(100+sureX,100+ sureY);
		supplyGroup.addActor(group);
		}
		supplyGroup.addActor(buttonCancel);
		// Both variants center a looping particle on the confirm button. Only the
		// advanced-function one is visible; the other is added hidden.
		if(giftId==GiftID.OPEN_ADVANCED_FUNCTION){
			pBtn=GScene.getParticleSystem("ui_fufeiYES").create(0, 0);
			pBtn.setLoop(true);
			supplyGroup.addActor(pBtn);
			CoordTools.setParticleToCenter(sureButton, pBtn,2,0);
		}else{
			pBtn=GScene.getParticleSystem("ui_bujiYES").create(0, 0);
			pBtn.setLoop(true);
			supplyGroup.addActor(pBtn);
			pBtn.setVisible(false);
			CoordTools.setParticleToCenter(sureButton, pBtn,-2,-2);
		}
		// The enlarged close area is added after the cancel button, so it covers it and catches
		// touches across a wider region.
		if(isJDrequest){
			System.out.println("基地X扩大");
			addclse(buttonCancel, buttonCancel.getX(), buttonCancel.getY());
			supplyGroup.addActor(closeArea);
		}
	}
    /**
     * Builds a touch area four times the cancel button's size that cancels the gift through
     * GiftUtils.cancleGift instead of GMessage.fail. An earlier area is detached and emptied
     * first, so repeated calls leave one area.
     */
    public void addclse(SimpleButton closeButton,float x,float y) {
    	if(closeArea!=null){
    		closeArea.remove();
			closeArea.clear();
		}
		closeArea = new Group();
    	// Example: a 60x60 button at (308, 40) gives an area at (258, -10) of size 240x240. Note
    	// that the size comes from the static buttonCancel, not from the closeButton parameter.
    	closeArea.setPosition(x-closeButton.getWidth()/2-20, y-closeButton.getHeight()/2-20);
		closeArea.setSize(buttonCancel.getWidth()*4, buttonCancel.getHeight()*4);
		System.out.println("close.getX"+buttonCancel.getX()+"close.getY"+buttonCancel.getY());
		System.out.println("add.getX"+closeArea.getX()+"add.getY"+closeArea.getY());
		System.out.println("add.getW"+closeArea.getWidth()+"add.getH"+closeArea.getHeight());
		closeArea.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				//保证不能点击屏幕继续
				if (CommonUtils.isInGameScreen() && !GScene.isGamePause()) {
					GScene.pauseGame(true);
				}
				System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
				remove();
				GiftUtils.cancleGift(giftId);
				GSound.playSound("back.ogg");
				isMyUI = true;
				// Returning true claims the touch at touch-down, so cancellation happens on press
				// rather than on release.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
			}
			
		});
		
	}
	/**
	 * Returns a group with one upside-down hand image that bobs forever: up 10 units over 0.5 s,
	 * then back down 10 over 0.1 s, so it never drifts. It also resets supplyAtlas to supply.pack.
	 */
	public Group  handGroup(){
		supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
		Group group =new Group();
		Image shou =new Image(supplyAtlas.findRegion("shou"));
		shou.setRotation(180);
		shou.addAction(Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, 10, 0.5f),Actions.moveBy(0, -10, 0.1f))));
		group.addActor(shou);
		return group;
	}   
	/**
	 * Retention dialog on the top layer. Confirm closes it and sends the purchase; refusal closes
	 * it, pauses the game if needed and removes the popup too, without calling GMessage.fail a
	 * second time.
	 */
	public void canren(){
		final Group canrenjujue = new Group();
		GShapeSprite gShapeSprite = new GShapeSprite();
		// The dimming rectangle uses screenHeight, not GAME_HEIGHT, so that it covers the full
		// physical screen height.
		gShapeSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight);
		gShapeSprite.setColor(0, 0, 0, 0.8f);
		canrenjujue.addActor(gShapeSprite);
		Image gb =new Image(publicAtlas.findRegion("tishibg"));
		gb.setPosition(20, 300);
		Label title = GUITools.getText("该礼包超值优惠，只此一次", Color.WHITE, 1);
		title.setPosition(170, 308);
		TextureRegion sureUp,sureDown,calcleUp, cancleDown;
		sureUp = publicAtlas.findRegion("qdx");
		sureDown =publicAtlas.findRegion("qdx");					
			calcleUp = publicAtlas.findRegion("canren");
			cancleDown = publicAtlas.findRegion("canren");		
		SimpleButton sure = new SimpleButton(sureUp)
		.setMode(0).setDownImage(sureDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				canrenjujue.remove();
				canrenjujue.clear();
				sendCodes();
				GSound.playSound("button.ogg");
			}
		}).create(270, 340);
		// This local shadows the static cancel button, so the countdown action does not affect it.
		SimpleButton buttonCancel = new SimpleButton(calcleUp)
		.setMode(0).setDownImage(cancleDown)
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				canrenjujue.remove();
				canrenjujue.clear();
				//保证不能点击屏幕继续
				if (CommonUtils.isInGameScreen() && !GScene.isGamePause()) {
					GScene.pauseGame(true);
				}
				System.out.println("SupplyGroup.in超值礼包控件..}.onClick()");
				remove();
				GSound.playSound("back.ogg");
				isMyUI = true;	
			}
		}).create(50, 340);
		canrenjujue.addActor(gb); 
		canrenjujue.addActor(title); 
		canrenjujue.addActor(sure); 
		canrenjujue.addActor(buttonCancel); 
		
		GStage.addToLayer(GLayer.top, canrenjujue);
	}
    /**
     * Hides the static cancel button on every act call and shows it again once the integer seconds
     * reach 0. The count steps by 2 per call and ignores delta, so it measures frames, not real
     * time. Example: time 3 starts at 300; after 101 calls it is 98, 98 / 100 is 0, and the action
     * ends. The group argument is not read.
     */
    public static GSimpleAction getCountAction(final int time,final Group group) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			int repeat = time*100;
			@Override
			public boolean act(float delta, Actor actor) {
				boolean isOut=false;
				buttonCancel.setVisible(false);
				repeat-=2;
				int seconds = repeat /100;
				if(seconds==0){
					buttonCancel.setVisible(true);
					System.out.println("显示X");
					isOut=true;
				}
				return isOut;
			}
		});
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initAction() {
		// Grows the panel from the zero scale set in initFrame to full size over 0.3 s,
		// overshooting slightly.
		supplyGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}
	/**
	 * Payment-method chooser for the given id. Each choice sets ChargingConfig.jinli_WEIXIN,
	 * forwards id to GMain.dialog.sendMessage and removes the chooser; the close button reports
	 * failure instead.
	 */
	public void selectPay(final int id){
		//选择哪种支付方式
		System.out.println("金立选择k");
		selectGroup = new Group();
		System.out.println("选择支付方式ID："+id);
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
		Image gb =new Image(publicAtlas.findRegion("selectbg"));
		gb.setPosition(GMain.GAME_WIDTH/2-170, GMain.GAME_HEIGHT/2-80);
		final GShapeSprite gShapeSprite = new GShapeSprite();
		gShapeSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight);
		gShapeSprite.setColor(0, 0, 0, 0.8f);
		selectGroup.addActor(gShapeSprite);
		//在这里选择支付方式
		 SimpleButton wxButton = new SimpleButton(publicAtlas.findRegion("ico_weixin"))
			.setMode(1).setDownImage(publicAtlas.findRegion("ico_weixin"))
			.addListener(
					new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							ChargingConfig.jinli_WEIXIN=true;
							GMain.dialog.sendMessage(id);
							gShapeSprite.remove();
							gShapeSprite.clear();
							selectGroup.remove();
							selectGroup.clear();
							GSound.playSound("button.ogg");
						}
					}).create(140, GMain.GAME_HEIGHT/2 - 5);
		Image wx=new Image(publicAtlas.findRegion("ico_weixin2"));
		wx.setPosition(130, GMain.GAME_HEIGHT/2+75);
		SimpleButton zfbButton = new SimpleButton(publicAtlas.findRegion("ico_zhifubao"))
		.setMode(1).setDownImage(publicAtlas.findRegion("ico_zhifubao"))
		.addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						ChargingConfig.jinli_WEIXIN=false;
						GMain.dialog.sendMessage(id);
						gShapeSprite.remove();
						gShapeSprite.clear();
						selectGroup.remove();
						selectGroup.clear();
						GSound.playSound("button.ogg");
					}
				}).create(270, GMain.GAME_HEIGHT/2 - 5);
	    Image zfb=new Image(publicAtlas.findRegion("ico_zhifubao2"));
	    zfb.setPosition(270, GMain.GAME_HEIGHT/2+75);
	    SimpleButton close = new SimpleButton(supplyAtlas.findRegion("7"))
	    .setMode(1).setDownImage(supplyAtlas.findRegion("7"))
	    .addListener(
	    		new BtnClickListener() {
	    			@Override
	    			public void onClick(InputEvent event) {
	    				// Only the buyFirst assignment depends on id being 21 or 22;
	    				// GMessage.fail() runs on every close.
	    				if (id==21||id==22) 
	    					GMessage.buyFirst = 1;

							GMessage.fail();
	    				gShapeSprite.remove();
	    				gShapeSprite.clear();
	    				selectGroup.remove();
	    				selectGroup.clear();
	    				GSound.playSound("button.ogg");
	    			}
	    		}).create(GMain.GAME_WIDTH/2+150, GMain.GAME_HEIGHT/2-70);
		selectGroup.addActor(gb);
		selectGroup.addActor(zfbButton);
		selectGroup.addActor(wxButton);
		selectGroup.addActor(wx);
		selectGroup.addActor(zfb);
		selectGroup.addActor(close);
		
		GStage.addToLayer(GLayer.top, selectGroup);
	}
	/**
	 * Variant of selectPay with party-pay and SMS choices. Here both the party-pay choice and the
	 * close button set GMessage.buyFirst to 1.
	 */
	public void selectPayXiaomi(final int id){
		//选择哪种支付方式
		System.out.println("小米选择");
		selectGroup = new Group();
		System.out.println("选择支付方式ID："+id);
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
		Image gb =new Image(supplyAtlas.findRegion("tishibg"));
		gb.setPosition(GMain.GAME_WIDTH/2-170, GMain.GAME_HEIGHT/2-80);
		final GShapeSprite gShapeSprite = new GShapeSprite();
		gShapeSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH,
				GMain.screenHeight);
		gShapeSprite.setColor(0, 0, 0, 0.8f);
		selectGroup.addActor(gShapeSprite);
		//在这里选择支付方式
		 SimpleButton wxButton = new SimpleButton(supplyAtlas.findRegion("partypay"))
			.setMode(1).setDownImage(supplyAtlas.findRegion("partypay"))
			.addListener(
					new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							ChargingConfig.jinli_WEIXIN=true;
							GMessage.buyFirst = 1;
							GMain.dialog.sendMessage(id);
							gShapeSprite.remove();
							gShapeSprite.clear();
							selectGroup.remove();
							selectGroup.clear();
							GSound.playSound("button.ogg");
						}
					}).create(90, GMain.GAME_HEIGHT/2 - 5+20);
		SimpleButton zxButton = new SimpleButton(supplyAtlas.findRegion("sms"))
		.setMode(1).setDownImage(supplyAtlas.findRegion("sms"))
		.addListener(
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						ChargingConfig.jinli_WEIXIN=false;
						GMain.dialog.sendMessage(id);
						gShapeSprite.remove();
						gShapeSprite.clear();
						selectGroup.remove();
						selectGroup.clear();
						GSound.playSound("button.ogg");
					}
				}).create(260, GMain.GAME_HEIGHT/2 - 5+20);
	    SimpleButton close = new SimpleButton(supplyAtlas.findRegion("7"))
	    .setMode(1).setDownImage(supplyAtlas.findRegion("7"))
	    .addListener(
	    		new BtnClickListener() {
	    			@Override
	    			public void onClick(InputEvent event) {
	    				GMessage.buyFirst = 1;
						GMessage.fail();
	    				gShapeSprite.remove();
	    				gShapeSprite.clear();
	    				selectGroup.remove();
	    				selectGroup.clear();
	    				GSound.playSound("button.ogg");
	    			}
	    		}).create(GMain.GAME_WIDTH/2+150, GMain.GAME_HEIGHT/2-70);
		selectGroup.addActor(gb);
		selectGroup.addActor(zxButton);
		selectGroup.addActor(wxButton);
		selectGroup.addActor(close);
		
		GStage.addToLayer(GLayer.top, selectGroup);
	}
	
    /**
     * Confirm path shared by every buy button, the tap catcher, canren and show(). It pauses a
     * running game, requests the gift, then shrinks the panel over 0.1 s before removing this
     * whole popup.
     */
    public void sendCodes() {
    	if (CommonUtils.isInGameScreen() && !GScene.isGamePause()) {
			GScene.pauseGame(true);			
		}
    	GiftUtils.getGift(giftId);
    	System.out.println("$$$%%%%");
		System.out.println("giftId++"+giftId);
		supplyGroup.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.1f),
				new Action() {
					@Override
					public boolean act(float delta) {
						remove();
						return true;
					}
				}));
    }
    /**
     * Builds a revive dialog and returns it without adding it, so the caller must add it to a
     * layer. The dimming mask, however, goes straight onto the top layer, and each button removes
     * it.
     */
    public static Group freeLife() {
		boolean isfirst=true;
		final Group lifeGroup = new Group();
		
		GShapeSprite gShapeSprite = CommonUtils.createMask(0.8f);
		GStage.addToLayer(GLayer.top, gShapeSprite);
		// rebonLife equal to 1 selects the "m1" goods art; any other value selects "m2".
		isfirst=GPlayData.rebonLife ==1;
		final GShapeSprite mask = gShapeSprite;
		
		final TextureAtlas supplyAtlas = GAssetsManager.getTextureAtlas("ui/supply.pack");
		Image backgroundImage = new Image(supplyAtlas.findRegion("010"));
		lifeGroup.addActor(backgroundImage);
		
		Image infoImage = new Image(supplyAtlas.findRegion("m"));
		CoordTools.horizontalCenterTo(backgroundImage, infoImage);
		infoImage.setPosition(backgroundImage.getWidth() / 2 - infoImage.getWidth() / 2-18, 24);
		lifeGroup.addActor(infoImage);
		
		Image goodsImage = new Image(supplyAtlas.findRegion(isfirst ? "m1" : "m2"));

		lifeGroup.setBounds(0, 0, backgroundImage.getWidth(), backgroundImage.getHeight());
		CoordTools.center(lifeGroup);
		CoordTools.centerTo(backgroundImage, goodsImage);
		lifeGroup.addActor(goodsImage);
		
		final Image sureButton = new Image(supplyAtlas.findRegion("06"));
		sureButton.setPosition(208, 281);
		// Touch-down and touch-up tint the image gray and back, as a pressed look for a plain
		// Image.
		sureButton.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				sureButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				sureButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("shield.ogg");
				lifeGroup.remove();
				GUITools.addToast("成功获得生命X2");
				// Accepting restores two lives, redraws the life display, revives the plane with
				// the REBORN shield, completes achievement 7, increments rebonLife and saves the
				// record.
				GPlayData.setLife(2);
				GPlayUI.getUI();
				GPlayUI.drawPlaneLives();// 绘制生命
				GScene.getUserPlane().reborn();// 重生
				GScene.getUserPlane().resetShield1(GiftID.REBORN);
				GAchieveData.complete(7);
				GPlayUI.gShapeMask.setVisible(false);
				GSound.playMusic();
				GPlayData.rebonLife++;
				GPlayUI.isFirstReborn=1;
				GRecord.writeRecord(0, null);
				mask.remove();
				super.clicked(event, x, y);
			}
			
		});

		lifeGroup.addActor(sureButton);
		
		final Image closeButton = new Image(supplyAtlas.findRegion("020"));
		closeButton.setPosition(16, 285);
		closeButton.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				closeButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				closeButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("shield.ogg");
				GUITools.addToast("挑战关卡失败！");
				lifeGroup.remove();
				// Declining leaves the level and shows the main menu.
				GPlayUI.screen.setScreen(new MainMenuScreen());
				mask.remove();
				super.clicked(event, x, y);
			}
			
		});
		
		lifeGroup.addActor(closeButton);
		
		return lifeGroup;
	}

}
