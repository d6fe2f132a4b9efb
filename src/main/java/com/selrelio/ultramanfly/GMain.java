/*
 * Starts the game. create installs a back-key listener, then init stores the singleton in me and
 * sets up GStage at the fixed 480×848 logical size with black border rectangles, then the first
 * screen is shown. The static screen ids and logical dimensions are shared with other classes, and
 * dispose saves pool state before the base class tears the game down.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GDevice;
import com.selrelio.ultramanfly.core.util.GDirectedGame;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GShapeTools;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GPool;
import com.selrelio.ultramanfly.gameLogic.scene.GMainScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.YHActiveScreen;
import com.selrelio.ultramanfly.myUi.CpScreenmyzhonggao;
import com.selrelio.ultramanfly.myUi.LoadScreen;

public class GMain extends GDirectedGame{
	public static final boolean isTest = false;
	public static DialogIntereface dialog;
	public static GMain me; // 自己
	public static int screenId = -1;
	public static final byte ACHIVEMENT_ID = 0; // 成就
	public static final byte MENU_ID = 1; // 菜单
	public static final byte SELECT_PLANE_ID = 2; // 选择飞机
	public static final byte SELECT_BOSS_ID = 4; // 挑战boss
	/**
	 * Shares the value 4 with SELECT_BOSS_ID, so the two names compare equal.
	 */
	public static final byte SELECT_RANK_ID=SELECT_BOSS_ID; //选关
	public static final byte MAGIC_PALNE_ID = 5; //关卡界面
	public static final byte STRENGHTEN_PLANE_ID=6; //强化界面
	public static final byte PLAYUI_ID = 7; // 战斗界面
	public static final byte EVALUATION_ID = 8;//评价界面
	public static GScreen shooterTestScreen;
	public static GScreen mapEditorScreen;
	/**
	 * Logical stage size; ActorMask2 and the stage border callbacks measure against these values
	 * rather than against the device size.
	 */
	public static int GAME_WIDTH = 480;
	public static int GAME_HEIGHT = 848;
	public static final int TEST_SHOOTER = 0;
	public static final int TEST_PARTICLE = 1;
	public static final int TEST_MAP = 2;
	public static final int testType = TEST_MAP;
	public static int screenHeight;
	/* debug */
	public static boolean isDebug = false;
	private void init() {
		System.out.println("xxxxxxxxxxxxxxxxxx----:70120");
		me = this;
		float x = 0.0F, y = 0.0F;
		if (GAME_WIDTH / GAME_HEIGHT > 1) {
		}
		float width =  GAME_WIDTH;
		float height = GAME_HEIGHT;
		// The field holds the logical height 848, not the device height.
		GMain.screenHeight = GAME_HEIGHT;
		final Color color = Color.BLACK;
		// Both border callbacks pass a negated size (offset) as the rectangle extent, so each pair
		// of black rectangles is anchored once at the near edge (width or height) and once at the
		// far logical edge (GAME_WIDTH or GAME_HEIGHT).
		GStage.init(width, height, x, y,new GStage.StageBorder() {
			
			@Override
			public void drawVerticalBorder(Batch batch, float height, float width) {
				float offset=-width;
				GShapeTools.drawRectangle(batch, color,width, 0, offset, height, true);
				GShapeTools.drawRectangle(batch, color,GAME_WIDTH, 0, offset, height, true);
				
			}
			
			@Override
			public void drawHorizontalBorder(Batch batch, float width, float height) {
				float offset=-height;
				GShapeTools.drawRectangle(batch, color,0, height, width, offset, true);
				GShapeTools.drawRectangle(batch, color,0, GAME_HEIGHT, width, offset, true);
				
			}
		});
	}

	public static void setScreenId(int i) {
		screenId = i;
	}
	/**
	 * Counts back presses while isChaoZhiNoBack is set; the fourth press clears that flag and
	 * resets the count, so later presses take the other branch.
	 */
	static int backPressCount=0;//返回按键的次数
	boolean backKeyCounting=true;
	@Override
	public void create() {
		GDevice.setDeviceKeyListener(new GDevice.GDeviceKeyListener(false, true) {
			@Override
			public void runMenuKey() {

			}

			@Override
			public void runBackKey() {
				if (ChargingConfig.isChaoZhiNoBack) {
					if(backKeyCounting){
						backPressCount++;
						System.out.println("I:::"+backPressCount);
					if(backPressCount==4){
						ChargingConfig.isChaoZhiNoBack=false;
						backPressCount=0;
						}
					}
					System.out.println("不弹");
				}else { // 弹
					System.out.println("弹");
					// During play, an active screen or loading the press does nothing; otherwise
					// it is only logged.
					if (GMainScene.gaming || YHActiveScreen.isFront || LoadScreen.isShow) {
						
					}else {
						System.out.println("back");
					}
				}
			}

		});
		// init runs after the key listener is installed and before the first screen is
		// constructed, so me and GStage are already set when CpScreenmyzhonggao is created.
		init();
		setScreen(new CpScreenmyzhonggao());
	}

	@Override
	public void dispose() {
		System.out.println("############## gmain dispose");
		
		// Pool state is saved while the pools still exist, before super.dispose tears down the
		// game.
		GPool.saveAllFreeMin();
		GParticleSystem.saveAllFreeMin();
		super.dispose();
	}
}
