/*
 * Builds a one-shot prize wheel on the top layer, with a wheel image, a close button, a start
 * button and a rotating pointer. The start button sets the shared iszhuan flag. A per-frame action
 * on the pointer then speeds it up, keeps it spinning until GameMain.dialTime, gets the stop angle
 * from runTiQianEnd and StopID, and eases it onto that angle. StopIndex grants the reward for the
 * sector where it lands and sets isDalibao. Half a second later a second per-frame action on the
 * group calls firstLiBao and then dispose.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.myUi.MainMenu;

public class ZhuanPan {

Actor touchArea;
private TextureAtlas title;
Group group;
Image zhizhen;
public static boolean firstInGame=true;//首次运行游戏
public  int stopRotation=0;
boolean isDalibao=false;
/**
 * Static, so every instance shares it: the start button sets it, the pointer clears it on
 * stopping, and the close button does nothing while it is true.
 */
static boolean iszhuan=false;
public ZhuanPan() {
	title = GAssetsManager.getTextureAtlas("myui/title.pack");
	
	DisposeTools.addAltasToDisposeWhileEnd("myui/title.pack");
	
	group=new Group();
	
	Image img=new Image(title.findRegion("choujiang02"));
	img.setPosition((GMain.GAME_WIDTH - 462) / 2, 88);
	group.addActor(img);
	
	SimpleButton btn_exit = new SimpleButton(title.findRegion("dialog_close"))
	.create()
	.addListener(
	new BtnClickListener() {
	public void onClick(InputEvent event) {
		
		if (!iszhuan) {
			dispose();
		}

	}
	});
	btn_exit.setPosition(img.getX() + img.getWidth()
	- btn_exit.getWidth(), img.getY());
	group.addActor(btn_exit);
	if (firstInGame) {//首次进入游戏时不显示关闭按钮
		
		btn_exit.setVisible(false);
	}
	
	
	zhizhen=new Image(title.findRegion("choujiang01"));
	zhizhen.setPosition(img.getX()+215-zhizhen.getWidth()/2+10, img.getY()+215-zhizhen.getHeight()/2-5);
	zhizhen.setOrigin(zhizhen.getWidth()/2, 100);
	group.addActor(zhizhen);
	// act always returns false, so this action runs every frame and the sequence never moves past
	// it; the phases only advance while iszhuan is true.
	zhizhen.addAction(Actions.sequence( new Action() {
	float initialSpeed=400.0f;
	float acceleration=500.0f;
	float time;
	float s=0.0f;
	float tv=0.0f;
	float t1=1.0f;
	float t2=1.0f;
	float v2=0.0f;
	float Jdelta=0.0f;
	int phase=0;
	int frameCount=0;
	int lastRotation=0;
	@Override
	public boolean act(float delta) {
		//指针转动
		t2 = GameMain.dialTime;//快速转动阶段结束时间
		if (iszhuan) {//开始按钮按下后
			if (phase == 0) {//开始转动，结束后赋tv的值
				time += delta;
				// Phase 0 covers s = 400t + 250t² degrees, counted from where the last spin came
				// to rest.
				s = initialSpeed * time + acceleration * time * time / 2.0f;
				if (s > lastRotation + 800) {
					// Past 800 degrees, tv becomes the last frame's step plus 10: s reaches 800
					// near t = 1.16 s, about 980 degrees per second, so at 60 fps tv is roughly 16
					// + 10 = 26.
					tv = s - (initialSpeed * (time - delta)
							+ acceleration * (time - delta)
							* (time - delta) / 2.0f) + 10;
					phase = 1;
					time = 0;
				}
				zhizhen.setRotation(lastRotation + s);
			} else if (phase == 1) {
				time += delta;
				if (time <= t1) {//以末速度继续转动
					zhizhen.setRotation(zhizhen.getRotation() + tv);
				} else if (time <= t2) {//匀速转动
					zhizhen.setRotation(zhizhen.getRotation() + 20);
				} else {//开始准备停
					phase = 2;
					time = 0;
					Jdelta = delta;
					runTiQianEnd(tv, delta);//从结束位置提前算停止ID
				}
			} else if (phase == 2) {//开始慢慢停
				// Every fourth frame v2 grows by Jdelta and is taken off tv, so the pointer slows
				// ever faster. The 3-degree floor keeps it moving until it reaches stopRotation.
				if (frameCount++ % 4 == 0) {
					v2 += Jdelta;
					tv -= v2;
					if (tv <= 3) {
						tv = 3;
					}
				}
				zhizhen.setRotation(zhizhen.getRotation() + tv);

				if (zhizhen.getRotation() >= stopRotation) {//停下后
					zhizhen.setRotation(stopRotation);
					StopIndex(stopRotation);
					iszhuan = false;//动画停止
					Jdelta = 0.0f;//运动状态重置
					phase = 0;
					v2 = 0;
					tv = 0;
					frameCount = 0;
					time = 0;
					s = 0.0f;
					// Keeps only the angle within one turn, so the next spin starts from the same
					// visible position; e.g. 990 gives 270.
					lastRotation = (int) (zhizhen.getRotation() % 360);
					if (!isDalibao) {
						btn_exit.setVisible(true);
					}
				}
			}
		}
	    return false;
	}
	
	} )
);
	
SimpleButton btn_start = new SimpleButton(title.findRegion("choujiang05"))
.create()
.addListener(
new BtnClickListener() {
public void onClick(InputEvent event) {
	if (!isDalibao&&!iszhuan) {
		iszhuan=true;
	}
	
	
	
}});
btn_start.setPosition((GMain.GAME_WIDTH - btn_start.getWidth()) / 2 , 605);
group.addActor(btn_start);


group.addAction(Actions.sequence( new Action() {
float time;
@Override
public boolean act(float delta) {
	if (isDalibao) {
		time+=delta;
		if (time>=0.5f) {
			firstLiBao();
			dispose();
			isDalibao=false;
		}
		
	}
    return false;
}

} )
);
GStage.addToLayer(GLayer.top, group);
}
	
/**
 * Replays the phase 2 slowdown frame by frame from the current angle, without the 3-degree floor,
 * until the step is no longer positive. It then puts stopRotation in the middle of the StopID
 * sector, in the turn where the replay ended.
 */
public void runTiQianEnd(float tv,float delta) {
	int frameCount = 0;
	float v2 = 0;
	int r = (int) zhizhen.getRotation();
	while (true) {
		r += tv;
		if (frameCount++ % 4 == 0) {
			v2 += delta;
			tv -= v2;
		}
		if (tv > 0) {
		} else {
			int end=r/360;
			// E.g. r = 1000 gives end = 2, so stopRotation = 720 + 4·60 + 30 = 990.
			stopRotation=end*360+StopID()*60+30;
			return;
		}
	}
}
/**
 * Always returns sector 4, and clears firstInGame so later wheels show the close button.
 */
public int StopID(){
	firstInGame=false;
	return 4;//指针固定停在第4格
}
/**
 * Splits the final angle into six 60-degree sectors and grants that sector's reward, scaled by
 * ChargingConfig.advance. E.g. 990 % 360 = 270 and 270 / 60 = 4, which grants nothing and shows no
 * toast.
 */
public void StopIndex(float Rotation) {//停下后的回调
	if (zhizhen!=null) {
 	String name="护盾*2";
	int index=0;
	index=(int) (Rotation%360)/60;
	switch (index) {
	case 0:
		GPlayData.addCrystal(ChargingConfig.advance * 500);
		name="宝石*500";
				break;
	case 1:
		GPlayData.setBomb(GPlayData.getBomb()+ ChargingConfig.advance*2);
		name="大招*2";
		break;
	case 2:
		GPlayData.addCrystal(ChargingConfig.advance * 300);
		name="宝石*300";
	break;
	case 3:
		GPlayData.setLife(GPlayData.getLife()+ ChargingConfig.advance*2);
		name="生命*2";
		break;
	case 4:
		name="";
		break;
	case 5:
		GPlayData.setShield(GPlayData.getShield()+ ChargingConfig.advance*2);
		name="护盾*2";
		break;

	default:
		break;
	}
	if (index!=4)GUITools.addToast(name);
	GRecord.writeRecord(0,null);
	isDalibao=true;
	}
}
public void firstLiBao() {
	JiFei.isBJiFeiChengGong=1;
	if (GameMain.isFA_NewCondition()) {
		
		new TanDaLibao(0, 0, "").setOnBuyEndListener(new Message.OnBuyEndListener() {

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
/**
 * Clearing the group removes its children and both per-frame actions.
 */
public void dispose(){
	GSound.playSound("sure.ogg");
	MainMenu.setMask(false);
	group.clear();
}
}
