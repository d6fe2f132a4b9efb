package com.selrelio.ultramanfly.gameLogic.ultraman.scene.group;

/** Second notice layout of the old main menu. */
public class BroadcastGroup2 extends BroadcastGroup {
}
