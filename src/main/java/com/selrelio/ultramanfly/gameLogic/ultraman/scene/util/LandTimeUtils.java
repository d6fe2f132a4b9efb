/*
 * Tracks the daily login streak and the time passed between calls. getNumContinuousLand compares
 * today with the stored year and day of the last login: on the same day it returns 0, after a
 * login yesterday it increases the streak, and after any longer gap it resets the streak to 1.
 * Each call also measures the seconds since the previous call and passes them to MyTime and to
 * three activity countdowns.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene.util;

import com.selrelio.ultramanfly.my.GG.Time;
import com.selrelio.ultramanfly.my.MyTime;

import java.util.Calendar;

/**
 * 每日登陆的帮助类
 */
public class LandTimeUtils {
	
	/**
	 * 上次登陆的年份
	 */
	public static int lastLandYear = 0;
	/**
	 * 上次登陆的那天是当年的第几天
	 */
	public static int lastLandDayOfYear = 0;
	/**
	 * 已经连续登陆的天数
	 */
	public static int numContinuousLand = 0;
	
	
	/**
	 * Epoch seconds of the current and previous call; both being zero marks the first call.
	 */
	public static int second= 0;
	public static int lastSecond = 0;
	
	/**
	 * 计算并更新连续登陆的天数并返回
	 * @return 返回当前的连续登陆天数，当天已经领取过则返回0
	 */
	public static int getNumContinuousLand(){
		// 获取当前时间
		Calendar calendar = Calendar.getInstance();
		
		System.out.println("lastLandDayOfYear:" + lastLandDayOfYear);
		System.out.println("today:" + calendar.get(Calendar.DAY_OF_YEAR));
				
		System.out.println("   1111      "+calendar.getTimeInMillis()/1000);
		
		// On the first call MyTime.setOfflineTime receives the absolute epoch seconds rather than
		// a gap. Later calls pass the gap and reduce each of the three countdowns in Time.timeNum
		// by it.
		if(second == 0 && lastSecond == 0){
			second = (int) (calendar.getTimeInMillis()/1000);
			MyTime.setOfflineTime(second);
			lastSecond = second;
		}else{
			second = (int) (calendar.getTimeInMillis()/1000);
			int  num =  (second-lastSecond);
			MyTime.setOfflineTime(num);
			lastSecond = second;
			// 活动倒计时
			Time.miaoToTime(Time.timeToMiao(Time.timeNum[0])-num,0);
			Time.miaoToTime(Time.timeToMiao(Time.timeNum[1])-num,1);
			Time.miaoToTime(Time.timeToMiao(Time.timeNum[2])-num,2);
		}
		
		if(lastLandDayOfYear==calendar.get(Calendar.DAY_OF_YEAR)
				&&lastLandYear==calendar.get(Calendar.YEAR)){
			// 当天已经领取过奖励
			System.out.println("今天已经领取奖励");
		}else{	// 还没有领取过奖励
			// 判断上次登陆是否是昨天
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			// Stepping back one day through Calendar crosses the year boundary: on 1 January the
			// previous day is 31 December of the prior year, so a login on that day still
			// continues the streak.
			int yesterdayLandDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
			int yesterdayLandYear = calendar.get(Calendar.YEAR);
			System.out.println("yesterdayLandDayOfYear:"
				+calendar.get(Calendar.DAY_OF_YEAR));
			if(lastLandDayOfYear==yesterdayLandDayOfYear
					&&lastLandYear==yesterdayLandYear){
				// 连续登录一天，并更新记录
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				lastLandDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
				lastLandYear = calendar.get(Calendar.YEAR);
				numContinuousLand++;
				System.out.println("连续登录:"+numContinuousLand);
			}else{
				// 没有连续登陆
				// 更新记录	
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				lastLandDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
				lastLandYear = calendar.get(Calendar.YEAR);
				numContinuousLand = 1;
				System.out.println("没有连续登录");
			}
			// Only the first call on a given day returns the streak; later calls that day return
			// 0.
			return numContinuousLand;
		}
		return 0;
		
	}
	
	public static void main(String[] args) {
		
		getNumContinuousLand();
	}
	
}
