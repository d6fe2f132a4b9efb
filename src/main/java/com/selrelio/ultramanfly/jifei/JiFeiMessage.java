/*
 * Turns a purchase code into in-game rewards, and reacts when a purchase fails. sendMess stores
 * the code and then takes one of two paths: under GameMain.isTest it calls Message.success();
 * otherwise it passes the code to GMain.dialog and at once calls fail_sendSuccess.
 * fail_sendSuccess grants only when GameMain.value is 4. sendSuccess, sendSuccess_gg and
 * sendSuccess_huaWei each map a code to additions on GPlayData (crystals, bombs, shields, lives),
 * role unlocks and JiFei.isBuyed flags, then save with GRecord.writeRecord(0, null). Most amounts
 * are multiplied by ChargingConfig.advance, and all methods share static flags on JiFei and
 * GameMain.
 */
package com.selrelio.ultramanfly.jifei;

import com.badlogic.gdx.utils.Timer;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.my.Message;

/**
 * @Description: 计费中心
 */
public class JiFeiMessage implements GJiFei {

    /**
     * Holds the code from the most recent sendMess call. Each call overwrites it and nothing in
     * this class resets it, so it keeps the last value between purchases.
     */
    public static int messageId = 0;

    /**
     * @param mess_code2 短信代号
     * @Description: 发送短信
     */
    public static void sendMess(int mess_code2) {
        // Set before the branch, so the test path and the dialog path both see the current code
        // here.
        messageId = mess_code2;
        if (GameMain.isTest) {
            Message.success();
        } else {
            // Passes the code to the dialog. The grant below does not depend on anything this call
            // returns.
            GMain.dialog.sendMessage(mess_code2);
            // Runs right after sendMessage returns. It changes state only when GameMain.value ==
            // 4; for any other value nothing is granted or saved on this path.
            fail_sendSuccess(mess_code2);
        }
    }

    /**
     * Handles codes 9, 11, 16, 18 and 19. Any other code falls to default: nothing is granted, but
     * a toast with an empty string is still shown and the record is still written. Codes 9, 11, 16
     * and 19 set their JiFei.isBuyed entry; 18 sets none.
     */
    public static void sendSuccess_gg(int payCode) {
        String str = "";
        switch (payCode) {
            case 9: {
                str = " 复活成功";
                // Lives scale with advance. For example, advance 1 gives 2 lives and advance 3
                // gives 6.
                GPlayData.setLife(GPlayData.getLife() + (2 * ChargingConfig.advance));
                JiFei.isBuyed[9] = true;
                // The lives are added before the redraw below, so drawPlaneLives shows the new
                // total after the plane is reborn.
                GPlayUI.resumeGame();
                GScene.getUserPlane().reborn();
                GPlayUI.drawPlaneLives();
                break;

            }
            case 11: {
                JiFei.isBuyed[11] = true;
                // Clears lock index 3 and completes achievement 8. Case 11 in the other three
                // grant methods does the same.
                GPlayData.roleIsLocked[3] = false;
                GAchieveData.complete(8);
                str = "开启三位一体形态！";
                break;
            }
            case 16: {
                JiFei.isBuyed[16] = true;
                // A fixed 1000, not scaled by advance, unlike most grants in this class. Case 18
                // is likewise a fixed 20.
                GPlayData.addCrystal(1000);

                str = "获得宝石X1000";
                break;
            }
            case 18: {
                GPlayData.addCrystal(20);

                str = "获得宝石X20";
                break;
            }
            case 19: {
                str = "获得宝石X20 护盾X2 大招X2";
                // Bombs and shields here are fixed at +2 each, independent of advance, which
                // matches the toast text.
                GPlayData.setBomb(GPlayData.getBomb() + 2);
                GPlayData.setShield(GPlayData.getShield() + 2);
                GPlayData.addCrystal(20);
                JiFei.isBuyed[19] = true;
                break;
            }
            default:
                break;
        }
        // isCaseA picks the toast style. Only the value 1 uses addSuccessToast; every other value
        // uses the plain toast.
        if (ChargingConfig.isCaseA != 1) {
            GUITools.addToast(str);
        } else {
            GUITools.addSuccessToast(str);
        }
        // Saves after every call, including unknown codes that granted nothing.
        GRecord.writeRecord(0, null);
    }

    /**
     * @param payCode2
     * @Description: 计费成功时的调用函数
     */
    public static void sendSuccess(int payCode2) {
        JiFei.isDiStory = true;
        String str = "";
        switch (payCode2) {
            case 0: {

                str = "获得新手礼包！";
                JiFei.isBuyed[0] = true;
                // Example with advance 2: 5776 crystals, plus 2 bombs and 2 shields.
                GPlayData.addCrystal(2888 * ChargingConfig.advance);
                GPlayData.setBomb(GPlayData.getBomb() + (ChargingConfig.advance * 1));
                GPlayData.setShield(GPlayData.getShield() + (ChargingConfig.advance * 1));
                break;
            }
            case 1: {

                str = "获得土豪金礼包！";
                // addBuyNumber is called only for code 1 in each grant method. Code 1 never sets
                // an isBuyed flag.
                GPlayData.addBuyNumber();

                GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 15);
                GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 15);
                GPlayData.addCrystal(ChargingConfig.advance * 150000);

                GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
                // Console output only; it prints the shield total and isFirstPay and changes no
                // state.
                System.out.println("土豪金 护盾：：" + GPlayData.getShield());
                if (GPlayData.isFirstPay) {
                    System.out.println("isFirstPay" + GPlayData.isFirstPay);
                }
                break;
            }
            case 2: {
                str = "获得超值礼包！";
                GPlayData.setLife(GPlayData.getLife() + 10 * ChargingConfig.advance);
                GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
                GPlayData.addCrystal(ChargingConfig.advance * 50000);

                break;
            }
            case 3:
                GPlayData.addCrystal(ChargingConfig.advance * 10000);

                // The toast uses the same product as the grant, so the shown number matches. With
                // advance 2 the text reads X20000.
                str = " 获得宝石X" + (10000 * ChargingConfig.advance);
                break;
            case 4:
                // GameMain.isLT chooses the smaller amount: 25000 instead of 30000 per advance
                // here, and 40000 instead of 50000 in case 5.
                if (GameMain.isLT) {
                    GPlayData.addCrystal(ChargingConfig.advance * 25000);

                    str = " 获得宝石X" + (25000 * ChargingConfig.advance);
                } else {
                    GPlayData.addCrystal(ChargingConfig.advance * 30000);

                    str = " 获得宝石X" + (30000 * ChargingConfig.advance);
                }
                break;
            case 5:

                if (GameMain.isLT) {
                    GPlayData.addCrystal(ChargingConfig.advance * 40000);

                    str = " 获得宝石X" + (40000 * ChargingConfig.advance);
                } else {
                    GPlayData.addCrystal(ChargingConfig.advance * 50000);

                    str = " 获得宝石X" + (50000 * ChargingConfig.advance);
                }

                break;
            case 6:
                str = "成功获得生命X" + (2 * ChargingConfig.advance);
                GPlayData.setLife(GPlayData.getLife() + (2 * ChargingConfig.advance));
                break;
            case 7:
                GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                str = "获得大招X" + (5 * ChargingConfig.advance);
                break;
            case 8:
                str = "获得护盾X" + (5 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + (5 * ChargingConfig.advance));
                break;
            case 9: {
                // Grants the same as case 9 of sendSuccess_gg, which also resumes the game,
                // revives the plane and redraws lives; only the toast text differs.
                str = " 首次复活成功";
                GPlayData.setLife(GPlayData.getLife() + (2 * ChargingConfig.advance));
                JiFei.isBuyed[9] = true;
                GPlayUI.resumeGame();
                GScene.getUserPlane().reborn();
                GPlayUI.drawPlaneLives();
                break;
            }
            case 10: {
                str = " 豪华复活成功";
                // Case 10 also resumes play and revives the plane, but it sets no isBuyed flag,
                // unlike case 9.
                GPlayData.setLife(GPlayData.getLife() + (1 * ChargingConfig.advance));
                GPlayData.addCrystal(ChargingConfig.advance * 25000);

                GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
                GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                GPlayUI.resumeGame();
                GScene.getUserPlane().reborn();
                GPlayUI.drawPlaneLives();
                break;
            }
            case 11: {
                str = "开启三位一体形态！";
                JiFei.isBuyed[11] = true;
                GPlayData.roleIsLocked[3] = false;
                GAchieveData.complete(8);
                break;
            }
            case 12: {
                str = "开启闪电攻击者！";
                // Unlocks role index 4. Unlike case 11, it completes no achievement.
                GPlayData.roleIsLocked[4] = false;
                JiFei.isBuyed[12] = true;
                break;
            }
            case 13: {
                // Cases 13, 14 and 15 scale in steps of one. Per advance, 13 gives 50000 crystals,
                // 5 bombs, 5 shields and 1 life; 14 gives twice that; 15 gives three times that.
                GPlayData.addCrystal(ChargingConfig.advance * 50000);
                GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
                GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance *1);
                str = " 获得活力礼包";
                break;
            }
            case 14: {
                GPlayData.addCrystal(ChargingConfig.advance * 100000);
                GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
                GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance *2);
                str = " 获得畅玩礼包";
                break;
            }
            case 15: {
                GPlayData.addCrystal(ChargingConfig.advance * 150000);
                GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
                GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
                str = " 获得至尊礼包";
                break;
            }
        }
        // Same toast-style choice as in sendSuccess_gg, keyed on isCaseA == 1.
        if (ChargingConfig.isCaseA != 1) {
            GUITools.addToast(str);
        } else {
            GUITools.addSuccessToast(str);
        }
        // Saves before the timer starts, so the granted values are persisted whatever happens to
        // the flag later.
        GRecord.writeRecord(0, null);

        // Sets is_12Min to true. A libGDX Timer task clears it after GameMain.loadTime + 10
        // seconds. Every successful call schedules its own task, so the flag becomes false at the
        // deadline of whichever pending task fires first.
        GameMain.is_12Min = true;
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                GameMain.is_12Min = false;
            }
        }, GameMain.loadTime + 10);
    }

    /**
     * @param payCode3
     * @Description: 本地支付成功
     */
    public static void fail_sendSuccess(int payCode3) {
        if (GameMain.value == 4) {
            switch (payCode3) {
                case 0: {
                    JiFei.isBuyed[0] = true;
                    GPlayData.addCrystal(ChargingConfig.advance * 2888);

                    GPlayData.setBomb(GPlayData.getBomb() + (ChargingConfig.advance * 1));
                    GPlayData.setShield(GPlayData.getShield() + (ChargingConfig.advance * 1));
                    break;
                }
                case 1: {

                    GPlayData.addBuyNumber();

                    GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 15);
                    GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 15);
                    GPlayData.addCrystal(ChargingConfig.advance * 150000);

                    GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
                    System.out.println("土豪金 护盾：：" + GPlayData.getShield());
                    if (GPlayData.isFirstPay) {
                        System.out.println("isFirstPay" + GPlayData.isFirstPay);
                    }
                    break;
                }
                case 2: {
                    GPlayData.setLife(GPlayData.getLife() + 10 * ChargingConfig.advance);
                    GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
                    GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
                    GPlayData.addCrystal(ChargingConfig.advance * 50000);

                    break;
                }
                case 3:
                    // Same amount as code 3 in sendSuccess, written with the factors in the other
                    // order.
                    GPlayData.addCrystal(10000 * ChargingConfig.advance);

                    break;
                case 4:
                    // Same isLT split as in sendSuccess: 25000 or 30000 crystals per advance.
                    if (GameMain.isLT) {
                        GPlayData.addCrystal(ChargingConfig.advance * 25000);

                    } else {
                        GPlayData.addCrystal(ChargingConfig.advance * 30000);

                    }
                    break;
                case 5:

                    if (GameMain.isLT) {
                        GPlayData.addCrystal(ChargingConfig.advance * 40000);

                    } else {
                        GPlayData.addCrystal(ChargingConfig.advance * 50000);

                    }

                    break;
                case 6:
                    GPlayData.setLife(GPlayData.getLife() + (2 * ChargingConfig.advance));
                    break;
                case 7:
                    GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                    break;
                case 8:

                    GPlayData.setShield(GPlayData.getShield() + (5 * ChargingConfig.advance));
                    break;
                // Here codes 9 and 10 only change counters and flags. They do not call resumeGame,
                // reborn or drawPlaneLives, unlike sendSuccess.
                case 9: {
                    GPlayData.setLife(GPlayData.getLife() + (2 * ChargingConfig.advance));
                    JiFei.isBuyed[9] = true;
                    break;
                }
                case 10: {
                    GPlayData.setLife(GPlayData.getLife() + (1 * ChargingConfig.advance));
                    GPlayData.addCrystal(ChargingConfig.advance * 25000);

                    GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
                    GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                    break;
                }
                case 11: {
                    JiFei.isBuyed[11] = true;
                    // Unlocks role index 3 and completes achievement 8, matching the success
                    // paths.
                    GPlayData.roleIsLocked[3] = false;
                    GAchieveData.complete(8);
                    break;
                }
                case 12: {
                    GPlayData.roleIsLocked[4] = false;
                    JiFei.isBuyed[12] = true;
                    break;
                }
                case 13: {

                    // Same 13/14/15 scaling as in sendSuccess, without any toast text.
                    GPlayData.addCrystal(ChargingConfig.advance * 50000);
                    GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                    GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
                    GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance *1);
                    break;
                }
                case 14: {
                    GPlayData.addCrystal(ChargingConfig.advance * 100000);
                    GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
                    GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
                    GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance *2);
                    break;
                }
                case 15: {
                    GPlayData.addCrystal(ChargingConfig.advance * 150000);
                    GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
                    GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
                    GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
                    break;
                }
            }
            // Inside the value check, so when GameMain.value is not 4 nothing is saved.
            GRecord.writeRecord(0, null);
        }
    }

    /**
     * Grants nothing and never saves. Codes 1, 13, 14 and 15 set JiFei.isDiStory only when
     * CanRenJuJue.sendFail is true. Code 1 also resumes the game in that case. Codes 9 and 10 only
     * log, and any other code does nothing.
     */
    public static void sendFail(int payCode4) {
        switch (payCode4) {
            case 1: {
                if (CanRenJuJue.sendFail) {
                    JiFei.isDiStory = true;
                    // Resume is called only while CommonUtils reports the game screen, so a
                    // failure raised from another screen leaves the play state untouched.
                    if (CommonUtils.isInGameScreen()) {
                        GPlayUI.resumeGame();
                    }
                }
                break;
            }
            case 9: {
                // Only a log line; no game state changes for code 9.
                MyLog.Log("===返回主菜单====");
                break;
            }
            case 10: {
                // Same log as code 9; code 10 also changes no state.
                MyLog.Log("===返回主菜单====");
                break;
            }
            case 13: {
                if (CanRenJuJue.sendFail) {
                    // Codes 13, 14 and 15 differ from code 1 only in that they never resume the
                    // game.
                    JiFei.isDiStory = true;
                }
                break;
            }
            case 14: {
                if (CanRenJuJue.sendFail) {
                    JiFei.isDiStory = true;
                }
                break;
            }
            case 15: {
                if (CanRenJuJue.sendFail) {
                    JiFei.isDiStory = true;
                }
                break;
            }
        }
    }

    /**
     * Gives the same grants as fail_sendSuccess for codes 0–15, but without the GameMain.value
     * check, and it always saves afterwards. It shows no toast, does not resume play and does not
     * touch isDiStory or is_12Min.
     */
    public static void sendSuccess_huaWei(int payCode) {
        switch (payCode) {
            case 0: {
                JiFei.isBuyed[0] = true;
                // Example with advance 1: 2888 crystals, 1 bomb and 1 shield, and isBuyed[0]
                // becomes true.
                GPlayData.addCrystal(ChargingConfig.advance * 2888);

                GPlayData.setBomb(GPlayData.getBomb() + (ChargingConfig.advance * 1));
                GPlayData.setShield(GPlayData.getShield() + (ChargingConfig.advance * 1));
                break;
            }
            case 1: {

                GPlayData.addBuyNumber();

                GPlayData.setBomb(GPlayData.getBomb() + ChargingConfig.advance * 15);
                GPlayData.setShield(GPlayData.getShield() + ChargingConfig.advance * 15);
                GPlayData.addCrystal(ChargingConfig.advance * 150000);

                GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
                System.out.println("土豪金 护盾：：" + GPlayData.getShield());
                if (GPlayData.isFirstPay) {
                    System.out.println("isFirstPay" + GPlayData.isFirstPay);
                }
                break;
            }
            case 2: {
                GPlayData.setLife(GPlayData.getLife() + 10 * ChargingConfig.advance);
                GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
                GPlayData.addCrystal(ChargingConfig.advance * 50000);

                break;
            }
            case 3: {
                String str = " 获得宝石X" + (10000 * ChargingConfig.advance);
                GPlayData.addCrystal(ChargingConfig.advance * 10000);

                break;
            }
            case 4: {
                // Same isLT split as in the other methods: 25000 or 30000 crystals per advance
                // here, and 40000 or 50000 in case 5.
                if (GameMain.isLT) {
                    GPlayData.addCrystal(ChargingConfig.advance * 25000);

                    String str = " 获得宝石X" + (25000 * ChargingConfig.advance);
                } else {
                    GPlayData.addCrystal(ChargingConfig.advance * 30000);
                    String str = " 获得宝石X" + (30000 * ChargingConfig.advance);

                }
                break;
            }
            case 5: {

                if (GameMain.isLT) {
                    GPlayData.addCrystal(ChargingConfig.advance * 40000);

                    String str = " 获得宝石X" + (40000 * ChargingConfig.advance);
                } else {
                    GPlayData.addCrystal(ChargingConfig.advance * 50000);
                    String str = " 获得宝石X" + (50000 * ChargingConfig.advance);
                }

                break;
            }
            case 6: {
                String str = "成功获得生命X" + (2 * ChargingConfig.advance);
                GPlayData.setLife(GPlayData.getLife() + (2 * ChargingConfig.advance));
                break;
            }
            case 7: {
                GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                String str = "获得大招X" + (5 * ChargingConfig.advance);
                break;
            }
            case 8: {
                String str = "获得护盾X" + (5 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + (5 * ChargingConfig.advance));
                break;
            }
            case 9: {
                // As in fail_sendSuccess, code 9 adds lives and marks isBuyed[9], but does not
                // revive the plane or resume the game.
                GPlayData.setLife(GPlayData.getLife() + (2 * ChargingConfig.advance));
                JiFei.isBuyed[9] = true;
                break;
            }
            case 10: {
                GPlayData.setLife(GPlayData.getLife() + (1 * ChargingConfig.advance));
                GPlayData.addCrystal(ChargingConfig.advance * 25000);

                GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
                GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                break;
            }
            case 11: {
                JiFei.isBuyed[11] = true;
                // Unlocks role index 3 and completes achievement 8, the same as the other grant
                // methods.
                GPlayData.roleIsLocked[3] = false;
                GAchieveData.complete(8);
                break;
            }
            case 12: {
                GPlayData.roleIsLocked[4] = false;
                JiFei.isBuyed[12] = true;
                break;
            }
            case 13: {
                // Code 13 per advance: 50000 crystals, 5 bombs, 5 shields, 1 life. Codes 14 and 15
                // give two and three times that.
                GPlayData.addCrystal(ChargingConfig.advance * 50000);
                GPlayData.setBomb(GPlayData.getBomb() + 5 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + 5 * ChargingConfig.advance);
                GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance *1);
                break;
            }
            case 14: {
                GPlayData.addCrystal(ChargingConfig.advance * 100000);
                GPlayData.setBomb(GPlayData.getBomb() + 10 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + 10 * ChargingConfig.advance);
                GPlayData.setLife(GPlayData.getLife() + ChargingConfig.advance *2);
                break;
            }
            case 15: {
                GPlayData.addCrystal(ChargingConfig.advance * 150000);
                GPlayData.setBomb(GPlayData.getBomb() + 15 * ChargingConfig.advance);
                GPlayData.setShield(GPlayData.getShield() + 15 * ChargingConfig.advance);
                GPlayData.setLife(GPlayData.getLife() + 3 * ChargingConfig.advance);
                break;
            }
        }
        // Runs for every code, including ones outside 0–15 that granted nothing.
        GRecord.writeRecord(0, null);
    }
}
