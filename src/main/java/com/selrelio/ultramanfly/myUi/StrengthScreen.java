/*
 * Builds the upgrade screen: six rows, one per upgrade, each with an icon, level sprite, price,
 * description with its value, and a plus button. Levels are read from GUpgradeData into levels,
 * and every row widget is indexed by that level. A plus click calls StrengthItem.setLevel with the
 * next level and, on success, redraws the crystal count and that row through setDialog, changeData
 * and miaoShu. Each frame, run refreshes crystals, grants achievements and hides the controls of
 * maxed rows. Atlases loaded in initRes are registered here and released in dispose.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;
import com.selrelio.ultramanfly.jifei.pay_baoShi10000;
import com.selrelio.ultramanfly.kbz.ActorSprite;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

/**
 * 强化界面
 */
public class StrengthScreen extends UIFrameImpl_me {
	/**
	 * Picks the back target: 0 returns to MainMenu, any other value to RankCountScreen.
	 */
	public static int screen=0;
	/**
	 * run skips the per-frame crystal refresh while this is 8, 9 or 12.
	 */
	public static int teachId=-1;//控制组件点击的id
	/**
	 * Levels run from 0 to MAX_LEVEL, so the six-column tables below are indexed directly by
	 * level, while the five-column money rows need the level clamped to 4.
	 */
	public static int MAX_LEVEL = 5;
	static String[] imgName = { "qinaghua008", "qinaghua011", "qinaghua009",
		"qinaghua012", "qinaghua010", "qinaghua013" };

	/**
	 * Frames handed to each row's ActorSprite and selected by level; levels 0 and 1 share the same
	 * region.
	 */
	static String[] imgLv = { "qinaghua016", "qinaghua016", "qinaghua017",
			"qinaghua018", "qinaghua019", "qinaghua020" };

	private TextureAtlas chengjiu;//声明图集
	private GNumSprite crystalCount;
	private StrengthDialog dialog;

	private Image imgIconBase;
	/**
	 * Per row, five images built in initStrengthItem and handed to that row's StrengthItem.
	 */
	private Image[][] imgPoints = new Image[6][];
	private StrengthItem[] items;
	private StrengthItem sTmp;
	private int currentItemNum = 0;
	/**
	 * Current level of each of the six rows, kept in step with the StrengthItem levels.
	 */
	private int[] levels = new int[6];
	private Image[][] imgLevels = new Image[6][];

	/**
	 * Set to -10 when GAME_HEIGHT is at most 800, otherwise 0.
	 */
	private int padding = 0;// 屏幕高度不超过800时左移10像素

	SimpleButton[] butUpLV = new SimpleButton[6];
	private SimpleButton shopBtn;

	private TextureAtlas qianghua;//声明图集
	private TextureAtlas renwuxuanzhe;
	ActorSprite[] spriteLv;// 强化数字级别
	GNumSprite[] numSprite;// 价格数字
	Image[] imgZuanShi;//钻石
	Image[] imgMiaoShu;//描述
	GNumSprite[] numshuzhi;//数值
	/**
	 * Description region per [row][level]; miaoShu reads strMiaoShu[id][levels[id]], so each row
	 * needs one entry for every level 0 to 5.
	 */
	String[][] strMiaoShu = {
			{"qinaghua039","qinaghua039","qinaghua039","qinaghua039","qinaghua039","qinaghua039"},//第一部分，珠宝
			{"qinaghua042","qinaghua043","qinaghua042","qinaghua043","qinaghua042","qinaghua042"},//第二部分，攻击
			{"qinaghua040","qinaghua041","qinaghua040","qinaghua041","qinaghua040","qinaghua040"},//第三部分，援助
			{"qinaghua044","qinaghua044","qinaghua044","qinaghua044","qinaghua044","qinaghua044"},
			{"qinaghua045","qinaghua045","qinaghua045","qinaghua045","qinaghua045","qinaghua045"},
			{"qinaghua046","qinaghua046","qinaghua046","qinaghua046","qinaghua046","qinaghua046"},
	};
	/**
	 * Value shown next to each description per [row][level]; rows 3 to 5 are zero and their
	 * numbers are hidden in miaoShu.
	 */
	int[][] shuzhi = {
			{10,20,30,40,50,50},//第一部分，珠宝
			{1,50,2,100,3,3},//第二部分，攻击
			{1,50,2,100,3,3},//第三部分，援助
			{0,0,0,0,0,0},
			{0,0,0,0,0,0},
			{0,0,0,0,0,0},
	};
	/**
	 * Screen position {x, y} of the description value per [row][level]; e.g. row 1 at level 1 puts
	 * the value at (214, 295).
	 */
	public int[][][] point={
			{{272, 198},{272, 198},{272, 198},{272, 198},{272, 198},{272, 198}},//第一部分，珠宝
			{{251,277}, {214,295},{251, 277},{211, 295},{251,277}, {251,277}},//第二部分，攻击
			{{288,374}, {251,374},{288,374}, {245,374}, {288,374},{288,374}},//第三部分，援助
			{{273, 200},{273, 200},{273, 200},{273, 200},{273, 200},{273, 200}},
			{{273, 200},{273, 200},{273, 200},{273, 200},{273, 200},{273, 200}},
			{{273, 200},{273, 200},{273, 200},{273, 200},{273, 200},{273, 200}},
	};
	/**
	 * Price per [row][level] with five entries, indexes 0 to 4; a level of 5 is clamped to index 4
	 * wherever this is read.
	 */
	private int[][] money = { { 300, 500, 1200, 2400, 3600 },
			{ 500, 1500, 2500, 3500, 5000 },
			{ 1000, 2500, 5000, 10000, 20000 },
			{ 2000, 3000, 5000, 10000, 20000 },
			{ 3000, 5000, 10000, 20000, 30000 },
			{ 5000, 10000, 20000, 30000, 50000 }, };

	/**
	 * 初始化
	 */
	@Override
	public void init() {
		// Upgrade rows are built before the plus buttons, and initParticle runs after initButUpLv
		// because it reads each button's position and size.
		super.init();
		GUITools.addAchtolayer();
		initStrengthItem();//初始化强化项部件
		currentItemNum = 0;

		initDialog();// 初始化对话框
		setDialog(0, levels[0]);//对话框默认显示珠宝
		initButUpLv();//初始化加号按钮
		initParticle(); //初始化粒子
		getBtnTuhaojin().remove();
		// The Tuhaojin button and its particle from the base frame are removed and take no part in
		// this screen.
		getpTuhao().remove();
		//教学
		MainMenu.teach.TeachUpDate();
		//弹出新手礼包
		if(GameMain.isD_NewCondition()){
		// The gift-pack dialog is only created; both listener callbacks simply defer to the base
		// OnBuyEndListener.
		TanDaLibao tan = new TanDaLibao(0, 0, "");
		tan.setOnBuyEndListener(new Message.OnBuyEndListener() {
			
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
		// When isAddMessage2 holds, btn2 is removed, matching the shop button and particles that
		// are then never added.
		if(GameMain.isAddMessage2()){
			getBtn2().remove();
		}
	}

	@Override
	public void initData() {
        // Example: a height of 800 gives padding -10, a height of 854 gives 0.
        System.out.println(GMain.GAME_WIDTH+","+GMain.GAME_HEIGHT);
		super.initData();
		if (GMain.GAME_HEIGHT <= 800) {
			padding = -10;
		} else {
			padding = 0;
		}
	}

	@Override
	public void initRes() {
		super.initRes();
		// Each atlas is registered for disposal when the screen ends; dispose releases them
		// through disposeAllAltas.
		chengjiu=GAssetsManager.getTextureAtlas("myui/chengjiu.pack");	
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
		qianghua=GAssetsManager.getTextureAtlas("myui/shengjiqianghua.pack");	
		DisposeTools.addAltasToDisposeWhileEnd("myui/shengjiqianghua.pack");
		renwuxuanzhe=GAssetsManager.getTextureAtlas("myui/renwuxuanzhe.pack");	
		DisposeTools.addAltasToDisposeWhileEnd("myui/renwuxuanzhe.pack");
	}

	@Override
	public void initBackground() {
		super.initBackground();
		Image bj = new Image(chengjiu.findRegion("bg"));
		bj.setPosition(0, 0);
		GStage.addToLayer(GLayer.bottom, bj);

		// Frame drawn over the background at the origin, stretched 1% vertically.
		Image kuang = new Image(chengjiu.findRegion("chengjiu004"));
		kuang.setPosition(0, 0);
		kuang.setScaleY(1.01f);
		GStage.addToLayer(GLayer.bottom, kuang);
	}

	@Override
	public void initFrame() {
		super.initFrame();
		super.setTitle(qianghua.findRegion("qinaghua001"));
		super.getImgScreen().remove();
		// The crystal base must be placed before showCrystal, which centres and aligns the count
		// relative to this image.
		imgIconBase = new Image(qianghua.findRegion("qinaghua002"));//水晶
		imgIconBase.setPosition(241, 105);
		GStage.addToLayer(GLayer.ui, imgIconBase);
		showCrystal();

		// Planet, meteorite and halo decorations from the base frame are removed from this screen.
		super.getImgPlant1().remove();
		super.getImgPlant2().remove();
		super.getImgPlant3().remove();
		super.getImgMeteorolite().remove();
		super.getpMapHalo().remove();
	}

	/**
	 * 显示水晶数量
	 */
	public void showCrystal() {
		// The old sprite is removed first; run calls this every frame, so without the removal
		// counts would pile up on the ui layer.
		if (crystalCount != null) {
			crystalCount.remove();
		}
		crystalCount = new GNumSprite(qianghua.findRegion("qinaghua003"),
				GPlayData.getCrystal(), -2,true);
		crystalCount.setScaleX(0.85f);
		// The count is vertically centred on the crystal base and sits 68 px inside its left edge.
		CoordTools.verticalCenterTo(imgIconBase, crystalCount);
		CoordTools.MarginInnerLeftTo(imgIconBase, crystalCount, 68);
		GStage.addToLayer(GLayer.ui, crystalCount);
	}

	/**
	 * 初始化按钮
	 */
	@Override
	public void initButton() {
		super.initButton();
		// Back and get-gem button regions; the 17/9 offsets set next are reset to 0 in initAction.
		super.setButton(chengjiu.findRegion("chengjiu001"), chengjiu.findRegion("chengjiu002"), qianghua.findRegion("qinaghua014"),
				qianghua.findRegion("qinaghua014"));
		super.setDeltax(17);
		super.setDeltay(9);

		// 商店按钮
		shopBtn = new SimpleButton(renwuxuanzhe.findRegion("renwuxuanze010")).create(297, 5)
				.addListener(new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						MainMenu.teach.eveButtonDown();//教学用
						// The shop opens over the game on the top layer while the game is paused.
						GScene.pauseGame(true);
						ShopGroup shopGroup = new ShopGroup(GPlayUI.screen);
						GStage.addToLayer(GLayer.top, shopGroup);
						GSound.playSound("sure.ogg");
						if(!GameMain.isAddMessage2()){
						MainMenu.teach.TeachUpDate();
						}
						super.onClick(event);
					}
				});
		// Under isAddMessage2 the button is still created, since initParticle reads its position,
		// but it is never shown.
		if(!GameMain.isAddMessage2()){
		GStage.addToLayer(GLayer.ui, shopBtn);
		}
	}

	/**
	 * 初始化各个加号按钮
	 */
	public void initButUpLv() {
		MyLog.Log("===初始化升级按钮===");
		// Plus buttons sit on a 97 px row pitch at x 328, y = i*97+179, e.g. row 2 at y 373,
		// matching the row spacing in initStrengthItem.
		for (int i = 0; i < butUpLV.length; i++) {
			final int itemIndex = i;
			butUpLV[i] = new SimpleButton(qianghua.findRegion("qinaghua004")).create().addListener(
					new BtnClickListener() {
						@Override
						public void onClick(InputEvent event) {
							// The clicked row becomes the current one, so the level logic and
							// changeData below act on it.
							currentItemNum = itemIndex;
							if (itemIndex == currentItemNum) {
								items[itemIndex].setFocus(true);
								setDialog(currentItemNum,levels[currentItemNum]);
							} else {
								items[itemIndex].setFocus(false);
							}
							GSound.playSound("lvup.ogg");
							// At MAX_LEVEL no upgrade is attempted, but the dialog and row refresh
							// below still run.
							if (levels[currentItemNum] < MAX_LEVEL) {
								// The level is pre-incremented and passed to the item; a true
								// result means the level was accepted and crystals are redrawn.
								if (items[currentItemNum].setLevel(++levels[currentItemNum])) {
									showCrystal();
								} else {
									// On a false result the increment is undone, so levels stays
									// equal to the item's level.
									levels[currentItemNum]--;
									MyLog.Log("=======弹出土豪金礼包=====");
									// Either a pay_TuHaoJin prompt or a failure toast is shown,
									// and the return skips the row refresh because nothing
									// changed.
									if(!JiFei.isA()&&!GameMain.isAddMessage2()){//是否显示计费窗口
										new pay_TuHaoJin(0);
										return;
									}else{
									GUITools.addToast("购买失败");
									return;
									}
								}
							}
							// Row widgets are rebuilt from the possibly new level; e.g. row 0
							// going to level 2 shows price money[0][2] = 1200.
							setDialog(currentItemNum,levels[currentItemNum]);
							changeData();
						}
					});
			//加号
			butUpLV[i].setPosition(328, i * 97 + 179);
			GStage.addToLayer(GLayer.ui, butUpLV[i]);
		}
	}

	/**
	 * 初始化监听
	 */
	@Override
	public void initListener() {
		super.initListener();
		// The first listener serves the back button, the second the get-gem button.
		super.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				MyLog.Log("screen=="+screen+"     强化界面点击返回按钮");
				// removeFromStack runs before setScreen in both branches; the target depends on
				// the static screen field.
				if(screen==0){
				removeFromStack();
				setScreen(new MainMenu(), ActionTools.changeScreenAnim1());
				}else{
					MyLog.Log("===强化界面返回统计界面===");
				removeFromStack();
				setScreen(new RankCountScreen(), ActionTools.changeScreenAnim1());
				}
				MainMenu.teach.eveButtonDown();//教学用
				GSound.playSound("back.ogg");
			}
		},
		// 获取钻石按钮
				new BtnClickListener() {
					@Override
					public void onClick(InputEvent event) {
						GSound.playSound("sure.ogg");
						System.out.println("获取宝石");
						// With isLT the shop opens in its lt mode; otherwise only the
						// pay_baoShi10000 constructor runs, and its reference is discarded.
						if (GameMain.isLT) {
							ShopGroup shopGroup = new ShopGroup(null);
							shopGroup.setlt();
							GStage.addToLayer(GLayer.top, shopGroup);
						} else {
							@SuppressWarnings("unused")
							pay_baoShi10000 baoshi = new pay_baoShi10000();
						}
					}
				});
	}

	//教学用
	private void teach() {
	}

	
	private GParticleSprite pBtn;
	GameParticle p_shop;//商店
	GameParticle p_fanhui;//返回
	GameParticle p_baoshi;//宝石
	
	private void initParticle() {
		// Looping glow centred on the crystal base, offset by (25, 0).
		GParticleSprite pLight=GScene.getParticleSystem("ui_qianghuaBaoshi").create(0, 0);
		pLight.setLoop(true);
		CoordTools.setParticleToCenter(imgIconBase, pLight, 25, 0);
		//商店
		p_shop = new GParticleSystem(4, 1, 1).create(shopBtn.getX() +shopBtn.getWidth()/ 2, shopBtn.getY() + shopBtn.getHeight() / 2);
		// The shop particle is centred on shopBtn, which initButton assigns, and is shown only
		// when the shop button is.
		if(!GameMain.isAddMessage2()){
			GStage.addToLayer(GLayer.ui, p_shop);
			}
		//返回
		p_fanhui=new GParticleSystem(1, 1, 1).create(100, 800);
		GStage.addToLayer(GLayer.ui, p_fanhui);
		//宝石
		p_baoshi=new GParticleSystem(3, 1, 1).create(382, 800);
		if(!GameMain.isAddMessage2()){
			GStage.addToLayer(GLayer.ui, p_baoshi);
		}
		// One particle per plus button, centred on the button, on the top layer.
		for (int j = 0; j < butUpLV.length; j++) {
			GameParticle p_baoshi1 = new GParticleSystem(5, 1, 1).create(butUpLV[j].getX() + butUpLV[j].getWidth() / 2, butUpLV[j].getY() + butUpLV[j].getHeight() / 2);
			GStage.addToLayer(GLayer.top, p_baoshi1);
		}
	}

	/**
	 * 初始化 强化项 等级
	 */
	private void initStrengthItem() {
		// levels must be filled first, because every widget below picks its image, price or
		// position by level.
		for (int i = 0; i < levels.length; i++) {
			// 从数据中读 强化等级
			levels[i] = GUpgradeData.getData(i).getLevel();
			System.out.println("levels[i]=="+levels[i]);
		}
		for (int i = 0; i < 6; i++) {//点集合
			imgPoints[i] = new Image[] {
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua016")) };
			// Five level images per row using regions qinaghua016 to 020.
			imgLevels[i] = new Image[] {
					new Image(qianghua.findRegion("qinaghua016")),
					new Image(qianghua.findRegion("qinaghua017")),
					new Image(qianghua.findRegion("qinaghua018")),
					new Image(qianghua.findRegion("qinaghua019")),
					new Image(qianghua.findRegion("qinaghua020")), };
		}
		// Rows sit at x 51 and y = 150 + 97*i (150, 247, 344, 441, 538, 635), each given its index
		// and starting level.
		items = new StrengthItem[] {
				new StrengthItem(new Image(qianghua.findRegion(imgName[0])),
						new Image(qianghua.findRegion("qinaghua016")),
						null,
						null,
						new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[0], imgLevels[0], 51, 150, 0, levels[0]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[1])),
						new Image(qianghua.findRegion("qinaghua016")),
						null,
						null,
						new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[1], imgLevels[1], 51, 247, 1, levels[1]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[2])),
						new Image(qianghua.findRegion("qinaghua016")),
						null,
						null,
						new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[2], imgLevels[2], 51, 344, 2, levels[2]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[3])),
						new Image(qianghua.findRegion("qinaghua016")),
						null,
						null,
						new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[3], imgLevels[3], 51, 441, 3, levels[3]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[4])),
						new Image(qianghua.findRegion("qinaghua016")),
						null,
						null,
						new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[4], imgLevels[4], 51, 538, 4, levels[4]),
				new StrengthItem(new Image(qianghua.findRegion(imgName[5])),
						new Image(qianghua.findRegion("qinaghua016")),
						null,
						null,
						new Image(qianghua.findRegion("qinaghua016")),
						imgPoints[5], imgLevels[5], 51, 635, 5, levels[5]) };

		// Both down and up listeners are empty; selection and upgrades go through the plus
		// buttons.
		for (int i = 0; i < items.length; i++) {
			items[i].create().setListener(new StrengthItem.DownListener() {
				@Override
				public void onDown(InputEvent event, StrengthItem t) {
				}
			}, new StrengthItem.UpListener() {
				@Override
				public void onUp(InputEvent event, StrengthItem t) {
				}
			});
		}

		// 钻石icon
		imgZuanShi = new Image[6];
		// Gem icons sit 38 px below each plus button at y = i*97+217.
		for (int i = 0; i < imgZuanShi.length; i++) {
			imgZuanShi[i] = new Image(qianghua.findRegion("qinaghua006"));
			imgZuanShi[i].setPosition(328, i * 97 + 217);
			GStage.addToLayer(GLayer.ui, imgZuanShi[i]);
		}

		
		spriteLv = new ActorSprite[6];
		// Each level sprite starts on the frame for its level.
		for (int i = 0; i < spriteLv.length; i++) {
			spriteLv[i] = new ActorSprite(imgLv, qianghua, 350, i * 97 + 158, GLayer.ui, levels[i]);
			// Level 0 has no number to show, so the sprite is hidden.
			if (levels[i] == 0) {
				spriteLv[i].setVisible(false);
			}
			// A maxed row moves its level sprite to (355, i*97+190), the same spot runMaxLv uses.
			if (levels[i] == MAX_LEVEL) {
				spriteLv[i].setPosition(355, i * 97 + 190);
			}
		}

		// Each price sprite is taken from a fresh initDialogMoney table at the row's clamped
		// level, e.g. row 5 at level 5 uses index 4, showing 50000.
		numSprite = new GNumSprite[6];
		for (int i = 0; i < numSprite.length; i++) {
			// Each call to initDialogMoney also passes money to StrengthItem.setMoney.
			numSprite[i] = (GNumSprite) initDialogMoney()[i][levels[i] == MAX_LEVEL ? 4
			                                                 					: levels[i]];
			numSprite[i].setPosition(350, i * 97 + 217);
			GStage.addToLayer(GLayer.ui, numSprite[i]);
		}
		// Descriptions need levels, so they come last.
		initMiaoShu();
	}
	//初始化描述
	public void initMiaoShu(){
		// Both arrays must exist before miaoShu, which fills one index per call.
		imgMiaoShu=new Image[6];
		numshuzhi=new GNumSprite[6];
		for(int i=0;i<6;i++){
			miaoShu(i);
		}
	}
	//描述
	public void miaoShu(int id){
		// The description at (194, id*97+180) and its value are both chosen by the current level;
		// e.g. id 2 at level 3 uses qinaghua041 with value 100 at (245, 374).
		imgMiaoShu[id] = new Image(qianghua.findRegion(strMiaoShu[id][levels[id]]));
		imgMiaoShu[id].setPosition(194, id*97+180);
		numshuzhi[id]=createNumMe(shuzhi[id][levels[id]]);
		numshuzhi[id].setPosition(point[id][levels[id]][0],point[id][levels[id]][1]);
		System.out.println(point[id][levels[id]][0]+"     "+point[id][levels[id]][1]);
		// Rows 3 to 5 keep their value sprite but hidden, so changeData can remove it like the
		// others.
		if(id>2){
			numshuzhi[id].setVisible(false);
		}
		GStage.addToLayer(GLayer.ui, imgMiaoShu[id]);
		GStage.addToLayer(GLayer.ui, numshuzhi[id]);
	}
	//满级时隐藏钻石、加号按钮和价格
	public void runMaxLv(){
		// For each row at MAX_LEVEL the gem icon, plus button and price are hidden and the level
		// sprite is moved, on every frame.
		for(int i=0;i<6;i++){
			if(levels[i]==MAX_LEVEL){
				imgZuanShi[i].setVisible(false);
				butUpLV[i].setVisible(false);
				spriteLv[i].setPosition(355, i*97+190);
				numSprite[i].setVisible(false);
			}
		}
	}
	
	//改变数据
	public void changeData(){
		int i=currentItemNum;
		// The price index is clamped to 4 because money rows hold only five entries.
		numSprite[i].setNum(money[i][levels[i] == MAX_LEVEL ? 4 : levels[i]]);
		spriteLv[i].setTexture(levels[i]);
		// The old description and value are removed before miaoShu adds new ones; otherwise each
		// upgrade would stack another pair on the layer.
		imgMiaoShu[i].remove();
		numshuzhi[i].remove();
		//更换描述
		miaoShu(currentItemNum);
	}
	
	/**
	 * 初始化动作特效
	 */
	@Override
	public void initAction() {
		// 设置偏移量
		super.setDeltax(0);
		super.setDeltay(0);
		// The 17/9 offsets set in initButton are zeroed above before the base initAction runs.
		super.initAction();
	}

	/**
	 * 对话框
	 */
	private void setDialog(int currentItemNum, int currentLevel) {
		// Only logs the row and its level from levels; the currentLevel argument is not read.
		System.out.println(currentItemNum+","+levels[currentItemNum]);
	}

	private void initDialog() {
	}

	public void addDialogAction() {
		// A bounce of 0.8, 1.1, 0.9 then 1.0 scale, 0.1 s per step, 0.4 s in all.
		dialog.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
				Actions.scaleTo(1.1f, 1.1f, 0.1f),
				Actions.scaleTo(0.9f, 0.9f, 0.1f),
				Actions.scaleTo(1.0f, 1.0f, 0.1f)));
	}

	/**
	 * 初始化各强化项各等级的价格数字
	 */
	private Actor[][] initDialogMoney() {
		// Price numbers mirror the money table cell by cell, so any change to prices must be made
		// in both places.
		StrengthItem.setMoney(money);
		return new Actor[][] {
				{createNumYellow(300), createNumYellow(500),
						createNumYellow(1200), createNumYellow(2400),
						createNumYellow(3600) },
				{ createNumYellow(500), createNumYellow(1500),
						createNumYellow(2500), createNumYellow(3500),
						createNumYellow(5000) },
				{ createNumYellow(1000), createNumYellow(2500),
						createNumYellow(5000), createNumYellow(10000),
						createNumYellow(20000) },
				{ createNumYellow(2000), createNumYellow(3000),
						createNumYellow(5000), createNumYellow(10000),
						createNumYellow(20000) },
				{ createNumYellow(3000), createNumYellow(5000),
						createNumYellow(10000), createNumYellow(20000),
						createNumYellow(30000) },
				{ createNumYellow(5000), createNumYellow(10000),
						createNumYellow(20000), createNumYellow(30000),
						createNumYellow(50000) }, };
	}

	/**
	 * 初始化文字 包括：大标题 小标题 图标 说明 图标..
	 */
	private Actor[][][] initDialogTitle() {
		// Builds [row][level] pairs of title image and value, each level sharing one title actor.
		Actor titleJewel = new Image(qianghua.findRegion("qinaghua039"));
		Actor[] jewelNums = new Actor[] { createNum(10),
				createNum(20), createNum(30), createNum(40), createNum(50), };

		Actor titleAssist = new Image(qianghua.findRegion("qinaghua040"));
		Actor titleAssistAttack = new Image(qianghua.findRegion("qinaghua041"));
		Actor[] assistNums = new Actor[] { createNum(1),
				createNum(50), createNum(2), createNum(100), createNum(3), };

		Actor titleAttackInit = new Image(qianghua.findRegion("qinaghua042"));
		Actor titleAttack = new Image(qianghua.findRegion("qinaghua043"));
		Actor[] attackNums = new Actor[] { createNum(1),
				createNum(50), createNum(2), createNum(100), createNum(3), };

		Actor titleShield = new Image(qianghua.findRegion("qinaghua044"));

		Actor titleIoriTime = new Image(qianghua.findRegion("qinaghua045"));

		Actor titleSkilTime = new Image(qianghua.findRegion("qinaghua046"));

		// Rows 1 and 2 alternate titles by level (even levels the first title, odd levels the
		// second); rows 3 to 5 hold one entry of five copies of their title.
		return new Actor[][][] {
				{ { titleJewel, jewelNums[0] }, { titleJewel, jewelNums[1] },
						{ titleJewel, jewelNums[2] },
						{ titleJewel, jewelNums[3] },
						{ titleJewel, jewelNums[4] } },
				{ { titleAttackInit, attackNums[0] },
						{ titleAttack, attackNums[1] },
						{ titleAttackInit, attackNums[2] },
						{ titleAttack, attackNums[3] },
						{ titleAttackInit, attackNums[4] } },

				{ { titleAssist, assistNums[0] },
						{ titleAssistAttack, assistNums[1] },
						{ titleAssist, assistNums[2] },
						{ titleAssistAttack, assistNums[3] },
						{ titleAssist, assistNums[4] }, },

				{ { titleShield, titleShield, titleShield, titleShield,
					titleShield }, },

				{ { titleIoriTime, titleIoriTime, titleIoriTime, titleIoriTime,
					titleIoriTime }, },

				{ { titleSkilTime, titleSkilTime, titleSkilTime, titleSkilTime,
					titleSkilTime }, }, };
	}

	/**
	 * createNumMe, createNum and createNumYellow all build the same sprite from region qinaghua007
	 * with spacing -2.
	 */
	private GNumSprite createNumMe(int num){
		return new GNumSprite(qianghua.findRegion("qinaghua007"), num, -2, true);
	}
	private GNumSprite createNum(int num) {
		return new GNumSprite(qianghua.findRegion("qinaghua007"), num, -2, true);
	}

	private GNumSprite createNumYellow(int num) {
		return new GNumSprite(qianghua.findRegion("qinaghua007"), num, -2, true);
	}

	@Override
	public void run() {
		// Crystals are redrawn each frame, except during tutorial steps 8, 9 and 12.
		if(teachId != 8&&teachId != 9&&teachId != 12){
			showCrystal();
		}
		super.run();
		// Achievements and maxed-row hiding are re-evaluated every frame after the base run.
		checkAchievement();
		runMaxLv();
	}

	private void checkAchievement() {
		int totle = 0;
		for (int i = 0; i < 6; i++) {
			// Any upgrade at exactly level 1 grants achievement 19.
			if (GUpgradeData.getData(i).getLevel() == 1) {
				GAchieveData.complete(19);
			}
			
			// Maxed rows map to achievements 20, 21, 22, 24, 23, 25 for rows 0 to 5, so rows 3 and
			// 4 swap the 20+i pattern.
			if (GUpgradeData.getData(i).getLevel() >= MAX_LEVEL) {
				if (i == 3) {
					GAchieveData.complete(24);
				} else if (i == 4) {
					GAchieveData.complete(23);
				} else {
					GAchieveData.complete(20 + i);
				}
				totle++;
			}
		}
		// All six rows at MAX_LEVEL grants achievement 26.
		if (totle == 6) {
			GAchieveData.complete(26);
		}

		// Achievement 8 needs role 3 unlocked and either of the first two isBuyed entries set.
		if (!GPlayData.roleIsLocked[3]) {
			if (GMessage.isBuyed[1] || GMessage.isBuyed[0]) {
				GAchieveData.complete(8);
			}
		}
	}

	// 退出
	@Override
	public void dispose() {
		// Role 0 is opened before the atlases registered in initRes are released and the base
		// frame is disposed.
		CommonUtils.openRole(0);
		DisposeTools.disposeAllAltas();
		super.dispose();
	}
}
