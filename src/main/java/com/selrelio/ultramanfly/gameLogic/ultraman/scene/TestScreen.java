/*
 * Test screen that shows a single LandRewardGroup, centred, on the top layer. init runs the
 * UIFrame setup steps in a fixed order, and every step except initFrame is empty.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.myGroup.LandRewardGroup;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.UIFrame;

public class TestScreen extends GScreen implements UIFrame{

	private LandRewardGroup lg;


	@Override
	public void initData() {
		
	}

	@Override
	public void initRes() {
		
	}

	@Override
	public void initBackground() {
	}

	@Override
	public void initFrame() {
		lg = new LandRewardGroup();
		// The group is centred before it is added to the top layer.
		CoordTools.center(lg);
		
		GStage.addToLayer(GLayer.top, lg);
	}

	@Override
	public void initButton() {
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initAction() {
		
	}

	/**
	 * Steps run in the order data, resources, background, frame, buttons, listeners, actions, so
	 * each step can rely on state set by earlier ones.
	 */
	@Override
	public void init() {
		this.initData();
		this.initRes();
		this.initBackground();
		this.initFrame();
		this.initButton();
		this.initListener();
		this.initAction();
	}

	@Override
	public void run() {
		
	}

	@Override
	public void dispose() {
	}

}
