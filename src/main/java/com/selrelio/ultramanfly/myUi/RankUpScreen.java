/*
 * Shows the rank-up result: two framed cards, one for the player and one for a generated rival at
 * the next rank, slide up from below, collide, and the player's card bounces up, then a title, an
 * arrow and a continue button fade in. init runs the setup steps in a fixed order, and the card
 * and animation steps run only when a user name is set. A single action on the background particle
 * sprite advances a shared clock and queues each animation stage once, guarded by flags. The
 * continue button moves on to RankCountScreen, and dispose frees the atlases registered during
 * loading.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

/**
 * 排名上升
 */
public class RankUpScreen extends GScreen implements UIFrame {
	/**
	 * Static handle to the live screen: the constructor sets it and dispose clears it.
	 */
	public static RankUpScreen me = null;
	public static int currentRank;
	// 遮罩特效
	private GParticleSprite pBg;
	// 我的帧组
	private Image imgFrameMe;
	// 另一个人的帧组
	private Image imgFrameOther;
	private Image imgFrameTitle;
	private Image imgFrameUpArrow;

	private String otherName;
	private String myName;

	private GNumSprite numRankOther;
	private GNumSprite numRankMe;
	private GNumSprite numScoreOther;
	private GNumSprite numScoreMe;
	private Actor nameOther;
	private Actor nameMe;

	private int rankMe;
	private int rankOther;
	private int scoreMe;
	private int scoreOther;
	private TextureAtlas ranupAltas;

	private SimpleButton btnContinue;

	/**
	 * Seconds elapsed in the driver action of initAction; it is never reset, so that sequence
	 * plays once per instance.
	 */
	private float time = 0.0F;

	public RankUpScreen() {
		me = this;
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		otherName = GetName.generateName();
		myName = GPlayData.getUserName();
		// The player's displayed rank is taken from the user id, and the rival is placed one rank
		// below it in number.
		rankMe = GPlayData.getUserId();
		rankOther = GPlayData.getUserId() + 1;
		scoreMe = GPlayData.getScore();
		// The rival's score is read from the world rank list at index user id + 1, the same slot
		// as rankOther.
		scoreOther=WorldRankList.getListScore(GPlayData.getUserId()+1);
		System.out.println("me:"+scoreMe+",other:"+scoreOther);

		MyLog.Log("====进入排名上升界面====");
		GMain.dialog.clearBanner();
	}

	/**
	 * 初始化图片资源
	 */
	@Override
	public void initRes() {

		// The atlas must be loaded before initBackground and initFrame, which both read regions
		// from it, and it is registered so that dispose can free it.
		ranupAltas = GAssetsManager
				.getTextureAtlas("myui/paimingUp.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/paimingUp.pack");
		imgFrameMe = new Image(ranupAltas
				.findRegion("7"));// 我的相框
		btnContinue = new SimpleButton(ranupAltas
				.findRegion("4")).create();
		imgFrameOther = new Image(
				ranupAltas.findRegion("3"));// 其他人的相框
		imgFrameTitle = new Image(
				ranupAltas.findRegion("2"));// 标题
		imgFrameUpArrow = new Image(
				ranupAltas.findRegion("1"));
	}

	/**
	 * 初始化背景
	 */
	@Override
	public void initBackground() {
		// The mask particle is hidden, but it still carries the action that drives the whole
		// animation, so it has to exist before initAction runs.
		pBg = GScene.getParticleSystem("ui_qianghuabeijing").create(
				GLayer.bottom.getGroup(),
				GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		pBg.setVisible(false);
		Image bj = new Image(ranupAltas
				.findRegion("bg"));
		GStage.addToLayer(GLayer.ui, bj);
	}

	/**
	 * 初始化前景
	 */
	@Override
	public void initFrame() {
		// Scene2d draws children in the order they are added, so the player's frame, added last of
		// the images, is drawn above the rival's frame.
		GUITools.addAchtolayer();
		GStage.addToLayer(GLayer.ui, imgFrameOther);
		GStage.addToLayer(GLayer.ui, btnContinue);
		GStage.addToLayer(GLayer.ui, imgFrameTitle);
		GStage.addToLayer(GLayer.ui, imgFrameUpArrow);
		GStage.addToLayer(GLayer.ui, imgFrameMe);

		numRankOther = new GNumSprite(ranupAltas
				.findRegion("6"), rankOther, -3);
		numRankMe = new GNumSprite(ranupAltas
				.findRegion("6"), rankMe, -3);
		numScoreOther = new GNumSprite(ranupAltas
				.findRegion("5"), scoreOther, -3, true);
		numScoreMe = new GNumSprite(ranupAltas
				.findRegion("5"), scoreMe, -3, true);

		nameOther = GUITools.getText(otherName, Color.YELLOW, 1.5f);
		nameMe = GUITools.getText(myName, Color.YELLOW, 1.5f);
		// The title, arrow and button start fully transparent and are faded to full alpha over 2
		// seconds in initAction.
		CommonUtils.setAlpha(imgFrameTitle, 0f);
		CommonUtils.setAlpha(imgFrameUpArrow, 0f);
		CommonUtils.setAlpha(btnContinue, 0f);

		GStage.addToLayer(GLayer.ui, numRankOther);
		GStage.addToLayer(GLayer.ui, numRankMe);
		GStage.addToLayer(GLayer.ui, numScoreOther);
		GStage.addToLayer(GLayer.ui, numScoreMe);
		GStage.addToLayer(GLayer.ui, nameMe);
		GStage.addToLayer(GLayer.ui, nameOther);

		CoordTools.center(imgFrameOther);
		// Both frames start below the screen so they can slide in, and the player's frame is moved
		// 10 units further so the two end up offset.
		CoordTools.setOutScreenBottom(imgFrameOther);

		CoordTools.center(imgFrameMe);
		CoordTools.setOutScreenBottom(imgFrameMe);
		CommonUtils.moveBy(imgFrameMe, 0f, 10f);

		CoordTools.center(imgFrameUpArrow);
		CoordTools.MarginScreenTop(imgFrameUpArrow, 140f);

		CoordTools.center(imgFrameTitle);
		
		// The title is placed relative to the arrow, so the arrow must already be positioned at
		// this point.
		CoordTools.MarginBottomTo(imgFrameUpArrow, imgFrameTitle, 25f);

		btnContinue.setPosition(295f, 755f);

		// Called once here for the initial layout, then again on every frame of each card
		// animation.
		setPosition();
	}

	/**
	 * 重新布置图片、数字坐标
	 */
	private void setPosition() {
		// 他人

		CoordTools.MarginInnerLeftTo(imgFrameOther, numRankOther, 85f);
		// Each number and name is placed relative to its frame's current position, which lets the
		// labels follow a moving card when this is called again.
		CoordTools.MarginInnerTopTo(imgFrameOther, numRankOther, 50f);

		CoordTools.centerTo(imgFrameOther, numScoreOther);
		CommonUtils.moveBy(numScoreOther, 20f, 0f);
		// The score is placed before the name because the name is positioned relative to the score
		// number, not relative to the frame.
		CoordTools.MarginInnerBottomTo(imgFrameOther, numScoreOther, 30f);

		CoordTools.MarginTopTo(numScoreOther, nameOther, 5f);
		CoordTools.MarginInnerRightTo(imgFrameOther, nameOther, 50f);

		// 自己
		CoordTools.MarginInnerLeftTo(imgFrameMe, numRankMe, 235f);

		CoordTools.MarginInnerTopTo(imgFrameMe, numRankMe, 57f);
		CoordTools.centerTo(imgFrameMe, numScoreMe);

		CommonUtils.moveBy(numScoreMe, 10f, 0f);

		CoordTools.MarginInnerBottomTo(imgFrameMe, numScoreMe, 30f);

		CoordTools.MarginTopTo(numScoreMe, nameMe, 5f);
		CoordTools.MarginInnerLeftTo(imgFrameMe, nameMe, 50f);
	}

	/**
	 * 初始化按钮
	 */
	@Override
	public void initButton() {
	}

	/**
	 * 初始化事件监听
	 */
	@Override
	public void initListener() {
		// The listener is only attached when the user name is set (see init), so without a name
		// the button does nothing.
		btnContinue.setListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				MyLog.Log("====点击继续，进入胜利统计界面====");
				GSound.playSound("sure.ogg");
				RankUpScreen.this.setScreen(new RankCountScreen());
			}
		});
	}

	/**
	 * 初始化动画
	 */
	@Override
	public void initAction() {

		// The driver action returns false until time reaches 3, which keeps it on pBg and lets it
		// check every stage threshold once per frame, and each flag stops its stage from being
		// queued again after the stage's child action has run. Timeline: at 0 s the rival card
		// moves for 1 s; at 1 s the player card moves to 120 below its centre point; from 1.9 s
		// the collision is checked; at 2.0 s the player card bounces up 100; at 2.5 s the title,
		// arrow and button fade in.
		pBg.addAction(new Action() {
			boolean[] hasAct = { false, false, false, false, false, false,
					false, false };// 各状态时间限定

			@Override
			public boolean act(float delta) {
				if (time >= 0&&!hasAct[0]) {
					imgFrameOther.addAction(Actions.parallel(Actions
							.moveTo(CoordTools.getCenter(imgFrameOther).x,
									CoordTools.getCenter(imgFrameOther).y, 1f,
									Interpolation.pow4In), new Action() {
								@Override
								public boolean act(float delta) {
									// The flag is set only when this child first acts, not when
									// the stage is queued. A parallel acts every child on each
									// frame until all are done, so setPosition runs on every frame
									// of the move and the labels follow the frame.
									hasAct[0] = true;
									setPosition();
									return true;
								}
							}));
				}

				if (time >= 1&&!hasAct[1]) {
					imgFrameMe.addAction(Actions.parallel(Actions.moveTo(
							CoordTools.getCenter(imgFrameMe).x,
							CoordTools.getCenter(imgFrameMe).y - 120f, 1f,
							Interpolation.pow4In), new Action() {
						@Override
						public boolean act(float delta) {
							hasAct[1] = true;
							setPosition();
							return true;
						}
					}));
				}
				// The rival card is pushed off the top only if the player's card bottom is below
				// the rival card's top edge. If it is not, this check repeats each frame until the
				// driver stops at 3 s.
				if (time >= 1.9f&&!hasAct[2]) {
					if(imgFrameMe.getY()<imgFrameOther.getY()+imgFrameOther.getHeight())
					{
						imgFrameOther.addAction(Actions.parallel(Actions.moveTo(imgFrameOther.getX(), CoordTools.getOutScreenTop(imgFrameOther).y, 1f, Interpolation.pow5Out), new Action() {
							
							@Override
							public boolean act(float delta) {
								// The parallel child acts on every frame of the move, so this flag
								// check limits the sound and the spark burst to the first frame.
								if(!hasAct[2])
								{
									GSound.playSound("pengzhuang.ogg");
									// 碰撞烟火效果
										GScene.getParticleSystem("ui_paimingPengzhuang").create(imgFrameMe.getX()+imgFrameMe.getWidth()/2, imgFrameMe.getY()-100);
								}
								hasAct[2] = true;
								setPosition();
								return true;
							}
						}));
					}
				}
				if (time >= 2.0f&&!hasAct[3]) {
					imgFrameMe.addAction(Actions.parallel(Actions.moveBy(0f,100f, 1f,
							Interpolation.bounceOut), new Action() {
						@Override
						public boolean act(float delta) {
							hasAct[3] = true;
							setPosition();
							return true;
						}
					}));
				}
				// hasAct[4] is never set or read, and the fade stages use flags 5, 6 and 7.
				if (time >= 2.5 && !hasAct[5]) {
					imgFrameTitle.addAction(Actions.parallel(Actions.alpha(1, 2),
							new Action() {
								@Override
								public boolean act(float delta) {
									// Achievement checking and the celebration particle run once,
									// on the title fade's first frame.
									if(!hasAct[5]){
			        			        GameParticle p_guanka=new GParticleSystem(17,1,1).create(240f, 500);
			        					GStage.addToLayer(GLayer.ui, p_guanka);
			        					checkAchievement();
									}
									hasAct[5]=true;
							return true;
								}
							}));
				}
				if (time >= 2.5 && !hasAct[6]) {
					imgFrameUpArrow.addAction(Actions.parallel(Actions.alpha(1, 2),
							new Action() {
								@Override
								public boolean act(float delta) {
									hasAct[6] = true;
							return true;
								}
							}));
					// This particle is created outside the child action, so it is created on every
					// driver frame until the arrow's child action sets hasAct[6].
					GameParticle p_guanka=new GParticleSystem(16,1,1).create(imgFrameTitle.getX() + (imgFrameTitle.getWidth()) / 2,
			                imgFrameTitle.getY() + (imgFrameTitle.getHeight()) / 2);
					GStage.addToLayer(GLayer.ui, p_guanka);
				}
				if (time >= 2.5 && !hasAct[7]) {
					btnContinue.addAction(Actions.parallel(Actions.alpha(1, 2),
							new Action() {
								@Override
								public boolean act(float delta) {
									hasAct[7] = true;
							return true;
								}
							}));
	        					GameParticle p_fanhui=new GParticleSystem(3,1,1).create(382,798);
	        					GStage.addToLayer(GLayer.ui, p_fanhui);
				}
				// The clock advances after the checks, so on the first frame the stages are
				// compared against time 0.
				time += delta;
				if (time >= 3)
					return true;
				else
					return false;

			}
		});
	}

	/**
	 * The thresholds are not exclusive, so every tier whose limit is above the id is completed.
	 * For example, an id of 250 passes the checks from <300 through <5000 and completes
	 * achievements 37 down to 30, while an id of 5 completes all thirteen, 42 down to 30.
	 */
	private void checkAchievement() {
		//排名成就
		if(GPlayData.getUserId()<10)
			GAchieveData.complete(42);
		if(GPlayData.getUserId()<30)
			GAchieveData.complete(41);
		if(GPlayData.getUserId()<50)
			GAchieveData.complete(40);
		if(GPlayData.getUserId()<100)
			GAchieveData.complete(39);
		if(GPlayData.getUserId()<200)
			GAchieveData.complete(38);
		if(GPlayData.getUserId()<300)
			GAchieveData.complete(37);
		if(GPlayData.getUserId()<400)
			GAchieveData.complete(36);
		if(GPlayData.getUserId()<500)
			GAchieveData.complete(35);
		if(GPlayData.getUserId()<1000)
			GAchieveData.complete(34);
		if(GPlayData.getUserId()<2000)
			GAchieveData.complete(33);
		if(GPlayData.getUserId()<3000)
			GAchieveData.complete(32);
		if(GPlayData.getUserId()<4000)
			GAchieveData.complete(31);
		if(GPlayData.getUserId()<5000)
			GAchieveData.complete(30);
	}

	@Override
	public void init() {
		initData();
		initRes();
		initBackground();
		// A null or empty name skips the cards, listener and animation, and asks for a name
		// instead, while the data, atlas and background are still created.
		if (GPlayData.getUserName() != null &&!GPlayData.getUserName().equals("")) {
			initFrame();
			initButton();
			initListener();
			initAction();
		} else {
			GMain.dialog.setUserName();
		}

	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		// This frees the atlases registered through DisposeTools, including the rank-up atlas
		// added in initRes.
		DisposeTools.disposeAllAltas();
		me = null;
	}
}
