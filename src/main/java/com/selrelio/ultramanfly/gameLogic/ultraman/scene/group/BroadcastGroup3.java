package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

/** Third notice layout of the old main menu. */
public class BroadcastGroup3 extends BroadcastGroup {
}
