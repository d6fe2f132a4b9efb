/*
 * Builds the reward and ad popups (free gift, revive, bundle, timed gift, holiday gift), the shop
 * free-gift button and its countdown, and a small tick box. Every popup is a Group that starts
 * with a full-screen touchable mask and is then added to a GStage layer. Claims go through
 * sendGuangGao, which records the id in JiFeiMessage, picks gdt from the current screen and hands
 * the request to GMain.dialog. Results come back through a Message.OnBuyEndListener that is
 * chained on afterwards, and callers clear the old listener first. Close buttons appear only after
 * Cha_yanshiTime seconds, and isVido decides whether a close tap starts an ad instead. The static
 * gift counters and timers are saved and restored in one fixed order by writeShopLibao and
 * readShopLibao.
 */
package com.selrelio.ultramanfly.my;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.ultramanfly.ChargingConfig;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.GameMain;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.core.util.GUI;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.widget.SimpleButton;
import com.selrelio.ultramanfly.jifei.JiFei;
import com.selrelio.ultramanfly.jifei.JiFeiMessage;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.my.GG.OpenTimeBox;
import com.selrelio.ultramanfly.my.GG.Time;
import com.selrelio.ultramanfly.myGroup.ShopGroup;
import com.selrelio.ultramanfly.myGroup.Teach;
import com.selrelio.ultramanfly.myUi.KaiJi;
import com.selrelio.ultramanfly.myUi.MainMenu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GuangGao {
    /**
     * Atlas that the popup builders read most of their art from, including the static
     * shopFreeLibaoImage and Num; it has to be loaded before any of them runs, because findRegion
     * is called on it directly.
     */
    public static TextureAtlas guanggaoAtlas;
    /**
     * Shared instance used by the static Num and by click handlers inside freeLiBaoButton and
     * freeLiBao, so it must be assigned before those run.
     */
    public static GuangGao me;
    /**
     * Digit sprites of the timed-gift countdown: time0 is the leading zero of the minutes, timefen
     * the minutes, timeMin0 the leading zero of the seconds and timeMin the seconds.
     */
    public static GNumSprite time0, timefen, timeMin, timeMin0;
    public static GNumSprite numEnemy;
    public static GNumSprite numEnemy1;
    public static Image tuhao, maohao;
    public static Group groupLibao;
    public static boolean is10Mis = false;
    /**
     * Set to 0 when the game screen is showing and to 1 otherwise on every sendGuangGao call, then
     * passed to the dialog with the request.
     */
    public static int gdt = 0;
    /**
     * Seconds each close or skip button stays hidden after its popup is built; yanShiCha reads it
     * on every frame, so changing it also affects timers already running.
     */
    public static float Cha_yanshiTime = 2;
    /**
     * Pairs of numbers that Num draws on either side of a separator, and numID picks the row;
     * InitShopLibaoData resets only rows 0 to 2, while save and load cover all num.length rows.
     */
    public static int[][] num = {{0, 1}, {0, 3}, {0, 5}, {0, 0}};
    public static int numID = 0;
    /**
     * Countdown lengths in seconds for the successive timed gifts; timeID indexes it, and once
     * timeID reaches time.length no further gift button is built.
     */
    public static int time[] = {10, 30, 60};
    public static int timeID = 0;
    /**
     * haomin is the seconds left on the timed gift, fen that value divided by 60 (shown as
     * minutes) and min the remainder modulo 60 (shown as seconds).
     */
    public static float fen = 0, min = 0, haomin = 0;
    public static boolean isgou;
    /**
     * Current popup group; FuHuoLiBao, SanWeiYiTiLiBao and timeLibaoButton clear the previous one
     * before replacing it, while freeLiBao and shuJiaLibao simply assign a new one.
     */
    public Group group;
    public Actor mask;
    /**
     * Shop free-gift timer, null until shopGuangGao runs; updateTime and OnClick both check for
     * null before using it.
     */
    public MyTime myTime;
    /**
     * Group of the short notice built by cha, kept apart from group so the notice can sit over
     * another popup on the top1 layer.
     */
    Group group_cha;

    /**
     * The one instance (me) is made at start-up; from then on the timed gift boxes (Time) and the
     * shop's free-gift timer count down every frame.
     */
    public GuangGao() {
        GStage.registerUpdateService("giftTimeUpdate", new GStage.GUpdateService() {
            @Override
            public boolean update(float delta) {
                Time.upDateTime(delta);
                updateTime(delta);
                return false;
            }
        });
    }

    /**
     * Sends a request with id -1, type 0 and an empty video type, and attaches no result listener.
     */
    public void isTanGuangGao() {
        sendGuangGao(-1, 0, "");
    }

    /**
     * Returns this so callers can chain setOnBuyEndListener; the listener is therefore stored only
     * after GMain.dialog.sendGuangGao has returned.
     */
    public GuangGao sendGuangGao(int id, int ggType, String videoType) {
        JiFeiMessage.messageId = id;
        if (CommonUtils.isInGameScreen()) {
            gdt = 0;
        } else {
            gdt = 1;
        }
        GMain.dialog.sendGuangGao(id, gdt, ggType, videoType);
        return this;
    }

    /**
     * Loads everyDay.png and uses it as the button image; a tap clears the old result listener and
     * sends request 16, and the new listener's overrides only call the base methods.
     */
    public SimpleButton freeLiBaoButton() {
        GAssetsManager.loadTexture("everyDay.png");
        return new SimpleButton(GAssetsManager
                .getTextureRegion("everyDay.png")).create()
                .addListener(new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        // This button sets isTanChuJiFei to true, whereas the popup buttons below
                        // set it to false before their requests.
                        JiFei.isTanChuJiFei = true;
                        Message.removeOnBuyEndListener();
                        me.sendGuangGao(16, 1, "guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
                            @Override
                            public void onBuySuccess() {
                                super.onBuySuccess();
                            }

                            @Override
                            public void onBuyFail() {
                                super.onBuyFail();
                            }
                        });
                    }
                });
    }

    //免费礼包
    public GuangGao freeLiBao() {
        // Free-gift popup: a mask, a background, a delayed close button, a claim button and a
        // delayed skip button that shares the close listener; both the claim tap and an ad roll
        // send request 16.
        group = new Group();

        // The mask is touchable and covers the whole game area, so taps cannot reach the actors on
        // lower layers while the popup is open.
        mask = CommonUtils.createMask(0.9f);
        mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mask.setTouchable(Touchable.enabled);
        group.addActor(mask);

        Image bj = new Image(guanggaoAtlas.findRegion("free"));
        // The background is centred, then moved 60 units down, because libGDX y grows upward.
        bj.setPosition(GMain.GAME_WIDTH / 2 - bj.getWidth() / 2, GMain.GAME_HEIGHT / 2 - bj.getHeight() / 2 - 60);
        bj.setTouchable(Touchable.disabled);
        group.addActor(bj);

        final Button ChaButton = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
        ChaButton.setPosition(bj.getX() + 345, bj.getY() + 55);
        group.addActor(ChaButton);
        // A close tap either just removes the popup or, when isVido succeeds, sends the same
        // request 16 as the claim button, so closing can still start an ad.
        ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isVido()) {
                    JiFei.isTanChuJiFei = false;
                    group.clear();
                } else {
                    JiFei.isTanChuJiFei = false;
                    me.sendGuangGao(16, 1, "guoguan");
                }
            }
        };
        ChaButton.addListener(listener);

        // The claim button's art depends on JiFei.blur: region "lingqu" when it is 0, and region
        // "2" otherwise.
        Button GouMeiButton = GUI.creatButton(guanggaoAtlas.findRegion(JiFei.blur == 0 ? "lingqu" : "2"));
        GouMeiButton.setPosition(bj.getX() + bj.getWidth() - GouMeiButton.getWidth() - 5, bj.getY() + bj.getHeight() + 10);
        group.addActor(GouMeiButton);
        GouMeiButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                JiFei.isTanChuJiFei = false;
                me.sendGuangGao(16, 1, "guoguan");
            }
        });

        yanShiCha(ChaButton, group);

        // Horizontal offset for the skip button relative to the claim button's x: 25 units left
        // when blur is 0, 10 units left otherwise.
        int offY = (JiFei.blur == 0) ? -25 : -10;

        // The skip button sits 20 units above the top edge of the claim button and reuses the
        // close listener, so it behaves exactly like the close button.
        jump((int)GouMeiButton.getX() + offY, (int)(GouMeiButton.getY() + GouMeiButton.getHeight() + 20), group, listener);

        GStage.addToLayer(GLayer.top, group);
        return this;
    }

    /**
     * Adds a skip button at (x, y) that runs the given listener, and hides it for Cha_yanshiTime
     * seconds through yanShiCha.
     */
    public void jump(int x, int y, Group group, ClickListener listener) {
        GAssetsManager.loadTexture("everyDay.png");
        SimpleButton pass = new SimpleButton(GAssetsManager.getTextureRegion("ggjump.png"));
        group.addActor(pass);
        pass.setPosition(x, y);
        pass.addListener(listener);
        yanShiCha(pass, group);
    }

    /**
     * Hides the button, then attaches an action to the group that adds up frame deltas; once the
     * total reaches Cha_yanshiTime (2 s by default, about 120 frames at 60 fps) it shows the
     * button and returns true, which ends the action. The timer runs only while the group is
     * acting on a stage.
     */
    public void yanShiCha(final Button ChaButton, Group group) {
        ChaButton.setVisible(false);
        group.addAction(new Action() {
            float time;

            @Override
            public boolean act(float delta) {
                time += delta;
                if (time >= Cha_yanshiTime) {
                    ChaButton.setVisible(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Same delayed reveal as the Button overload, used for SimpleButton skip and pass buttons.
     */
    public void yanShiCha(final SimpleButton ChaButton, Group group) {
        ChaButton.setVisible(false);
        group.addAction(new Action() {
            float time;

            @Override
            public boolean act(float delta) {
                time += delta;
                if (time >= Cha_yanshiTime) {
                    ChaButton.setVisible(true);
                    return true;
                }
                return false;
            }
        });
    }

    public static Image shopFreeLibaoImage() {
        return new Image(guanggaoAtlas.findRegion("shangcheng011"));
    }

    /**
     * During tutorial step 4 the tap first advances the tutorial, then goes on to the same OnClick
     * path as any other tap.
     */
    public SimpleButton shopFreeLibaoButton() {
        SimpleButton tuhaojin = new SimpleButton(guanggaoAtlas.findRegion("lingqu1"));

        tuhaojin.create().addListener(new BtnClickListener() {
            @Override
            public void onClick(InputEvent event) {
                if (Teach.teachIndex == 4) {
                    MainMenu.teach.eveButtonDown();
                }
                OnClick();
            }
        });
        return tuhaojin;
    }

    public void shopGuangGao(Group group, int posX, int posY) {
        // Replaces any previous shop timer with a new one drawn into the given group at (posX,
        // posY).
        myTime = new MyTime(group, posX, posY, 1, -2, 60, 1);
    }

    public void updateTime(float delta) {
        // shopTime keeps growing even while myTime is null, so the shop countdown also advances
        // when the shop is not open; the timer gets the running total, not the frame delta.
        MyTime.shopTime += delta;
        if (myTime != null) {
            myTime.updateTime(MyTime.shopTime);
        }
    }

    public void OnClick() {
        // Does nothing until a shop timer exists and reports that it has finished.
        if (myTime == null || myTime.isFinish() == false) {
            return;
        }
        Message.removeOnBuyEndListener();
        sendGuangGao(17, 1, "shop").setOnBuyEndListener(new Message.OnBuyEndListener() {
            @Override
            public void onBuySuccess() {
                // On success it grants one bomb, one shield and 10 crystals, shows a toast whose
                // style depends on ChargingConfig.isCaseA, and then hands control back to the
                // timer through getReadw.
                super.onBuySuccess();
                GPlayData.setBomb(GPlayData.getBomb() + 1);
                GPlayData.setShield(GPlayData.getShield() + 1);
                GPlayData.addCrystal(10);
                String info = "获得宝石X10 护盾X1 大招X1";
                if (ChargingConfig.isCaseA != 1) GUITools.addToast(info);
                else GUITools.addSuccessToast(info);
                myTime.getReadw();
            }

            @Override
            public void onBuyFail() {
                super.onBuyFail();
            }
        });
    }

    /**
     * Resets numID, num rows 0 to 2 (to {0,1}, {0,3} and {0,5}) and the first three
     * OpenTimeBox.timeInfo entries; num row 3, Time.timeNum and MyTime.shopTime are left
     * unchanged.
     */
    public static void InitShopLibaoData() {
        numID = 0;
        num[0][0] = 0;
        num[0][1] = 1;
        num[1][0] = 0;
        num[1][1] = 3;
        num[2][0] = 0;
        num[2][1] = 5;

        OpenTimeBox.timeInfo[0] = 0;
        OpenTimeBox.timeInfo[1] = 0;
        OpenTimeBox.timeInfo[2] = 0;
    }

    /**
     * Must read in exactly the order writeShopLibao writes: numID, num.length×2 ints, every
     * timeInfo entry, every timeNum cell, then shopTime. With the four num rows that is 1 + 8 ints
     * before timeInfo. Any mismatch shifts every later value.
     */
    public static void readShopLibao(DataInputStream dis) throws IOException {
        numID = dis.readInt();
        for (int i = 0; i < num.length; i++) {
            for (int j = 0; j < 2; j++) {
                num[i][j] = dis.readInt();
            }
        }
        for (int i = 0; i < OpenTimeBox.timeInfo.length; i++) {
            OpenTimeBox.timeInfo[i] = dis.readInt();
        }
        for (int i = 0; i < Time.timeNum.length; i++) {
            for (int j = 0; j < Time.timeNum[0].length; j++) {
                // Every row is read with the width of row 0, so all timeNum rows are expected to
                // have the same length.
                Time.timeNum[i][j] = dis.readInt();
            }
        }
        // shopTime comes back as a whole number of seconds, because it was written as an int.
        MyTime.shopTime = dis.readInt();
    }

    public static void writeShopLibao(DataOutputStream dos) throws IOException {
        dos.writeInt(numID);
        for (int i = 0; i < num.length; i++) {
            for (int j = 0; j < 2; j++) {
                dos.writeInt(num[i][j]);
            }
        }
        for (int i = 0; i < OpenTimeBox.timeInfo.length; i++) {
            dos.writeInt(OpenTimeBox.timeInfo[i]);
        }
        for (int i = 0; i < Time.timeNum.length; i++) {
            for (int j = 0; j < Time.timeNum[0].length; j++) {
                // The cast drops any fraction of each timer value, for example 12.7 is stored as
                // 12; the same happens to shopTime below.
                dos.writeInt((int) Time.timeNum[i][j]);
            }
        }
        dos.writeInt((int) MyTime.shopTime);
    }

    /**
     * Draws num[numID][0], the separator image and num[numID][1] to the right of
     * ShopGroup.btnpoint[1], at x offsets 41, 57 and 71; numID must stay within the rows of num.
     */
    public static void Num(Group group) {
        numEnemy = new GNumSprite(me.guanggaoAtlas.findRegion("shuzi"), num[numID][0], -2);
        numEnemy.setPosition(ShopGroup.btnpoint[1][0] + 36 + 5, ShopGroup.btnpoint[1][1] + 24);
        numEnemy.setTouchable(Touchable.disabled);
        group.addActor(numEnemy);

        tuhao = new Image(me.guanggaoAtlas.findRegion("gang"));
        tuhao.setPosition(ShopGroup.btnpoint[1][0] + 52 + 5, ShopGroup.btnpoint[1][1] + 24);
        group.addActor(tuhao);

        numEnemy1 = new GNumSprite(me.guanggaoAtlas.findRegion("shuzi"), num[numID][1], -2);
        numEnemy1.setPosition(ShopGroup.btnpoint[1][0] + 66 + 5, ShopGroup.btnpoint[1][1] + 24);
        numEnemy1.setTouchable(Touchable.disabled);
        group.addActor(numEnemy1);
    }

    // 复活礼包
    public GuangGao FuHuoLiBao() {
        // Revive popup; the previous popup group is cleared first so two popups do not pile up on
        // the top layer.
        if (group != null) {
            group.clear();
            group = null;
        }
        group = new Group();

        mask = CommonUtils.createMask(0.9f);
        mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mask.setTouchable(Touchable.enabled);
        group.addActor(mask);

        Image bj = new Image(JiFei.jifei_TextureAtlas.findRegion("shengmin2"));
        bj.setPosition(GMain.GAME_WIDTH / 2 - bj.getWidth() / 2, GMain.GAME_HEIGHT / 2 - bj.getHeight() / 2 - 60);
        bj.setTouchable(Touchable.disabled);
        group.addActor(bj);

        final Button ChaButton = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
        ChaButton.setPosition(bj.getX() + 345, bj.getY() + 55);
        group.addActor(ChaButton);
        ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Without an ad, closing drops the run and returns to MainMenu; with an ad it
                // sends revive request 9, and only a success removes the popup.
                if (!isVido()) {
                    group.clear();
                    GPlayUI.screen.setScreen(new MainMenu());
                } else {
                    Message.removeOnBuyEndListener();
                    sendGuangGao(9, 1, "fuhuo").setOnBuyEndListener(new Message.OnBuyEndListener() {
                        @Override
                        public void onBuySuccess() {
                            super.onBuySuccess();
                            group.clear();
                            Message.removeOnBuyEndListener();
                        }

                        @Override
                        public void onBuyFail() {
                            super.onBuyFail();
                        }
                    });
                }
            }
        };
        ChaButton.addListener(listener);

        // Claim button for revive; it sends request 9, and a successful result removes the popup
        // and clears the listener again.
        SimpleButton GouMeiButton = new SimpleButton(GAssetsManager.getTextureRegion("gglq2.png"));
        GouMeiButton.setPosition(bj.getX() + bj.getWidth() - GouMeiButton.getWidth() - 5, bj.getY() + bj.getHeight() + 10);
        group.addActor(GouMeiButton);
        GouMeiButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Message.removeOnBuyEndListener();
                sendGuangGao(9, 1, "fuhuo").setOnBuyEndListener(new Message.OnBuyEndListener() {
                    @Override
                    public void onBuySuccess() {
                        super.onBuySuccess();
                        group.clear();
                        Message.removeOnBuyEndListener();
                    }

                    @Override
                    public void onBuyFail() {
                        super.onBuyFail();
                    }
                });
            }
        });

        GouMeiButton.setPosition(bj.getX() + bj.getWidth() - GouMeiButton.getWidth() - 5, bj.getY() + bj.getHeight() + 10);
        group.addActor(GouMeiButton);

        yanShiCha(ChaButton, group);

        // Smaller pass button (scale 0.7) placed 4 units above the claim button, sharing the close
        // listener.
        SimpleButton pass = new SimpleButton(guanggaoAtlas.findRegion("help20"));
        group.addActor(pass);
        pass.setPosition((int) GouMeiButton.getX() + 20, (int) (GouMeiButton.getY() + GouMeiButton.getHeight()) + 4);
        pass.addListener(listener);
        pass.setScale(0.7f);
        yanShiCha(pass, group);

        GStage.addToLayer(GLayer.top, group);
        return this;
    }

    // 三位一体礼包
    public GuangGao SanWeiYiTiLiBao() {
        // Bundle popup using request 11. Both success and failure send the player to the game map
        // with isShiBai true and dontTouch false, but only success clears the popup group.
        if (group != null) {
            group.clear();
            group = null;
        }
        group = new Group();

        mask = CommonUtils.createMask(0.9f);
        mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mask.setTouchable(Touchable.enabled);
        group.addActor(mask);

        Image bj = new Image(JiFei.jifei_TextureAtlas.findRegion("3weiyiti"));
        bj.setPosition(GMain.GAME_WIDTH / 2 - bj.getWidth() / 2, GMain.GAME_HEIGHT / 2 - bj.getHeight() / 2 - 60);
        bj.setTouchable(Touchable.disabled);
        group.addActor(bj);

        final Button ChaButton = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
        ChaButton.setPosition(bj.getX() + 345, bj.getY() + 55);
        group.addActor(ChaButton);

        ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Without an ad, closing goes straight to the game map.
                if (!isVido()) {
                    group.clear();
                    MainMenu.isShiBai = true;
                    MainMenu.dontTouch = false;
                    MainMenu.me.InGameMap(true);
                } else {
                    Message.removeOnBuyEndListener();
                    sendGuangGao(11, 1, "guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
                        @Override
                        public void onBuySuccess() {
                            super.onBuySuccess();
                            group.clear();
                            MainMenu.isShiBai = true;
                            MainMenu.dontTouch = false;
                            MainMenu.me.InGameMap(true);
                        }

                        @Override
                        public void onBuyFail() {
                            super.onBuyFail();
                            MainMenu.isShiBai = true;
                            MainMenu.dontTouch = false;
                            MainMenu.me.InGameMap(true);
                        }
                    });
                }
            }
        };
        ChaButton.addListener(listener);

        // The claim button's listener does the same as the ad branch of the close listener,
        // without the isVido roll.
        ClickListener claimListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Message.removeOnBuyEndListener();
                sendGuangGao(11, 1, "guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
                    @Override
                    public void onBuySuccess() {
                        super.onBuySuccess();
                        group.clear();
                        MainMenu.isShiBai = true;
                        MainMenu.dontTouch = false;
                        MainMenu.me.InGameMap(true);
                    }

                    @Override
                    public void onBuyFail() {
                        super.onBuyFail();
                        MainMenu.isShiBai = true;
                        MainMenu.dontTouch = false;
                        MainMenu.me.InGameMap(true);
                    }
                });
            }
        };

        SimpleButton GouMeiButton = new SimpleButton(GAssetsManager.getTextureRegion("gglq2.png"));
        GouMeiButton.setPosition(bj.getX() + bj.getWidth() - GouMeiButton.getWidth() - 5, bj.getY() + bj.getHeight() + 10);
        group.addActor(GouMeiButton);
        GouMeiButton.addListener(claimListener);

        yanShiCha(ChaButton, group);

        SimpleButton pass = new SimpleButton(guanggaoAtlas.findRegion("help20"));
        group.addActor(pass);
        pass.setPosition((int) GouMeiButton.getX() + 20, (int) (GouMeiButton.getY() + GouMeiButton.getHeight()) + 4);
        pass.addListener(listener);
        pass.setScale(0.7f);
        yanShiCha(pass, group);

        GStage.addToLayer(GLayer.top, group);

        return this;
    }

    public GuangGao timeLibaoButton() {
        if (group != null) {
            group.clear();
            group = null;
        }
        // Countdown starts one second above the table value, for example timeID 0 gives 10 + 1 =
        // 11 s. timeID must be below time.length here, or the array index fails.
        haomin = time[timeID] + 1;
        group = new Group();
        SimpleButton timeLibao = new SimpleButton(guanggaoAtlas.findRegion("9")).create()
                .addListener(new BtnClickListener() {

                    @Override
                    public void onClick(InputEvent event) {
                        // Until the countdown reaches zero, a tap only shows a "time not up"
                        // toast; after that it opens the gift popup and removes the button group.
                        if (haomin > 0) {
                            GUITools.addToast("时间未到");
                        } else {
                            timeLibao();
                            group.clear();
                        }
                    }
                });
        timeLibao.setPosition(GMain.GAME_WIDTH - timeLibao.getWidth() - 4, 106);
        timeLibao.setOrigin(30, 32);
        // Queues a scale to 1 and then to 0.9, each over 0.3 s, and starts them on the button as a
        // pulsing effect.
        GameAction.clean();
        GameAction.scaleTo(1, 1, 0.3f);
        GameAction.scaleTo(0.9f, 0.9f, 0.3f);
        GameAction.startAction(timeLibao, true, -1);
        group.addActor(timeLibao);

        // fen is set from integer division, so 10 s and 30 s give 0 and 60 s gives 1; the minutes
        // are shown after a fixed leading zero.
        fen = time[timeID] / 60;
        time0 = new GNumSprite(guanggaoAtlas.findRegion("10"), 0, -2);
        time0.setPosition(timeLibao.getX() + 36 - 30, timeLibao.getY() + 68 - 12);
        time0.setTouchable(Touchable.disabled);
        group.addActor(time0);

        timefen = new GNumSprite(guanggaoAtlas.findRegion("10"), (int) fen, -2);
        timefen.setPosition(timeLibao.getX() + 36 - 30 + 10, timeLibao.getY() + 68 - 12);
        timefen.setTouchable(Touchable.disabled);
        group.addActor(timefen);

        maohao = new Image(guanggaoAtlas.findRegion("11"));
        maohao.setPosition(timeLibao.getX() + 52 - 28, timeLibao.getY() + 69 - 12);
        group.addActor(maohao);

        // For 60 s, min is 0, so the first frame reads 01:00; for 30 s, min is 30, so the seconds
        // zero is hidden and it reads 00:30.
        min = time[timeID] % 60;
        timeMin0 = new GNumSprite(guanggaoAtlas.findRegion("10"), 0, -2);
        timeMin0.setPosition(timeLibao.getX() + 66 - 30, timeLibao.getY() + 68 - 12);
        timeMin0.setTouchable(Touchable.disabled);
        group.addActor(timeMin0);
        if (min >= 10) {
            timeMin0.setVisible(false);
        }
        timeMin = new GNumSprite(guanggaoAtlas.findRegion("10"), (int) min, -2);
        timeMin.setPosition(timeLibao.getX() + 66 - 30, timeLibao.getY() + 68 - 12);
        timeMin.setTouchable(Touchable.disabled);
        group.addActor(timeMin);
        // A seconds value below 10 moves its digit 9 units right so that it follows the leading
        // zero.
        if (min < 10) {
            timeMin.setPosition(timeLibao.getX() + 66 - 30 + 9, timeLibao.getY() + 68 - 12);
        }

        final Image klingqu = new Image(guanggaoAtlas.findRegion("13"));
        klingqu.setPosition(timeLibao.getX() + 36 - 30, timeLibao.getY() + 68 - 12);
        klingqu.setTouchable(Touchable.disabled);
        group.addActor(klingqu);
        klingqu.setVisible(false);

        group.addAction(new Action() {

            @Override
            public boolean act(float delta) {
                // The countdown stands still whenever the game screen is not showing or the game
                // is paused.
                if (!CommonUtils.isInGameScreen() || GScene.isGamePause()) {
                    return false;
                }
                // Example: haomin 75.4 gives fen 1.256, shown as 1, and min 15.4, shown as 15, so
                // the display reads 01:15.
                haomin -= delta;
                fen = haomin / 60;
                min = haomin % 60;
                timefen.setNum((int) fen);
                if (fen < 10) {
                    time0.setVisible(true);
                    timefen.setPosition(time0.getX() + 10, time0.getY());
                }
                timeMin.setNum((int) min);
                if (min < 10) {
                    timeMin0.setVisible(true);
                    timeMin.setPosition(timeMin0.getX() + 9, timeMin0.getY());
                } else {
                    timeMin0.setVisible(false);
                    timeMin.setPosition(timeMin0.getX(), timeMin0.getY());
                }

                // When the countdown reaches zero it is clamped to 0, the digits are swapped for
                // the claim image, and returning true ends the action.
                if (haomin <= 0) {
                    haomin = 0;
                    klingqu.setVisible(true);
                    time0.setVisible(false);
                    timefen.setVisible(false);
                    maohao.setVisible(false);
                    timeMin0.setVisible(false);
                    timeMin.setVisible(false);
                    return true;
                }
                return false;
            }
        });
        // The gift button goes on the ui layer, while its popup goes on the top layer.
        GStage.addToLayer(GLayer.ui, group);
        return this;
    }

    public void timeLibao() {
        // The game stays paused until the player closes the popup without an ad or a claim
        // succeeds; a failed claim leaves both the pause and the popup in place.
        GScene.pauseGame(true);
        if (groupLibao != null) {
            groupLibao.clear();
            groupLibao = null;
        }
        groupLibao = new Group();
        Gdx.graphics.getDeltaTime();

        Actor mask = CommonUtils.createMask(0.9f);
        mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mask.setTouchable(Touchable.enabled);
        groupLibao.addActor(mask);

        Image bj = new Image(guanggaoAtlas.findRegion("8"));
        bj.setPosition(GMain.GAME_WIDTH / 2 - bj.getWidth() / 2, GMain.GAME_HEIGHT / 2 - bj.getHeight() / 2 - 60);
        bj.setTouchable(Touchable.disabled);
        groupLibao.addActor(bj);

        final Button ChaButton = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
        ChaButton.setPosition(bj.getX() + 345, bj.getY() + 55);
        groupLibao.addActor(ChaButton);
        ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closing without an ad grants 10 crystals, saves the record, resumes play and
                // moves on to the next timed gift. For example, timeID going from 2 to 3 equals
                // time.length, so no new button appears.
                if (!isVido()) {
                    groupLibao.clear();
                    GPlayData.addCrystal(10);
                    GUITools.addToast("获得宝石X10");
                    GRecord.writeRecord(0, null);
                    GScene.pauseGame(false);
                    timeID++;
                    if (timeID < time.length) {
                        timeLibaoButton();
                    }
                } else {
                    Message.removeOnBuyEndListener();
                    // The ad path and the claim button both use TanDaLibao(18), and a successful
                    // result advances to the next timed gift without the 10 crystals.
                    new TanDaLibao(18).setOnBuyEndListener(new Message.OnBuyEndListener() {
                        @Override
                        public void onBuySuccess() {
                            groupLibao.clear();
                            GScene.pauseGame(false);
                            timeID++;
                            if (timeID < time.length) {
                                timeLibaoButton();
                            }
                            super.onBuySuccess();
                        }

                        @Override
                        public void onBuyFail() {
                            super.onBuyFail();
                        }
                    });
                }
            }
        };
        ChaButton.addListener(listener);

        ClickListener claimListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Message.removeOnBuyEndListener();
                new TanDaLibao(18).setOnBuyEndListener(new Message.OnBuyEndListener() {
                    @Override
                    public void onBuySuccess() {
                        groupLibao.clear();
                        GScene.pauseGame(false);
                        timeID++;
                        if (timeID < time.length) {
                            timeLibaoButton();
                        }
                        super.onBuySuccess();
                    }

                    @Override
                    public void onBuyFail() {
                        super.onBuyFail();
                    }
                });
            }
        };

        GAssetsManager.loadTexture("everyDay.png");
        SimpleButton GouMeiButton = new SimpleButton(GAssetsManager.getTextureRegion("gglq.png"));
        GouMeiButton.setPosition(bj.getX() + bj.getWidth() - GouMeiButton.getWidth() - 5, bj.getY() + bj.getHeight() + 10);
        groupLibao.addActor(GouMeiButton);
        GouMeiButton.addListener(claimListener);

        int x = (int)GouMeiButton.getX() - 25;
        int y = (int)(GouMeiButton.getY() + GouMeiButton.getHeight() + 20);

        yanShiCha(ChaButton, groupLibao);

        // The skip button ends up 10 units right of the claim button's x, at its top edge (x + 35
        // and y - 20 applied to the offsets above).
        jump(x + 35, y - 20, groupLibao, listener);
        GStage.addToLayer(GLayer.top, groupLibao);
    }

    public GuangGao shuJiaLibao() {
        // The group is put on the top layer before it is filled; any previous group is replaced
        // without being cleared.
        group = new Group();
        GStage.addToLayer(GLayer.top, group);

        Actor mask = CommonUtils.createMask(0.9f);
        mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mask.setTouchable(Touchable.enabled);
        group.addActor(mask);

        Image bj = new Image(guanggaoAtlas.findRegion("jinqiu"));
        bj.setPosition(GMain.GAME_WIDTH / 2 - bj.getWidth() / 2, GMain.GAME_HEIGHT / 2 - bj.getHeight() / 2 - 60);
        bj.setTouchable(Touchable.disabled);
        group.addActor(bj);

        Button ChaButton = GUI.creatButton(JiFei.jifei_TextureAtlas.findRegion("020"));
        ChaButton.setPosition(bj.getX() + 338, bj.getY() + 55);
        group.addActor(ChaButton);

        ChaButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closing gives the rewards directly without a request: one bomb, one shield and
                // 10 crystals. It also marks item 19 as bought and sets KaiJi.isCanKaiJi.
                JiFei.isTanChuJiFei = false;
                group.clear();
                GPlayData.setBomb(GPlayData.getBomb() + 1);
                GPlayData.setShield(GPlayData.getShield() + 1);
                GPlayData.addCrystal(10);
                JiFei.isBuyed[19] = true;
                GUITools.addToast("获得宝石X10 护盾X1 大招X1");
                KaiJi.isCanKaiJi = true;
            }
        });

        TextureRegion[] regions = new TextureRegion[1];
        if (GameMain.GuangGaoBtn == 0) {
        }
        regions[0] = guanggaoAtlas.findRegion("3");
        Button GouMeiButton = GUI.creatButton(regions);
        GouMeiButton.setPosition(bj.getX() + bj.getWidth() - GouMeiButton.getWidth() - 5, bj.getY() + bj.getHeight() + 10);
        group.addActor(GouMeiButton);
        GouMeiButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                JiFei.isTanChuJiFei = false;
                Message.removeOnBuyEndListener();
                // Claiming sends request 19, and only on success removes the popup and sets
                // KaiJi.isCanKaiJi; a failure leaves the popup open.
                sendGuangGao(19, 1, "guoguan").setOnBuyEndListener(new Message.OnBuyEndListener() {
                    @Override
                    public void onBuySuccess() {
                        group.clear();
                        KaiJi.isCanKaiJi = true;
                        super.onBuySuccess();
                    }

                    @Override
                    public void onBuyFail() {
                        super.onBuyFail();
                    }
                });
            }
        });
        //手指 动画
        GAssetsManager.loadTexture("hand.png");
        Image imgFinger = new Image(GAssetsManager.getTextureRegion("hand.png"));
        imgFinger.setTouchable(Touchable.disabled);
        imgFinger.setPosition(GouMeiButton.getX() + 60, GouMeiButton.getY() - imgFinger.getHeight() + 15);
        group.addActor(imgFinger);
        GameAction.clean();
        // The finger moves back and forth between its position and 15 units higher, 0.2 s each
        // way, to point at the claim button.
        GameAction.moveTo(imgFinger.getX(), imgFinger.getY(), 0.2f);
        GameAction.moveTo(imgFinger.getX(), imgFinger.getY() + 15, 0.2f);
        GameAction.startAction(imgFinger, true, -1);

        return this;
    }

    public GuangGao cha() {
        // Notice popup on layer top1; it closes when the mask or the image is tapped, or after 5
        // seconds.
        group_cha = new Group();
        GStage.addToLayer(GLayer.top1, group_cha);

        Actor mask = CommonUtils.createMask(0.9f);
        mask.setBounds(0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mask.setTouchable(Touchable.enabled);
        group_cha.addActor(mask);

        mask.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                group_cha.clear();
            }
        });

        // The image depends on the id of the last request sent: "through36" for 19, "through35"
        // for any other id.
        Image bj = new Image(guanggaoAtlas.findRegion((JiFeiMessage.messageId == 19) ? "through36" : "through35"));
        bj.setPosition(GMain.GAME_WIDTH / 2 - bj.getWidth() / 2, GMain.GAME_HEIGHT / 2 - bj.getHeight() / 2 - 60);
        group_cha.addActor(bj);

        bj.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                group_cha.clear();
            }
        });

        group_cha.addAction(new Action() {
            float time = 0;

            @Override
            public boolean act(float delta) {
                time += delta;
                if (time >= 5) {
                    group_cha.clear();
                    return true;
                }
                return false;
            }
        });

        return this;
    }

    public GuangGao setOnBuyEndListener(Message.OnBuyEndListener Listener) {
        // The listener is stored in Message, not here, which is why every request above first
        // calls Message.removeOnBuyEndListener.
        Message.setOnBuyEndListener(Listener);
        return this;
    }

    public boolean isVido() {
        // The random roll with value 50 is made on every call, and the result is true only when
        // GameMain.dial is 1 and the roll succeeds; with any other dial value a close button never
        // starts an ad.
        int gailu = 50;
        boolean isSuccess = GameRandom.isSuccess(gailu);
        return GameMain.dial == 1 && isSuccess;
    }

    public static void qianDaoVoid(Group group) {
        // Every rebuild starts with the box ticked, even if it was unticked before.
        isgou = true;
        Group group2 = new Group();

        SimpleButton zi = new SimpleButton(GAssetsManager.getTextureRegion("gg_tilps2.png"));
        zi.setPosition(5, 7);
        group2.addActor(zi);

        final SimpleButton gou = new SimpleButton(GAssetsManager.getTextureRegion("gg_tilps1.png"));
        group2.addActor(gou);

        // Tapping the label or the tick mark toggles isgou and shows or hides the tick to match.
        ClickListener listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (isgou == true) {
                    isgou = false;
                    gou.setVisible(false);
                } else {
                    isgou = true;
                    gou.setVisible(true);
                }
            }
        };

        zi.addListener(listener);
        gou.addListener(listener);

        // The whole tick box is placed at (185, 655) inside the caller's group.
        group2.setPosition(185, 655);
        group.addActor(group2);
    }

}
