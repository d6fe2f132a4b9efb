/*
 * Plays the closing cutscene. init() empties the layers through CommonScreen and then puts the CG
 * sprite and the final story line on the top layer. run() adds up the frame time and, once 5.5
 * seconds have passed, hands over to RankCountScreen.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GStrRes;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.myUi.RankCountScreen;

/** Ending after the last level: the CG animation with the closing line, then the level results. */
public class EndCGScreen extends CommonScreen {
	private float time;
	private boolean over;

	@Override
	public void init() {
		super.init();
		GameSprite cg = new GameSprite(6);
		cg.setPosition(240, 424);
		GStage.addToLayer(GLayer.top, cg);
		Label text = GUITools.getText(GStrRes.storyEnd24.get(), Color.WHITE, 1);
		// The label is centred across the stage first and then placed so its bottom sits 120 above
		// the screen's bottom edge.
		CoordTools.MarginScreenBottom(CoordTools.horizontalCenter(text), 120);
		GStage.addToLayer(GLayer.top, text);
	}

	@Override
	public void run() {
		// Time is summed from frame deltas, so the 5.5 s wait follows real time whatever the frame
		// rate.
		time += Gdx.graphics.getDeltaTime();
		if (time > 5.5f && !over) {
			// The flag is set before the switch, so a later run() call that comes before the new
			// screen takes over never builds a second RankCountScreen.
			over = true;
			setScreen(new RankCountScreen());
		}
	}

	@Override
	public void dispose() {
	}
}
