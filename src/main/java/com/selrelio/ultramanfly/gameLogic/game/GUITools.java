/*
 * Builds the overlay UI from labels and plain rectangles. rect and panel make the backgrounds, and
 * button wires a click to close a dialog and run an action. confirm joins these into a two-button
 * dialog behind a mask. Each public entry point that shows something posts its work with
 * Gdx.app.postRunnable. The static toast and achGroup fields each hold a single instance, so a new
 * toast or achievement replaces the old one rather than stacking.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.jifei.pay_TuHaoJin;

/**
 * Text, toasts, the achievement popup and small confirm dialogs. All of it sits on GLayer.top1,
 * above every screen and kept across screen changes. Calls may come from other threads (the back
 * key, payment results), so popups are built on the render thread.
 */
public class GUITools {
	/**
	 * toast is the last toast shown. achGroup and achText are made once by initAchGroup and reused
	 * for every achievement.
	 */
	private static Group toast, achGroup;
	private static Label achText;

	/** A label in the game font (font/zx.fnt), sized to its text. */
	public static Label getText(String text, Color color, float scale) {
		// A new LabelStyle is made on each call, so changing one label's style never affects
		// another. The scale is set before pack, so the packed size includes it.
		Label label = new Label(text, new Label.LabelStyle(GAssetsManager.getBitmapFont("zx.fnt"), color));
		label.setFontScale(scale);
		label.pack();
		return label;
	}

	public static void addToast(String text) {
		toast(text, Color.WHITE);
	}

	public static void addSuccessToast(String text) {
		toast(text, Color.YELLOW);
	}

	/** A message in the lower middle of the screen that fades after two seconds; a new one replaces it. */
	private static void toast(final String text, final Color color) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				if (toast != null) {
					// The old toast is removed first, so at most one toast is on screen even when
					// its fade has not finished.
					toast.remove();
				}
				toast = panel(getText(text, color, 1), 0.7f);
				toast.setTouchable(Touchable.disabled);
				// The toast is centred sideways and set at 70% of the game height. y grows
				// downward in this game, so that is the lower part of the screen.
				CoordTools.horizontalCenter(toast).setY(GMain.GAME_HEIGHT * 0.7f);
				// It waits 2 s, fades for 0.5 s, then removes itself. The field still points at
				// it, and the next call's remove on an actor with no parent does nothing.
				toast.addAction(Actions.sequence(Actions.delay(2), Actions.fadeOut(0.5f), Actions.removeActor()));
				GStage.addToLayer(GLayer.top1, toast);
			}
		});
	}

	/** The achievement popup; hidden until an achievement is completed. */
	public static void initAchGroup() {
		achText = getText("", Color.YELLOW, 1);
		achGroup = new Group();
		achGroup.setTouchable(Touchable.disabled);
		achGroup.setVisible(false);
	}

	/** Puts the achievement popup on the top layer. */
	public static void addAchtolayer() {
		// Does nothing before initAchGroup has run.
		if (achGroup != null) {
			GStage.addToLayer(GLayer.top1, achGroup);
		}
	}

	/** Slides the achievement popup in from the top edge, shows it for two seconds and slides it out. */
	public static void showAchievement(final String name) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				// Built lazily, so the first achievement works even if initAchGroup was never
				// called.
				if (achGroup == null) {
					initAchGroup();
				}
				achText.setText("成就达成：" + name);
				achText.pack();
				// Group.clear also drops the running actions, so an achievement that arrives
				// mid-slide restarts the animation with the new text instead of queuing behind the
				// old one.
				achGroup.clear();
				// A new panel is built each time, and adding achText to it takes the label out of
				// the previous panel.
				Group p = panel(achText, 0.8f);
				achGroup.addActor(p);
				achGroup.setSize(p.getWidth(), p.getHeight());
				// The popup starts just above the top edge (y = -height). It slides to y 60 in 0.3
				// s, stays 2 s, slides back in 0.3 s and hides. x keeps the centred value
				// throughout.
				CoordTools.horizontalCenter(achGroup).setY(-achGroup.getHeight());
				achGroup.setVisible(true);
				achGroup.addAction(Actions.sequence(Actions.moveTo(achGroup.getX(), 60, 0.3f), Actions.delay(2),
						Actions.moveTo(achGroup.getX(), -achGroup.getHeight(), 0.3f), Actions.visible(false)));
				addAchtolayer();
			}
		});
	}

	/** The in-game exit confirm: confirm saves and closes the app, cancel returns. */
	public static void exitDialog(int type) {
		confirm("确定要退出游戏吗？", new Runnable() {
			public void run() {
				// The record is written before the app closes.
				GRecord.writeRecord(0, null);
				Gdx.app.exit();
			}
		});
	}

	/** Not enough crystals: offers the crystal pack. */
	public static void buyDialog() {
		confirm("宝石不足，是否购买宝石？", new Runnable() {
			public void run() {
				new pay_TuHaoJin(0);
			}
		});
	}

	private static void confirm(final String text, final Runnable onSure) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				Group dialog = new Group();
				// The mask is the first child, so the box draws over it.
				dialog.addActor(CommonUtils.createMask(0.8f));
				Label label = getText(text, Color.WHITE, 1);
				// The width is the label plus 40, but at least 340; the height is the label plus
				// 110. A 200 x 30 label gives a 340 x 140 box, and a 400-wide label gives a
				// 440-wide box.
				Group box = rect(Math.max(label.getWidth() + 40, 340), label.getHeight() + 110, new Color(0.1f, 0.15f, 0.3f, 0.95f));
				label.setPosition((box.getWidth() - label.getWidth()) / 2, 25);
				box.addActor(label);
				// Both buttons sit at y = height - 60. Confirm is 30 from the left, and cancel is
				// at width - 130, so the 100-wide cancel button also ends 30 from the right edge.
				box.addActor(button("确定", 30, box.getHeight() - 60, dialog, onSure));
				// Cancel passes null, so it only closes the dialog and plays the back sound.
				box.addActor(button("取消", box.getWidth() - 130, box.getHeight() - 60, dialog, null));
				dialog.addActor(CoordTools.center(box));
				GStage.addToLayer(GLayer.top1, dialog);
			}
		});
	}

	/** A text button; a click closes the dialog, then runs r. */
	private static Actor button(String text, float x, float y, final Group dialog, final Runnable r) {
		Group b = rect(100, 44, new Color(0.2f, 0.45f, 0.85f, 1));
		Label label = getText(text, Color.WHITE, 1);
		label.setPosition((100 - label.getWidth()) / 2, (44 - label.getHeight()) / 2);
		b.addActor(label);
		b.setPosition(x, y);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The sound tells confirm and cancel apart by whether a runnable was given.
				GSound.playSound(r == null ? "back.ogg" : "sure.ogg");
				// The dialog is removed before r runs, so a runnable that opens another dialog or
				// exits the app no longer has this one on screen.
				dialog.remove();
				if (r != null) {
					r.run();
				}
			}
		});
		return b;
	}

	/** A filled w x h rectangle of colour c, as a group to put things on. */
	private static Group rect(float w, float h, Color c) {
		Group g = new Group();
		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, w, h);
		bg.setColor(c);
		g.addActor(bg);
		g.setSize(w, h);
		return g;
	}

	/** label on a dark rectangle with a margin. */
	private static Group panel(Label label, float alpha) {
		// The label gets a 16-unit margin left and right and 10 top and bottom; a 100 x 30 label
		// gives a 132 x 50 panel.
		Group g = rect(label.getWidth() + 32, label.getHeight() + 20, new Color(0, 0, 0, alpha));
		label.setPosition(16, 10);
		g.addActor(label);
		return g;
	}
}
