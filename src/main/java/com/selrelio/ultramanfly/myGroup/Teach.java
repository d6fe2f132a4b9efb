/*
 * Runs a numbered tutorial whose step lives in the static teachIndex, which readTeach and
 * writeTeach load and save as one int. TeachUpDate builds a fresh group for the current step, made
 * of masks and a TeachGroup_Me dialog, and puts it on the top layer. The step moves on in two
 * ways: eveButtonDown, after which the caller has to call TeachUpDate again, or a polling action
 * in step 1 that rebuilds the group itself. diStory tears down the current group before each
 * change.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.ActorMask2;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.my.MyTime;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Teach {
	
	/**
	 * Shared by every Teach instance and saved between runs, so a step reached once stays reached.
	 */
	public static int teachIndex = 0;
	
	Actor mask;
	Group group;
	/**
	 * Set by the mask listener or setIsEventDowm, read by step 1's polling action, and cleared in
	 * diStory so an old tap cannot skip the next step.
	 */
	private boolean isEventDowm = false;
	/**
	 * 初始化Mask
	 * 
	 * @param layer 图层
	 * @param alpha 透明值
	 * @param isAddListener 是否添加记录点击的监听
	 */
	private void initMask(GLayer layer, float alpha, boolean isAddListener) {
		mask = CommonUtils.createMask(alpha);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		// Returning true from touchDown makes the mask take the touch, so the tap is recorded and
		// does not reach actors below it.
		if (isAddListener) {
			mask.addListener(
					new InputListener() {
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							isEventDowm = true;
							return true;
						}
						
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
						}
					}
				);
		}
		GStage.addToLayer(layer, mask);
	}
	
	//调试
	private void drawRect(){
		Actor endlessActor = new Actor();
		endlessActor.setDebug(true);
		//坐标为截取的坐标，w，h为截取大小
		endlessActor.setBounds(328, 273, 91,	41);
		endlessActor.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button2) {
				super.touchUp(event, x, y, pointer, button2);
			};
		});
		group.addActor(endlessActor);
	}
	
	public void TeachUpDate(){
		group = new Group();
		if (teachIndex == 0) {
			initMask(GLayer.top, 0.0F, false);//外框
			new ActorMask2(new int[]{0,GMain.GAME_HEIGHT-95,190,97}, group, 0.8f);//底框
			new TeachGroup_Me(new String[]{GStrRes.teach2.get()}, group, 0, 0);//对话
			group.setVisible(false);
			// Step 0 puts a see-through mask over the screen and keeps the group hidden for one
			// second, so early taps are blocked; after that the mask goes and the dialog shows.
			group.addAction(Actions.sequence(Actions.delay(1), new Action(){
				@Override
				public boolean act(float delta) {
					mask.remove();
					mask.clear();
					group.setVisible(true);
					return true;
				}}));
		}else if(teachIndex==1){
			new ActorMask2(new int[]{50, 248, 391, 97}, group, 0.8f);//底框
			new TeachGroup_Me(new String[]{GStrRes.teach12.get()}, group, -220);//对话
			// The action returns false until isEventDowm is set, so it runs again every frame
			// after the 2-second delay. On a tap it jumps to step 3 or 20, depending on
			// getBestirAd, and rebuilds at once.
			group.addAction(Actions.sequence(Actions.delay(2), new Action(){
				@Override
				public boolean act(float delta) {
					if (isEventDowm){
							if(GameMain.getBestirAd()){	
							teachIndex = 3;
						}else {
							teachIndex = 20;
						}
						diStory();
						TeachUpDate();
						return true;
					}
					return false;
				}}));
		}else if(teachIndex == 2){
			new ActorMask2(new int[]{0,GMain.GAME_HEIGHT-95,190,97}, group, 0.8f);//底框
			new TeachGroup_Me(new String[]{"升级完毕"}, group, 0, 0);//对话
        }else if(teachIndex == 3){
        	new ActorMask2(new int[]{297,5,190,80}, group, 0.8f);
			new TeachGroup_Me(new String[]{"点击商城"}, group, 0, 120, 0);
        }else if(teachIndex == 4){
			MyTime.shopTime = 3600;
        	new ActorMask2(new int[]{41,314,400,145}, group, 0.8f);
			new TeachGroup_Me(new String[]{"点击广告得好礼"}, group, 0, 120, 0);
        }
		// For a step index with no branch, such as 20, an empty group is still added.
		GStage.addToLayer(GLayer.top, group);
	}
	
	public void setIsEventDowm(boolean isEventDowm) {
		this.isEventDowm = isEventDowm;
	}

	/**
	 * Only steps 0, 2, 3 and 4 move on here. Step 1 moves on by its own action, and any other
	 * index does nothing.
	 */
	public void eveButtonDown(){
		if(teachIndex==0){
			teachIndex = 1;
			diStory();
		}else if(teachIndex==2){
			teachIndex = 3;
			diStory();
		}else if(teachIndex == 3){
			teachIndex = 4;
			diStory();
		}else if(teachIndex == 4){
			teachIndex = 20;
			diStory();
		}
	}
	
	/**
	 * Clearing actions stops step 1's poll, and removing the group takes the current step off
	 * screen. The record write follows so the new index can be saved.
	 */
	void diStory(){
		isEventDowm = false;
		group.clearActions();
		group.remove();
		GRecord.writeRecord(0,null);
	}
	
	/**
	 * Reads exactly the single int that writeTeach writes, so both have to sit at the same place
	 * in the record stream.
	 */
	public static void readTeach(DataInputStream dis) throws IOException{
		teachIndex = dis.readInt();
	}
	
	public static void writeTeach(DataOutputStream dos) throws IOException{
		dos.writeInt(teachIndex);
	}
}
