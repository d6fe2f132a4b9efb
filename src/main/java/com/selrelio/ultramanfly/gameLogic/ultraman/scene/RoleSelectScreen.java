/*
 * Keeps RoleSelectScreen as a MainMenu subtype and holds the static numUltraman value.
 */
package com.selrelio.ultramanfly.gameLogic.ultraman.scene;

import com.selrelio.ultramanfly.myUi.MainMenu;

/** Role choice; it lives in MainMenu now. numUltraman is part of the save. */
public class RoleSelectScreen extends MainMenu {
	public static int numUltraman;
}
