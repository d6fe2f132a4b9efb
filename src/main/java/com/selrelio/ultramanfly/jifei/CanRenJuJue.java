/*
 * Shows a confirmation popup in place of a JiFei payment dialog after the player declines. The
 * constructor hides the JiFei group, resets both static flags to false, covers the screen with a
 * touch-blocking mask, and scales in a group that holds a background image and two buttons. The
 * left button tears down both dialogs and reports the cancel through JiFei.QuXiao. The right
 * button closes only this popup, sets sendFail and resends the payment request for JiFei.payID.
 * isjujue is the only state that the stream methods save and load.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.kbz.GameAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CanRenJuJue {
	
	JiFei jiFei;
	public Actor mask;
	private void initMask() {
		mask = CommonUtils.createMask(0.9F);
		// The mask spans the whole game area and is touchable, so taps never reach the actors
		// beneath it.
		mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mask.setTouchable(Touchable.enabled);
		GStage.addToLayer(GLayer.top, mask);
	}

	private TextureAtlas jujue;
	Group group;
	public CanRenJuJue(JiFei jFei) {
		isjujue = false;
		sendFail = false;
		jiFei = jFei;
		jFei.group.setVisible(false);
		group = new Group(); 
		jujue = GAssetsManager.getTextureAtlas("myui/jujue.pack");
		initMask();
		Image di = new Image(jujue.findRegion("tan2"));
		// The background is centred and then shifted 60 units down. Both buttons sit 10 units
		// above its top edge, one flush left and one right-aligned.
		di.setPosition(GMain.GAME_WIDTH/2 - di.getWidth()/2, GMain.GAME_HEIGHT/2- di.getHeight()/2-60);
		di.setTouchable(Touchable.disabled);
		group.addActor(di);
		
		Button crjujue=GUI.creatButton(jujue.findRegion("tan1"));
		crjujue.setPosition(di.getX(), di.getY()+di.getHeight()+10f);
		group.addActor(crjujue);
		crjujue.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				// Order: JiFei.DiStory removes its group and sets KaiJi.isCanKaiJi, this popup
				// tears itself down, and then QuXiao picks the failure path by payID.
				jiFei.DiStory();
				DiStory();
				jiFei.QuXiao();
			}
		});
		
		Button lingqu=GUI.creatButton(jujue.findRegion("tan3"));
		lingqu.setPosition(di.getX()+di.getWidth()-lingqu.getWidth()-5f, di.getY()+di.getHeight()+10f);
		group.addActor(lingqu);
		lingqu.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				DiStory();
				sendFail = true;
				JiFeiMessage.sendMess(JiFei.payID);

			}
		});
		
		
		// The group scales about the screen centre, starting from zero.
		group.setOrigin(GMain.GAME_WIDTH/2, GMain.GAME_HEIGHT/2);
		group.setScale(0);
		GameAction.clean();
		GameAction.scaleTo(1,1, 0.4f, Interpolation.circleOut);
		GameAction.startAction(group, true, 1);
		
		GStage.addToLayer(GLayer.top1, group);
		
	}
	public void initListener() {
		
	}
	public void DiStory(){
		// After the first call, group is null while mask is still set, so a second call on the
		// same instance reaches group.clear() on null. The mask is shrunk to zero size and its
		// actions and listeners are cleared, but it stays on the stage.
		if(mask!=null){
		mask.setBounds(0, 0, 0, 0);
		mask.clear();
		group.clear();
		group.remove();
		group = null;
		GRecord.writeRecord(0, null);} 
	}
	/**
	 * This initial value only holds until a constructor runs or readjuJue loads a saved value.
	 */
	public static boolean isjujue = true;
	public static boolean sendFail = false;
	
	/**
	 * Writes one boolean, which readjuJue reads back in the same position of the record stream.
	 */
	public static void writejuJue(DataOutputStream dos) throws IOException {
		dos.writeBoolean(isjujue);
	}
	public static void readjuJue(DataInputStream dis) throws IOException {
		isjujue = dis.readBoolean();
	}


}
