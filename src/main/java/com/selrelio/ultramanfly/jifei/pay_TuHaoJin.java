/*
 * Builds a purchase dialog with pay ID 1 whose confirm, buy, claim and background clicks all call
 * seadMess, while close and cancel go through QuXiao. The entry type given to the constructor
 * decides whether DiStory also resumes the game through GPlayUI, and a per-frame action on group
 * calls DiStory once isDiStory is raised.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;

public class pay_TuHaoJin extends JiFei
		 {
	/**
	 * Only the value 1 is checked; any other value makes DiStory skip GPlayUI.resumeGame().
	 */
	int ruKouType;

	public pay_TuHaoJin(int rukou) {
		ruKouType = rukou;
		initJifei();
		payID = 1;
		ImgDi("tuhaojin", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);

		ImgPrice("20yuan_a", 0, 0, 20f, 0);
		QuanPing(0, 0);
		QuXiao(0, 0);
		Cha(0, 0);

	    setButton(ChaButton, GouButton, GouMeiButton, LingQuButton, QuXiaoButton, QuanPingButton);

initListener();
group.addAction(Actions.sequence(new Action() {
public boolean act(float delta) {
boolean bo = false;
if (isDiStory) {
	pay_TuHaoJin.this.DiStory();
isDiStory = false;
bo = true;
}
return bo;
}
}));
}



public void initListener() {
super.setListener(
new ClickListener() { public void clicked(InputEvent event, float x, float y) {
   System.out.println("叉");
pay_TuHaoJin.this.QuXiao();
 }
}, 
new ClickListener() { public void clicked(InputEvent event, float x, float y) {
   System.out.println("勾");
   
   
   pay_TuHaoJin.this.seadMess();
 }
}, 
new ClickListener() { public void clicked(InputEvent event, float x, float y) {
   System.out.println("购买");
 
   
   pay_TuHaoJin.this.seadMess();
 }
}, 
new ClickListener() { public void clicked(InputEvent event, float x, float y) {
   System.out.println("领取");
  
   
   pay_TuHaoJin.this.seadMess();
 }
}, 
new ClickListener() { public void clicked(InputEvent event, float x, float y) {
   System.out.println("取消");
pay_TuHaoJin.this.QuXiao();
 }
}, 
new ClickListener() {
public void clicked(InputEvent event, float x, float y) {
   System.out.println("黑色背景用于点击任何位置弹出计费");
 
   pay_TuHaoJin.this.seadMess();
 }
});

}

/**
 * When isA() is false and CanRenJuJue.isjujue is set, a CanRenJuJue is created with this dialog
 * instead of closing it, so the dialog stays open; in every other case the base close runs, then
 * DiStory.
 */
public void QuXiao() {
	if (isA()) {
		super.QuXiao();
		DiStory();
	} else {
		if (CanRenJuJue.isjujue) {
			new CanRenJuJue(this);
		} else {
		super.QuXiao();
		DiStory();
		}
	}
}
@Override
public void DiStory()
{
super.DiStory();
if(ruKouType==1)
GPlayUI.resumeGame();

}
}
