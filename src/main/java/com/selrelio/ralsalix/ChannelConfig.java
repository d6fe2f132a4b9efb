/*
 * Holds a static channel and writes per-channel presets into the static feature flags of
 * ChargingConfig, which other code reads. getChannelID reads the channel index from an asset
 * properties file and maps it onto the Channel enum, so it needs the static context to be set
 * first. Each init method is a preset that overwrites the same shared flags, so whichever preset
 * runs last decides every flag it lists. getChannel returns whatever the channle field currently
 * holds.
 */
package com.selrelio.ralsalix;

import android.content.Context;

import com.selrelio.ultramanfly.ChargingConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ChannelConfig {

    private static Context context;
    private static Channel channle;

    public static void init(Context context) {
    }

    /**
     * Loads ChannelID.properties from assets and uses "channelID" as an index into
     * Channel.values(), so channelID=2 selects the third constant. If the asset cannot be read,
     * the exception is only printed and getProperty returns null, so parseInt throws
     * NumberFormatException; an index past the enum's size throws ArrayIndexOutOfBoundsException.
     */
    private static Channel getChannelID() {
        Properties pps = new Properties();
        try {
            InputStream inStream = context.getAssets().open("ChannelID.properties");
            pps.load(inStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String id = pps.getProperty("channelID");
        System.out.println("id:" + id);
        return Channel.values()[Integer.parseInt(id)];
    }


    private static void initWandoujia() {
        ChargingConfig.force_charging = false;
        ChargingConfig.dianxin_logo = false;
        ChargingConfig.sg_logo = false;
        ChargingConfig.dianxin_about = false;
        ChargingConfig.baidu_about = false;
        ChargingConfig.more_game = false;

        ChargingConfig.second_charging = false;
        ChargingConfig.duoku_exit = false;
        ChargingConfig.sound_ctrl = false;
        ChargingConfig.wdj_ads = false;
        ChargingConfig.wdj_leaderboard = false;
        ChargingConfig.xinshou_gift = true;
        ChargingConfig.open_td = true;


    }


    /**
     * Same preset as initWandoujia except duoku_exit, which is true here.
     */
    private static void initTencent() {
        ChargingConfig.force_charging = false;
        ChargingConfig.dianxin_logo = false;
        ChargingConfig.sg_logo = false;
        ChargingConfig.dianxin_about = false;
        ChargingConfig.baidu_about = false;
        ChargingConfig.more_game = false;

        ChargingConfig.second_charging = false;
        ChargingConfig.duoku_exit = true;
        ChargingConfig.sound_ctrl = false;
        ChargingConfig.wdj_ads = false;
        ChargingConfig.wdj_leaderboard = false;
        ChargingConfig.xinshou_gift = true;
        ChargingConfig.open_td = true;


    }

    /**
     * Unlike the other two presets, this one turns on second_charging, turns off xinshou_gift,
     * also sets sdk_360 and advance, and leaves duoku_exit false.
     */
    private static void initParent() {
        ChargingConfig.force_charging = false;
        ChargingConfig.dianxin_logo = false;
        ChargingConfig.sg_logo = false;
        ChargingConfig.dianxin_about = false;
        ChargingConfig.baidu_about = false;
        ChargingConfig.more_game = false;
        ChargingConfig.second_charging = true;
        ChargingConfig.duoku_exit = false;
        ChargingConfig.sound_ctrl = false;
        ChargingConfig.wdj_ads = false;
        ChargingConfig.wdj_leaderboard = false;
        ChargingConfig.xinshou_gift = false;
        ChargingConfig.sdk_360 = false;
        ChargingConfig.open_td = true;
        ChargingConfig.advance = 1;
    }


    public static Channel getChannel() {
        return channle;
    }

}
