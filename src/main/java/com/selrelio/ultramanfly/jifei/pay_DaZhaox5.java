/*
 * Payment dialog for payID 7 with price 2, opened from an entry point stored in ruKouType. Close
 * and cancel always close it; the other buttons call seadMess. However it closes, DiStory resumes
 * gameplay when the entry type is 1.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;

public class pay_DaZhaox5 extends JiFei {
	/**
	 * The entry point passed by the caller; only the value 1 changes behaviour, and only in
	 * DiStory.
	 */
	int ruKouType;

	public pay_DaZhaox5(int rukou) {
		// The result of initJifei is not checked, so the dialog is built either way.
		initJifei();

		this.ruKouType = rukou;
		payID = 7;
		ImgDi("bisha", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		ImgPrice("012", 0, 0, 2, 0);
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
				// Checked every frame; once set, it closes the dialog one time, clears the flag
				// and returns true to end the action.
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
		// Cancel always closes here, with no refusal prompt; isA has no effect on the outcome.
		super.QuXiao();
		DiStory();
		if (!isA()) {
		}
	}

	@Override
	public void DiStory() {
		super.DiStory();
		// For entry type 1 the game resumes after the parent teardown, whether the dialog closed
		// by cancel or by the isDiStory flag.
		if (ruKouType == 1) {
			GPlayUI.resumeGame();
		}
	}

}
