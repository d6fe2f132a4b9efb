/*
 * A Spine sprite whose constructor picks skeleton index i and its motion set. On each frame it
 * advances the base animation and, once the current animation has ended, calls statusToAnimation.
 */
package com.selrelio.ultramanfly;

import com.ralmenix.spine.MySpine;

//精灵类
public class GameSprite extends MySpine
{    
    //构造函数
    public GameSprite(int i)
    {     
    	// Indices 0 to 8 also set status 1, index 9 sets no status, and any other index calls none
    	// of these setup methods.
    	switch(i){
	        case 0:
	        	setSpine(0);
	        	initMotion(SpineMotion.motion_enemy2);
	        	setStatus(1);
	        	break;
	        case 1:
	        	setSpine(1);
	        	initMotion(SpineMotion.motion_mengbiyousi);
	        	setStatus(1);
	        	break;
	        case 2:
	        	setSpine(2);
	        	initMotion(SpineMotion.motion_sailuo);
	        	setStatus(1);
	        	break;
	        case 3:
	        	setSpine(3);
	        	initMotion(SpineMotion.motion_beiliya);
	        	setStatus(1);
	        	break;
	        case 4:
	        	setSpine(4);
	        	initMotion(SpineMotion.motion_yinghe);
	        	setStatus(1);
	        	break;
	        case 5:
	        	setSpine(5);
	        	initMotion(SpineMotion.motion_jingziqishi);
	        	setStatus(1);
	        	break;
	        case 6:
	        	setSpine(6);
	        	initMotion(SpineMotion.motion_cg01);
	        	setStatus(1);
	        	break;
	        case 7:
	        	setSpine(7);
	        	initMotion(SpineMotion.motion_Load);
	        	setStatus(1);
	        	break;
	        case 8:
	        	setSpine(8);
	        	initMotion(SpineMotion.motion_openbox);
	        	setStatus(1);
	        	break;
	        case 9:
	        	setSpine(9);
	        	initMotion(SpineMotion.motion_openbox2);
	        	break;
    	}
    	
    }

    @Override
    public void act(float delta)
    {
    	super.act(delta);
        // Runs after super.act so the end check sees this frame's progress.
        run(delta);
    }
    
    private void run(float dt)
    {
    	//end说明执行完毕了
    	if(isEnd()){
    		// Checked on every frame, so this is called again each frame for as long as isEnd
    		// stays true.
    		statusToAnimation();
    	}
    	
        
    }
}
