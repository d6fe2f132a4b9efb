/*
 * Shows a world leaderboard built around the player's own score. The player's rank comes from the
 * score: a fixed top-ten table covers the highest scores, and below that a quadratic curve maps
 * ranks 1 to 5000 onto scores. init stores that rank and fills a cached static list of 14 rows
 * around it, using generated names and the same curve for their scores. It then draws each row as
 * a frame with rank, name and score, with the player's row tinted yellow. The back button returns
 * to RankCountScreen or MainMenu, depending on isEvaluation.
 */
package com.selrelio.ultramanfly.myUi;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.MyLog;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.scene.GetName;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.RankListInfo;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.ActionTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.BtnClickListener;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.DisposeTools;
import com.ralmenix.Particle.GParticleSystem;
import com.ralmenix.Particle.GameParticle;

import java.util.ArrayList;
import java.util.List;

public class WorldRankList extends UIFrameImpl_me {
    /**
     * Set by the constructor and cleared in dispose, so it refers to the live instance only
     * between those calls.
     */
    public static WorldRankList me;
    /**
     * Chooses where the back button leads: true goes to RankCountScreen, false to MainMenu.
     */
    public static boolean isEvaluation = false;
    /** 每条信息的框高 */
    public static final int EACHHEGHT = 39;
    /** 排行榜显示条数 */
    public static final int RANKLISTCOUNT = 14;
    /** 前十名的基础分数 */
    static int[] tenRankUser = { 3100400, 1930700, 1200700, 889800, 803200, 750200, 683000, 654300, 627000, 600000 };
    /** 排行榜数据 */
    private static List<RankListInfo> rankList;
    /** 排行榜玩家Id */
    private static int userId;
    static final int SCORE1 = 400000;
    static final int SCORE2 = 1200000;
    static final int SCORE3 = 10000;

    // 排名分数二次方程的系数
    static final float quadraticCoeff = 0.057764653f;
    /**
     * The curve score(x) = quadraticCoeff*x*x + linearCoeff*x + constantTerm uses x = 5000 - rank.
     * For example, rank 4000 gives x = 1000, about 57765 - 47765 = 10000.
     */
    static final float linearCoeff = -47.764652f;
    static final float constantTerm = 0.0000f;

    public WorldRankList() {
        me = this;
        // Forces initInfoList to rebuild the cached static rankList for each new screen instance.
        isUserRankChanged = true;
    }

    Group rankListGroup;

    TextureAtlas paihangbang;
    TextureAtlas chengjiu;

    /**
     * Registers both atlases for disposal before the base setup runs, which may already use them
     * through initBackground, initFrame and initButton.
     */
    public void initRes() {
        paihangbang = GAssetsManager.getTextureAtlas("myui/paihangbang.pack");
        DisposeTools.addAltasToDisposeWhileEnd("myui/paihangbang.pack");
        chengjiu = GAssetsManager.getTextureAtlas("myui/chengjiu.pack");
        DisposeTools.addAltasToDisposeWhileEnd("myui/chengjiu.pack");
        super.initRes();
    }

    public void initBackground() {
        super.initBackground();
        Image bj = new Image(chengjiu.findRegion("bg"));
        bj.setPosition(0, 0);
        GStage.addToLayer(GLayer.bottom, bj);

        Image kuang = new Image(chengjiu.findRegion("chengjiu004"));
        kuang.setPosition(0, 0);
        kuang.setScaleY(1.01f);
        GStage.addToLayer(GLayer.bottom, kuang);
    }

    /**
     * The base-class buttons are removed before the rows are built. The rank is computed from the
     * score and written back to GPlayData, so initInfoList and initList see the same userId.
     */
    public void init() {
        super.init();
        super.getBtnTuhaojin().remove();
        super.getpTuhao().remove();
        System.out.println("aaa:" + GPlayData.getUserId());
        rankListGroup = new Group();
        GPlayData.setUserId(getUserId());
        userId = GPlayData.getUserId();

        initBG();
        userName = GPlayData.getUserName();
        // With no user name, the player is asked for one and no rows are built, though the empty
        // rankListGroup is still added.
        if (userName == null || userName.equals("")) {
            GMain.dialog.setUserName();
        } else {

            initInfoList();
            initList(40, 60);

        }

        GStage.addToLayer(GLayer.ui, rankListGroup);

        MyLog.Log2("=======================");
        GameParticle p_fanhui = new GParticleSystem(1, 1, 1).create(100, 800);
        GStage.addToLayer(GLayer.ui, p_fanhui);
    }

    /**
     * The later setPosition(34, 107) overrides the earlier setPosition and the y of setBounds.
     * Touch is disabled so the group does not take input meant for other UI.
     */
    void initBG() {

        rankListGroup.setPosition(0, 0);
        Image bgImage = new Image(paihangbang.findRegion("paihangbang002"));
        Image bgImage1 = new Image(paihangbang.findRegion("paihangbang002"));
        bgImage1.setPosition(22, 5);
        rankListGroup.addActor(bgImage1);

        bgImage.setOrigin(bgImage.getWidth() / 2, bgImage.getHeight() / 2);
        bgImage.setBounds(0, 0, bgImage.getWidth(), bgImage.getHeight() * 5 + 50);

        rankListGroup.setBounds(0, -50, bgImage.getWidth(), bgImage.getHeight() + 50);
        rankListGroup.setTouchable(Touchable.disabled);
        rankListGroup.setPosition(34, 107);
    }

    private Group infoGroup;
    Image[] kuangImage;

    GClipGroup clipListGroup;
    float groupOY;

    /**
     * Builds one row per rankList entry, spaced EACHHEGHT apart. y grows with the index, so row 0
     * is placed lowest. Everything is drawn inside clipListGroup, whose clip area bounds what can
     * be seen.
     */
    void initList(float x, float y) {
        infoGroup = new Group();
        infoGroup.setTouchable(Touchable.disabled);
        kuangImage = new Image[RANKLISTCOUNT];
        clipListGroup = new GClipGroup();
        clipListGroup.setPosition(x, y);
        clipListGroup.setClipArea(-50, -20, 480, 575);

        for (int i = 0; i < RANKLISTCOUNT; ++i) {
            // Stops at the first row ranked past 5000 when the player is within 5000. This happens
            // when getRangeId runs past 5000 for players ranked 4987 to 5000.
            if (rankList.get(i).getId() > 5000 && userId <= 5000) break;
            if (rankList.get(i).getId() != userId) {
                kuangImage[i] = new Image(paihangbang.findRegion("paihangbang003"));
            } else {
                kuangImage[i] = new Image(paihangbang.findRegion("paihangbang003"));
                kuangImage[i].setColor(Color.YELLOW);
            }

            kuangImage[i].setScaleY(0.61f);
            kuangImage[i].setPosition(200 - 33 - kuangImage[i].getWidth() / 2,
                            i * EACHHEGHT - kuangImage[i].getHeight() / 2 + 20);
            infoGroup.addActor(kuangImage[i]);

            // 名字
            Label nameLabel = GUITools.getText(rankList.get(i).getName(), new Color(0.545098039f, 0.925490196f, 0.949019608f, 1),
                            1f);
            infoGroup.addActor(nameLabel);
            // 名次
            Label listLabel = GUITools.getText(rankList.get(i).getId() + "", new Color(0.545098039f, 0.925490196f,
                            0.949019608f, 1), 1f);
            infoGroup.addActor(listLabel);
            // 分数
            Label scoreLabel = GUITools.getText(rankList.get(i).getScore() + "", new Color(0.545098039f, 0.925490196f,
                            0.949019608f, 1), 1f);
            infoGroup.addActor(scoreLabel);

            // The rank sits 18 in from the frame's left edge and the score 18 in from its right.
            // The name is centred and then nudged by (5, -14).
            CoordTools.MarginInnerLeftTo(kuangImage[i], listLabel, 18);
            CoordTools.MarginInnerTopTo(kuangImage[i], listLabel, 8);

            CoordTools.centerTo(kuangImage[i], nameLabel);
            CommonUtils.moveBy(nameLabel, 5, -14);

            CoordTools.MarginInnerRightTo(kuangImage[i], scoreLabel, 18);
            CoordTools.MarginInnerTopTo(kuangImage[i], scoreLabel, 8);

            clipListGroup.addActor(infoGroup);

            rankListGroup.addActor(clipListGroup);
        }
    }

    /**
     * 获取用户的排名ID
     */
    public static int getUserId() {
        int score = GPlayData.getScore();
        for (int i = 0; i < tenRankUser.length; i++) {
            if (score >= tenRankUser[i] * 2) { return i + 1; }
        }

        int id;
        if (score > 8000) {
            id = getRankID(5000);
        } else {
            id = 5001;
        }

        return id;
    }

    /**
     * Solves a*x*x + b*x - score = 0 and returns rankingsRange - x. Since c is negative for a
     * positive score, the first root is below zero and the second root is used. For example, a
     * score of 10000 gives x near 1000, so rank about 4000. The cast truncates, so x is rounded
     * down.
     */
    static int getRankID(int rankingsRange) {
        float a, b, c;
        a = quadraticCoeff;
        b = linearCoeff;
        c = 0 - GPlayData.getScore();

        int x = (int) ((0 - b - Math.sqrt(b * b - 4 * a * c)) / (2 * a));
        if (x > 0) {
            return rankingsRange - x;
        } else {
            x = (int) ((0 - b + Math.sqrt(b * b - 4 * a * c)) / (2 * a));

            return rankingsRange - x;
        }
    }

    /**
     * Performs exactly the same computation as getRankID.
     */
    static int getid(int rankingsRange) {
        float a, b, c;
        a = quadraticCoeff;
        b = linearCoeff;
        c = 0 - GPlayData.getScore();

        int x = (int) ((0 - b - Math.sqrt(b * b - 4 * a * c)) / (2 * a));
        if (x > 0) {
            return rankingsRange - x;
        } else {
            x = (int) ((0 - b + Math.sqrt(b * b - 4 * a * c)) / (2 * a));

            return rankingsRange - x;
        }
    }

    /** 排行榜上人物分数 */
    public static int getListScore(int rank) {
        int score;
        if (rank < 10) {
            score = tenRankUser[rank - 1] * 2;
        } else {
            int x = 5000 - rank;

            score = (int) (x * x * quadraticCoeff + x * linearCoeff + constantTerm);

            score = score / 100 * 100;
            if (score <= 0) {
                score = 200;
            }
        }
        return score;
    }

    // 计算出排行榜上的的数据
    void initInfoList() {

        MyLog.Log("===初始化排行榜===");
        if (isUserRankChanged) {
            MyLog.Log("===初始化排行榜2===");
            rankList = new ArrayList<RankListInfo>();

            for (int i = 0; i < RANKLISTCOUNT; ++i) {
                // When the generated row has the player's rank, it is the last element, so
                // remove(i) followed by add puts the player's real score and name at the same
                // index i.
                int score = getListScore(getRangeId(i));
                rankList.add(new RankListInfo(score, GetName.generateName(), getRangeId(i)));
                if (getRangeId(i) == userId) {
                    rankList.remove(i);
                    rankList.add(new RankListInfo(GPlayData.getScore(), GPlayData.getUserName(), userId));
                    MyLog.Log("===排行榜自己的数据位置===" + i);
                }
            }

            // The list stays cached in the static field until the flag is set true again, for
            // example by the next constructor call.
            isUserRankChanged = false;
        }
    }

    // 显示在排行榜上的ID
    int getRangeId(int index) {
        // Picks the 14 ranks to show. Unranked players see 4987 to 5000, and players near the
        // bottom start the list at their own rank. Players in the top 7 see ranks 1 to 14.
        // Otherwise the player sits at index 7; for example, userId 100 gives ranks 93 to 106.
        if (userId > 5000) {
            return 5001 + index - RANKLISTCOUNT;
        } else if (userId > 5000 - RANKLISTCOUNT) {
            return userId + index;
        } else if (userId <= 7) {
            return 1 + index;
        } else {
            return userId - 7 + index;
        }
    }

    /**
     * Lets a group be dragged vertically by pan deltas. On release, any y beyond ±390 animates
     * back to that limit over 0.2 seconds.
     */
    void setGroupListner(final Group group1) {
        group1.addListener(new ActorGestureListener() {

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {

            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                group1.setY(group1.getY() + deltaY);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (group1.getY() < -390) {
                    group1.addAction(Actions.moveTo(0, -390, 0.2f));
                }
                if (group1.getY() > 390) {
                    group1.addAction(Actions.moveTo(0, 390, 0.2f));
                }
            }
        });
    }

    public void initAction() {
        super.initAction();
    }

    public void initFrame() {
        super.initFrame();
        super.setTitle(paihangbang.findRegion("paihangbang001"));
    }

    public void initButton() {
        super.initButton();

        super.setButton(chengjiu.findRegion("chengjiu001"),
                        chengjiu.findRegion("chengjiu002"),
                        chengjiu.findRegion("chengjiu005"),
                        chengjiu.findRegion("chengjiu006"));
    }

    public void initListener() {
        super.initListener();
        // The second button is hidden and its listener below does nothing. Only the first button
        // acts.
        super.getBtn2().setVisible(false);
        super.setListener(new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {
                // The screen is removed from the stack before the next screen is set.
                removeFromStack();

                if (isEvaluation) {
                    setScreen(new RankCountScreen());
                } else {
                    setScreen(new MainMenu(), ActionTools.changeScreenAnim1());
                }
            }

        }, new BtnClickListener() {

            @Override
            public void onClick(InputEvent event) {

            }

        });

    }

    public static boolean isUserRankChanged = true;

    private String userName;

    public void run() {

    }

    public void dispose() {
        // Releases every atlas registered through DisposeTools, including the two from initRes,
        // then clears the static instance.
        DisposeTools.disposeAllAltas();

        me = null;
    }

}
