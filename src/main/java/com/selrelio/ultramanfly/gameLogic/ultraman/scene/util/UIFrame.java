/*
 * Names the seven build steps that a screen or group implements to set itself up.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

/**
 * Build steps shared by menu screens and dialog groups; each implementer calls them itself, in its
 * own order.
 */
public interface UIFrame {
	void initData();

	void initRes();

	void initBackground();

	void initFrame();

	void initButton();

	void initListener();

	void initAction();
}
