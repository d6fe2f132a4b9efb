/*
 * Builds a purchase dialog with pay ID 15, but only when initJifei() returns true. Confirm, buy,
 * claim and background clicks call seadMess. Close and cancel go through QuXiao, which may hand
 * the dialog to CanRenJuJue instead of closing it, and a per-frame action on group calls DiStory
 * once isDiStory is raised.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class pay_ZiZun extends JiFei {
	public pay_ZiZun() {
		// If initJifei() returns false the constructor does nothing more: payID keeps its earlier
		// value and no images, buttons, listeners or action are added.
		if (initJifei()) {
			payID = 15;
			ImgDi("zhizun", 0, 0);
			GouMai(0, 0);
			LingQu(0, 0);
			Gou(0, 0);
			ImgPrice("017", 0, 0, 28f, 0);
			QuanPing(0, 0);
			QuXiao(0, 0);
			Cha(0, 0);
			setButton(ChaButton, GouButton, GouMeiButton, LingQuButton, QuXiaoButton, QuanPingButton);
			
			initListener();

			group.addAction(Actions.sequence(new Action() {
				public boolean act(float delta) {
					boolean bo = false;
					if (isDiStory) {
						pay_ZiZun.this.DiStory();
						isDiStory = false;
						bo = true;
					}
					return bo;
				}
			}));
		}
	}

	public void initListener() {
		super.setListener(
		new ClickListener() { public void clicked(InputEvent event, float x, float y) {
				System.out.println("叉");
				pay_ZiZun.this.QuXiao();
			}
		}, 
		new ClickListener() { public void clicked(InputEvent event, float x, float y) {
				System.out.println("勾");
				pay_ZiZun.this.seadMess();
			}
		}, 
		new ClickListener() { public void clicked(InputEvent event, float x, float y) {
				System.out.println("购买");
				pay_ZiZun.this.seadMess();
			}
		}, 
		new ClickListener() { public void clicked(InputEvent event, float x, float y) {
				System.out.println("领取");
				pay_ZiZun.this.seadMess();
			}
		}, 
		new ClickListener() { public void clicked(InputEvent event, float x, float y) {
				System.out.println("取消");
				pay_ZiZun.this.QuXiao();
			}
		}, 
		new ClickListener() { public void clicked(InputEvent event, float x, float y) {
				System.out.println("黑色背景用于点击任何位置弹出计费");
				pay_ZiZun.this.seadMess();
			}
		});
	}
	
	/**
	 * isA() true closes at once; otherwise a set CanRenJuJue.isjujue keeps the dialog open by
	 * creating CanRenJuJue with it, and an unset one closes it.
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

	public void DiStory() {
		super.DiStory();
	}
}
