/*
 * Shows a level-clear reward dialog: a full-screen mask catches touches, the panel scales in, and
 * the claim button grants items, saves and closes. The constructor builds the panel with the
 * inherited JiFei helpers. It then wires this class's listeners to the buttons through setButton
 * and setListener. Only the claim listener changes game state, and closing goes through DiStory,
 * which also shuts off the mask. The static num lets the follow-up gift-pack offer appear at most
 * once per process.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.my.TanDaLibao;
import com.selrelio.ultramanfly.my.WinKeng;

public class gouGuanJiangLi extends JiFei {
	/**
	 * Shared by all instances and never reset here, so once the first claim sets it to 1 the offer
	 * is skipped for every later dialog.
	 */
	public static int num = 0;
	public Actor mask;

	/**
	 * Adds a 0.9 mask over the whole game area on the top layer with touch enabled, so taps
	 * outside the panel land on the mask, not the scene below.
	 */
	private void initMask() {
		mask = CommonUtils.createMask(0.9f);
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mask);
	}

	public gouGuanJiangLi() {
		// Cleared when the dialog opens; only a successful purchase in the follow-up offer sets it
		// back to true.
		WinKeng.isGuoGuan = false;
		initJifei();
		lingqu = REGHT;
		initMask();
		di = new Image(jifei_TextureAtlas.findRegion("guoguanjiangli"));
		// Centres the panel horizontally and places it 60 units below the vertical centre; a
		// 480-wide game with a 300-wide image gives x = 90.
		di.setPosition(GMain.GAME_WIDTH / 2 - di.getWidth() / 2,
				GMain.GAME_HEIGHT / 2 - (di.getHeight() / 2) - 60);
		di.setTouchable(Touchable.disabled);
		group.addActor(di);
		LingQu(0, 0);
		setButton(ChaButton, GouButton, GouMeiButton, LingQuButton,
				QuXiaoButton, QuanPingButton);
		initListener();
		// Scaling about the screen centre makes the panel grow from the middle; scale 0 keeps it
		// invisible until the 0.4 s circleOut scale to 1 runs.
		group.setOrigin(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		group.setScale(0);

		GameAction.clean();
		GameAction.scaleTo(1, 1, 0.4f, Interpolation.circleOut);
		GameAction.startAction(group, true, 1);
	}

	public void initListener() {
		super.setListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("叉");
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("勾");
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("购买");
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("领取");
				// Every reward scales with ChargingConfig.advance: with advance 2 this adds 200
				// crystals and 2 each of bomb, shield and life.
				GPlayData.addCrystal(ChargingConfig.advance * 100);
				GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance
						* 1);
				GPlayData.setShield(GPlayData.getShield()
						+ ChargingConfig.advance * 1);
				GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance
						* 1);

				// Runs after all the grants so the saved record holds the new totals.
				GRecord.writeRecord(0, null);
				// The dialog closes before any follow-up offer opens.
				DiStory();
				if (num == 0) {
					num = 1;
					if (GameMain.isFA_NewCondition()) {
						new TanDaLibao(0, 0, "").setOnBuyEndListener(new Message.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								WinKeng.isGuoGuan = true;
							}
							@Override
							public void onBuyFail() {
								super.onBuyFail();
							}
						});
					}
				}
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("取消");
			}
		}, new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("黑色背景用于点击任何任何位置弹出计费");
			}
		});
	}

	@Override
	public void DiStory() {
		super.DiStory();
		if (mask != null) {
			mask.setBounds(0, 0, 0, 0);
			mask.clear();
		}
	}

}
