/*
 * Darkens everything outside a rectangle by stretching the atlas region "back" into four images.
 * Two full-width strips run from y=0 up to the rectangle and from its top edge to GAME_HEIGHT, and
 * two side strips span only the rectangle's height. Each image is added to the given group with
 * the given alpha, leaving the rectangle itself uncovered.
 */
package com.selrelio.ultramanfly;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.jifei.JiFei;

public class ActorMask2 
{
	public Image[] maskArray = new Image[4];
	/**
	 * rect is {x, y, width, height} in logical game units; for example {100, 200, 80, 60} puts the
	 * right strip at x=180 with width 480-180=300.
	 */
	public ActorMask2(int[] rect , Group g , float alpha)
	{
		int x = rect[0];
		int y = rect[1];
		int width = rect[2];
		int height = rect[3];
		maskArray[0] = new Image(JiFei.di_TextureAtlas.findRegion("back"));
		maskArray[0].setPosition(0, 0);
		maskArray[0].setScaleX(GMain.GAME_WIDTH/maskArray[0].getWidth());
		maskArray[0].setScaleY(y/maskArray[0].getHeight());
		
		maskArray[1] = new Image(JiFei.di_TextureAtlas.findRegion("back"));
		maskArray[1].setPosition(0, y+height);
		maskArray[1].setScaleX(GMain.GAME_WIDTH/maskArray[0].getWidth());
		maskArray[1].setScaleY((GMain.GAME_HEIGHT-y-height)/maskArray[1].getHeight());
		
		maskArray[2] = new Image(JiFei.di_TextureAtlas.findRegion("back"));
		maskArray[2].setPosition(0, y);
		maskArray[2].setScaleX((x)/maskArray[2].getWidth());
		maskArray[2].setScaleY(height/maskArray[2].getHeight());
		
		maskArray[3] = new Image(JiFei.di_TextureAtlas.findRegion("back"));
		maskArray[3].setPosition(x+width, y);
		maskArray[3].setScaleX((GMain.GAME_WIDTH-x-width)/maskArray[3].getWidth());
		maskArray[3].setScaleY(height/maskArray[3].getHeight());

		for(int i =0;i<maskArray.length;i++)
		{
			g.addActor(maskArray[i]);
			maskArray[i].getColor().a = alpha;
		}
	}
}
