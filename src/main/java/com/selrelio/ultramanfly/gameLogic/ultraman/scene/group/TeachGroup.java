/*
 * Shows a full-screen dialog: a half-transparent mask, a frame image and the text lines joined and
 * centred on the frame, placed on the top layer by the constructor. A single TouchListener hears
 * about a tap through touch() and about the close through remove(). The removed flag keeps that
 * close callback to one call however often remove() runs. Static helpers lift other actors above
 * the dialog and return them.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.core.animation.GSimpleAnimation;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;

/**
 * Notice / story dialog on the top layer. A tap anywhere calls the listener's touch() and closes
 * it; closing calls remove() once. A story line in battle (noPause false) pauses the game; the
 * listener resumes it.
 */
public class TeachGroup extends Group {
	private final Image frame;
	/**
	 * Shared by setRemoveListener and setTouchLisner, so whichever is called last wins.
	 */
	private TouchListener listener;
	private boolean removed;

	public TeachGroup(String[] lines, boolean noPause) {
		setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		// The mask takes touches, so taps never reach actors under the dialog; they land on this
		// group instead.
		addActor(CommonUtils.createMask(0.5f));
		frame = new Image(GAssetsManager.getTextureAtlas("ui/public.pack").findRegion("003"));
		addActor(CoordTools.center(frame));
		Label text = GUITools.getText(String.join("\n", lines), Color.WHITE, 1);
		// The frame is centred first because centerTo reads its position.
		addActor(CoordTools.centerTo(frame, text));
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listener != null) {
					listener.touch();
				}
				// touch() comes before remove(), so a listener sees the tap and then the close.
				remove();
			}
		});
		GStage.addToLayer(GLayer.top, this);
		// With noPause true, or outside the battle, the game keeps running.
		if (!noPause && CommonUtils.isInGameScreen()) {
			GScene.pauseGame(true);
		}
	}

	public TeachGroup setRemoveListener(TouchListener l) {
		listener = l;
		return this;
	}

	public TeachGroup setTouchLisner(TouchListener l) {
		listener = l;
		return this;
	}

	/** Shows the speaker beside the dialog (the guide girl is the only portrait). */
	public void setIcon(int icon) {
		GSimpleAnimation girl = new GSimpleAnimation("girl", "girl");
		// The portrait lines up with the frame's left edge and sits directly on top of it.
		CoordTools.MarginInnerLeftTo(frame, girl, 0);
		CoordTools.MarginTopTo(frame, girl, 0);
		addActor(girl);
	}

	/** Marks the place to tap with a particle. */
	public TeachGroup setTouchArea(GParticleSprite sprite, float x, float y) {
		sprite.setPosition(x, y);
		addActor(sprite);
		return this;
	}

	/** Moves the dialog to another layer. */
	public TeachGroup setGroup(GLayer layer) {
		GStage.addToLayer(layer, this);
		return this;
	}

	/** Lifts an actor above the dialog. */
	public static void toTop(Actor a) {
		GStage.addToLayer(GLayer.top, a);
		// toFront is needed because the dialog is on the same layer; it puts the actor after the
		// dialog in draw order.
		a.toFront();
	}

	/** Returns a lifted actor to the ui layer. */
	public static void reverse(Actor a) {
		GStage.addToLayer(GLayer.ui, a);
	}

	@Override
	public boolean remove() {
		// super.remove runs on every call, and its result (whether the group had a parent) is
		// returned unchanged.
		boolean done = super.remove();
		if (!removed) {
			removed = true;
			if (listener != null) {
				listener.remove();
			}
		}
		return done;
	}

	public interface TouchListener {
		void touch();

		void remove();
	}
}
