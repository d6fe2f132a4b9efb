/*
 * Builds the payment dialog and tracks its state. initJifei creates a group on the top1 layer, and
 * from GameMain.payType and blur it sets which buttons appear, on which side, their reveal delays
 * and how the price is shown. ImgDi, ImgPrice and the button methods read those fields and
 * position against di, so initJifei runs first and ImgDi before the rest. DiStory tears the group
 * down, while QuXiao and seadMess route the result through Message or JiFeiMessage. The static
 * isBuyed array is saved and loaded by writeJiFei and readJiFei.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.myUi.KaiJi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class JiFei extends parent_Data implements GJiFei {

	public static TextureAtlas jifei_TextureAtlas, di_TextureAtlas;

	/**
	 * Its length sets how many booleans writeJiFei and readJiFei move, so resizing it changes the
	 * save layout.
	 */
	public static boolean[] isBuyed = new boolean[20];

	public static int baoyue = 1;
	public static int blur = 0;

	public static String giftType = "2";

	/**
	 * Side codes for the button fields; 0 in a field means that button is not built.
	 */
	public static int LEFT = 1;
	public static int REGHT = 2;
	public static int payID = 0;

	public static boolean isTanChuJiFei;
	public static int isBJiFeiChengGong;
	public static boolean isDiStory;
	

	Image di;

	Button GouMeiButton, LingQuButton, ChaButton, GouButton, QuXiaoButton, QuanPingButton;
	public Group group;

	/**
	 * Each int holds 0, LEFT or REGHT; the float beside it is a reveal delay in seconds, acted on
	 * only by Cha and Gou.
	 */
	public int cha = 0;
	public float chaYanshi = 0;
	public int gou = 0;
	public float gouYanshi = 0;
	public int goumai = 0;
	public float goumaiYanshi = 0;
	public int quxiao = 0;
	public float quxiaoYanshi = 0;
	public int lingqu = 0;
	public float lingquYanshi = 0;
	public int quanping = 0;
	
	Button mengban;
	public float paiceAlpha=0.3f;
	public int paiceImgID=0;
	public int paiceInfo=0;
	public Color color=Color.WHITE;
	
	/**
	 * Inserted into the price text; GouMai or LingQu overwrite it, so they must run before
	 * ImgPrice for their word to appear.
	 */
	String lqOrgm="购买";

	public boolean initJifei() {
		// Clears any earlier buy-end listener each time a dialog opens.
		Message.removeOnBuyEndListener();
		
		isTanChuJiFei = true;
		group = new Group();
			
		GStage.addToLayer(GLayer.top1, group);
		
		// For example, payType 3 with GameMain.buy 1 moves REGHT from lingqu to goumai, so the
		// right button becomes a purchase button; cha shows on the left after 2 seconds. Any
		// payType not listed leaves every field at its default.
		switch (GameMain.payType) {
		case 0:
			goumai = LEFT;
			quxiao = REGHT;
			paiceImgID=1;
			break;
		case 1:
			lingqu = REGHT;
			cha = LEFT;
			chaYanshi = 2;
			gou = REGHT;
			quanping=1;
			break;
		case 2:
			goumai = REGHT;
			cha = REGHT;
			break;
		case 3:
			lingqu = REGHT;
			cha = LEFT;
			chaYanshi = 2;
			gou = REGHT;
			quanping= GameMain.superBuy==0?1:0;
			if(GameMain.buy==1){
				goumai=lingqu;
				lingqu=0;
			}
			break;
		case 4:
			cha = REGHT;
			goumai = REGHT;
			paiceImgID=1;
			break;
		case 5:
			cha = REGHT;
			goumai = REGHT;
			paiceImgID=1;
			break;
		}


		// 根据 blur 调整价格文字的颜色、透明度和提示样式
		if (blur == 1) {
			// blur 1 makes the price text yellow and fully opaque instead of white at 0.3.
			color=Color.YELLOW;
			paiceAlpha=1;
		} else if (blur == 2) {
			// blur 2 switches the price label to the short form placed relative to di.
			paiceInfo=1;
		}
		
		return true;
	}

	public void ImgMengBan() {
		mengban = GUI.creatButton(di_TextureAtlas.findRegion("back"));
		// The backdrop covers twice the width and 1.5 times the height at 0.84 alpha; it is added
		// first so later actors draw over it.
		mengban.setSize(GMain.GAME_WIDTH * 2, GMain.GAME_HEIGHT * 1.5f);
		mengban.getColor().a = 0.84f;
		group.addActor(mengban);
	}

	public void ImgDi(String imgName, int px, int py) {
		// px and py do not affect di's position.
		ImgMengBan();
		di = new Image(jifei_TextureAtlas.findRegion(imgName));
		di.setPosition(GMain.GAME_WIDTH / 2 - di.getWidth() / 2, GMain.GAME_HEIGHT / 2 - di.getHeight() / 2
				- 60);
		di.setTouchable(Touchable.disabled);
		group.addActor(di);
	}
	
	public void ImgPrice(String imgName,int px, int py,float priceValue,float Palpha) {
		// A positive paiceImgID draws a price image; image "019" sits 50 units further left than
		// the others.
		if(paiceImgID>0){
			Image price=new Image(jifei_TextureAtlas.findRegion(imgName));
			if(imgName.equals("019")){
				price.setPosition(di.getX()+180+px, di.getY()+330+py);
			}else
			{
				price.setPosition(di.getX()+230+px, di.getY()+330+py);
			}
			group.addActor(price);
		}else{
			String str="点击"+lqOrgm+"立即支付"+priceValue+"元，客服电话：4000000000";
			if(paiceInfo==1){
				 str="仅需"+priceValue+"元";
			}else if(paiceInfo ==2){
				str="包月提示。。。";
			}
			Label priceLabel = GUITools.getText(str,color,0.9f);
			// Alpha is the base plus Palpha; for example 0.3 + 0.2 gives 0.5, and blur 1 raises
			// the base to 1.
			priceLabel.getColor().a = paiceAlpha+Palpha;
			if(paiceInfo==1){
				// The short form sits relative to di; every other form is centred horizontally 25
				// units below the top of the game area.
				priceLabel.setPosition(di.getX()+287+px, di.getY()+355+py);
			}else{
				priceLabel.setPosition((GMain.GAME_WIDTH-priceLabel.getWidth())/2, GMain.GAME_HEIGHT-25);
			}
			
			group.addActor(priceLabel);
		}
	}

	public void GouMai(int px, int py) {
		if (goumai > 0) {
			lqOrgm="购买";
			GouMeiButton = GUI.creatButton(jifei_TextureAtlas.findRegion("022"));
			// LEFT aligns with di's left edge plus px; otherwise the button sits 5 units in from
			// the right edge, and always 10 units above di. LingQu and QuXiao place their buttons
			// the same way.
			GouMeiButton.setPosition(goumai == LEFT ? di.getX() + px : di.getX() + di.getWidth()
					- GouMeiButton.getWidth() - 5 + px, di.getY() + di.getHeight() + 10 + py);
			group.addActor(GouMeiButton);
			if (goumaiYanshi > 0) {
			}

		}
	}

	public void LingQu(int px, int py) {
		if (lingqu > 0) {
			lqOrgm="领取";
			LingQuButton = GUI.creatButton(jifei_TextureAtlas.findRegion("023"));
			LingQuButton.setPosition(lingqu == LEFT ? di.getX() + px : di.getX() + di.getWidth()
					- LingQuButton.getWidth() - 5 + px, di.getY() + di.getHeight() + 10 + py);
			group.addActor(LingQuButton);
			if (lingquYanshi > 0) {
			}
		}
	}

	public void QuXiao(int px, int py) {
		if (quxiao > 0) {
			QuXiaoButton = GUI.creatButton(jifei_TextureAtlas.findRegion("021"));
			QuXiaoButton.setPosition(quxiao == LEFT ? di.getX() + px : di.getX() + di.getWidth()
					- QuXiaoButton.getWidth() - 5 + px, di.getY() + di.getHeight() + 10 + py);
			group.addActor(QuXiaoButton);
			if (quxiaoYanshi > 0) {
			}
		}
	}

	public void Cha(int px, int py) {
		if (cha > 0) {
			ChaButton = GUI.creatButton(jifei_TextureAtlas.findRegion("020"));
			// Cha and Gou sit inside di, 40 units from the left or 37 from the right, and 55 units
			// up.
			ChaButton.setPosition(cha == LEFT ? di.getX() + 40 + px : di.getX() + di.getWidth()
					- ChaButton.getWidth() - 37 + px, di.getY() + 55 + py);
			group.addActor(ChaButton);
			// The button starts hidden, and the action after the delay shows it; returning true
			// ends the action after one call, so chaYanshi 2 reveals it after 2 seconds.
			if (chaYanshi > 0) {
				ChaButton.setVisible(false);
				ChaButton.addAction(Actions.sequence(Actions.delay(chaYanshi), new Action() {
					public boolean act(float delta) {
						ChaButton.setVisible(true);
						return true;
					}
				}));
			}
		}
	}

	public void Gou(int px, int py) {
		if (gou > 0) {
			GouButton = GUI.creatButton(jifei_TextureAtlas.findRegion("y"));
			GouButton.setPosition(gou == LEFT ? di.getX() + 40 + px : di.getX() + di.getWidth()
					- GouButton.getWidth() - 37 + px, di.getY() + 55 + py);
			group.addActor(GouButton);
			if (gouYanshi > 0) {
				GouButton.setVisible(false);
				GouButton.addAction(Actions.sequence(Actions.delay(gouYanshi), new Action() {
					public boolean act(float delta) {
						GouButton.setVisible(true);
						return true;
					}
				}));
			}
		}
	}
	public void QuanPing(int px, int py) {
		if (quanping > 0) {
			// QuanPingButton only points at the backdrop, so ImgMengBan must have run first; no
			// listener is attached here.
			QuanPingButton =mengban;
		}
	}

	public static boolean isA() {
		return GameMain.payType == 0;
	}

	public void DiStory() {
		MyLog.Log2("========清理======");

		isTanChuJiFei = false;
		isDiStory = false;
		// The null check makes repeated calls harmless, and the flags and KaiJi.isCanKaiJi are set
		// on every call.
		if (group != null) {
			group.clear();
			group.remove();
			group = null;
		}
		KaiJi.isCanKaiJi = true;
	}

	public void QuXiao() {
		// payIDs 13, 14 and 15 report failure through Message.fail; all others use
		// JiFeiMessage.sendFail.
		if(payID==15||payID==13||payID==14){
			Message.fail();
		}else{
			JiFeiMessage.sendFail(payID);
		}
	}

	public void seadMess() {
		JiFeiMessage.sendMess(payID);
	}

	public static void writeJiFei(DataOutputStream dos) throws IOException {
		// Writes isBuyed in index order; readJiFei must read the same count in the same place of
		// the stream.
		for (int i = 0; i < isBuyed.length; i++) {
			dos.writeBoolean(isBuyed[i]);
		}

	}

	public static void readJiFei(DataInputStream dis) throws IOException {
		for (int i = 0; i < isBuyed.length; i++) {
			isBuyed[i] = dis.readBoolean();
		}

	}

	/**
	 * Replaces any existing listener and returns this so the call can be chained.
	 */
	public JiFei setOnBuyEndListener(Message.OnBuyEndListener listener){
		Message.removeOnBuyEndListener();
		Message.setOnBuyEndListener(listener);
		return this;
	}

}
