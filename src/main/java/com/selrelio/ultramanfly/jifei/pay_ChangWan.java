/*
 * Shows a payment dialog with payID 14 and a price image set to 21, built only when initJifei
 * returns true. Close and cancel go through QuXiao; the other four buttons call seadMess. A
 * polling action on group closes the dialog on the first frame that isDiStory is set.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class pay_ChangWan extends JiFei {
	public pay_ChangWan() {
		// When initJifei returns false nothing is built, no listeners are attached and no close
		// action is queued.
		if (initJifei()) {
			payID = 14;
			ImgDi("changwan", 0, 0);

			GouMai(0, 0);
			LingQu(0, 0);
			Gou(0, 0);
			ImgPrice("21yuan_a", 0, 0, 21, 0);
			QuanPing(0, 0);
			QuXiao(0, 0);
			Cha(0, 0);
			setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
					QuXiaoButton, QuanPingButton);
			initListener();
			// closes this dialog once isDiStory is raised
			group.addAction(Actions.sequence(new Action() {
				@Override
				public boolean act(float delta) {
					// Returning false keeps the action running every frame. Returning true after
					// closing ends it, and clearing the flag stops it from carrying over.
					if (isDiStory) {
						DiStory();
						isDiStory = false;
						return true;
					} else {
						return false;
					}

				}
			}));
		}
	}

	public void initListener() {
		super.setListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("叉");
				QuXiao();
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("勾");
				seadMess();
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("购买");
				seadMess();
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("领取");
				seadMess();
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("取消");
				QuXiao();
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("黑色背景用于点击任何任何位置弹出计费");
				seadMess();
			}
		});
	}

	@Override
	public void QuXiao() {
		// When isA is true, or CanRenJuJue.isjujue is false, cancel closes at once. Otherwise a
		// CanRenJuJue opens with this dialog, and this one stays open.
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
	public void DiStory() {
		super.DiStory();
	}

}
