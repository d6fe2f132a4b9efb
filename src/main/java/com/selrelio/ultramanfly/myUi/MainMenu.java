/*
 * Builds the main menu screen and drives role selection, mode entry and the gift and purchase
 * buttons around it. init loads two atlases, adds background, buttons, particles, one animated
 * actor per role and the gift row to GStage layers, then on the first init in the process may show
 * the consecutive-login reward board. The left and right arrows and horizontal swipes call
 * InputEventDian, which changes the static roleID and then updates the dot, the role picture, the
 * visible role actor and the saved current plane. showInfo decides whether the selected role may
 * be used, showing a toast or opening a purchase flow when it may not. The static mask and
 * dontTouch flag are shared with overlays and block swipes while set. Atlases must be loaded
 * before any widget is built, and buttons must exist before particles read their positions.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.MainMenuScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.group.TeachGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftID;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.GiftUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jiHuoMa.ActiveGiftsData;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_SanWeiYiTi;
import com.selrelio.ultramanfly.jifei.pay_ShanDianGongJiZhe;
import com.selrelio.ultramanfly.jifei.pay_XinShou;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.my.GG.Event;
import com.selrelio.ultramanfly.my.GG.MenuBox;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.CG;
import com.selrelio.ultramanfly.myGroup.GongGao;
import com.selrelio.ultramanfly.myGroup.HelpAndAbout;
import com.selrelio.ultramanfly.myGroup.KeFu;
import com.selrelio.ultramanfly.myGroup.LandRewardGroup;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

/**
 * 
 * @description 主菜单
 */
public class MainMenu extends CommonScreen implements UIFrame{
	
	/**
	 * Full-screen background from the "bg" region of the chengjiu atlas, placed on the bottom
	 * layer.
	 */
	private Image imgbj;
	
	/**
	 * Role picture whose texture is switched by index with setTexture(roleID).
	 */
	ActorSprite aSprite;
	SimpleButton img_qianghua;
	SimpleButton img_jiantouzuo;
	SimpleButton img_jiantouyou;
	SimpleButton img_xianshou;
	SimpleButton img_guanka;
	SimpleButton img_shop;
	SimpleButton img_houli;
	SimpleButton img_changwan;
	SimpleButton img_zizuan;
	SimpleButton img_tianzhan;
	private SimpleButton img_chengjiu;
	private SimpleButton img_paihangbang;
	private SimpleButton img_gonggao;
	private SimpleButton img_kefu;
	private SimpleButton img_bangzhu;
	private SimpleButton img_duihuanma;
	private SimpleButton img_exit;
	
	private TextureAtlas chengjiu;
	private TextureAtlas renwuxuanzhe;
	
	/**
	 * Selection dot over the role slots; x is 183 + roleID * 25, so roleID 2 puts it at 233.
	 */
	Image img_dian;
	/**
	 * Number of selectable roles, so roleID stays in 0..4; imgName and the five role actors are
	 * sized to match.
	 */
	public final static int MAX_ROLE=5;
	
	/**
	 * Set to the newest instance in init.
	 */
	public static MainMenu me;
	public static Teach teach=new Teach(); 
	/**
	 * When set, run (on the isA check) or InGameMap (on its ad path) resets roleID to 1 if that
	 * role is unlocked, otherwise to 0, then clears the flag.
	 */
	public static boolean isShiBai = false;
	
	/**
	 * Static, so the login reward board is considered only on the first init in the process; later
	 * menu rebuilds skip it.
	 */
	public static boolean first=true;
	/**
	 * Static so the choice survives rebuilding the menu; it is also saved through
	 * GPlayData.setCurPlane on each change.
	 */
	public static int roleID=0;//当前飞机
	Group liaobaoGroup;
	private LandRewardGroup landReward;			//连续登录奖励
	/**
	 * Region names for the role picture, indexed by roleID.
	 */
	private static final String[] imgName={"renwuxuanze015", "renwuxuanze016", "renwuxuanze017", "renwuxuanze018", "renwuxuanze019"};
	
	/**
	 * Day count handed to the reward board; 0 means the board is not shown.
	 */
	public static int hasContinuous;			//连续登录天数
	
	/**
	 * Particle effects created in initParticle, each centred on its button.
	 */
	GameParticle p_qianghua;
	GameParticle p_shop;
	GameParticle p_guanka;
	GameParticle p_tianzhan;
	
	/**
	 * Shared atlas; init stores the same lookup in MainMenuScreen.publicAtlas too.
	 */
	public static TextureAtlas publicAtlas;
	
	/**
	 * Stays null unless initLiBao created it, which is why run checks for null.
	 */
	SimpleButton img_guangGao;//广告免费出场
	Group downGroup;

	/**
	 * Builds the whole screen in a fixed order, then runs the one-time login board and the
	 * optional popups.
	 */
	@Override
	public void init() {
		super.init();
		if(GameMain.kbz1==1){
			GMain.dialog.clearBanner();
		}
		me = this;
		GMain.dialog.clearBanner();
		CommonUtils.openRole(0);
		// Order matters: initRes loads the atlases every later step reads, and initButton creates
		// the buttons whose positions initParticle uses.
		initData();
		initRes();
		initBackground();
		initButton();
		initListener();
		initAction();
		initFrame();
		
		// The mask must exist before setLandBoard calls setMask(true); setMask ignores calls while
		// mask is null, so the board would open unmasked.
		initMask();		//创建MASK

		if (first) {
			setLandBoard();		//连续登陆
			if(GPlayData.isEveryDayComeSecond > 1){
			}
			first=false;
		}
		
		initSpine();		//spine
		initLiBao();		//礼包
		
		// Runs after initLiBao because p_shop is placed at img_shop, which only exists after that
		// call.
		initParticle();//粒子
		
		// This button is kept in no field; it sits at (0, 490) on the ui layer.
		if (GameMain.isdianxin) {
			GAssetsManager.loadTexture("more.png");
			SimpleButton more = new SimpleButton(
					GAssetsManager.getTextureRegion("more.png")).create()
					.addListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							GMain.dialog.moreGame();
						}
					});
			more.setPosition(0, 490);
			GStage.addToLayer(GLayer.ui, more);
		}

		// When the flag is false this init shows nothing and sets it true, so the popup check runs
		// from the next init on.
		if (KaiJi.isCanTanLiBao) {

			if (GameMain.isFA_NewCondition()) {
				new TanDaLibao(0, 0, "")
						.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
		} else {
			KaiJi.isCanTanLiBao = true;
		}
	}

	/**
	 * One animated actor per role; constructor ids 1..5 match roleID 0..4.
	 */
	GameSprite spineActor,spineActor1,spineActor2,spineActor3,spineActor4;
	/**
	 * Adds all five actors to the ui layer at once, then hides all but the selected one.
	 */
	public void initSpine(){				//spine
		spineActor = new GameSprite(1);
		spineActor.setPosition(250, 420);
		GStage.addToLayer(GLayer.ui, spineActor);
		spineActor1 = new GameSprite(2);
		spineActor1.setPosition(240, 400);
		GStage.addToLayer(GLayer.ui, spineActor1);
		spineActor2 = new GameSprite(3);
		spineActor2.setPosition(240, 420);
		GStage.addToLayer(GLayer.ui, spineActor2);
		spineActor3 = new GameSprite(4);
		spineActor3.setPosition(240, 420);
		GStage.addToLayer(GLayer.ui, spineActor3);
		spineActor4 = new GameSprite(5);
		spineActor4.setPosition(240, 420);
		GStage.addToLayer(GLayer.ui, spineActor4);
		showRoleSpine();
	}
	
	// 只显示当前选中角色的spine
	public void showRoleSpine(){
		// A roleID outside 0..4 matches no case and leaves every actor's visibility as it was.
		switch (roleID) {
		case 0:
			spineActor.setVisible(true);
			spineActor1.setVisible(false);
			spineActor2.setVisible(false);
			spineActor3.setVisible(false);
			spineActor4.setVisible(false);
			break;
		case 1:
			spineActor1.setVisible(true);
			spineActor.setVisible(false);
			spineActor2.setVisible(false);
			spineActor3.setVisible(false);
			spineActor4.setVisible(false);
			break;
		case 2:
			spineActor2.setVisible(true);
			spineActor1.setVisible(false);
			spineActor.setVisible(false);
			spineActor3.setVisible(false);
			spineActor4.setVisible(false);
			break;
		case 3:
			spineActor3.setVisible(true);
			spineActor1.setVisible(false);
			spineActor2.setVisible(false);
			spineActor.setVisible(false);
			spineActor4.setVisible(false);
			break;
		case 4:
			spineActor4.setVisible(true);
			spineActor1.setVisible(false);
			spineActor2.setVisible(false);
			spineActor3.setVisible(false);
			spineActor.setVisible(false);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Shows the consecutive-login reward board with a scale-in, and defines how a day's reward is
	 * claimed.
	 */
	public void setLandBoard() {
		if (hasContinuous != 0) {
			GuangGao.InitShopLibaoData();
			// Any value of 1 or more is reset to 1 and the record saved.
			if(GPlayData.isEveryDayComeSecond >= 1){
				GPlayData.setIsEveryDayComeSecond(1);
				GRecord.writeRecord(0, null);
			}

			// Masked until getThings hides it again after the reward is granted.
			setMask(true);
			landReward = new LandRewardGroup();
			GStage.addToLayer(GLayer.top, landReward);
			landReward.setBtnListener(new BtnClickListener() {
				private GiftID tmpId;
				// Grants the reward for index getDayNum() - 1, closes the board and mask, then
				// shows the reward text; dNum is 1 when called after a successful ad, 0 for a
				// plain claim.
				public void getThings(int dNum) {
					GiftUtils.getGift_qianDao(landReward.getDayNum() - 1, dNum);
					landReward.remove();
					setMask(false);
					System.out.println("landReward.getDayNum::" + landReward.getDayNum());
					// Day 1 reads dayPay before it is cleared: at 50 or more it turns off
					// iszhudongSendGift. Days 2 to 7 clear dayPay and save the record.
					switch (landReward.getDayNum()) {
					case 1:
						tmpId = GiftID.LAND_GIFT_1;
						System.out.println("GPlayData.dayPay::" + GPlayData.dayPay);
						if(GPlayData.dayPay >= 50){
							System.out.println("不弹设置");
							ChargingConfig.iszhudongSendGift = false;
						}
						break;

					case 2:
						tmpId = GiftID.LAND_GIFT_2;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;

					case 3:
						tmpId = GiftID.LAND_GIFT_3;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;

					case 4:
						tmpId = GiftID.LAND_GIFT_4;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;

					case 5:
						tmpId = GiftID.LAND_GIFT_5;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;

					case 6:
						tmpId = GiftID.LAND_GIFT_6;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;

					case 7:
						tmpId = GiftID.LAND_GIFT_7;
						System.out.println("清零");
						GPlayData.dayPay = 0;
						GRecord.writeRecord(0, null);
						break;

					default:
						break;
					}

					// Days past 7 reuse the day-7 gift, so day 9 gets LAND_GIFT_7 after the switch
					// hit its default.
					if (landReward.getDayNum() > 7) {
						tmpId = GiftID.LAND_GIFT_7;
					}
					// Runs on every claim, including day 1, so dayPay is always 0 and saved once
					// the day-1 check above has read it.
					System.out.println("清零");
					GPlayData.dayPay = 0;
					GRecord.writeRecord(0, null);
					// dNum 1 selects the qianDao text variant for the gift; closing the box saves
					// the record again.
					new TeachGroup(
							new String[]{dNum == 1 ? GiftUtils.getGiftInfo_qianDao(tmpId) : GiftUtils.getGiftInfo(tmpId)}, true)
							.setRemoveListener(new TeachGroup.TouchListener() {
								@Override
								public void touch() {
								}
								@Override
								public void remove() {
									GRecord.writeRecord(0, null);
								}
							});
				}

				@Override
				public void onClick(InputEvent event) {
					// With the GuangGao.isgou flag on, the reward comes only from the ad success
					// callback, with dNum 1; on failure nothing is granted and the board and mask
					// stay up.
					if(GuangGao.isgou){
						GuangGao.me.sendGuangGao(20, 1, "guoguan")
								.setOnBuyEndListener(new Message.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								getThings(1);
							}
							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}
						});
					}else{
						getThings(0);
					}
				}
			});

			// Set after the listener is attached; the listener reads getDayNum only when clicked.
			landReward.setDayNum(hasContinuous);
			landReward.initParticle();
			// Origin at screen centre so the board grows from the middle, from 0.2 scale straight
			// to 1.0 over 0.3 seconds.
			landReward.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
			landReward.addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f),
					Actions.scaleTo(1.0f, 1.0f, 0.3f)));
		}

	}

	@Override
	public void initData() {
	}
	
	/**
	 * p_shop is always created but added to the stage only when isAddMessage2 is false; the two
	 * mode effects use the same unlock rule as the lock icons.
	 */
	public void initParticle(){
		p_shop = new GParticleSystem(4, 1, 1).create(img_shop.getX()+img_shop.getWidth()/2, img_shop.getY()+img_shop.getHeight()/2);
		if(!GameMain.isAddMessage2()){
			GStage.addToLayer(GLayer.ui, p_shop);
		}
	
		p_qianghua = new GParticleSystem(2, 1, 1).create(img_qianghua.getX()+img_qianghua.getWidth()/2, img_qianghua.getY()+img_qianghua.getHeight()/2);
		GStage.addToLayer(GLayer.ui, p_qianghua);
		
		p_qianghua.setVisible(isCanStrengthScreen());		//是否可进入强化

		p_tianzhan = new GParticleSystem(1, 1, 1).create(img_tianzhan.getX()+img_tianzhan.getWidth()/2, img_tianzhan.getY()+img_tianzhan.getHeight()/2);
		GStage.addToLayer(GLayer.ui, p_tianzhan);
		p_tianzhan.setVisible(isCanStrengthScreen());
		
		p_guanka = new GParticleSystem(3, 1, 1).create(img_guanka.getX()+img_guanka.getWidth()/2, img_guanka.getY()+img_guanka.getHeight()/2);
		GStage.addToLayer(GLayer.ui, p_guanka);
	}
	/**
	 * true shows all four effects and false hides them.
	 */
	public void closeParticle(boolean isVisible){
		p_shop.setVisible(isVisible);
		p_qianghua.setVisible(isVisible);
		p_tianzhan.setVisible(isVisible);
		p_guanka.setVisible(isVisible);
	}

	@Override
	public void initRes() {
		
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");

		renwuxuanzhe = GAssetsManager.getTextureAtlas("myui/renwuxuanzhe.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/renwuxuanzhe.pack");
		
		publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
		MainMenuScreen.publicAtlas = GAssetsManager.getTextureAtlas("ui/public.pack");
	}

	@Override
	public void initBackground() {

		// Starts the menu track when no music is set or the current one is not this same string,
		// so an already playing menu track is not restarted.
		if (GSound.getCurMusic() == null||GSound.getCurMusic() != "bgm_menu.mp3") {
			GSound.initMusic("bgm_menu.mp3");
			GSound.playMusic();
		}
		imgbj=new Image(chengjiu.findRegion("bg"));
		imgbj.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, imgbj);
		
		Image img_renwubjkuang = new Image(
				renwuxuanzhe.findRegion("renwuxuanze013"));
		img_renwubjkuang.setPosition(0, 154);
		GStage.addToLayer(GLayer.bottom, img_renwubjkuang);
		
		// Both read the renwuxuanzhe atlas, so this needs initRes to have run.
		initDian();
		initQiangHua();
	}
	
	//点
	public void initDian(){
		for(int i=0;i<MAX_ROLE;i++){
			Image img_role = new Image(renwuxuanzhe.findRegion("2"));
			img_role.setPosition(180+i*25, 525);
			GStage.addToLayer(GLayer.bottom, img_role);
		}
		img_dian = new Image(renwuxuanzhe.findRegion("1"));
		img_dian.setPosition(183+roleID*25,528);
		GStage.addToLayer(GLayer.bottom, img_dian);
	}
	/**
	 * Moves the selection one step; at role 0 a left step and at role 4 a right step return early
	 * with no change. Any other event value keeps roleID but still refreshes the dot, picture and
	 * actor, calls showInfo(false), which may show a toast or open a purchase flow, and saves the
	 * plane even when the role is locked.
	 */
	public void InputEventDian(int event){
		if (event == eventLeft) {
			if (roleID == 0) {
				return;
			}
			roleID--;
		} else if (event == eventRight) {
			if (roleID == MAX_ROLE - 1) {
				return;
			}
			roleID++;
		}
		img_dian.setPosition(183+roleID*25,528);
		aSprite.setTexture(roleID);
		showRoleSpine();
		showInfo(false);
		GPlayData.setCurPlane(roleID);
	}
	
	/**
	 * Returns whether the selected role can be used. istrue is false while browsing and true when
	 * entering a mode; on a browse some roles still show a toast or open a purchase flow, and any
	 * roleID outside 0..4 returns false.
	 */
	private boolean showInfo(boolean istrue){
		boolean isYiKaiQi=false;
		switch (roleID) {
		case 0:
			isYiKaiQi = true;
			break;
		case 1:
			if (!GPlayData.roleIsLocked[1]) {
				isYiKaiQi = true;
			}else{
				GUITools.addToast("第一关后开启");
			}
			break;
		case 2:
			if(!GPlayData.roleIsLocked[2]) {
				isYiKaiQi = true;
			}else{
				GUITools.addToast("第六关后开启，需要所有强化满2级");
			}
			break;
		// Role 3 is usable once purchase flag 11 is set. Without the isA flag the purchase flow
		// opens even while browsing and dontTouch is set, which blocks swipes; with it, only an
		// entry attempt acts, either marking it bought under isAddMessage2 or opening the flow.
		case 3:
			if (!JiFei.isBuyed[11]) {
				if (!JiFei.isA()) {
					dontTouch = true;
					if (GameMain.getBestirAd()) {
						GuangGao.me.SanWeiYiTiLiBao();						
					} else {
						new pay_SanWeiYiTi();
					}
				} else {
					if (istrue) {
						if (GameMain.isAddMessage2()) {
							JiFei.isBuyed[11] = true;
							isYiKaiQi = true;
						} else {
							dontTouch = true;
							if (GameMain.getBestirAd()) {
								GuangGao.me.SanWeiYiTiLiBao();	
							} else {
								new pay_SanWeiYiTi();
							}
						}
					}
				}
			} else {
				isYiKaiQi = true;
			}
			break;
		// Role 4 checks isAddMessage2 first and marks purchase flag 12 as bought; otherwise a
		// missing purchase opens the flow, on browse only when isA is false.
		case 4:
			if (GameMain.isAddMessage2()) {
				JiFei.isBuyed[12] = true;
				isYiKaiQi = true;
			}else if (!JiFei.isBuyed[12]) {
				if (!JiFei.isA()) {
					new pay_ShanDianGongJiZhe();
				} else {
					if (istrue) {
						new pay_ShanDianGongJiZhe();
					}
				}
			} else {
				isYiKaiQi = true;
			}
			break;
		default:
			break;
		}
		return isYiKaiQi;
	}
	
	/**
	 * Used by both mode buttons; the result from showInfo(true) decides whether the screen
	 * changes.
	 */
	private boolean attack(){
		System.out.println("迎击:当前选择=="+roleID);
		return showInfo(true);
	}
	@Override
	public void run() {
		if(roleID==0){
			img_jiantouzuo.setVisible(false);
		}else if(roleID==MAX_ROLE-1){
			img_jiantouyou.setVisible(false);
		}else{
			img_jiantouzuo.setVisible(true);
			img_jiantouyou.setVisible(true);
		}
		if (JiFei.isBuyed[0]) {
			img_xianshou.setVisible(false);
		}
		// Same reset as in InGameMap, done here only when isA is false.
		if (!JiFei.isA() && isShiBai) {
			isShiBai = false;
			if (!GPlayData.roleIsLocked[1]) {
				roleID = 1;
			} else {
				roleID = 0;
			}
			img_dian.setPosition(183 + roleID * 25, 528);
			aSprite.setTexture(roleID);
			showRoleSpine();
			showInfo(false);
			GPlayData.setCurPlane(roleID);
		}
		// Hides the free gift button once purchase flag 16 is set.
		if (JiFei.isBuyed[16] && img_guangGao != null) {
			img_guangGao.setVisible(false);
		}
	}

	@Override
	public void initFrame() {
	}

	@Override
	public void initButton() {
		initUP();
		initDown();
		initJiantou();
	}
	Group Upgroup;
	/**
	 * Top row at y 2 with x stepping by 78 from 9 to 399. img_gonggao and img_kefu share x 165;
	 * img_gonggao is hidden and img_kefu is added only while its GameMain flag is false.
	 */
	public void initUP() {
		Upgroup = new Group();
		img_chengjiu = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze001"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				MainMenu.this.setScreen(new AchievementScreen());
			}
		});
		img_chengjiu.setPosition(9, 2);
		img_paihangbang = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze002"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				// Cleared before the rank list screen is built.
				WorldRankList.isEvaluation = false;
				MainMenu.this.setScreen(new WorldRankList(), ActionTools.changeScreenAnim1());
				
				if (GameMain.isD_NewCondition()) {

					new TanDaLibao(0, 0, "")
							.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
		});
		img_paihangbang.setPosition(87, 2);
		img_gonggao = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze003"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");				
				// Mask shown before the overlay is created; the overlay is left to hide it.
				setMask(true);
				new GongGao();
			}
		});
		img_gonggao.setPosition(165, 2);
		img_gonggao.setVisible(false);
		img_kefu = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze005"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				setMask(true);	
				new KeFu();
			}
		});
		img_kefu.setPosition(165, 2);
		img_bangzhu = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze006"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				setMask(true);
				new HelpAndAbout();
			}
		});
		img_bangzhu.setPosition(243, 2);
		img_duihuanma = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze004"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				// Opens text input for a code; unlike the other buttons it plays no sound.
				ActiveGiftsData.textInput();
			}
		});
		img_duihuanma.setPosition(321, 2);
		img_exit = new SimpleButton(renwuxuanzhe.findRegion("exit"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				
				// GameMain.isExit picks the dialog's own exit or the in-game exit dialog.
				if(GameMain.isExit){
					GMain.dialog.exit();
				}else{
					GUITools.exitDialog(0);
				}
			}
		});
		img_exit.setPosition(399, 2);
		Upgroup.addActor(img_chengjiu);
		Upgroup.addActor(img_paihangbang);
		Upgroup.addActor(img_gonggao);
		if(!GameMain.xiaomi){
			Upgroup.addActor(img_kefu);
		}
		Upgroup.addActor(img_bangzhu);
		Upgroup.addActor(img_duihuanma);
		Upgroup.addActor(img_exit);
		GStage.addToLayer(GLayer.top, Upgroup);
	}
	
	/**
	 * Builds the gift row in liaobaoGroup. Starting from img_xianshou at (1, 82), each next button
	 * sits 75 to the right: img_houli (76, 91), img_changwan (151, 99), img_zizuan (226, 91);
	 * these three are added only under isMubao.
	 */
	public void initLiBao() {
		liaobaoGroup = new Group();
		img_xianshou = new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze009")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						new pay_XinShou();
					}
				});
		img_xianshou.setPosition(1, 82);
		// The free gift button goes above the row at (1, 150), only with the ad flag on and
		// purchase flag 16 unset.
		if (GameMain.getBestirAd()&&!JiFei.isBuyed[16]) {
			img_guangGao = GuangGao.me.freeLiBaoButton();
			img_guangGao.setPosition(1, 150);
			liaobaoGroup.addActor(img_guangGao);
		}
			img_houli = new SimpleButton(
					renwuxuanzhe.findRegion("renwuxuanzehl")).create()
					.addListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							new TanDaLibao(13).setOnBuyEndListener(new Message.OnBuyEndListener() {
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
					});
			img_houli.setPosition(img_xianshou.getX() + 75,
					img_xianshou.getY() + 9);
			if(GameMain.getBestirAd()){
				new MenuBox().Execute(new Event("menuTime", liaobaoGroup));
			}
			img_changwan = new SimpleButton(
					renwuxuanzhe.findRegion("renwuxuanzecw")).create()
					.addListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							new TanDaLibao(14).setOnBuyEndListener(new Message.OnBuyEndListener() {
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
					});
			img_changwan.setPosition(img_houli.getX() + 75,
					img_xianshou.getY() + 17);
			img_zizuan = new SimpleButton(
					renwuxuanzhe.findRegion("renwuxuanzezz")).create()
					.addListener(new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							GSound.playSound("sure.ogg");
							new TanDaLibao(15).setOnBuyEndListener(new Message.OnBuyEndListener() {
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
					});
			img_zizuan.setPosition(img_changwan.getX() + 75,
					img_xianshou.getY() + 9);
			if (GameMain.isMubao) {
				liaobaoGroup.addActor(img_houli);
				liaobaoGroup.addActor(img_changwan);
				liaobaoGroup.addActor(img_zizuan);
			}
		// img_shop is always created because initParticle reads its position, but it and
		// img_xianshou are added to the group only when isAddMessage2 is false.
		img_shop = new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze010")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						ShopGroup shopGroup=new ShopGroup(MainMenu.this);
						GStage.addToLayer(GLayer.top, shopGroup);
					}
				});
		img_shop.setPosition(304, 86);
		if(!GameMain.isAddMessage2()){
			liaobaoGroup.addActor(img_xianshou);
			liaobaoGroup.addActor(img_shop);			
		}
		GStage.addToLayer(GLayer.ui, liaobaoGroup);
	}
	
	/**
	 * Mode buttons at y 755: img_tianzhan at x 6 for mode 1 and img_guanka at x 295 for mode 0.
	 */
	public void initDown(){
		downGroup = new Group();
		img_tianzhan = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze023"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				if(!isCanStrengthScreen()){
					GUITools.addToast("暂未开启");
					GSound.playSound("disable.ogg");
				}else{
					// The mode is set before attack, so the purchase flow in showInfo runs with
					// mode 1 already stored.
					GMap.setGameMode((byte) 1);
					if(attack()){
						MyLog.Log("===进入BOSS选择界面===");
						if (GMap.getGameMode() == 1) {
							GSound.playSound("sure.ogg");
							MainMenu.this.setScreen(new RankSelectScreen());
							if (GameMain.isD_NewCondition()) {
								new TanDaLibao(0, 0, "")
										.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
					}
				}
			}
		});
		img_tianzhan.setPosition(6,755);
		Image tianzhan_suo = new Image(renwuxuanzhe.findRegion("lock"));
		tianzhan_suo.setPosition(img_tianzhan.getX()+55, img_tianzhan.getY()+19);
		GStage.addToLayer(GLayer.ui, tianzhan_suo);
		
		tianzhan_suo.setVisible(!isCanStrengthScreen());
		
		// Its lock icon lets touches through to the button; its visibility is set once here and
		// not updated later.
		tianzhan_suo.setTouchable(Touchable.disabled);
		
		img_guanka = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze021"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				// Stores mode 0 and enters without the ad-path role reset.
				GMap.setGameMode((byte) 0);
				InGameMap(false);
			}
		});
		img_guanka.setPosition(295, 755);
		downGroup.addActor(img_tianzhan);
		downGroup.addActor(img_guanka);
		GStage.addToLayer(GLayer.sprite, downGroup);
	}
	
	/**
	 * Enters mode 0 if the selected role is usable. isGuangGao true first applies the isShiBai
	 * role reset, when isA is false or the ad flag is on; then CG.isCG decides between going
	 * straight to RankSelectScreen, with an optional popup, and showing the CG screen first.
	 */
	public void InGameMap(boolean isGuangGao) {
		if (isGuangGao) {
			if (!JiFei.isA() || GameMain.getBestirAd()) {
				if (isShiBai) {
					isShiBai = false;
					if (!GPlayData.roleIsLocked[1]) {
						roleID = 1;
					} else {
						roleID = 0;
					}
					img_dian.setPosition(183 + roleID * 25, 528);
					aSprite.setTexture(roleID);
					showRoleSpine();
					showInfo(false);
					GPlayData.setCurPlane(roleID);
				}
			}
		}
		if (attack()) {
			MyLog.Log("===进入关卡选择界面===");
			if (GMap.getGameMode() == 0) {
				GSound.playSound("sure.ogg");
				if (CG.isCG) {
					setScreen(new RankSelectScreen());
					if (!GameMain.isAutoLibao) {
						if (GameMain.isFA_NewCondition()) {
							new TanDaLibao(0, 0, "map")
									.setOnBuyEndListener(new Message.OnBuyEndListener() {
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
				} else {
					setScreen(new CG());
				}
			}
		}
	}
	
	/**
	 * Arrows at (38, 455) and (385, 455) on the sprite layer, each stepping the selection once per
	 * tap.
	 */
	public void initJiantou() {
		img_jiantouzuo = new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze011")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						InputEventDian(eventLeft);
					}
				});
		img_jiantouzuo.setPosition(38, 455);
		img_jiantouyou = new SimpleButton(
				renwuxuanzhe.findRegion("renwuxuanze012")).create()
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						InputEventDian(eventRight);
					}
				});
		img_jiantouyou.setPosition(385, 455);
		GStage.addToLayer(GLayer.sprite, img_jiantouzuo);
		GStage.addToLayer(GLayer.sprite, img_jiantouyou);
	}
	
	/**
	 * Role picture at (34, 551) on the sprite layer, starting at the current roleID, plus the
	 * button and lock icon that open StrengthScreen.
	 */
	public void initQiangHua(){
		aSprite = new ActorSprite(imgName, renwuxuanzhe, 34, 551, GLayer.sprite, roleID);
		img_qianghua = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze020"))
		.create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				if(!isCanStrengthScreen()){
					GUITools.addToast("暂未开启");
					GSound.playSound("disable.ogg");
				}else{
					GSound.playSound("sure.ogg");
					// Set before the screen is constructed.
					StrengthScreen.screen = 0;
					MainMenu.this.setScreen(new StrengthScreen());				
				}
			}
		});
		img_qianghua.setPosition(162, 663);
		Image qianghua_suo = new Image(renwuxuanzhe.findRegion("lock"));
		qianghua_suo.setPosition(img_qianghua.getX()+35, img_qianghua.getY());
		GStage.addToLayer(GLayer.ui, qianghua_suo);
		
		qianghua_suo.setVisible(!isCanStrengthScreen());
		qianghua_suo.setTouchable(Touchable.disabled);
		
		GStage.addToLayer(GLayer.sprite, img_qianghua);
	}
	
	/**
	 * Unlocked when rank is above 1 or times is non-zero; rank 1 with times 0 gives false, which
	 * shows the locks and hides two effects.
	 */
	public boolean isCanStrengthScreen(){
		return GPlayData.getRank() > 1 || GPlayData.getTimes()!=0;
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initAction() {
	}

	/**
	 * Releases every atlas registered through DisposeTools, then p_shop.
	 */
	@Override
	public void dispose() {
		DisposeTools.disposeAllAltas();
		p_shop.dispose();
	}

	/**
	 * Swipe state: x at touch down, and whether the current touch may still change the role.
	 */
	int downX;
	boolean isMove;
	@Override
	public boolean gTouchDown(int x, int y, int pointer, int newParam) {
		if(BtnClickListener.isInputButton||mask.isVisible()||JiFei.isTanChuJiFei||ShopGroup.isInShop||dontTouch){
			return false;
		}
		downX= x;
		isMove=true;
		MyLog.Log("按下");
		return true;
	}
	
	@Override
	public boolean gPan(float x, float y, float deltaX, float deltaY) {
		return super.gPan(x, y, deltaX, deltaY);
	};

	@Override
	public void gTouchUp(int x, int y, int pointer, int newParam) {
		MyLog.Log("抬起");
		if(isMove){
			if(x-10>downX){
				InputEventDian(eventRight);
				isMove=false;
			}else if(x+10<downX){
				InputEventDian(eventLeft);
				isMove=false;
			}
		}
		super.gTouchUp(x, y, pointer, newParam);
	}
	
	/**
	 * Event codes for InputEventDian; other values change no role.
	 */
	public static final int eventLeft = 0;
	public static final int eventRight = 1;
	
	/**
	 * Static full-screen cover on the top layer, shared with overlays through setMask.
	 */
	public static Actor mask;
	
	/**
	 * Created hidden with 0.9f passed to createMask; being touchable, it takes touches on its
	 * layer while visible, and gTouchDown also refuses swipes then.
	 */
	public static void initMask(){
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mask);
		mask.setVisible(false);
	}
	
	/**
	 * 设置遮罩可见
	 */
	public static void setMask(boolean hasMask){
		// Safe to call before initMask; the call then does nothing.
		if (mask != null) {
			mask.setVisible(hasMask);
		}		
	}
	
	/**
	 * 首页屏蔽其余所有点击
	 */
	public static boolean dontTouch = false;
}
