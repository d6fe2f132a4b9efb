/*
 * Builds a panel with a background and one reward button, and leaves the reward action to whoever
 * registers a listener. The constructor runs the UIFrame steps in a fixed order. initRes must come
 * before initBackground and initButton because both read the atlases it loads. initParticle places
 * effects from the button position and dayNum, so it belongs after construction and after
 * setDayNum.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.my.GuangGao;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

public class LandRewardGroup extends Group implements UIFrame {

	private TextureAtlas packqiandao;
	private TextureAtlas packgonggao;
	/**
	 * 领取奖励按钮
	 */
	private SimpleButton btnGetReward;
	/**
	 * Optional external handler; when it is set, the button click forwards to it, and otherwise
	 * the click only plays the sound.
	 */
	private BtnClickListener btnListener;
	/**
	 * 当前登陆天数
	 */
	private int dayNum = 1;
	
	public LandRewardGroup() {
		initData();
		initRes();
		initBackground();
		initFrame();
		initButton();
		initListener();
		initAction();
		// This extra call is made only when both GameMain checks pass, and it receives the group
		// after every part is built.
		if(GameMain.getBestirAd() && GameMain.isD()){
			GuangGao.qianDaoVoid(this);
		}
	}
	
	public void initParticle(){
		GParticleSystem gps = new GParticleSystem(23, 1, 1);
		p_lingqu = gps.create(btnGetReward.getX() + btnGetReward.getWidth() / 2,
				btnGetReward.getY() + btnGetReward.getHeight() / 2);
		this.addActor(p_lingqu);
		
		gps = new GParticleSystem(24, 1, 1);
		// Row dayNum-1 of p_today_point gives the position. dayNum 1, the default, gives (117,
		// 321); 4 gives (117, 491); 7 gives (243, 624).
		p_today = gps.create(p_today_point[dayNum-1][0], p_today_point[dayNum-1][1]);
		this.addActor(p_today);
	}
	GameParticle  p_lingqu, p_today;
/**
 * Seven points, one per day, matching the clamp to 7 in setDayNum.
 */
static int[][] p_today_point={{117,321},{241,321},{368,321},{117,491},{241,491},{368,491},{243,624}};
	
	@Override
	public void initData() {
	}

	@Override
	public void initRes() {
		packqiandao = GAssetsManager.getTextureAtlas("myui/qiandao.pack");
		packgonggao = GAssetsManager.getTextureAtlas("myui/gonggao.pack");
		// Both atlases are registered for disposal at the end rather than being disposed by this
		// group.
		DisposeTools.addAltasToDisposeWhileEnd("myui/qiandao.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/gonggao.pack");
	}
	public int getDayNum() {
		return dayNum;
	}

	public void setDayNum(int daynum) {
		System.out.println(daynum);
		// Values of 7 or more are stored as 7, so 10 becomes 7 and index dayNum-1 stays at most 6.
		// Values below 7 are kept as given, so callers must pass at least 1 for the lookup in
		// initParticle.
		if(daynum < 7){
			dayNum = daynum;
		}else{
			dayNum = 7;
		}
	}

	@Override
	public void initBackground() {
		Image atm = new Image(packqiandao.findRegion("qiandao001"));
		// Centered on GMain.GAME_WIDTH, then shifted 50 units left, and placed just below the
		// bottom edge at y -5.
		atm.setPosition((GMain.GAME_WIDTH -atm.getWidth())/2 - 50, -5);
		addActor(atm);
		Image imgBg = new Image(packgonggao.findRegion("gonggao001"));
		imgBg.setPosition(0, 154);
		addActor(imgBg);
		Image neirong = new Image(packqiandao.findRegion("qiandao005"));
		neirong.setPosition((GMain.GAME_WIDTH -neirong.getWidth())/2, 230);
		addActor(neirong);
		Image biaoti = new Image(packqiandao.findRegion("qiandao002"));
		biaoti.setPosition((GMain.GAME_WIDTH -biaoti.getWidth())/2, 150);
		addActor(biaoti);
	}

	@Override
	public void initFrame() {
	}

	@Override
	public void initButton() {
		btnGetReward = new SimpleButton(packqiandao.findRegion("qiandao003"))
		.setMode(1).setDownImage(packqiandao.findRegion("qiandao004"))
		.addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				if(btnListener != null){
					btnListener.onClick(event);
				}
				GSound.playSound("sure.ogg");
			}
		}).create();
		this.addActor(btnGetReward);
		// Position is set after create; initParticle reads it to center its effect on the button.
		btnGetReward.setPosition(164, 679);
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initAction() {

	}
	
	public void setBtnListener(BtnClickListener l){
		this.btnListener = l;
	}
}
