/*
 * Plays a battle under Robolectric with the graphics shadow and leaves it twice: once through the
 * pause menu, once by refusing the revive offer after the last life. It then checks what a hit
 * scatters. Each section depends on the state the previous one left: the same launched game, the
 * same user plane object, and the crystal count taken at the menu. Play.until drives the frames
 * and closes hint dialogs so enemy fire can land.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.myUi.MainMenu;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Leaving a battle: the pause menu's way back to the main menu, then hits under enemy
 * fire: the shield takes one, a spare life revives the plane, the last one ends in the revive offer, refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class DeathTest {
	@Test
	public void pauseExitThenShieldLifeAndTheRefusedRevive() {
		// Set before launch, when the game reads its configuration.
		SGUnity.config.put("ab", "0");
		Device.launch();
		Ui.toMainMenu();
		// Taken before the battle, so the crystals added during it can be shown to be discarded.
		int crystal = GPlayData.getCrystal();

		// pause, main menu: the battle is gone and its unsaved gains are dropped
		Play.startStoryLevel();
		// Waits up to 15 s of frames until the map has advanced past 120, so the battle is under
		// way.
		assertTrue(Play.until(() -> GMap.getMapPos() > 120, 15));
		GPlayData.addCrystal(300);
		Ui.tap("13-2");
		Ui.tap("pause003");
		assertTrue(Ui.waitFor(MainMenu.class, 3));
		assertFalse(GMainScene.gaming);
		assertNull(GScene.getUserPlane().getStage());
		assertEquals(0, GScene.getEnemyPlanes().getChildren().size);
		assertEquals(crystal, GPlayData.getCrystal());

		// a new battle; the shield takes the first hit, the spare life revives the plane where it fell
		Play.startStoryLevel();
		UserPlane user = GScene.getUserPlane();
		// One shield and one life, so the first hit uses the shield, the second the life, and the
		// third the revive offer.
		GPlayData.setShield(1);
		GPlayData.setLife(1);
		assertTrue(Play.until(() -> GPlayData.getShield() == 0, 40));
		assertTrue(user.isUnbeatble() && user.isVisible() && GPlayData.getLife() == 1);
		assertTrue(Play.until(() -> GPlayData.getLife() == 0, 40));
		// Revived where it fell: still visible, hp restored and briefly invulnerable.
		assertTrue(user.isVisible() && user.getHp() > 0 && user.isUnbeatble());

		// no life left: the revive offer pauses the battle; refused, the run ends at the main menu
		assertTrue(Play.until(() -> Ui.find("021") != null, 40));
		assertEquals(0, user.getHp());
		assertTrue(GScene.isGamePause());
		Ui.tap("021");
		assertTrue(Ui.waitFor(MainMenu.class, 3));
		assertFalse(GMainScene.gaming);

		// a hit scatters only the power above the start level, so dying never raises it
		GPlayData.setLevel(GPlayData.getStartLevel() + 2);
		user.dropGoods(3);
		assertEquals(GPlayData.getStartLevel(), GPlayData.getLevel());
		assertEquals(2, GScene.getGoods().getChildren().size);
	}
}
