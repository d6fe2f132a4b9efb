/*
 * Runs the reward box screen shown after a game. A dimmed full-screen button catches clicks: while
 * InGameOpenBoxNum is above 0, each click rolls a random reward, adds it to GPlayData, sets the
 * box sprite's status and lowers the count. A per-frame Action on the counter sprite runs the 1 s
 * click lock and the 0.8 s delay before the reward label shows. When the count is 0, a click, or
 * the sprite returning to status 1, clears the group and opens RankCountScreen.
 */
package com.selrelio.ultramanfly.my.GG;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.gouGuanJiangLi;
import com.selrelio.ultramanfly.my.GameRandom;
import com.selrelio.ultramanfly.myUi.RankCountScreen;

/**
 * 结算宝箱
 *
 */
public class WinBox extends Controller {
	/**
	 * A static count of boxes left to open. It is read once when gnum is built and lowered by each
	 * reward.
	 */
	public static int InGameOpenBoxNum = 0;

	Group group;

	Image chenghao;
	GameSprite spineActor;
	GNumSprite gnum;
	GNumSprite goodsnum;
	Image red;
	Button mengban;
	int num = 0;

	/**
	 * openBoxload locks rolls for 1 s, clickBox times when the reward label appears, and
	 * automatic_Close waits for the sprite to return to status 1.
	 */
	boolean openBoxload = false;
	boolean clickBox = false;
	boolean automatic_Close = false;
	@Override
	public void Execute(Event event) {
		gouGuanJiangLi.num=1;
		group = new Group();
		mengban = GUI.creatButton(JiFei.di_TextureAtlas.findRegion("back"));

		// At twice the game width and 1.5 times its height, the overlay covers the whole screen
		// and catches every click behind the box.
		mengban.setSize(GMain.GAME_WIDTH * 2, GMain.GAME_HEIGHT * 1.5f);
		mengban.getColor().a = 0.84f;
		group.addActor(mengban);
		mengban.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				if (InGameOpenBoxNum <= 0) {
					group.clear();
					RankCountScreen.Execute(new Event("banner"));
				} else {
					randomReward();
				}
			}
		});

		// Must run before red, chenghao and goodsnum are placed, because they are placed relative
		// to spineActor.
		initBox();

		red = new Image(MenuBox.ggNewAtlas.findRegion("ggnew7"));
		red.setPosition(spineActor.getX() + 80, spineActor.getY() + 120);
		group.addActor(red);

		gnum = new GNumSprite(MenuBox.ggNewAtlas.findRegion("ggnew8"), InGameOpenBoxNum, -2);
		gnum.setPosition(red.getX() + 10, red.getY() + 6);
		group.addActor(gnum);
		// Attached to gnum so it runs every frame; returning false means the action never
		// finishes.
		gnum.addAction(new Action() {
			float time = 0.0f;
			float time_openBoxload = 0.0f;

			@Override
			public boolean act(float delta) {

				if (openBoxload) {
					time_openBoxload += delta;
					if (time_openBoxload >= 1) {
						openBoxload = false;
						time_openBoxload = 0.0f;
					}
				}
				if (clickBox) {
					time += delta;

					// The reward label and count appear 0.8 s after a roll.
					if (time >= 0.8f) {

						chenghao.setVisible(true);
						goodsnum.setVisible(true);
						clickBox = false;
						time = 0.0f;
					}

				}

				// Once the sprite reports status 1 again after a roll, the reward label hides; if
				// no boxes are left, the screen closes by itself.
				if (automatic_Close
						&& spineActor.getStatus() == 1) {
					chenghao.setVisible(false);
					goodsnum.setVisible(false);
					automatic_Close = false;
					if (InGameOpenBoxNum <= 0) {
						group.clear();
						RankCountScreen.Execute(new Event("banner"));
					}
				}

				return false;
			}
		});

		chenghao = new Image(MenuBox.ggNewAtlas.findRegion("ggnew9x"));
		chenghao.setPosition(spineActor.getX() + 32, spineActor.getY() - 85);
		group.addActor(chenghao);

		goodsnum = new GNumSprite(MenuBox.ggNewAtlas.findRegion("ggnew9"), 0, -2);
		goodsnum.setPosition(spineActor.getX() + 52, spineActor.getY() - 85);
		group.addActor(goodsnum);

		chenghao.setVisible(false);
		goodsnum.setVisible(false);

		GStage.addToLayer(GLayer.top1, group);
	}

	public void initBox() {
		spineActor = new GameSprite(8);
		spineActor.setPosition(GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT / 2);
		spineActor.setTouchable(Touchable.disabled);
		group.addActor(spineActor);
	}

	public void randomReward() {
		// Rolls are ignored until the 1 s lock set here is released by the per-frame action.
		if (!openBoxload) {
			openBoxload = true;
			clickBox = true;
			automatic_Close = true;
			chenghao.setVisible(false);
			goodsnum.setVisible(false);
			// The results of these four calls are thrown away; only the next two pick the reward
			// kind and amount.
			GameRandom.result(4);
			GameRandom.result(1, 2);
			GameRandom.result(1, 2);
			GameRandom.result(4);
			int id = GameRandom.result(4);
			int num = GameRandom.result(1, 2);

			// Status 1 is set first, then each reward case replaces it with its own status: 5, 8,
			// 9 or 10.
			spineActor.setStatus(1);
			switch (id) {
				case 0:// 水晶
					spineActor.setStatus(5);
					GPlayData.addCrystal(num);
					break;
				case 1:// 护盾
					spineActor.setStatus(8);
					GPlayData.setShield(GPlayData.getShield() + num);
					break;
				case 2:// 炸弹
					spineActor.setStatus(9);
					GPlayData.setBomb(GPlayData.getBomb() + num);
					break;
				case 3:// 生命
					spineActor.setStatus(10);
					GPlayData.setLife(GPlayData.getLife() + num);
					break;
			}
			// When the count reaches 0, the red badge and number hide, and the next overlay click
			// leaves the screen.
			InGameOpenBoxNum--;
			gnum.setNum(InGameOpenBoxNum);
			goodsnum.setNum(num);

			if (InGameOpenBoxNum <= 0) {
				red.setVisible(false);
				gnum.setVisible(false);
			}
		}
	}

}
