/*
 * Builds a purchase dialog with pay ID 12: the constructor adds its images, price art and six
 * buttons, then wires a click listener to each. When GameMain.isAddMessage2() is true, the
 * confirm, buy, claim and background clicks take 40000 crystals from GPlayData instead of calling
 * seadMess; otherwise they call seadMess. Close and cancel go through QuXiao, and a per-frame
 * action on group calls DiStory once isDiStory is raised.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;

public class pay_ShanDianGongJiZhe extends JiFei
  {
	public pay_ShanDianGongJiZhe() 
	{
		initJifei();
		// payID is read elsewhere as JiFei.payID, so it is a static shared by every JiFei dialog
		// and holds the ID set by whichever dialog was constructed last.
		payID = 12;
		ImgDi("shandian", 0, 0);
		GouMai(0, 0);
		LingQu(0, 0);
		Gou(0, 0);
		// The price choice follows the same flag the listeners check: "019" with 19f when
		// isAddMessage2() is true, else "016" with 15f.
		if (GameMain.isAddMessage2()) {
			ImgPrice("019", 0, 0, 19f, 0);
		}else{
	    ImgPrice("016", 0, 0, 15f, 0);
		}
	    QuanPing(0, 0);
	    QuXiao(0, 0);
	    Cha(0, 0);
	    setButton(ChaButton, GouButton, GouMeiButton, LingQuButton, QuXiaoButton, QuanPingButton);
	    
	    initListener();

	    // act returns false on every frame until isDiStory is set; then it calls DiStory once,
	    // clears the flag and returns true, which completes the action so polling stops.
	    group.addAction(Actions.sequence(new Action() {
	      public boolean act(float delta) {
	        boolean bo = false;
	        if (isDiStory) {
	          pay_ShanDianGongJiZhe.this.DiStory();
	          isDiStory = false;
	          bo = true;
	        }
	        return bo;
	      }
	    }));
      }
    
  public void initListener() {
		// Listeners are given in the same positional order as the buttons passed to setButton:
		// Cha, Gou, GouMei, LingQu, QuXiao, QuanPing.
		super.setListener(
        new ClickListener() { public void clicked(InputEvent event, float x, float y) {
            System.out.println("叉");
            pay_ShanDianGongJiZhe.this.QuXiao();
          }
        }, 
        new ClickListener() { public void clicked(InputEvent event, float x, float y) {
            System.out.println("勾");
           
            if (GameMain.isAddMessage2()) {
                // Example: with 45000 crystals the success message for the current payID is sent
                // and 5000 remain; with 39999 nothing is deducted and a toast is shown. The buy,
                // claim and background listeners repeat this block unchanged.
                if (GPlayData.getCrystal() >= 40000) {
                    JiFeiMessage.sendSuccess(JiFei.payID);
                    GPlayData.setCrystal(GPlayData.getCrystal() - 40000);
                } else {
                    String info = "宝石不足";
                    // ChargingConfig.isCaseA only picks the toast style; the text is the same
                    // either way.
                    if (ChargingConfig.isCaseA != 1) {
                        GUITools.addToast(info);
                    } else {
                        GUITools.addSuccessToast(info);
                    }
                }
            } else {
            	
            	pay_ShanDianGongJiZhe.this.seadMess();
            }
          }
        }, 
        new ClickListener() { public void clicked(InputEvent event, float x, float y) {
            System.out.println("购买");
            if (GameMain.isAddMessage2()) {
                if (GPlayData.getCrystal() >= 40000) {
                    JiFeiMessage.sendSuccess(JiFei.payID);
                    GPlayData.setCrystal(GPlayData.getCrystal() - 40000);
                } else {
                    String info = "宝石不足";
                    if (ChargingConfig.isCaseA != 1) {
                        GUITools.addToast(info);
                    } else {
                        GUITools.addSuccessToast(info);
                    }
                }
            } else {
            	
            	pay_ShanDianGongJiZhe.this.seadMess();
            }
          }
        }, 
        new ClickListener() { public void clicked(InputEvent event, float x, float y) {
            System.out.println("领取");
            if (GameMain.isAddMessage2()) {
                if (GPlayData.getCrystal() >= 40000) {
                    JiFeiMessage.sendSuccess(JiFei.payID);
                    GPlayData.setCrystal(GPlayData.getCrystal() - 40000);
                } else {
                    String info = "宝石不足";
                    if (ChargingConfig.isCaseA != 1) {
                        GUITools.addToast(info);
                    } else {
                        GUITools.addSuccessToast(info);
                    }
                }
            } else {
            	
            	pay_ShanDianGongJiZhe.this.seadMess();
            }
          }
        }, 
        new ClickListener() { public void clicked(InputEvent event, float x, float y) {
            System.out.println("取消");
            pay_ShanDianGongJiZhe.this.QuXiao();
          }
        }, 
        new ClickListener() {
          public void clicked(InputEvent event, float x, float y) {
            System.out.println("黑色背景用于点击任何位置弹出计费");
        	if (GameMain.isAddMessage2()) {
                if (GPlayData.getCrystal() >= 40000) {
                    JiFeiMessage.sendSuccess(JiFei.payID);
                    GPlayData.setCrystal(GPlayData.getCrystal() - 40000);
                } else {
                    String info = "宝石不足";
                    if (ChargingConfig.isCaseA != 1) {
                        GUITools.addToast(info);
                    } else {
                        GUITools.addSuccessToast(info);
                    }
                }
            } else {
            	
            	pay_ShanDianGongJiZhe.this.seadMess();
            }
          }
        });
    }

  public void QuXiao() {
    super.QuXiao();
    // Unlike pay_TuHaoJin and pay_ZiZun there is no CanRenJuJue branch, so closing always runs the
    // base QuXiao and then DiStory.
    DiStory();
    if (!isA());
  }
  
  public void DiStory()
  {
    super.DiStory();
  }
  }
