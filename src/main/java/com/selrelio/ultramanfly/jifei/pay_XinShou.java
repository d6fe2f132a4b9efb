/*
 * Builds a purchase dialog with pay ID 0 whose price art, offset and amount depend on the static
 * xinshoupiace. Confirm, buy, claim and background clicks call seadMess; close and cancel go
 * through QuXiao, which always closes and calls DiStory. A per-frame action on group calls DiStory
 * once isDiStory is raised.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.GameMain;

public class pay_XinShou extends JiFei
{
  /**
   * Static, so it keeps its value from one dialog to the next; only 0 and 1 are ever assigned
   * here.
   */
  public static int xinshoupiace = 0;

  public pay_XinShou() {
    initJifei();
    payID = 0;
    ImgDi("chaozhixinshou", 0, 0);
    GouMai(0, 0);
    LingQu(0, 0);
    Gou(0, 0);
    // Reassigned only when GameMain.isDiSanFang is true; otherwise the value left by an earlier
    // construction, or the initial 0, is used.
    if (GameMain.isDiSanFang) {
    	  if (GameMain.xiaomi)
        xinshoupiace = 1;
      else
        xinshoupiace = 0;
    }
    
    // Each argument tests xinshoupiace == 0: 0 gives "011", offset -10 and 0.1F, while any other
    // value, here 1, gives "010", -40 and 0.01F.
    ImgPrice(xinshoupiace == 0 ? "011" : "010", 
      xinshoupiace == 0 ? -10 : -40, 0, 
      xinshoupiace == 0 ? 0.1F : 0.01F, 0);
    
    QuanPing(0, 0);
    QuXiao(0, 0);
    Cha(0, 0);
    
   
    setButton(ChaButton, GouButton, GouMeiButton, LingQuButton, QuXiaoButton, QuanPingButton);

    initListener();

    // Polls each frame and returns true once isDiStory has been handled, which ends the action.
    group.addAction(Actions.sequence(new Action() {
      public boolean act(float delta) {
        boolean bo = false;
        if (isDiStory) {
          pay_XinShou.this.DiStory();
          isDiStory = false;
          bo = true;
        }
        return bo;
      }
    }));
  }

  public void initListener() {
    super.setListener(
      new ClickListener() { public void clicked(InputEvent event, float x, float y) {
        System.out.println("叉");
        pay_XinShou.this.QuXiao();
      }
    }
      , 
      new ClickListener() { public void clicked(InputEvent event, float x, float y) {
        System.out.println("勾");
        pay_XinShou.this.seadMess();
      }
    }
      , 
      new ClickListener() { public void clicked(InputEvent event, float x, float y) {
        System.out.println("购买");
        pay_XinShou.this.seadMess();
      }
    }
      , 
      new ClickListener() { public void clicked(InputEvent event, float x, float y) {
        System.out.println("领取");
        pay_XinShou.this.seadMess();
      }
    }
      , 
      new ClickListener() { public void clicked(InputEvent event, float x, float y) {
        System.out.println("取消");
        pay_XinShou.this.QuXiao();
      }
    }
      , 
      new ClickListener() { public void clicked(InputEvent event, float x, float y) {
        System.out.println("黑色背景用于点击任何位置弹出计费");
        pay_XinShou.this.seadMess();
      }
    });
  }

  public void QuXiao() {
    super.QuXiao();
    DiStory();
    
    if (!isA());
  }

  public void DiStory()
  {
    super.DiStory();
    
  }
  
}
