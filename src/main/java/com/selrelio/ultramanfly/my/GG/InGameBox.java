/*
 * Shows an in-game counter of opened boxes. Execute builds a hidden group at (5, 125) on the top1
 * layer, holding a box icon and an "xN" label. addAction reveals the group, increments the static
 * WinBox.InGameOpenBoxNum, refreshes the label and plays a scale pulse. Execute must run first,
 * since addAction uses the group and label that Execute creates. CreatBox stands apart and only
 * rolls whether a box is given.
 */
package com.selrelio.ultramanfly.my.GG;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.game.GUITools;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CommonUtils;
import com.selrelio.ultramanfly.gameLogic.ultraman.scene.util.CoordTools;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.selrelio.ultramanfly.my.GameRandom;

/**
 * 游戏内宝箱
 */
public class InGameBox extends Controller {
    Group group;
    GNumSprite goodsnum;
    int boxCreated = 0;
    Label boxNumStr;
    Image chenghao;

    @Override
    public void Execute(Event event) {
        group = new Group();
        TextureAtlas atlas = GAssetsManager.getTextureAtlas("myui/playui.pack");
        Image box = new Image(atlas.findRegion("313"));
        group.addActor(box);
        // The label starts from the shared static count, so it already reflects boxes opened
        // before this controller was built.
        boxNumStr = GUITools.getText("x" + WinBox.InGameOpenBoxNum, Color.ORANGE, 1.2f);
        CoordTools.MarginRightTo(box, boxNumStr, 2);
        CoordTools.verticalCenterTo(box, boxNumStr);
        CommonUtils.moveBy(boxNumStr, 0, 5);
        group.addActor(boxNumStr);
        // The group stays hidden until the first addAction call.
        group.setVisible(false);

        group.setPosition(5, 125);
        GStage.addToLayer(GLayer.top1, group);
    }

    public void addAction() {
        if (!group.isVisible()) {
            group.setVisible(true);
        }
        WinBox.InGameOpenBoxNum++;
        boxNumStr.setText("x" + WinBox.InGameOpenBoxNum);
        // A Group's default size is zero, so it is set to 76 by 40 to put the origin at its centre
        // (38, 20) and make the pulse grow around the middle. Resetting the scale to 1 makes a
        // repeated call start from normal size.
        group.setSize(76, 40);
        group.setOrigin(76 / 2, 40 / 2);
        group.setScale(1);
        GameAction.clean();
        GameAction.scaleTo(1.2f, 1.2f, 0.3f);
        GameAction.scaleTo(1, 1, 0.3f);
        GameAction.startAction(group, true, 2);
    }

    /**
     * Rolls only while boxCreated is 0. A roll ending in 9, such as 49, returns 9 and sets
     * boxCreated to 1; every call after that returns 0.
     */
    public int CreatBox() {
        int id = 0;
        if (boxCreated == 0) {
            id = GameRandom.result(100);
            if (id % 10 == 9) {
                id = 9;
                boxCreated = 1;
            }
        }
        return id;
    }

}
