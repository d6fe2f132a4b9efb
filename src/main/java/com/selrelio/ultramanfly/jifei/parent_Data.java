package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.core.util.GSound;

public class parent_Data {
	private ClickListener listener1, listener2, listener3, listener4,
			listener5, listener6;

	protected void setListener(ClickListener listener_1,
			ClickListener listener_2, ClickListener listener_3,
			ClickListener listener_4, ClickListener listener_5,
			ClickListener listener_6) {
		this.listener1 = listener_1;
		this.listener2 = listener_2;
		this.listener3 = listener_3;
		this.listener4 = listener_4;
		this.listener5 = listener_5;
		this.listener6 = listener_6;
	}

	protected void setButton(Button regionBtn1, Button regionBtn2,
			Button regionBtn3, Button regionBtn4, Button regionBtn5,
			Button regionBtn6) {
		if (regionBtn1 != null) {
			regionBtn1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener1 != null) {
						GSound.playSound("back.ogg");
						listener1.clicked(event, x, y);
					} else {
						System.out.println("setListener");
					}
				}
			});
		}
		if (regionBtn2 != null) {
			regionBtn2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener2 != null) {
						listener2.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}
		if (regionBtn3 != null) {
			regionBtn3.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener3 != null) {
						GSound.playSound("sure.ogg");
						listener3.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}

		if (regionBtn4 != null) {
			regionBtn4.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener4 != null) {
						GSound.playSound("sure.ogg");
						listener4.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}
		if (regionBtn5 != null) {
			regionBtn5.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener5 != null) {
						GSound.playSound("back.ogg");
						listener5.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}
		if (regionBtn6 != null) {
			regionBtn6.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (listener6 != null) {
						GSound.playSound("sure.ogg");
						listener6.clicked(event, x, y);

					} else {
						System.out.println("setListener");
					}
				}
			});
		}
	}

}
