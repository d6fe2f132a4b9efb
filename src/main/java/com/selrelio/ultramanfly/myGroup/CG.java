/*
 * Shows one sprite for a fixed time and then hands over to the rank select screen. init raises the
 * static flag, writes record 0, puts a group holding the sprite on the top stage layer, and
 * attaches a timer action to the sprite. When the timer expires, the action removes the group and
 * switches screens. The flag can be saved to and restored from a data stream as one boolean.
 */
package com.selrelio.ultramanfly.myGroup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonScreen;
import com.selrelio.ultramanfly.myUi.RankSelectScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CG extends CommonScreen {
	Group group;
	/**
	 * Set to true in init; within this class only readCG sets it back, from a stream.
	 */
	public static boolean isCG = false;
	@Override
	public void dispose() {
		group.remove();
	}

	@Override
	public void init() {
		super.init();
		isCG = true;
		GRecord.writeRecord(0, null);
		group = new Group();
		GameSprite ultra = new GameSprite(6);
		ultra.setPosition(240, 424);
		group.addActor(ultra);
		ultra.addAction(Actions.sequence(new Action() {
			float time;
			@Override
			public boolean act(float delta) {
				// Frame deltas add up, and the action returns false so it stays alive until the
				// total passes 5.5 seconds, about 330 frames at 60 fps; it then returns true so
				// the sequence drops it.
				time += delta;
				boolean isOver = false;
				if(time > 5.5f)
				{
					// The group comes off the top layer before the switch, so the sprite is not
					// left drawn over the next screen.
					dispose();
					setScreen(new RankSelectScreen());
					isOver = true;
				}
				return isOver;
			}
		}));
		GStage.addToLayer(GLayer.top, group);
		
	}

	@Override
	public void run() {
		
	}
	
	public static void writeCG(DataOutputStream dos) throws IOException {
		dos.writeBoolean(isCG);
	}

	public static void readCG(DataInputStream dis) throws IOException {
		isCG  = dis.readBoolean();
	}
}
