/*
 * Shows a full-screen splash and counts run calls: at 10 it unzips local data, at 80 it loads four
 * atlases into LoadScreen, GuangGao and MenuBox and creates GuangGao.me, and at 200 it resets the
 * GameMain timers and switches to LoadScreen.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.Util;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.my.GG.MenuBox;
import com.selrelio.ultramanfly.my.GuangGao;

public class CpScreenmyzhonggao extends GScreen{ 
	boolean isTurn;
	Image sp,az;
	float time;
	public void init(){
		GAssetsManager.loadTexture("zhonggao.png");	
		sp = new Image(GAssetsManager.getTextureRegion("zhonggao.png"));
		sp.setPosition(0, 0);
		GStage.addToLayer(GLayer.top, sp);
	}

	

	public void run(){
		// time only grows by 1 per call, so these float equality checks land on exact whole
		// values.
		if(time == 10){
			Util.unzipToLocal(GameMain.version);
		}
		if(time == 80){
			LoadScreen.loadAtlas = GAssetsManager.getTextureAtlas("ui/ui_loading.pack");
			LoadScreen.myloadAtlas = GAssetsManager.getTextureAtlas("myui/load.pack");
			GuangGao.guanggaoAtlas = GAssetsManager.getTextureAtlas("myui/guanggao.pack");
			MenuBox.ggNewAtlas = GAssetsManager.getTextureAtlas("myui/ggnew.pack");
			GuangGao.me = new GuangGao();
		}
		time++;
		if(time>=200){
			isTurn = true;
		}
		if(isTurn){
			GameMain.dialTime = 0;
			GameMain.loadTime = 0;
			isTurn = false;
			sp.remove();
			LoadScreen.initLoadingGroup();
			setScreen(new LoadScreen());
		}
		
	}

	public void dispose(){
		// Unloads the splash texture that init loaded.
		GAssetsManager.unloadTexture("zhonggao.png");		
	}

}
