/*
 * Declares the calls the game makes into the platform layer: SDK setup and exit, ads and banners,
 * toasts and event counts, level start, finish and fail reporting, pause and resume. It also
 * covers small queries such as version, channel id, sim id and stored preferences. No method here
 * takes or returns an Android type.
 */
package com.selrelio.ultramanfly;

import java.util.Map;

/**
 * What the game asks of the Android side (GMain.dialog); NoticeDilog is the implementation.
 */
public interface DialogIntereface {
	void initSDK();
	void exit();
	boolean isMusicEnable();
	void about();
	void help();
	void sendMessage(int id);
	void showBanner(int type);
	boolean isAD_Pause();
	boolean isPopAd_Pause();
	boolean isAD();
	boolean isPopAd();
	void clearBanner();
	void sendGuangGao(int id, int gdt, int ggType, String videoType);
	void getToast(String info, int time);
	void getEventCount(String s);
	void moreGame();
	void getActiveGift();
	void getNoticeUrl(String url);
	String getVersion();
	void setUserName();
	void supplyWithDie();
	boolean sound();
	void wdjLoggin();
	void wdjLeaderBoard(int score);
	void startLevel();
	void finishLevel();
	void failLevel();
	void TDEvent1(int order);
	void pause();
	void resume();
	void startLoading();
	void endLoading();
	void exitAlwaysDo();
	void cast();
	String getChanelID();
	void showAlter();
	String[] initSGManager();
	int getSimId();
	String getSonggeChannel();
	Map<String, String> getSharedPreferences();
	void delete(String key);
}
