/*
 * Hands payment and ad results back to the game on the update loop instead of inside the caller.
 * success, fail and their ad and cancel variants only store a code in sendST. A GStage update
 * service, registered once when the class is first initialized, reads that code on each tick,
 * reports it through JiFeiMessage, calls the one registered OnBuyEndListener, and clears the code.
 */
package com.selrelio.ultramanfly.my;

import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;

public class Message {
	
	/**
	 * Holds a single pending result, SEED_ST_EMPTY meaning none; if two results are set before the
	 * next tick, only the last is dispatched.
	 */
	public static int sendST=-1;
	
	public static final int SEED_ST_FAIL=0;
	public static final int SEED_ST_SUCCESS=1;
	public static final int SEED_ST_EMPTY=-1;
	
	public static final int SEED_GG_SUCCESS=2;
	public static final int SEED_GG_FAIL=3;
	public static final int SEED_CanCel_FAIL=4;
	
	static {
		
		 // Runs in the static initializer, so the service exists once any static member is first
		 // used, for example the first call to success().
		 GStage.registerUpdateService("messageUpdate", new GStage.GUpdateService() {
			@Override
			public boolean update(float delta) {
				switch (sendST) {
				case SEED_ST_FAIL:
					System.out.println("购买失败1");
					JiFeiMessage.sendFail(JiFeiMessage.messageId);
					if (onBuyEndListener!=null) {
						System.out.println("购买失败");
						onBuyEndListener.onBuyFail();
					}
					break;
				case SEED_ST_SUCCESS:	
					JiFeiMessage.sendSuccess(JiFeiMessage.messageId);
					System.out.println("成功1");
					if (onBuyEndListener!=null) {
						System.out.println("成功");
						onBuyEndListener.onBuySuccess();
					}
					break;
				case SEED_GG_SUCCESS:
					JiFeiMessage.sendSuccess_gg(JiFeiMessage.messageId);
					System.out.println("成功1");
					if (onBuyEndListener!=null) {
						System.out.println("成功");
						onBuyEndListener.onBuySuccess();
					}
					break;
				case SEED_GG_FAIL:
					System.out.println("购买失败1");
					JiFeiMessage.sendFail(JiFeiMessage.messageId);
					if (onBuyEndListener!=null) {
						System.out.println("购买失败");
						onBuyEndListener.onBuyFail();
					}
					break;
				case SEED_CanCel_FAIL:
					System.out.println("购买失败1");
					JiFeiMessage.sendFail(JiFeiMessage.messageId);
					if (onBuyEndListener!=null) {
						System.out.println("购买失败");
						onBuyEndListener.onBuyFail();
					}
					// On cancel, GuangGao.me.cha() is also called, except when messageId is -1 or
					// 11.
					if (JiFeiMessage.messageId != -1 && JiFeiMessage.messageId != 11) GuangGao.me.cha();
					break;
				default:
					break;
				}
				// Cleared after every tick, including the default case, so each stored result
				// reaches the listener at most once.
				sendST=SEED_ST_EMPTY;
				return false;
			}
		 });
	}
	

	/**
	 * Only one listener is kept; setting a new one replaces the previous one.
	 */
	static OnBuyEndListener onBuyEndListener = null;

	/**
	 * 设置支付监听器
	 * @param Listener 监听器
	 */
	public static void setOnBuyEndListener(OnBuyEndListener Listener) {
		Message.onBuyEndListener=Listener;
	}

	/**
	 * 移除支付监听器
	 */
	public static void removeOnBuyEndListener() {
		if (onBuyEndListener != null) onBuyEndListener=null;
	}
	
	public static void success(){
		sendST=SEED_ST_SUCCESS;
	}
	
	public static void fail() {
		sendST=SEED_ST_FAIL;
	}
	
	public static void success_gg(){
		sendST=SEED_GG_SUCCESS;
	}
	
	public static void fail_gg() {
		sendST=SEED_GG_FAIL;
	}
	
	public static void CanCel_gg(){
		sendST=SEED_CanCel_FAIL;
	}
	
	/**
	 * Both callbacks are empty by default, so a subclass overrides only the outcome it cares
	 * about.
	 */
	public abstract static class OnBuyEndListener {
		/**
		 * 购买成功后需要执行的方法
		 */
		public void onBuySuccess() {

		}
		/**
		 * 购买失败后需要执行的方法
		 */
		public void onBuyFail() {
		}
	}
}
