/*
 * Shows a countdown as eight images of digits and separators taken from GuangGao.guanggaoAtlas,
 * grouped, scaled and placed under a parent Group. updateTime takes elapsed seconds, getTime turns
 * the remaining time into an hh:mm:ss string, and each character's digit updates its image; once
 * the time runs out the display sticks at 00:00:00 until setReset. shopTime is a static
 * elapsed-seconds counter shared by every instance, raised by setOfflineTime up to 3600 and zeroed
 * by getReadw.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.kbz.GameConstant;

public class MyTime implements GameConstant {
	/**
	 * Elapsed seconds shared by all instances; setOfflineTime caps it at 3600 and getReadw sets it
	 * back to 0.
	 */
	public static float shopTime = 0;//1是一秒

	private final String[] ImgiD = new String[] {
		"gg0", "gg1","gg2","gg3","gg4","gg5","gg6","gg7","gg8","gg9","gg10"
		}; // 0~9, 分隔符
	private String time ;
	private int maxTime = 60;
	private int timeUnit = 0;

	private String[] sArrayItem = new String[3];
	/**
	 * Indexes into ImgiD for each of the eight slots; slots 2 and 5 hold 10, the separator, and
	 * updateTime only rewrites the six digit slots.
	 */
	private int[] timeNum = new int[] {0,0, 10,  0,0, 10, 0,  0 } ;// xx:xx:xx

	private Image[] timeImg = new Image[timeNum.length];

	private boolean isFinish = false;

	private Group myGroup = new Group();


	/**
	 * 创建
	 * @param group 父节点
	 * @param x 位置
	 * @param y 位置
	 * @param s 缩放
	 * @param space 字与字之间的空隙
	 * @param max 最大时间
	 * @param type 时间类型
	 */
	public MyTime(Group group, int x, int y, float s, int space, int max,
			int type) {
		//最大时间设置
		this.maxTime = max;
		//时间类型
		this.timeUnit = type;

		//每次创建的时候，先重置完成状态
		setReset();

		for (int i = 0; i < timeNum.length; i++) {
			timeImg[i] = new Image(GuangGao.guanggaoAtlas.findRegion(ImgiD[timeNum[i]]));
			// Each image is offset by its own width plus space, so the eight slots sit left to
			// right from 0.
			timeImg[i].setPosition(i * (timeImg[i].getWidth() + space), 0);
			myGroup.addActor(timeImg[i]);
		}
		myGroup.setOrigin(timeImg.length * timeImg[0].getWidth() / 2, timeImg[0].getHeight() / 2);
		myGroup.setScale(s);
		myGroup.setPosition(x, y);
		group.addActor(myGroup);
	}

	/**
	 * Example: maxTime 60 with type 1 and shopTime 90 gives 3600 - 90 = 3510 seconds, "00:58:30",
	 * so timeNum becomes {0,0,10,5,8,10,3,0}.
	 */
	public void updateTime(float shopTime) {
		// 过滤没有数字时的
		if (!isFinish() && timeImg[0] != null) {
			//获取前时间的显示的字符串
			time = getTime(maxTime, timeUnit, (int) shopTime);
			//判断是否时间到
			if (time.equals("finish")) {
				// From here on, further calls do nothing until setReset clears the flag.
				setFinish(true);
				time = "00:00:00";
			}

			sArrayItem = time.split("\\:");
			//获取十进制数
			for (int i = 0; i < sArrayItem.length; i++) {
				int num = Integer.parseInt(sArrayItem[i]);
				// i*3 skips the separator slot, so hours fill slots 0-1, minutes 3-4 and seconds
				// 6-7.
				timeNum[i * 3] = num / 10;
				timeNum[i * 3 + 1] = num % 10;
			}
			for (int i = 0; i < timeNum.length; i++) {
				timeImg[i].setDrawable(new TextureRegionDrawable(GuangGao.guanggaoAtlas.findRegion(ImgiD[timeNum[i]])));
			}
		}
	}

	/**
	 * 获取时间
	 * @param Ttime 时间
	 * @param type 正计时 1表示时间按分钟算，2表示小时
	 * @param guoQuTime 已过去的时间
	 **/
	public  String getTime(int Ttime, int type, int guoQuTime) {
		String str ;
		// A type other than 1 or 2 leaves Ttime in seconds.
		if (type == 1) {
			Ttime *= 60;
		} else if(type == 2){
			//按小时算
			Ttime *= 60 * 60;
		}
		// Elapsed time equal to or over the total gives "finish" instead of a time.
		if(Ttime <= guoQuTime){
			str = "finish";
		}else  {
			Ttime -= guoQuTime;
			//小时
			int num = (Ttime / 3600);
			str = "";
			if (num < 10)
				str += "0" + num;
			else
				str += num;
			str += ":";
			//分钟
			num = ((Ttime / 60) % 60);
			if (num < 10)
				str += "0" + num;
			else
				str += num;
			str += ":";
			//秒
			num = Ttime % 60 % 60;
			if (num < 10)
				str += "0" + num;
			else
				str += num;
		}
		return str;
	}

	/**
	 * 标记为时间到，同时不再更新
	 **/
	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	/**
	 * 重置时间
	 */
	public void setReset() {
		setFinish(false);
	}
	
	/*
	 * 时间到复位
	 */
	public void getReadw(){
		// Clears the finished flag, zeroes the shared counter and saves through
		// GRecord.writeRecord(0, null).
		setReset();
		shopTime = 0;
		GRecord.writeRecord(0,null);
	}

	
	/*
	 * 累加离线时间，上限3600
	 */
	public static void setOfflineTime(int OfflineTime){
		System.out.println(" GuangGao.shopTime=="+shopTime+"  离线时间==  "+OfflineTime);
		// Example: shopTime 3000 with 1000 offline seconds hits the cap, 1000 >= 600, so it
		// becomes 3600; shopTime 100 with 200 gives 300. If shopTime is already 3600 or more, or
		// the offline time is 3600 or more, it is set to 3600 without writing the record.
		if (!(shopTime>=3600) && OfflineTime<3600) {
			if (OfflineTime>=3600-shopTime) {
				shopTime = 3600;
			} else {
				shopTime += OfflineTime;
			}
			GRecord.writeRecord(0,null);
		}else {
			shopTime = 3600;
		} 
	}
}
