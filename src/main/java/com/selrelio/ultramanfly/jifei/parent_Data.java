/*
 * Routes six dialog buttons to listeners that subclasses supply: close, tick, buy, claim, cancel
 * and full-screen. setButton attaches one wrapper to each non-null button. Each wrapper reads its
 * listener field only at click time, so setListener may run before or after setButton and may
 * later swap listeners. Before forwarding, a wrapper plays a sound: back.ogg for close and cancel,
 * sure.ogg for buy, claim and full-screen, and none for tick.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.core.util.GSound;

public class parent_Data {
	/**
	 * Each is null until setListener runs; a click in that state only prints a message and plays
	 * no sound.
	 */
	private ClickListener chaListener, gouListener, gouMaiListener, lingQuListener,
			quXiaoListener, quanPingListener;

	/**
	 * Replaces all six listeners at once; a null argument puts that button back on the print-only
	 * branch.
	 */
	protected void setListener(ClickListener chaListener,
			ClickListener gouListener, ClickListener gouMaiListener,
			ClickListener lingQuListener, ClickListener quXiaoListener,
			ClickListener quanPingListener) {
		this.chaListener = chaListener;
		this.gouListener = gouListener;
		this.gouMaiListener = gouMaiListener;
		this.lingQuListener = lingQuListener;
		this.quXiaoListener = quXiaoListener;
		this.quanPingListener = quanPingListener;
	}

	/**
	 * Null buttons get no wrapper. Calling this again on the same buttons adds a second wrapper to
	 * each, so every click would forward twice.
	 */
	protected void setButton(Button chaButton, Button gouButton,
			Button gouMaiButton, Button lingQuButton, Button quXiaoButton,
			Button quanPingButton) {
		if (chaButton != null) {
			chaButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (chaListener != null) {
						// The sound plays before the listener runs, so it still plays if the
						// listener closes the dialog.
						GSound.playSound("back.ogg");
						chaListener.clicked(event, x, y);
					} else {
						System.out.println("setListener");
					}
				}
			});
		}
		if (gouButton != null) {
			gouButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (gouListener != null) {
						// The tick button forwards without a sound.
						gouListener.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}
		if (gouMaiButton != null) {
			gouMaiButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (gouMaiListener != null) {
						GSound.playSound("sure.ogg");
						gouMaiListener.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}

		if (lingQuButton != null) {
			lingQuButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (lingQuListener != null) {
						GSound.playSound("sure.ogg");
						lingQuListener.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}
		if (quXiaoButton != null) {
			quXiaoButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (quXiaoListener != null) {
						GSound.playSound("back.ogg");
						quXiaoListener.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}
		if (quanPingButton != null) {
			quanPingButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (quanPingListener != null) {
						GSound.playSound("sure.ogg");
						quanPingListener.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}
	}

}
