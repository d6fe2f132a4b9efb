/*
 * Plays Spine animations chosen by integer status codes, using a table filled by initMotion before
 * any other call. Each row holds a status, a follow-up status and an animation name. setStatus
 * switches status and starts that row's animation; equal codes loop, while differing codes play
 * once, after which statusToAnimation moves to the follow-up. Example: row {"3","5","run"} plays
 * run once, then status 5.
 */
package com.ralmenix.spine;

import com.selrelio.ultramanfly.core.util.GStage;

public class MySpine extends SpineActor {

    public short[][] motion;
    public String[] spineName;
    final int AnimationNum = 4;
    int curStatus;
    public boolean isRepeat;
    int index = 0;

    public MySpine() {

    }

    /**
     * Each row needs at least three entries; the first two are parsed as ints and cast to short,
     * so values outside the short range wrap.
     */
    public final void initMotion(String str[][]) {
        int len = str.length;
        motion = new short[len][2];
        spineName = new String[len];
        for (int i = 0; i < len; i++) {
            motion[i][0] = (short) Integer.parseInt(str[i][0]);
            motion[i][1] = (short) Integer.parseInt(str[i][1]);
            spineName[i] = str[i][2];
        }
    }

    public void statusToAnimation() {
        int row = -1;

        for (int i = 0; i < motion.length; i++) {
            if (motion[i][0] == curStatus) {
                row = i;
                break;
            }
        }

        if (motion[row][0] != motion[row][1]) {
            setStatus(motion[row][1]);
        }
    }

    public void changeAnimation(int curStatus) {
        int row = 0;
        for (int i = 0; i < motion.length; i++) {
            if (motion[i][0] == curStatus) {
                setAnnimationName(spineName[i]);
                row = i;
                break;
            }
        }

        if (motion[row][0] != motion[row][1]) {
            isRepeat = false;
        } else {
            isRepeat = true;
        }
        setAnimation(getAnnimationName(), isRepeat);
    }

    public void setStatus(int st) {
        // Setting the current status again does nothing, so an animation restarts only on a status
        // change.
        if (curStatus != st) {
            curStatus = st;
            index = 0;
            changeAnimation(curStatus);
            act(GStage.getDelta());
        }
    }

    public int getStatus() {
        return curStatus;
    }
}
