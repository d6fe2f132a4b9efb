/*
 * Builds a screen with three timed box slots, labelled 2, 5 and 12, inside one Group on the top1
 * layer. Each slot's open button sends an Event named for its slot, with this TimeBox as
 * controller, to a new OpenTimeBox. Update2, Update5 and Update12 read that slot's
 * OpenTimeBox.timeInfo state and the shared Time.timeNum values to pick the button's visibility,
 * images and position, and to start a Time countdown. addData holds the steps the three Update
 * methods share. Execute must run first, since the Update methods use the images and buttons it
 * creates.
 */
package com.selrelio.ultramanfly.my.GG;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.myGroup.ShopGroup;

/**
 * 包含计时器画面的类
 *
 */
public class TimeBox extends Controller {

	/**
	 * Only the background region comes from this atlas; the buttons and labels come from
	 * MenuBox.ggNewAtlas.
	 */
	private TextureAtlas chengjiu;
	// 画面相关
	public Image imgMoney2;
	public Image imgMoney5;
	public Image imgMoney12;
	public Image img_2;
	public Image img_5;
	public Image img_12;
	public SimpleButton open2;
	public SimpleButton open5;
	public SimpleButton open12;
	/**
	 * Holds every actor of this screen; the back button clears it, and each Time event carries it.
	 */
	Group group;
	/**
	 * The click listeners pass this field, not their own this, as the controller of the event they
	 * send.
	 */
	TimeBox timeBox;
	/**
	 * Must run before the background is built, because chengjiu is null until this loads it.
	 */
	public void initRes() {//初始化资源
		chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
		DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
	}
	@Override
	public void Execute(Event event) {
		timeBox=this;
		initRes();
		group = new Group();

		Image imgbj = new Image(chengjiu.findRegion("bg"));
		imgbj.setPosition(0, 0);
		group.addActor(imgbj);

		img_2 = new Image(MenuBox.ggNewAtlas.findRegion("ggnew17"));
		// The frames are centred across the width and stacked upward, since scene2d's y axis
		// points up: img_5 starts 45 above the top of img_2, and img_12 starts 45 above the top of
		// img_5.
		img_2.setPosition((GMain.GAME_WIDTH - img_2.getWidth()) / 2, 12);
		group.addActor(img_2);// 2小时的框框
		// The click plays a sound and runs a fresh OpenTimeBox with an event named "TimeBox2"
		// whose controller is this screen; the other two slots do the same with "TimeBox5" and
		// "TimeBox12".
		open2 = new SimpleButton(MenuBox.ggNewAtlas.findRegion("ggnew10")).create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");

				Event cilck2 = new Event("TimeBox2");
				cilck2.controller = timeBox;
				new OpenTimeBox().Execute(cilck2);
			}
		});
		// The y offsets 120, 140 and 145 of the three buttons come back in the Update methods and
		// in addData, so they must change together.
		open2.setPosition(img_2.getX() + 75, img_2.getY() + 120);
		imgMoney2 = new Image(MenuBox.ggNewAtlas.findRegion("ggnew14"));
		// The price image sits 4 above the top of the button and 10 to the right of its left edge.
		imgMoney2.setPosition(open2.getX() + 10, open2.getY() + open2.getHeight() + 4);

		img_5 = new Image(MenuBox.ggNewAtlas.findRegion("ggnew18"));
		img_5.setPosition((GMain.GAME_WIDTH - img_5.getWidth()) / 2, img_2.getY() + img_2.getHeight() + 45);
		group.addActor(img_5);// 5小时的框框
		open5 = new SimpleButton(MenuBox.ggNewAtlas.findRegion("ggnew10")).create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");

				Event cilck5 = new Event("TimeBox5");
				cilck5.controller = timeBox;
				new OpenTimeBox().Execute(cilck5);
			}
		});
		open5.setPosition(img_5.getX() + 75, img_5.getY() + 140);
		imgMoney5 = new Image(MenuBox.ggNewAtlas.findRegion("ggnew20"));
		imgMoney5.setPosition(open5.getX() + 10, open5.getY() + open5.getHeight() + 4);

		img_12 = new Image(MenuBox.ggNewAtlas.findRegion("ggnew19"));
		img_12.setPosition((GMain.GAME_WIDTH - img_12.getWidth()) / 2, img_5.getY() + img_5.getHeight() + 45);
		group.addActor(img_12);// 12小时的框框
		open12 = new SimpleButton(MenuBox.ggNewAtlas.findRegion("ggnew10")).create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				GSound.playSound("sure.ogg");
				Event cilck12 = new Event("TimeBox12");
				cilck12.controller = timeBox;
				new OpenTimeBox().Execute(cilck12);
			}
		});
		open12.setPosition(img_12.getX() + 75, img_12.getY() + 145);
		imgMoney12 = new Image(MenuBox.ggNewAtlas.findRegion("ggnew21"));
		imgMoney12.setPosition(open12.getX() + 10, open12.getY() + open12.getHeight() + 4);

		// The buttons and price images are added after the three frames, so they draw on top of
		// them.
		group.addActor(open2);
		group.addActor(imgMoney2);

		group.addActor(open5);
		group.addActor(imgMoney5);

		group.addActor(open12);
		group.addActor(imgMoney12);

		Image tishi = new Image(MenuBox.ggNewAtlas.findRegion("ggnew15"));
		tishi.setPosition((GMain.GAME_WIDTH - tishi.getWidth()) / 2, GMain.GAME_HEIGHT - 35);
		group.addActor(tishi);// 上面的字

		// Clears the group, which removes the whole screen, and resets ShopGroup.isInShop.
		SimpleButton back = new SimpleButton(MenuBox.ggNewAtlas.findRegion("back")).create().addListener(new BtnClickListener() {
			@Override
			public void onClick(InputEvent event) {
				group.clear();
				ShopGroup.isInShop = false;
				timeBox = null;
			}
		});
		group.addActor(back);

		GStage.addToLayer(GLayer.top1, group);

		// Called with inID 0, after every actor exists, so each slot takes its look from its saved
		// timeInfo state.
		Update2(0);
		Update5(0);
		Update12(0);
	}

	/**
	 * 
	 * 第一个分支
	 * 
	 * inID 0 是打开游戏时进入 1 是点免费按钮 2 是更新时间
	 *
	 */

	public void Update2(int inID) {
		// A click on a slot in state 2 first sets it to 100, so the same call falls into the >=
		// 100 branch below. There, if Time.isTimeEnd(0) is true, the button is shown in its
		// default look; otherwise the countdown runs again with the button hidden.
		if (inID == 1) { // 点击按钮的判断
			if (OpenTimeBox.timeInfo[0] == 2) {
				OpenTimeBox.timeInfo[0] = 100;
			}
		}

		// In state 0 with time not yet ended, Time restarts on the current timeNum with the button
		// hidden, and btnType -1 leaves the layout as it is. Once time has ended, the button and
		// price show again.
		if (OpenTimeBox.timeInfo[0] == 0) {
			if (!Time.isTimeEnd(0)) {
				// 借用一个方法
				addData(0, false, true, false, -1);
			} else {
				open2.setVisible(true);
				imgMoney2.setVisible(true);
			}
		} else if (OpenTimeBox.timeInfo[0] >= 100) { // 时间不满足的界面
			// The timer update (inID 2) resets timeNum from init_timeNum, restarts Time and hides
			// the button.
			if (inID == 2) { // timer 更新时间

				addData(0, true, true, false, 0);

			} else if (Time.isTimeEnd(0)) {
				addData(0, false, false, true, 0);
			} else {
				// 借用一个方法
				addData(0, false, true, false, 0);
			}
		} else if (OpenTimeBox.timeInfo[0] == 1) {
			// A click in state 1 lowers the state to 0 and shows the default button without
			// starting Time.
			if (inID == 1) {
				OpenTimeBox.timeInfo[0]--;
				addData(0, false, false, true, 0);
			} else {

				// Any other call switches to the ggnew11 and ggnew12 look, moves the button 30
				// higher and widens the price image to 214 by 28, centred across the screen.
				open2.setImage(MenuBox.ggNewAtlas.findRegion("ggnew11"));
				open2.setY(img_2.getY() + 120 + 30);
				imgMoney2.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew12")));
				imgMoney2.setSize(214, 28);
				imgMoney2.setPosition((GMain.GAME_WIDTH - 214) / 2, open2.getY() + open2.getHeight() + 4);

				Event event2 = new Event("TimeBox2", group);
				event2.controller = this;
				// On entry (inID 0) the saved timeNum is kept, so the countdown goes on from where
				// it was; any other inID first restores the initial time.
				if (inID != 0) {
					Time.timeNum[0][0] = Time.init_timeNum[0][0];
					Time.timeNum[0][1] = Time.init_timeNum[0][1];
					Time.timeNum[0][2] = Time.init_timeNum[0][2];
				}

				new Time().Execute(event2);
			}
		} else if (OpenTimeBox.timeInfo[0] == 2) {
			// The ggnew13 price image is set on every call in state 2, but the button image
			// changes and Time starts only on entry. The price image is placed 10 to the left of
			// centre.
			imgMoney2.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew13")));
			if (inID == 0) {
				open2.setImage(MenuBox.ggNewAtlas.findRegion("ggnew11"));

				Event event2 = new Event("TimeBox2", group);
				event2.controller = this;
				new Time().Execute(event2);
			}

			open2.setY(img_2.getY() + 120 + 30);
			imgMoney2.setSize(214, 28);
			imgMoney2.setPosition((GMain.GAME_WIDTH - 214) / 2 - 10, open2.getY() + open2.getHeight() + 4);

		} else if (OpenTimeBox.timeInfo[0] == 3) {

			// State 3 halves the remaining time with integer division: for example, 7201 from
			// timeToMiao becomes 3600, which is then written back by miaoToTime. The button is
			// hidden and set back to its default look, and the -30 undoes the +30 of states 1 and
			// 2. The slot then goes to state 100.
			int miao = Time.timeToMiao(Time.timeNum[0]) / 2;
			Time.miaoToTime(miao, 0);
			open2.setVisible(false);
			imgMoney2.setVisible(false);
			open2.setImage(MenuBox.ggNewAtlas.findRegion("ggnew10"));
			open2.setY(open2.getY() - 30);
			imgMoney2.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew14")));
			imgMoney2.setSize(117, 30);
			imgMoney2.setPosition(open2.getX() + 10, open2.getY() + open2.getHeight() + 4);
			OpenTimeBox.timeInfo[0] = 100;
		}

	}
	
	
	/** 
	 * 
	 * 第二个分支
	 * 
	 * inID 0 是打开游戏时进入 1 是点免费按钮 2 是更新时间
	 *
	 */

	public void Update5(int inID) {

		// Same state machine as Update2, for index 1, with the 140 button offset and the ggnew20
		// price image.
		if (inID == 1) { // 点击按钮的判断
			if (OpenTimeBox.timeInfo[1] == 2) {
				OpenTimeBox.timeInfo[1] = 100;
			}
		}

		if (OpenTimeBox.timeInfo[1] == 0) {
			if (!Time.isTimeEnd(1)) {
				// 借用一个方法
				addData(1, false, true, false, -1);
			} else {
				open5.setVisible(true);
				imgMoney5.setVisible(true);
			}
		} else if (OpenTimeBox.timeInfo[1] >= 100) { // 时间不满足的界面
			if (inID == 2) { // timer 更新时间

				addData(1, true, true, false, 0);

			} else if (Time.isTimeEnd(1)) {
				addData(1, false, false, true, 0);
			} else {
				// 借用一个方法
				addData(1, false, true, false, 0);
			}
		} else if (OpenTimeBox.timeInfo[1] == 1) {
			if (inID == 1) {
				OpenTimeBox.timeInfo[1]--;
				addData(1, false, false, true, 0);
			} else {

				open5.setImage(MenuBox.ggNewAtlas.findRegion("ggnew11"));
				open5.setY(img_5.getY() + 140 + 30);
				imgMoney5.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew12")));
				imgMoney5.setSize(214, 28);
				imgMoney5.setPosition((GMain.GAME_WIDTH - 214) / 2, open5.getY() + open5.getHeight() + 4);

				Event event5 = new Event("TimeBox5", group);
				event5.controller = this;
				if (inID != 0) {
					Time.timeNum[1][0] = Time.init_timeNum[1][0];
					Time.timeNum[1][1] = Time.init_timeNum[1][1];
					Time.timeNum[1][2] = Time.init_timeNum[1][2];
				}
				new Time().Execute(event5);
			}
		} else if (OpenTimeBox.timeInfo[1] == 2) {
			imgMoney5.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew13")));
			if (inID == 0) {
				open5.setImage(MenuBox.ggNewAtlas.findRegion("ggnew11"));

				Event event5 = new Event("TimeBox5", group);
				event5.controller = this;
				new Time().Execute(event5);
			}

			open5.setY(img_5.getY() + 140 + 30);
			imgMoney5.setSize(214, 28);
			imgMoney5.setPosition((GMain.GAME_WIDTH - 214) / 2 - 10, open5.getY() + open5.getHeight() + 4);

		} else if (OpenTimeBox.timeInfo[1] == 3) {

			int miao = Time.timeToMiao(Time.timeNum[1]) / 2;
			Time.miaoToTime(miao, 1);
			open5.setVisible(false);
			imgMoney5.setVisible(false);
			open5.setImage(MenuBox.ggNewAtlas.findRegion("ggnew10"));
			open5.setY(open5.getY() - 30);
			imgMoney5.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew20")));
			imgMoney5.setSize(117, 30);
			imgMoney5.setPosition(open5.getX() + 10, open5.getY() + open5.getHeight() + 4);
			OpenTimeBox.timeInfo[1] = 100;
		}

	}

	
	
	
	/** 第三个分支 */

	public void Update12(int inID) {

		// Same state machine as Update2, for index 2, with the 145 offset and the ggnew21 price
		// image.
		if (inID == 1) { // 点击按钮的判断
			if (OpenTimeBox.timeInfo[2] == 2) {
				OpenTimeBox.timeInfo[2] = 100;
			}
		}

		if (OpenTimeBox.timeInfo[2] == 0) {
			if (!Time.isTimeEnd(2)) {
				// 借用一个方法
				addData(2, false, true, false, -1);
			} else {
				open12.setVisible(true);
				imgMoney12.setVisible(true);
			}
		} else if (OpenTimeBox.timeInfo[2] >= 100) { // 时间不满足的界面
			if (inID == 2) { // timer 更新时间

				addData(2, true, true, false, 0);

			} else if (Time.isTimeEnd(2)) {
				addData(2, false, false, true, 0);
			} else {
				// 借用一个方法
				addData(2, false, true, false, 0);
			}
		} else if (OpenTimeBox.timeInfo[2] == 1) {
			if (inID == 1) {
				OpenTimeBox.timeInfo[2]--;
				addData(2, false, false, true, 0);
			} else {

				open12.setImage(MenuBox.ggNewAtlas.findRegion("ggnew11"));
				open12.setY(img_12.getY() + 145 + 30);
				imgMoney12.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew12")));
				imgMoney12.setSize(214, 28);
				// In this slot the state 1 price image sits only 1 above the button and 10 left of
				// centre, unlike the 4 and centred placement in Update2 and Update5.
				imgMoney12.setPosition((GMain.GAME_WIDTH - 214) / 2 - 10, open12.getY() + open12.getHeight() + 1);

				Event event12 = new Event("TimeBox12", group);
				event12.controller = this;
				if (inID != 0) {
					Time.timeNum[2][0] = Time.init_timeNum[2][0];
					Time.timeNum[2][1] = Time.init_timeNum[2][1];
					Time.timeNum[2][2] = Time.init_timeNum[2][2];
				}
				new Time().Execute(event12);
			}
		} else if (OpenTimeBox.timeInfo[2] == 2) {
			imgMoney12.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew13")));
			if (inID == 0) {
				open12.setImage(MenuBox.ggNewAtlas.findRegion("ggnew11"));

				Event event12 = new Event("TimeBox12", group);
				event12.controller = this;
				new Time().Execute(event12);
			}

			open12.setY(img_12.getY() + 145 + 30);
			imgMoney12.setSize(214, 28);
			imgMoney12.setPosition((GMain.GAME_WIDTH - 214) / 2 - 10, open12.getY() + open12.getHeight() + 1);

		} else if (OpenTimeBox.timeInfo[2] == 3) {

			// Halves the remaining time the same way as Update2, then moves the button back down
			// by 30.
			int miao = Time.timeToMiao(Time.timeNum[2]) / 2;
			Time.miaoToTime(miao, 2);
			open12.setVisible(false);
			imgMoney12.setVisible(false);
			open12.setImage(MenuBox.ggNewAtlas.findRegion("ggnew10"));
			open12.setY(open12.getY() - 30);
			imgMoney12.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew21")));
			imgMoney12.setSize(117, 30);
			imgMoney12.setPosition(open12.getX() + 10, open12.getY() + open12.getHeight() + 4);
			OpenTimeBox.timeInfo[2] = 100;
		}

	}

	/** 通用逻辑分支 */

	public void addData(int id, boolean isSrcTime, boolean isInitTime, boolean btn, int btnType) {
		// The event name follows id: 0 gives "TimeBox2", 1 gives "TimeBox5", 2 gives "TimeBox12".
		// The Update methods pass only these three ids.
		Event event = new Event("TimeBox2", group);
		event.controller = this;
		if (id == 0)
			event.EventName = "TimeBox2";
		else if (id == 1)
			event.EventName = "TimeBox5";
		else if (id == 2)
			event.EventName = "TimeBox12";
		// isSrcTime true restarts this slot's countdown from its initial values; false keeps the
		// current values.
		if (isSrcTime) {
			Time.timeNum[id][0] = Time.init_timeNum[id][0];
			Time.timeNum[id][1] = Time.init_timeNum[id][1];
			Time.timeNum[id][2] = Time.init_timeNum[id][2];
		} else {
			Time.timeNum[id][0] = Time.timeNum[id][0];
			Time.timeNum[id][1] = Time.timeNum[id][1];
			Time.timeNum[id][2] = Time.timeNum[id][2];
		}

		// isInitTime decides whether a new Time is started for this slot with the event built
		// above.
		if (isInitTime) {
			new Time().Execute(event);

		}

		// btn sets whether the slot's button and price image are visible; the Update methods pass
		// true only when the slot's time has ended or a state 1 slot is clicked.
		if (id == 0) {
			open2.setVisible(btn);
			imgMoney2.setVisible(btn);
			// btnType 0 puts back the default button image, the base y offset and the 117 by 30
			// price image; -1 leaves the current look untouched.
			if (btnType == 0) {
				open2.setImage(MenuBox.ggNewAtlas.findRegion("ggnew10"));
				open2.setY(img_2.getY() + 120);
				imgMoney2.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew14")));
				imgMoney2.setSize(117, 30);
				imgMoney2.setPosition(open2.getX() + 10, open2.getY() + open2.getHeight() + 4);
			}
		} else if (id == 1) {
			open5.setVisible(btn);
			imgMoney5.setVisible(btn);
			if (btnType == 0) {
				open5.setImage(MenuBox.ggNewAtlas.findRegion("ggnew10"));
				open5.setY(img_5.getY() + 140);
				imgMoney5.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew20")));
				imgMoney5.setSize(117, 30);
				imgMoney5.setPosition(open5.getX() + 10, open5.getY() + open5.getHeight() + 4);
			}
		} else if (id == 2) {
			open12.setVisible(btn);
			imgMoney12.setVisible(btn);
			if (btnType == 0) {
				open12.setImage(MenuBox.ggNewAtlas.findRegion("ggnew10"));
				open12.setY(img_12.getY() + 145);
				imgMoney12.setDrawable(new TextureRegionDrawable(MenuBox.ggNewAtlas.findRegion("ggnew21")));
				imgMoney12.setSize(117, 30);
				imgMoney12.setPosition(open12.getX() + 10, open12.getY() + open12.getHeight() + 4);
			}
		}

	}

}
