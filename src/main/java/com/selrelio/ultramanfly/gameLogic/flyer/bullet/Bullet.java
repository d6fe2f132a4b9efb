/*
 * Base for every bullet. Each frame run() keeps the bullet while it lies inside a margin around
 * the screen and removes it once it leaves; while inside, it tests the bullet against planes and
 * enemy bullets. init(model) reloads the hit flags, drawing, hit box, power and rotation from the
 * GBulletData entry for that model. A friendly bullet damages the first enemy plane it overlaps. A
 * hostile bullet strikes the user plane, where the hit spends a shield or a spare life, or else
 * leads to the revive offers or back to the main menu. Subclasses supply the movement through
 * addAction().
 */
package com.selrelio.ultramanfly.gameLogic.flyer.bullet;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.SupplyGroup;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.util.GDevice;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GMessage;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Shooter;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GBulletData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.pay_FuHuo_HaoHua;
import com.selrelio.ultramanfly.jifei.pay_FuHuo_ShouCi;
import com.selrelio.ultramanfly.my.GuangGao;
import com.selrelio.ultramanfly.my.Message;
import com.selrelio.ultramanfly.myUi.MainMenu;

public abstract class Bullet extends Flyer {
	public static final int REMOVE_NUM = 1000;
	public static final int SEQ_NUM = 1000;
	public static final int SPEED_NUM = 800;
	public static final int TRACK_NUM = 100;
	protected boolean needRotation;
	protected boolean isHit;
	protected boolean removeFlag;
	protected boolean isZhuDongT=false;
	
	public boolean isNeedRotation() {
		return needRotation;
	}

	public void setNeedRotation(boolean needRotation) {
		this.needRotation = needRotation;
	}
	
	public Bullet(){
		// Each bullet has one hit rectangle, stored as x, y, width and height in hitArea[0] by
		// setHitArea.
		hitArea = new int[1][4];
	}
	/**
	 * Empty hook; subclasses attach the actions that move the bullet.
	 */
	public void addAction(){
		
	}
	public void rotate(){
		if(needRotation){
			// Turns the travel degree into a sprite rotation, offset by 90 for friendly bullets
			// and 270 for hostile ones; a friendly bullet at degree 90 gets rotation 0.
			setRotation(getDegree() - (isFriend ? 90 : 270));
		}
	}

	@Override
	public void run() {
		super.run();
		// Collision checks run only while the bullet is inside the extended bounds, so a bullet
		// that has left the screen is removed instead of hitting anything.
		if(isInScreen()){
			checkHitPlane();
			checkHitByBullet();
			
		}else{
			removeFlyer();
		}
	}
	@Override
	public void init(int model) {
		super.init(model);
		// Clear the flags left by any earlier use, so a re-initialised bullet can hit again.
		isHit = false;
		removeFlag = false;
		GBulletData data = GBulletData.getData(model);
		initDraw(data);
		setHitArea(data.getHitX(), data.getHitY(), data.getHitW(), data.getHitH());		
		setPower(data.getPower());
		setNeedRotation(data.isRotate());
		String pName = null;
        // Models 43, 44 and 45 get an extra named particle on top of what initDraw set up; other
        // models get none.
        switch (model) {
		case 43:
			pName="liaojizidan1";
			break;
		case 44:
			pName="liaojizidan2";
			break;	
		case 45:
			pName="liaojizidan3";
			break;
		}
        if(pName!=null){
        	 initPartical(pName);
        }
       
	}

	public void initDraw(GBulletData data){
		String name = data.getAnimation();
		// Type 0 draws as an animation starting at "g_0" and type 1 as a particle effect; any
		// other type draws nothing here.
		if(data.getType() == 0){
			changeAnimation(name, "g_" + 0);
		}else if(data.getType() == 1){
			initPartical(name);
		}
		
	}
	public void initShoot(Shooter shooter){
		// CommonBullet's addAction reads duration, so this value only shapes its move if it is set
		// before that call.
		setDuration(shooter.getData().getDuration());
	}
	public void setHitArea(int hitX,int hitY,int hitW,int hitH){
		hitArea[0][0] = hitX;
		hitArea[0][1] = hitY;
		hitArea[0][2] = hitW;
		hitArea[0][3] = hitH;
	}
	public void checkHitPlane(){
		// A bullet that has already struck a plane is skipped, so it deals damage once.
		if(isHit == false){
			if(isFriend){
				checkHitEnemy();				
			}else {
				checkHitUser();
				
				
			}
		}
	}
	public boolean isInScreen(){
			// Inside means x in [-100, 780] and y in [-100, GAME_HEIGHT + 100); y exactly at
			// GAME_HEIGHT + 100 already counts as outside.
			return !(getX() < - 100 || getX() > 780
					|| getY() < - 100 || getY() >= GMain.GAME_HEIGHT + 100);
	}
	public void checkHitEnemy(){
		UserPlane user = GScene.getUserPlane();
		// Friendly bullets have no effect while the user plane cannot shoot.
		if(user.canShoot()){			
			SnapshotArray<Actor> planeArray = GScene.getEnemyPlanes().getChildren();
			// Walks the children from last to first and stops at the first plane hit, so one
			// bullet damages at most one plane.
			for(int i = planeArray.size - 1;i >= 0;i --){
				Plane plane = (Plane) planeArray.get(i);
				if(plane.isCanHited() && hit(plane)){					
					isHit = true;
					plane.hited();
					// Damage is attack minus defence, floored at zero; attack 10 against defence
					// 15 deals 0 rather than healing the plane.
					int value = Math.max(getAttack() - plane.getDefence(), 0);
					plane.reduceHp(value);
					cleanBullet();
					break;
				}	
			}
		}
	}
	public void checkHitUser(){
		UserPlane role = GScene.getUserPlane();
		// A hit counts only while the user is not unbeatable and still has HP.
		if(role.isUnbeatble() == false &&  role.getHp() > 0 && hit(role)){
			role.addAction(GScreenShakeAction.screenShake(0.5f,GLayer.sprite));
			Group group = GScene.getPEffectFS();
            int x = GMain.GAME_WIDTH / 2;
            int y = GMain.GAME_HEIGHT / 2;
            GParticleSprite particle = GScene.addParticle("user_hited", group, x, y, false);
            particle.setTransform(true);
            // Stretches the effect vertically in proportion to an 800-pixel height; a screen
            // height of 1600 doubles it.
            particle.setScaleY(GMain.screenHeight * 1.0f / 800f);
            long[] pattern = { 100, 500 };
            
            if(!GPlayData.getIsSilence()) {
                GDevice.playVibrate(pattern, -1);
            }
          //玩家挂了或者使用护盾
            group = GScene.getPEffectFG();
            // A shield absorbs the hit: one shield is spent, the plane is given unbeatable time
            // and the bullet is not removed in this branch.
            if(GPlayData.getShield() > 0) {
            	MyLog.Log("======使用护盾=====");
                GPlayData.reduceShield();
                role.updateShieldEffect();
                role.useShieldEffect();
                role.setUnbeatbleTime(3);
                role.setChangeCrystalTime(1);
                GScene.addParticle("useshield", group, role.getX(), role.getY(), false);
                GSound.playSound("shield.ogg");
                
            }else {
                // With no shield the plane is destroyed: the bullet is removed, shooting stops and
                // the plane is hidden.
                cleanBullet();
                GAchieveData.complete(6);
                GScene.addParticle("boom_m", group, role.getX(), role.getY(), false);
                role.stopShoot();
                role.setVisible(false);
                GSound.playSound("boom_m.ogg");
                role.dropGoods(3);
                // With a spare life the plane is revived at once and its shield reset; otherwise
                // HP drops to 0 and either a delayed return to the menu or the revive flow
                // follows.
                if(GPlayData.getLife() > 0){
                	MyLog.Log("======有生命，自动复活=====");
	                GPlayData.reduceLife();
	                role.dropGoods(1);
	                role.dropGoods(1);
	                GPlayUI.drawPlaneLives();
	                role.reborn();
	                role.resetShield();
                }else{
                	MyLog.Log("====弹复活计费点====");
                	role.dropCrystal(100);
                	role.dropGoods(2);
                    role.setHp(0);  
                    if (GameMain.isAddMessage2()){
                        // Adds up frame time and switches to MainMenu once more than 2 seconds
                        // have passed; returning true ends the action.
                        group.addAction(Actions.sequence(new Action() {
                        	float time=0f;
                            @Override
                            public boolean act(float dt) {
                            	time+=dt;
                            	if(time>2){
                            		GPlayUI.screen.setScreen(new MainMenu());
                            		return true;
                            	}
                            	return false;
                            }
                        }));
                    }else
                    {

                        // If JiFei.isBuyed[9] is false, the game either calls
                        // GuangGao.me.FuHuoLiBao() or pauses and shows one of two revive offers
                        // chosen by GameMain.suogou; otherwise it pauses and shows
                        // pay_FuHuo_HaoHua.
                        if (!JiFei.isBuyed[9]) {
                        		  if(GameMain.getBestirAd()){						 
            						  GuangGao.me.FuHuoLiBao();//广告免费复活
            					  }else{
            						  GScene.pauseGame(true);
            						  if(GameMain.suogou) { 
            							  new pay_FuHuo_HaoHua().setOnBuyEndListener(new Message.OnBuyEndListener() { 
            								  @Override public void onBuySuccess() { 
            										  super.onBuySuccess(); 
            									} 
            								  @Override public void onBuyFail() { 
            									  super.onBuyFail();
            									  // A failed purchase calls pauseGame(true) again.
            									  GScene.pauseGame(true); 
            									} 
            							   });
            						  }else{
            							  new pay_FuHuo_ShouCi().setOnBuyEndListener(new Message.OnBuyEndListener() { 
              								  @Override public void onBuySuccess() { 
              										  super.onBuySuccess(); 
              									} 
              								  @Override public void onBuyFail() { 
              									  super.onBuyFail();
              									  GScene.pauseGame(true); 
              									} 
              							   });
            						  }
            					  }
                            } else {
                                GScene.pauseGame(true);
                                new pay_FuHuo_HaoHua().setOnBuyEndListener(new Message.OnBuyEndListener() {
                                    @Override
                                    public void onBuySuccess() {
                                        super.onBuySuccess();//购买了该复活豪华包
                                    }
                                    @Override
                                    public void onBuyFail() {
                                        super.onBuyFail();
                                        GScene.pauseGame(true);
                                    }
                                });
                            }
                        }                	
            }
                // Runs after either life branch, but only when no shield absorbed the hit.
                role.resetWings();
        }
		}
	}

	/**
	 * When every listed flag matches, it records a second purchase by setting buyFirst to 2 and
	 * isSecondBuy; otherwise it clears those flags, resets buyFirst to 0 and switches to MainMenu.
	 */
	public void rombSecondYD(){
		if( !SupplyGroup .isMyUI && GMessage.isYDdouble && GMessage.buyFirst==1 && !isSecondBuy &&(ChargingConfig.isABCD == 1||ChargingConfig.isABCD==3) && ChargingConfig.isPayWay==1 ){
			GMessage.buyFirst=2;
			System.out.println("二次购买11111111111");
			SupplyGroup .isMyUI=false;
			isSecondBuy=true;
		}else{
			isSecondBuy=false;
			SupplyGroup .isMyUI=false;
			GMessage.buyFirst=0;	//恢复一次购买
			GPlayUI.screen.setScreen(new MainMenu());	//什么都不买就返回主界面了
			System.out.println("返回主界面.....");
		}

	}


	
	/**
	 * Set by rombSecondYD: true on the second-purchase path, false on the return to the menu.
	 */
	boolean isSecondBuy=false;
	public void checkHitByBullet(){
		// Only friendly bullets that can themselves be hit are tested; on the first overlap the
		// enemy bullet is removed and hitByBullet runs.
		if(isFriend && canHited){
			SnapshotArray<Actor> bulletArray = GScene.getEnemyBullets().getChildren();
			for(int i = bulletArray.size - 1;i >= 0;i --){
				Bullet bullet = (Bullet) bulletArray.get(i);
				if(canHited && hit(bullet)){
					bullet.removeFlyer();
					hitByBullet();
					return;
				}
			}
		}
	}
	/**
	 * Overridable reaction to being shot; by default the bullet is simply removed.
	 */
	public void hitByBullet(){
		removeFlyer();
	}
	public void playShootSound() {

	}
	/**
	 * Called after a bullet lands on a plane or the user; by default it just removes the bullet.
	 */
	public void cleanBullet(){
		removeFlyer();
	}



	
}
