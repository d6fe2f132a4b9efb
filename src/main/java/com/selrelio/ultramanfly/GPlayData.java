/*
 * Holds the player's progress and purchase state as static fields shared across the game, and
 * serializes it as two binary records. writePlayData and readPlayData cover core progress;
 * writePlayDateEx and readPlayDataEx cover the fifth role's lock, the fifth bomb counter and
 * payment and login counters. Each reader must consume fields in exactly the order its writer
 * produced them. After loading, updatePlayData derives crystal rate, wing, power, burst time,
 * shield cap and bomb power from GUpgradeData levels. Score, crystal, kill and bomb-use counters
 * call GAchieveData.complete once they pass fixed thresholds.
 */
package com.selrelio.ultramanfly;

import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUpgradeData;
import com.selrelio.ultramanfly.gameLogic.game.GUserData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RoleSelectScreen;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DebugTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.LandTimeUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Calendar;

public class GPlayData {
	public static boolean isFirstPay = true;  //第一次支付是否能增加额外的道具
	private static int channel = 0;//当前的渠道号
	private static int judgeBuyNumber = 0;//判断点击购买的次数
	static boolean isPartPay=false; //判断有没有支付过的
	private static boolean isSMSPay=false;//判断是否通过信息支付
	public static int rebonLife = 0;
	public static boolean isPlay = false;
	public static boolean isActivitySubmit = false;
	public static int dayPay = 0; //今日支付总数
	public static int RebonNum = 0;
	public static int buyTHJNum = 0;
	public static final byte VERSION = 1;
	public static final int ATTACK = 100;
	public static final int BOMB_ATTACK = 5000;
	public static final int MAX_LEVEL = 4; // 最大等级 0-4
	public static final int RANK_COUNT = 24;
	public static final int BURST_TIME = 3;
	public static final int SHIELD_MAX = 5;
	public static int is12rebonLife = 0;
	public static int isEveryDayComeSecond = 0;//该天登陆第几次了

	public static int getRebonNum() {
		return RebonNum;
	}

	public static void setRebonNum(int rebonNum) {
		RebonNum = rebonNum;
	}

	public static int getDayPay() {
		return dayPay;
	}

	public static void setDayPay(int dayPay) {
		GPlayData.dayPay = dayPay;
	}

	public static boolean isActivitySubmit() {
		return isActivitySubmit;
	}

	public static void setActivitySubmit(boolean isActivitySubmit) {
		GPlayData.isActivitySubmit = isActivitySubmit;
	}

	public static int getRebonLife() {
		return rebonLife;
	}

	public static void setRebonLife(int rebonLife) {
		GPlayData.rebonLife = rebonLife;
	}

	public static int getIs12rebonLife() {
		return is12rebonLife;
	}

	public static void setIs12rebonLife(int is12rebonLife) {
		GPlayData.is12rebonLife = is12rebonLife;
	}

	public static int getIsEveryDayComeSecond() {
		return isEveryDayComeSecond;
	}

	public static void setIsEveryDayComeSecond(int isEveryDayComeSecond) {
		GPlayData.isEveryDayComeSecond = isEveryDayComeSecond;
	}

	public static void setFirstPay(boolean isFirstPay){
		GPlayData.isFirstPay = isFirstPay;
	}
	
	public static int getChannel() {
		return channel;
	}

	public static void setChannel(int qudao) {
		channel = qudao;
	}
	public static void setPartPay(boolean isPart){
		isPartPay = isPart;
	}
	public static  boolean getPartPay(){
		return isPartPay;
	}

	public static void addBuyNumber(){
		judgeBuyNumber++;
	}

	public static int getBuyNumber(){
		return judgeBuyNumber;
	}
	public static void setSMSPay(boolean isSMS){
		isSMSPay = isSMS;
	}
	public static boolean getSMSPay(){
		return isSMSPay;
	}
	
	private static boolean isSilence; // 是否静音
	private static boolean isGot360Gift; // 是否领取了360的礼包
	private static int times = 0;

	public static int getTimes() {
		return times;
	}

	public static void setTimes(int times) {
		GPlayData.times = times;
	}

	private static boolean isBossRankOpen = false;

	public static boolean isBossRankOpen() {
		return isBossRankOpen;
	}

	public static void setBossRankOpen(boolean isBossRankOpen) {
		GPlayData.isBossRankOpen = isBossRankOpen;
	}

	private static boolean canOpen = false;

	public static boolean isCanOpen() {
		return canOpen;
	}

	public static void setCanOpen(boolean canOpen) {
		GPlayData.canOpen = canOpen;
	}

	public static int getUserId() {
		return userId;
	}

	public static void setUserId(int rank) {
		userId = rank;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String name) {
		userName = name;
	}

	public static boolean getIsSilence() {
		return isSilence;
	}

	public static void setIsSilence(boolean isSilence) {
		GPlayData.isSilence = isSilence;
	}

	public static boolean getIsGot360Gifts() {
		return isGot360Gift;
	}

	public static void setIsGot360Gifts(boolean isGot) {
		GPlayData.isGot360Gift = isGot;
	}

	public static int rank = 1; // 现在关卡
	private static int bossRank = 1;//现在boss
	private static int score = 0; // 分数

	public static int getRank() {
		return rank;
	}

	public static void setRank(int rank) {
		GPlayData.rank = rank;
	}

	public static int getBossRank() {
		return bossRank;
	}

	public static void setBossRank(int bossRank) {
		GPlayData.bossRank = bossRank;
	}

	public static void rankUp() {
		rank++;
	}

	/**
	 * teachId must lie in 0..19, the length of isTeached.
	 */
	public static boolean getIsTeached(int teachId) {
		return isTeached[teachId];
	}

	public static int getIsTeachedLenth() {
		return isTeached.length;
	}

	public static void setIsTeached(int teachId, boolean value) {
		isTeached[teachId] = value;
	}

	/**
	 * ATTACK cancels out, so the result is 100 + power; for example power 50 from upgrade level 2
	 * gives 150.
	 */
	public static int getAttack() {
		int attackValue =ATTACK+power;
		return ATTACK* attackValue/100;
	}
	/**
	 * Same formula with wingPower, so wing upgrade level 4 or 5 (wingPower 100) gives 200.
	 */
	public static int getWingAttack() {
		int attackValue =ATTACK+wingPower;
		return ATTACK* attackValue/100;
	}
	/**
	 * Scales 5000 by bombPower percent: the initial bombPower 3 gives 5000*103/100 = 5150.
	 */
	public static int getBombAttack() {
		return (BOMB_ATTACK)  * (100 +bombPower) / 100;
	}

	public static int getScore() {
		return score;
	}

	public static void setScore(int score) {
		GPlayData.score = score;
	}

	/**
	 * Achievements 16, 17 and 18 unlock at 100000, 200000 and 500000; complete is called again on
	 * every later addition while the score stays past each threshold.
	 */
	public static void addScore(int value) {
		score += value;
		if (score >= 100000) {
			GAchieveData.complete(16);
		}
		if (score >= 200000) {
			GAchieveData.complete(17);
		}
		if (score >= 500000) {
			GAchieveData.complete(18);
		}
	}

	private static int crystal = 0; //用于兑换奥特曼变身的钻石
	private static int totalCrystal = 0;// 用于获得成就的
	private static int life = 2;
	private static int shield = 0;
	private static int bomb = 0;
	private static int shieldMax = 5;
	private static int power = 0;//攻击力提高
	private static int wingLevel = 0;
	private static int wingPower = 0;
	private static int burstTime = 3;
	private static int bombPower = 3;
	private static int crystalRate = 0;
	private static boolean[] isTeached = new boolean[20];//新手引导
	private static byte saveVersion = VERSION;

	public static int getCrystal() {
		return crystal;
	}

	public static void setCrystal(int crystal) {
		GPlayData.crystal = crystal;
	}

	/**
	 * Spends from crystal only; totalCrystal is left alone, so spending never lowers achievement
	 * progress.
	 */
	public static void reduceCrystal(int crystal){
		GPlayData.crystal = GPlayData.crystal-crystal;
	}


	/**
	 * Credits both the spendable balance and the lifetime total; achievements 13 to 15 follow the
	 * lifetime total at 10000, 50000 and 100000.
	 */
	public static void addCrystal(int crystal) {
		GPlayData.crystal += crystal;
		totalCrystal += crystal;
		if (totalCrystal >= 10 * 1000) {
			GAchieveData.complete(13);
		}
		if (totalCrystal >= 50 * 1000) {
			GAchieveData.complete(14);
		}
		if (totalCrystal >= 100 * 1000) {
			GAchieveData.complete(15);
		}
	}
	/**
	 * Adds the crystalRate percent bonus, carrying fractions in crystal100. With rate 20 and 7
	 * crystals, delta is 140, so 8 are added and 40 carried; if crystal100 was 70 it becomes 110,
	 * one more crystal is added and 10 remains. Each remainder is 0 to 99, so one subtraction
	 * keeps crystal100 below 100.
	 */
	public static void addCrystalWithRate(int crystal){
		int delta = crystal * crystalRate;
		addCrystal(crystal + delta / 100);
		crystal100 += delta % 100;
		if(crystal100 >= 100){
			addCrystal(1);
			crystal100 -= 100;
		}
	}

	public static int getLife() {
		return life;
	}

	public static void setLife(int life) {
		GPlayData.life = life;
	}

	public static int addLife() {
		GPlayData.life++;
		return life;
	}

	public static int reduceLife() {
		GPlayData.life--;
		return life;
	}

	public static int getShield() {
		return shield;
	}

	/**
	 * Also refreshes the shield effect of the current plane when GScene has one; reduceShield does
	 * not.
	 */
	public static void setShield(int shield) {
		GPlayData.shield = shield;
		UserPlane up = GScene.getUserPlane();
		if(up != null) up.updateShieldEffect();
	}

	public static int addShield() {
		shield++;
		UserPlane up = GScene.getUserPlane();
		if(up != null) up.updateShieldEffect();
		return shield;
	}

	public static int reduceShield() {
		GPlayData.shield--;
		return shield;
	}

	public static int getBomb() {
		return bomb;
	}

	public static int addBomb() {
		return ++bomb;
	}

	public static void setBomb(int bomb) {
		GPlayData.bomb = bomb;
	}

	private static int curPlane = 0;

	public static int getCurPlane() {
		return curPlane;
	}

	public static void setCurPlane(int curPlane) {
		GPlayData.curPlane = curPlane;
	}

	private static int level = 0;
	private static int crystal100 = 0; // 里面装水晶剩余量 余0-99
	private static int startLevel = 0;

	public static int getLevel() {
		return level;
	}

	public static boolean isMaxLevel() {
		return level == MAX_LEVEL;
	}

	/**
	 * Resets level to the start level granted by the power upgrade and notifies GUserData.
	 */
	public static void toStartLevel() {
		GPlayData.level = startLevel;
		GUserData.updateUser();
	}

	/**
	 * Stops at MAX_LEVEL 4 and calls updateUser only when level actually rises.
	 */
	public static int levelUp() {
		if (level < MAX_LEVEL) {
			GPlayData.level++;
			GUserData.updateUser();
		}
		return level;
	}

	/**
	 * The parameter shadows the field: it is capped at MAX_LEVEL with no lower bound here, and
	 * updateUser runs only when the stored level changes.
	 */
	public static void setLevel(int level) {
		level = Math.min(level, MAX_LEVEL);
		if (GPlayData.level != level) {
			GPlayData.level = level;
			GUserData.updateUser();
		}
	}

	public static int getTotalCrystal() {
		return totalCrystal;
	}

	public static void setTotalCrystal(int totalCrystal) {
		GPlayData.totalCrystal = totalCrystal;
	}

	private static int killNum = 0;

	public static int getKillNum() {
		return killNum;
	}

	public static void setKillNum(int num) {
		GPlayData.killNum = num;
	}

	/**
	 * Achievements 10, 11 and 12 unlock at 500, 1000 and 2000 kills.
	 */
	public static void addKillNum() {
		GPlayData.killNum++;
		if(killNum >= 500)
			GAchieveData.complete(10);

		if(killNum >= 1000)
			GAchieveData.complete(11);

		if(killNum >= 2000)
			GAchieveData.complete(12);
	}

	public static int getShieldMax() {
		return shieldMax;
	}

	/**
	 * Upgrade slot 3 raises the shield cap by one per level above the base of 5.
	 */
	public static void updateShieldMax() {
		GUpgradeData data = GUpgradeData.getData(3);
		shieldMax = data.getLevel() + SHIELD_MAX;
	}

	public static int getStartLevel() {
		return startLevel;
	}

	public static int getPower() {
		return power;
	}

	/**
	 * Clamps lv to 0..5, then rounds half up: levels 0 to 5 give 0, 1, 1, 2, 2, 3, so odd levels
	 * raise the start level.
	 */
	public static int getStartLevel(int lv) {
		lv = Math.max(0, Math.min(MAX_LEVEL + 1, lv));
		return (lv + 1) / 2;
	}

	/**
	 * Same clamp, in steps of 50 rounded down: levels 0 to 5 give 0, 0, 50, 50, 100, 100, so even
	 * levels raise power.
	 */
	public static int getPower(int lv) {
		lv = Math.max(0, Math.min(MAX_LEVEL + 1, lv));
		return lv / 2 * 50;
	}

	/**
	 * Upgrade slot 2 drives both startLevel and power.
	 */
	public static void updatePower() {
		GUpgradeData data = GUpgradeData.getData(2);
		int lv = data.getLevel();
		startLevel = getStartLevel(lv);
		power = getPower(lv);
	}


	public static int getBurstTime() {
		return burstTime;
	}

	/**
	 * Upgrade slot 4 adds one to the base of 3 per level.
	 */
	public static void updateBurstTime() {
		GUpgradeData data = GUpgradeData.getData(4);
		burstTime = data.getLevel() + BURST_TIME;
	}

	/**
	 * Reads the live value from the current plane, falling back to 0 when GScene has no plane.
	 */
	public static float getCurBurstTime() {
		UserPlane role = GScene.getUserPlane();
		return role == null ? 0 : role.getBurstTime();
	}

	public static int getBombPower() {
		return bombPower;
	}

	/**
	 * Upgrade slot 5: level 0 gives bombPower 1, a 1 percent bonus in getBombAttack.
	 */
	public static void updateBombPower() {
		GUpgradeData data = GUpgradeData.getData(5);
		bombPower = data.getLevel() + 1;
	}

	public static int getCrystalRate() {
		return crystalRate;
	}

	public static void updateCrystalRate() {
		GUpgradeData data = GUpgradeData.getData(0);
		crystalRate = getCrystalRate(data.getLevel());
	}

	/**
	 * Clamped to 0..5, so the bonus runs from 0 to 100 percent in steps of 20.
	 */
	public static int getCrystalRate(int lv) {
		lv = Math.max(0, Math.min(MAX_LEVEL + 1, lv));
		return lv * 20;
	}

	/**
	 * Caps at 3, the value getWingLevel(5) produces; negative input passes through unchanged.
	 */
	public static void setWingLevel(int num) {
		if (num >= 3) {
			wingLevel = 3;
		} else {
			wingLevel = num;
		}
	}

	public static int getWingLevel() {
		return wingLevel;
	}

	public static int getWingLevel(int lv) {
		lv = Math.max(0, Math.min(MAX_LEVEL + 1, lv));
		return (lv + 1) / 2;
	}

	public static int getWingPower() {
		return wingPower;
	}

	public static int getWingPower(int lv) {
		lv = Math.max(0, Math.min(MAX_LEVEL + 1, lv));
		return lv / 2 * 50;
	}

	/**
	 * Upgrade slot 1 uses the same curves as power: level 3 gives wingLevel 2 and wingPower 50.
	 */
	public static void updateWing() {
		GUpgradeData data = GUpgradeData.getData(1);
		int lv = data.getLevel();
		wingLevel = getWingLevel(lv);
		wingPower = getWingPower(lv);
	}

	public static void setBoss(Boss _boss) {
		boss = _boss;
	}

	public static Boss getBoss() {
		return boss;
	}

	/**
	 * Only the first 12 of the 50 entries are written by writePlayData.
	 */
	public static byte[] bossDiff = new byte[50];// 当前bossDiff
	/**
	 * One counter per plane index, so curPlane must stay within 0..4; entries 0 to 3 go in the
	 * main record and entry 4 in the extended one.
	 */
	private static byte[] bombUse = new byte[5]; // 记录某机甲使用的钻石炸弹数目
	/**
	 * Role 0 starts unlocked; entries 0 to 3 persist in the main record and entry 4 in the
	 * extended one.
	 */
	public static boolean[] roleIsLocked = {false,true,true,true,true};
	private static String userName = "";
	private static int userId = 30;
	private static Boss boss;

	public static byte getBossDiff(int id) {
		return bossDiff[id];
	}

	/**
	 * The cast keeps the low 8 bits, so a value of 200 reads back as -56.
	 */
	public static void setBossDiff(int id, int value) {
		bossDiff[id] = (byte) value;
	}

	public static void checkBossDiff(int num) {
	}

	/**
	 * Bumps the current plane's counter, saturating at 127, the byte maximum. The loop breaks at
	 * the first counter below 3, so achievement 9 completes only when all five planes have used at
	 * least 3.
	 */
	public static void addBombUse() {
		if (bombUse[getCurPlane()] < 127)
			bombUse[getCurPlane()]++;
		for (int i = 0; i < bombUse.length; i++) {
			DebugTools.log(3, bombUse[i] + "");
			if (bombUse[i] < 3)
				break;
			if (i == bombUse.length - 1) {
				GAchieveData.complete(9);
			}
		}
	}

	/**
	 * Reads fields in the exact order writePlayData writes them. rank, life and curPlane come back
	 * as bytes and shield and bomb as shorts, so larger values do not survive a save. The stored
	 * date goes into the last-land fields of LandTimeUtils.
	 */
	public static void readPlayData(DataInputStream in) throws IOException {
		saveVersion = in.readByte();
		isGot360Gift = in.readBoolean();
		canOpen = in.readBoolean();
		isBossRankOpen = in.readBoolean();
		LandTimeUtils.lastLandYear = in.readInt();
		LandTimeUtils.lastLandDayOfYear = in.readInt();
		LandTimeUtils.numContinuousLand = in.readInt();
		LandTimeUtils.lastSecond = in.readInt();
		rank = in.readByte();
		life = in.readByte();
		curPlane = in.readByte();
		killNum = in.readInt();
		shield = in.readShort();
		crystal = in.readInt();
		totalCrystal = in.readInt();
		score = in.readInt();
		bomb = in.readShort();
		in.read(bossDiff, 0, 12);
		in.read(bombUse, 0, 4);
		times = in.readInt();

		// the last role's lock state is stored by readPlayDataEx
		for (int i = 0; i < 4; i++) {
			roleIsLocked[i] = in.readBoolean();
		}

		for (int i = 0; i < GPlayData.getIsTeachedLenth(); i++) {
			GPlayData.setIsTeached(i, in.readBoolean());
		}
		RoleSelectScreen.numUltraman = in.readInt();
	}

	/**
	 * Carries what the main record leaves out: the fifth role lock and fifth bomb counter, then
	 * payment and login counters; readPlayDataEx reads them in the same order.
	 */
	public static void writePlayDateEx(DataOutputStream out) throws IOException{
			out.writeBoolean(roleIsLocked[roleIsLocked.length - 1]);
			out.writeByte(bombUse[bombUse.length - 1]);
			out.writeBoolean(isFirstPay);
		out.writeInt(isEveryDayComeSecond);
		out.writeInt(channel);
			out.writeInt(rebonLife);
			out.writeInt(judgeBuyNumber);
			out.writeBoolean(isSMSPay);
			out.writeBoolean(isActivitySubmit);
			out.writeInt(dayPay);
			out.writeInt(RebonNum);
			out.writeInt(buyTHJNum);
	}
	/**
	 * An EOFException on either of the first two fields leaves the fifth role locked and its bomb
	 * count at 0; an end of stream at any later field is not caught and reaches the caller.
	 */
	public static void readPlayDataEx(DataInputStream in) throws IOException{
		try {
			roleIsLocked[roleIsLocked.length - 1] = in.readBoolean();
		} catch (EOFException e) {
			roleIsLocked[roleIsLocked.length - 1] = true;
		}
		try {
			bombUse[bombUse.length - 1] = in.readByte();
		} catch (EOFException e) {
			bombUse[bombUse.length - 1] = 0;
		}
			isFirstPay = in.readBoolean();
		isEveryDayComeSecond = in.readInt();//计数今天的第几次登陆
		System.out.println("GPlayData.readPlayDataEx()");
		channel = in.readInt();//当前的渠道号
			rebonLife = in.readInt();
			judgeBuyNumber = in.readInt();
			isSMSPay = in.readBoolean();
			isActivitySubmit = in.readBoolean();
			dayPay = in.readInt();
			RebonNum = in.readInt();
			buyTHJNum = in.readInt();
	}

	/**
	 * Writes today's date rather than the loaded values, so the next load sees the save day as the
	 * last landing day. crystal100, level, startLevel and the upgrade-derived values are not
	 * written; updatePlayData rebuilds the derived ones and the rest start from their initial
	 * values on a fresh run.
	 */
	public static void writePlayData(DataOutputStream out) throws IOException {
		out.writeByte(VERSION);
		out.writeBoolean(isGot360Gift);
		out.writeBoolean(canOpen);
		out.writeBoolean(isBossRankOpen());
		Calendar now = Calendar.getInstance();
		out.writeInt(now.get(Calendar.YEAR));// year
		out.writeInt(now.get(Calendar.DAY_OF_YEAR));// day of year
		out.writeInt(LandTimeUtils.numContinuousLand);
		out.writeInt(LandTimeUtils.lastSecond); // 写入最后登陆时的秒数

		out.writeByte(rank);
		out.writeByte(life);
		out.writeByte(curPlane);
		out.writeInt(killNum);
		out.writeShort(shield);
		out.writeInt(crystal);
		out.writeInt(totalCrystal);
		out.writeInt(score);
		out.writeShort(bomb);
		out.write(bossDiff, 0, 12);
		out.write(bombUse, 0, 4);
		out.writeInt(times);

		// the last role's lock state is stored by writePlayDateEx
		for (int i = 0; i < 4; i++) {
			out.writeBoolean(roleIsLocked[i]);
		}

		for (int i = 0; i < GPlayData.getIsTeachedLenth(); i++) {
			out.writeBoolean(GPlayData.getIsTeached(i));
		}
		out.writeInt(RoleSelectScreen.numUltraman);
	}

	/**
	 * 读取存档之后 更新道具
	 */
	public static void updatePlayData() {
		// Every update reads GUpgradeData by slot, so the upgrade data must already be loaded.
		updateCrystalRate();
		updateWing();
		updatePower();
		updateBurstTime();
		updateShieldMax();
		updateBombPower();
	}

	/**
	 * Debug dump to standard output, including the carried crystal fraction.
	 */
	public static void showPlayData() {
		System.out.println("水晶数:" + crystal + "\n水晶数零头:" + crystal100 + "\n生命:"
				+ life + "\n护盾数:" + shield + "\n保险:" + bomb + "\n");
	}

}
