/*
 * Extends ClickListener so that every menu button raises a shared static flag while it is held and
 * passes completed clicks to onClick, which subclasses override.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Click listener of the menu buttons: a click calls onClick. */
public class BtnClickListener extends ClickListener {
	/** True while a button is held, so screens ignore that touch (e.g. for swipes). */
	public static boolean isInputButton;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		isInputButton = true;
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// There is one flag for all buttons, so releasing any button clears it.
		isInputButton = false;
		super.touchUp(event, x, y, pointer, button);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// ClickListener calls clicked only when the touch ends over the button.
		onClick(event);
	}

	public void onClick(InputEvent event) {
	}
}
