/*
 * Plays the opening animation for one of three timed boxes over a dimmed screen, then lets a tap
 * on the overlay pay out that box's rewards once the animation reaches its finished state. Execute
 * picks the box index from the event name and builds the overlay through bg and initBox. run
 * starts a per-frame check that sets the shared end flag. The click listener reads that flag and
 * the same index, tells the owning TimeBox and saves the record.
 */
package com.selrelio.ultramanfly.my.GG;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.kbz.GameConstant;

//类描述：时间宝箱打开
public class OpenTimeBoxController extends Controller implements GameConstant{
	String strGoods="0";//得到的物品
	/**
	 * Keeps its previous value when the event name matches none of the three box names.
	 */
	int id=0;//宝箱id 0:2小时  1:5小时  2:12小时
	Group group;
	GameSprite spineActor;
	/**
	 * Set by the action from run; taps before it is true do nothing.
	 */
	boolean end=false;
	@Override
	public void Execute(final Event event) 
	{
		String eventName = event.EventName;
		if(eventName.equals("TimeBox2")){
			id = 0;
		}else if(eventName.equals("TimeBox5")){
			id = 1;
		}else if(eventName.equals("TimeBox12")){
			id = 2;
		}
		
		System.out.println("得到物品:"+strGoods);
		group = new Group();
		bg();
		initBox(id);
		run();
		GStage.addToLayer(GLayer.top1, group);
		
		//点击事件
		group.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent inputEvent, float x,
					float y) {
				if(end){
					TimeBox tb = (TimeBox) event.controller;
					OpenTimeBox.timeInfo[id]++;
					//按宝箱发放炸弹、护盾、水晶和生命
					if(OpenTimeBoxController.this.id==0){
						GPlayData.setBomb(GPlayData.getBomb()+ChargingConfig.advance*1);
						GPlayData.setShield(GPlayData.getShield()+ChargingConfig.advance*1);
						GPlayData.addCrystal(1000*ChargingConfig.advance);//水晶
						GPlayData.setLife(GPlayData.getLife()+1*ChargingConfig.advance);
						tb.Update2(2);
					}else if(OpenTimeBoxController.this.id==1){
						// Rewards scale with the box and with advance: if advance is 2, box 1
						// gives 4 bombs, 4 shields, 4000 crystals and 4 lives.
						GPlayData.setBomb(GPlayData.getBomb()+2*ChargingConfig.advance);
						GPlayData.setShield(GPlayData.getShield()+2*ChargingConfig.advance);
						GPlayData.addCrystal(2000*ChargingConfig.advance);//水晶
						GPlayData.setLife(GPlayData.getLife()+2*ChargingConfig.advance);
						tb.Update5(2);
					}else if(OpenTimeBoxController.this.id==2){
						GPlayData.setBomb(GPlayData.getBomb()+3*ChargingConfig.advance);
						GPlayData.setShield(GPlayData.getShield()+3*ChargingConfig.advance);
						GPlayData.addCrystal(3000*ChargingConfig.advance);//水晶
						GPlayData.setLife(GPlayData.getLife()+3*ChargingConfig.advance);
						tb.Update12(2);
					}
					// Group.clear also drops this listener, so each opened overlay grants its
					// reward once.
					group.clear();
					GRecord.writeRecord(0, null);
				}
			}
		});
	}
	//背景
	public void bg(){
		Image mengban=new Image(JiFei.di_TextureAtlas.findRegion("back"));
		mengban.setSize(GMain.GAME_WIDTH*2, GMain.GAME_HEIGHT*1.5f);
		mengban.getColor().a = 0.84f;
		group.addActor(mengban);
	}
	//添加动画
	public void initBox(int id) 
	{			
			spineActor = new GameSprite(9);
			if(id==0){
				// Each box starts the sprite at its own state 4, 7 or 10, and run waits for the
				// next state up: 5, 8 or 11.
				spineActor.setStatus(4);
			}else if(id==1){
				spineActor.setStatus(7);
			}else if(id==2){
				spineActor.setStatus(10);
			}
			spineActor.setPosition(GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2);	
			group.addActor(spineActor);

	}
	public void run() {
		
		spineActor.addAction(Actions.sequence(new Action() {
					
					@Override
					public boolean act(float delta) {
						// Returning false keeps the action polling every frame; returning true
						// removes it once end is set.
						boolean b=false;
						if(spineActor!=null&&(spineActor.getStatus()==5||spineActor.getStatus()==8||spineActor.getStatus()==11)){
							end =true;
							b = true;
						}
						return b;
					}
				}));
		
		
	}


	
}
