/*
 * Shows one of several stacked frames: one Image per named atlas region, all placed at the same
 * point under a Group or layer, with only the image at curSpriteIndex visible, so changing frame
 * is a visibility toggle rather than a texture swap. The constructors build the images and hide
 * all but the starting one, setTexture later switches frames, and setVisible, setPosition and
 * setAlpha act on every image at once. With a null atlas the constructor only logs and leaves the
 * image array null, which setTexture checks for.
 */
package com.selrelio.ultramanfly.kbz;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;

public class ActorSprite {

	/**
	 * One Image per entry of imgName, in the same order, so a frame index is also an index into
	 * the names passed in.
	 */
	private Image[] spriteTexture;
	int curSpriteIndex = 0;

	public ActorSprite(String[] imgName, TextureAtlas texture, int x, int y,
					   Group group, int curSpriteIndex) {
		if (texture == null) {
			MyLog.Log("ActorSprite初始化中  texture 变量值为空");
		} else {
			spriteTexture = new Image[imgName.length];
			this.curSpriteIndex = curSpriteIndex;
			for (int i = 0; i < imgName.length; i++) {
				spriteTexture[i] = new Image(texture.findRegion(imgName[i]));
				spriteTexture[i].setPosition(x, y);
				group.addActor(spriteTexture[i]);
				// If curSpriteIndex is outside 0..length-1, every image is hidden; for example, a
				// start index of 5 with three names shows nothing until setTexture is called.
				if (curSpriteIndex != i) {
					spriteTexture[i].setVisible(false);
				}
			}
		}
	}


	public ActorSprite(String[] imgName, TextureAtlas texture, int x, int y,
					   GLayer layer, int curSpriteIndex) {
		if (texture == null) {
			MyLog.Log("ActorSprite初始化中  texture 变量值为空");
		} else {
			spriteTexture = new Image[imgName.length];
			this.curSpriteIndex = curSpriteIndex;
			for (int i = 0; i < imgName.length; i++) {
				spriteTexture[i] = new Image(texture.findRegion(imgName[i]));
				spriteTexture[i].setPosition(x, y);
				GStage.addToLayer(layer, spriteTexture[i]);
				if (curSpriteIndex != i) {
					spriteTexture[i].setVisible(false);
				}
			}
		}
	}


	/**
	 * Negative or too-large indexes are ignored, so the current frame and curSpriteIndex stay as
	 * they were.
	 */
	public void setTexture(int curindex) {
		if (curindex >= 0 && spriteTexture != null
				&& curindex < spriteTexture.length) {
			curSpriteIndex = curindex;
			setTexture2();
		}
	}

	/**
	 * Shows exactly the image at curSpriteIndex and hides every other one, which restores the
	 * one-frame rule after setVisible(true).
	 */
	private void setTexture2() {
		for (int i = 0; i < spriteTexture.length; i++) {
			if (curSpriteIndex != i) {
				spriteTexture[i].setVisible(false);
			} else {
				spriteTexture[i].setVisible(true);
			}
		}

	}

	public int getCurTextureID() {
		return curSpriteIndex;
	}


	/**
	 * setVisible(true) shows every frame at once, overlapping, and does not change curSpriteIndex;
	 * call setTexture to go back to a single frame.
	 */
	public void setVisible(boolean visible) {
		for (int i = 0; i < spriteTexture.length; i++) {
			spriteTexture[i].setVisible(visible);
		}
	}


	public void setPosition(int x, int y) {
		for (int i = 0; i < spriteTexture.length; i++) {
			spriteTexture[i].setPosition(x, y);
		}
	}


	/**
	 * Writes the alpha straight into each image's color, so all frames share the same transparency
	 * whichever one is showing.
	 */
	public void setAlpha(float alpha) {
		for (int i = 0; i < spriteTexture.length; i++) {
			spriteTexture[i].getColor().a = alpha;
		}
	}
}
