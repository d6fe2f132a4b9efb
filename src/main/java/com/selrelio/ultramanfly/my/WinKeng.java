/*
 * Runs a card-flip draw over a dimmed screen. Eight cards sit on a board, the first tap turns one
 * card, and the other cards then turn one after another. 1.5 seconds after the first automatic
 * turn, a TanDaLibao purchase offer opens. Success returns to MainMenu, and failure adds a second
 * panel (initImage2) with buy and close controls. clear() resets the static tap gates isDowm and
 * is_xuanzheTrue, while is_all and is_allFanHao are instance fields that start at 0 for each new
 * WinKeng.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.myUi.MainMenu;

//抽奖转盘
public class WinKeng {
	public static boolean is_winzhuanpan = false;
	private TextureAtlas winkeng = GAssetsManager.getTextureAtlas("myui/winkeng.pack");
	Image zpdi;
	/**
	 * Set to 1 by the first tap; each card's action then starts its own flip timer.
	 */
	public int is_all=0;
	/**
	 * Set to 1 by the first card that turns on its own; the group action waits for it before
	 * opening the offer.
	 */
	public int is_allFanHao=0;//全部翻开
	/**
	 * Prize index per card position, passed through GameRandom.restlt_2 in each initImage. Because
	 * it is static, the order from the previous draw, including any swap, is what goes in.
	 */
	static int wupingID[] = { 0, 1, 2, 3, 4, 5, 6, 7 };
	
	
	public static boolean is_xuanzheTrue=false;//是否选中其他的悬着
	public Group zhongGaoGroup;
	public static WinKeng winKengC;
	
    /**
     * Removes the overlay and resets the two static tap gates, so that the next WinKeng accepts a
     * tap again.
     */
    public void clear() {
        if (zhongGaoGroup!=null) {
        	zhongGaoGroup.remove();
        	zhongGaoGroup=null;
         
		}
        is_xuanzheTrue=false;
        isDowm=false;
    }
	
    public static boolean isGuoGuan = false;
    
	public static boolean isDowm=false;
	    /**
	     * Texture names for the nine faces of a card. Index 8 is the face checked for an unturned
	     * card and the one that takes taps.
	     */
	    public static String str[]={"guoguan004","guoguan005",
	    	                                "guoguan006","guoguan007",
	    	                                "guoguan008","guoguan009",
	    	                                "guoguan010","guoguan011","guoguan002",
	    	                                		};
		
	/**
	 * The field initializer has already loaded the atlas before this body runs; here it is only
	 * registered with DisposeTools.
	 */
	public WinKeng() {
		DisposeTools.addAltasToDisposeWhileEnd("myui/winkeng.pack");
		initImage();
	}
	


	public void initImage2() {
		Image lingqu = new Image(winkeng.findRegion("choujiang01"));
        lingqu.setPosition((int)(zpdi.getX()+zpdi.getWidth()-lingqu.getWidth()), (int)(zpdi.getY()+zpdi.getHeight()+10));
        zhongGaoGroup.addActor(lingqu);
        Image cha = new Image(JiFei.jifei_TextureAtlas.findRegion("020"));
        cha.setPosition((int)zpdi.getX()+29, (int)zpdi.getY()+9);
        zhongGaoGroup.addActor(cha);
        Image gou = new Image(JiFei.jifei_TextureAtlas.findRegion("y"));
        gou.setPosition((int)(zpdi.getX()+zpdi.getWidth()-15)-18, (int)zpdi.getY()+10);
        zhongGaoGroup.addActor(gou);

		Image jiage = new Image(winkeng.findRegion("load28"));
        jiage.setPosition((GMain.GAME_WIDTH-jiage.getWidth())/2, GMain.GAME_HEIGHT-jiage.getHeight());
        zhongGaoGroup.addActor(jiage);
        
        // Alpha comes from JiFei.blur: 0 gives 0.4, 1 gives 1, 2 gives 0.2, and any other value
        // keeps 1. gou and cha copy jiage's colour, so all three share that alpha.
        float a=1f;
		if (JiFei.blur==0) {
			a=0.4f;
		}else if (JiFei.blur==1) {
			a=1f;
		}else if (JiFei.blur==2) {
			a=0.2f;
		}
		
		jiage.setColor(jiage.getColor().r, jiage.getColor().g, jiage.getColor().b, a);
		gou.setColor(jiage.getColor().r, jiage.getColor().g, jiage.getColor().b, a);
		cha.setColor(jiage.getColor().r, jiage.getColor().g, jiage.getColor().b, a);


		InputListener inputListener=new InputListener() {
        	// touchDown returns true so that the actor also receives touchUp, where the work is
        	// done.
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        		return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        		super.touchUp(event, x, y, pointer, button);
        	    // lingqu and gou share this listener. Rewards scale with ChargingConfig.advance;
        	    // with advance 1 that is 3 bombs, 3 shields, 800 crystals and 2 lives.
        	    new TanDaLibao().setOnBuyEndListener(new Message.OnBuyEndListener() {
					@Override
					public void onBuySuccess() {
						super.onBuySuccess();
						is_winzhuanpan = true;
						JiFei.isTanChuJiFei = false;
						JiFei.isDiStory = false;
						GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 3);
						GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 3);
						GPlayData.addCrystal(ChargingConfig.advance * 800);
						GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance * 2);
						GPlayUI.screen.setScreen(new MainMenu());
					}
					
					@Override
					public void onBuyFail() {
						super.onBuyFail();
						JiFei.isTanChuJiFei = false;
						JiFei.isDiStory = false;
						GPlayUI.screen.setScreen(new MainMenu());
					}
 				  });
        	}
        };
        
        lingqu.addListener(inputListener);
        gou.addListener(inputListener);

	    cha.addListener(new InputListener() {
     	@Override
     	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
     		return true;
     	}
     	@Override
     	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
     		super.touchUp(event, x, y, pointer, button);
			clear();
			GPlayUI.screen.setScreen(new MainMenu());

     	}
     });
		
	}
	public void initImage() {
		zhongGaoGroup = new Group();
		Actor mask = CommonUtils.createMask(0.8f);
		zhongGaoGroup.addActor(mask);
		
		zpdi = new Image(winkeng.findRegion("guoguan001"));
        zpdi.setPosition(GMain.GAME_WIDTH/2-zpdi.getWidth()/2, (GMain.GAME_WIDTH/2)-20);
        zhongGaoGroup.addActor(zpdi);
        
        wupingID = GameRandom.restlt_2(8, wupingID);

             for (int i = 0; i < 8; i++) {
            	new things(i,zhongGaoGroup);
            	   }
             
             // Counts time only once is_allFanHao is 1. After 1.5 s it creates the offer and
             // returns true, which ends the action so the offer opens once.
             zhongGaoGroup.addAction(Actions.sequence(new Action() {
     			float time=0;
     			@Override
     			public boolean act(float delta) {
     				if (is_allFanHao==1) {
     				time += delta;
     				if (time>=1.5f) {
     					new TanDaLibao(0, 0, "all").setOnBuyEndListener(new Message.OnBuyEndListener() {
							@Override
							public void onBuySuccess() {
								super.onBuySuccess();
								is_winzhuanpan = true;
								JiFei.isTanChuJiFei = false;
								JiFei.isDiStory = false;
								GPlayUI.screen.setScreen(new MainMenu());
							}
							
							@Override
							public void onBuyFail() {
								super.onBuyFail();
								
								// Uses the static winKengC, which must point at an instance by
								// then; the panel is built on that instance's group and board.
								winKengC.initImage2();
							}
						 });
     					
    				    return true;
					}
     				}
     				return false;
     			}
     		}));
     		
     		GStage.addToLayer(GLayer.top, zhongGaoGroup);
     		
		    
	}
	
	
	
	
	class things 
	{
		public int fan=0;
		public things(int i,Group group) {
		  // Cards form a 4-by-2 grid spaced 101 across and 150 down. Card 5 is in column 1, row 1,
		  // at (109, 233) from the board's corner.
		  ActorSprite zpdi1 =new ActorSprite(str,winkeng, 
				  (int)zpdi.getX()+8+i%4*101, (int)zpdi.getY()+83+i/4*150,
				  group,8);
   	    
		  // After the first tap, card i waits 0.7 + i/10 s, so card 3 turns at 1.0 s. fan moves
		  // from 0 to 1 to 2, so each card turns once, and the card holding prize 2 keeps its
		  // current face.
		  zpdi1.getSprit(8).addAction(Actions.sequence(new Action() {
      			float time=0;
      			@Override
      			public boolean act(float delta) {
      				if (is_all==1) {
      				  if (fan==0) {
      					time += delta;
      					 if (time>=0.7f+i/10f) {
      						fan=1;
       	    			 }	
				      }
      				}
      				
      				if (fan==1) {
    					 fan=2;
	     				 is_allFanHao=1;
	     				 if (wupingID[i]!=2) {
		     				 zpdi1.setTexture(wupingID[i]);
		     				 zpdi1.getSprit(wupingID[i]).setScaleX(0.1f);
		     				 // The face starts squeezed to a width of 0.1 and grows back over 0.3
		     				 // s around (50, 59).
		     				 zpdi1.getSprit(wupingID[i]).setOrigin(50, 59);
		     				 zpdi1.getSprit(wupingID[i]).addAction
		      		            (Actions.sequence(Actions.scaleTo(1, 1,0.3f)));
						}
					}
      				
      				return false;
      			}
      	        }));
		  
			zpdi1.getSprit(8).addListener(new InputListener() {
            	@Override
            	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            		return true;
            	}
            	@Override
            	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            		super.touchUp(event, x, y, pointer, button);
            		// isDowm lets only the first tap through; it is static and is reset by
            		// clear().
            		if (!isDowm) {
            			isDowm=true;
                        if (zpdi1.getCurTextureID() == 8) {

    				// Swap so that the tapped card gets prize 2. With [5, 2, ...] and card 0
    				// tapped, txID is 5, position 1 becomes 5 and position 0 becomes 2.
    				if (!is_xuanzheTrue) {
    					is_xuanzheTrue = true;
    					int txID = wupingID[i];
						if (txID != 2) {
							for (int j = 0; j < 8; j++) {
								if (wupingID[j] == 2) {
									wupingID[j] = txID;
								}
							}
							for (int j = 0; j < 8; j++) {
								if (i == j) {
									wupingID[j] = 2;
								}
							}
						}
    				}
    			
    			zpdi1.setTexture(wupingID[i]);
				 zpdi1.getSprit(wupingID[i]).setScaleX(0.1f);
				 zpdi1.getSprit(wupingID[i]).setOrigin(50, 59);
				 zpdi1.getSprit(wupingID[i]).addAction
        		     (Actions.sequence(Actions.scaleTo(1, 1,0.3f)));
    			is_all=1;
                        }
                        
			            
			        }
            	}
			});
		}
	}
}
