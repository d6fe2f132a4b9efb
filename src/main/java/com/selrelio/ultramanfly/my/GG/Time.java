/*
 * Draws an hours:minutes:seconds countdown for one of three timed boxes and reacts when it reaches
 * zero. The remaining time lives in the static timeNum table, which every instance shares.
 * upDateTime, fed frame deltas, takes one second off all three rows each time a new whole second
 * passes and raises isCanUpdateTime for that call. Execute builds the digit sprites and places the
 * group beside the matching TimeBox image or the event's actor. It then attaches an action that
 * redraws the digits on those ticks and, at zero, notifies the TimeBox and empties the group.
 */
package com.selrelio.ultramanfly.my.GG;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;

//类介绍：倒计时
public class Time extends Controller {

	Group group;

	public static final int[][] init_timeNum = {{2,0,0},{5,0,0},{12,0,0}};//初始时分秒
	/**
	 * Live counters, one row per box as hours, minutes, seconds, rewritten in place by miaoToTime.
	 */
	public static float[][] timeNum = {{0,0,1},{5,0,0},{12,0,0}};//时分秒

	GNumSprite shi;
	GNumSprite shi_0;//个位数十位数
	GNumSprite fen_0;//个位数，十位数
	GNumSprite miao_0;//秒个位数，十位数
	GNumSprite fen;
	GNumSprite miao;
	int id;

	public static boolean isCanUpdateTime = false;
	public static int lasttime = 0;
	public static float time =0;

	@Override
	public void Execute(final Event event) {
		final String timeName = event.EventName;
		group = new Group();
		group.setTouchable(Touchable.disabled);
		if(timeName.equals("menuTime")||timeName.equals("TimeBox2")){
			id = 0;
		}else if(timeName.equals("TimeBox5")){
			id = 1;
		}else if(timeName.equals("TimeBox12")){
			id = 2;
		}
		//时
		shi_0 = new GNumSprite(MenuBox.ggNewAtlas.findRegion("main_no"), 0, -2);
		group.addActor(shi_0);

		shi = new GNumSprite(MenuBox.ggNewAtlas.findRegion("main_no"), (int) timeNum[id][0], -2);
		group.addActor(shi);

		Image shimh = new Image(MenuBox.ggNewAtlas.findRegion("main_no2"));   //：
		// With shi_0 at x 0 this colon sits at 15, minutes start at 23, the second colon at 38 and
		// seconds at 46. timePoint then shifts each units digit 8 further right whenever its
		// leading zero shows.
		shimh.setPosition(shi_0.getX()+15,  shi.getY());
		group.addActor(shimh);

		fen_0 = new GNumSprite(MenuBox.ggNewAtlas.findRegion("main_no"), 0, -2);
		fen_0.setPosition(shimh.getX()+8, shi.getY());
		group.addActor(fen_0);

		fen = new GNumSprite(MenuBox.ggNewAtlas.findRegion("main_no"), (int) timeNum[id][1], -2);
		fen.setPosition(shimh.getX()+8,shi.getY());
		group.addActor(fen);

		Image fenmh = new Image(MenuBox.ggNewAtlas.findRegion("main_no2"));   //：
		fenmh.setPosition(fen_0.getX()+15,  shi.getY());
		group.addActor(fenmh);

		miao_0 = new GNumSprite(MenuBox.ggNewAtlas.findRegion("main_no"), 0, -2);
		miao_0.setPosition(fenmh.getX()+8, shi.getY());
		group.addActor(miao_0);

		miao = new GNumSprite(MenuBox.ggNewAtlas.findRegion("main_no"), (int) timeNum[id][2], -2);
		miao.setPosition(fenmh.getX()+8,shi.getY());
		group.addActor(miao);
		timePoint();
		//设置位置
		TimeBox tb = null;
		if(event.controller!=null){
			tb = (TimeBox) event.controller;
		}
		if(id==0){
			if (timeName.equals("TimeBox2")) {
				// scaleBy adds to the current scale, so the group ends at 1.8.
				group.scaleBy(0.8f);
				group.setPosition(tb.img_2.getX()+100, tb.img_2.getY()+120);
			}else{
				// menuTime has no TimeBox, so it is placed relative to the event's actor instead.
				group.setPosition(event.actor.getX()+6, event.actor.getY()+52);
			}

		}else if(id==1){
			group.scaleBy(0.8f);
			group.setPosition(tb.img_5.getX()+100, tb.img_5.getY()+140);
		}else if(id==2){
			group.scaleBy(0.8f);
			group.setPosition(tb.img_12.getX()+100, tb.img_12.getY()+144);
		}

		event.group.addActor(group);
		group.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				boolean b = false;
				int timeMiao = timeToMiao(timeNum[id]);
				if(timeMiao<=0){
					TimeBox tb=(TimeBox) event.controller;
					// For menuTime the id is 0 but no TimeBox is told; the group is only cleared.
					if(id==0&&timeName.equals("TimeBox2")){
						tb.Update2(1);
					}else if(id==1){
						tb.Update5(1);
					}else if(id==2){
						tb.Update12(1);
					}
					group.clear();
					b = true;
				}else{
					if(isCanUpdateTime){
						timePoint();
						shi.setNum((int)timeNum[id][0]);
						fen.setNum((int)timeNum[id][1]);
						miao.setNum((int)timeNum[id][2]);
					}
				}
				return b;
			}
		});
	}

	public static boolean isTimeEnd(int id){
		int timeMiao = (int) ((timeNum[id][0]*60+timeNum[id][1])*60+timeNum[id][2]);
		return timeMiao==0;
	}

	public static int timeToMiao(float[] timeNum){
		// Example: {5,0,0} gives (5*60+0)*60+0 = 18000 seconds; the int cast drops any fraction.
		return (int) ((timeNum[0]*60+timeNum[1])*60+timeNum[2]);
	}

	public static void miaoToTime(int miao_total,int id){
		if(miao_total<=0){
			timeNum[id][0] = 0;
			timeNum[id][1] = 0;
			timeNum[id][2] = 0;
		}else {
			// Example: 3661 seconds becomes 1 h, 1 min, 1 s.
			timeNum[id][0] = miao_total/3600;
			timeNum[id][1] = miao_total/60%60;
			timeNum[id][2] = miao_total%60;
		}
	}

	public static void upDateTime(float dt){

		time += dt;
		// Only the integer part of the running total is compared, so a call that crosses several
		// seconds at once still removes just one.
		if(lasttime!=(int)time){
			lasttime = (int)time;
			for (int i = 0; i < timeNum.length; i++) {
				int miao_total = timeToMiao(timeNum[i])-1;
				miaoToTime(miao_total, i);
				isCanUpdateTime = true;
			}
		}else{
			isCanUpdateTime = false;
		}

	}

	public void timePoint() {
		// A value of 10 or more hides the leading-zero sprite and moves the units sprite onto its
		// slot.
		if (timeNum[id][0] >= 10) {
			shi_0.setVisible(false);
			shi.setX(0);
		} else {
			shi_0.setVisible(true);
			shi.setX(8);
		}

		if (timeNum[id][1] >= 10) {
			fen_0.setVisible(false);
			fen.setX(fen_0.getX());
		} else {
			fen_0.setVisible(true);
			fen.setX(fen_0.getX()+8);
		}

		if (timeNum[id][2] >= 10) {
			miao_0.setVisible(false);
			miao.setX(miao_0.getX());
		} else {
			miao_0.setVisible(true);
			miao.setX(miao_0.getX()+8);
		}

	}
}
