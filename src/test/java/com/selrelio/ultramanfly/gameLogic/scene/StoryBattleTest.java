/*
 * Plays story level 1 from the main menu to the results in one long scripted run under
 * Robolectric. Along the way it asserts opening and scrolling timings, dragging and automatic
 * fire, the bomb and shield with and without stock, the pause menu, pickups, the boss and what the
 * pass saves. Each step depends on the state the previous ones left, so they cannot be reordered.
 * watchBoss runs on every frame of the final wait and carries its observations across frames in
 * the instance fields; the assertions after the run read them.
 */
package com.selrelio.ultramanfly.gameLogic.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.GRecord;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Boss;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.EnemyPlane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GAchieveData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GMap;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GPlayUI;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;
import com.selrelio.ultramanfly.myUi.RankCountScreen;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;
import device.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Story level 1 played through: opening and story line, the map's first wave, dragging
 * and automatic fire, bomb and shield with and without stock, the pause menu, pickups, the boss and the pass to the
 * results, with achievement and save rules checked on the way. Lives are raised so that enemy fire cannot end it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class StoryBattleTest {
	/**
	 * Per-frame memory for watchBoss: the boss hp seen on the previous frame and how many times
	 * the user lost the ability to shoot.
	 */
	int bossHp, transforms;
	/**
	 * Whether boss music played, whether the boss hp stayed fixed while the user could not shoot
	 * (starts true and can only turn false), and whether the user could shoot on the previous
	 * frame.
	 */
	boolean bossMusic, bossShielded = true, shoots;

	@Test
	public void storyLevelOneFromTheMenuToTheResults() {
		SGUnity.config.put("ab", "0");
		Device.launch();
		Ui.toMainMenu();
		Play.startStoryLevel();
		assertFalse(GLayer.bottom.getGroup().hasChildren()); // nothing of the rank screen stays under the battle

		// the rank number of the opening at 3 s, then the story line pauses the battle until closed
		Device.waitSeconds(4);
		// Four seconds in, the effect layer holds a number sprite.
		assertTrue(has(GScene.getEffectFS().getChildren().toArray(Actor.class), GNumSprite.class));
		Device.waitSeconds(2.5f);
		assertTrue(GScene.isGamePause());
		Ui.tap("003");
		assertFalse(GScene.isGamePause());
		// Enough lives that enemy fire cannot end the run.
		GPlayData.setLife(20);
		// the background scrolls at its speed, 100 px/s, though a frame's step is a fraction of a pixel
		float scrolled = bgIndex();
		Device.waitSeconds(0.5f);
		// At 100 px/s, 0.5 s is 50 px, with 1 px tolerance. The loop is 848 long, so adding 848
		// and taking the remainder handles a wrap: from 820 to 22 gives (22 - 820 + 848) % 848 =
		// 50.
		assertEquals(50, (bgIndex() - scrolled + 848) % 848, 1);
		Device.waitSeconds(1);
		// map 1 opens with one entry of 4 planes of model 0
		assertEquals(4, GScene.getEnemyPlanes().getChildren().size);

		// the plane follows the finger and fires by itself
		UserPlane user = GScene.getUserPlane();
		float x = user.getX(), y = user.getY();
		// A 100 px drag left and up must move the plane by more than 60 px on each axis.
		Device.drag(240, 700, 140, 600);
		assertTrue(user.getX() < x - 60 && user.getY() < y - 60);
		Device.drag(140, 600, 240, 700);
		assertTrue(GScene.getUserBullets().hasChildren());

		// no bomb or shield: the offer pauses the battle; unpaid nothing is granted, closed it counts down
		for (String corner : new String[] { "bomb", "shield" }) {
			// The bomb button sits in the bottom-left corner and the shield button in the
			// bottom-right, at 816.
			Device.tap(corner.equals("bomb") ? 38 : 441, 816);
			// "022" is tapped on the offer, yet the battle stays paused and nothing is granted.
			Ui.tap("022");
			assertTrue(GScene.isGamePause());
			assertEquals(0, GPlayData.getBomb() + GPlayData.getShield());
			// Closing with "021" removes the offer. The battle resumes after a countdown of about
			// 3 s, hence the 3.2 s wait.
			Ui.tap("021");
			assertNull(Ui.find("022"));
			Device.waitSeconds(3.2f);
			assertFalse(GScene.isGamePause());
		}
		// with stock: the bomb is spent and wipes the wave, the shield is spent
		GPlayData.setBomb(1);
		GPlayData.setShield(1);
		// Kill count before the bomb, to show that the bomb adds kills.
		int kills = GMap.getKillNum();
		Device.tap(38, 816);
		assertTrue(GPlayUI.isBoom);
		assertEquals(0, GPlayData.getBomb());
		// The bomb's kills are counted only after this wait.
		Device.waitSeconds(4.5f);
		assertTrue(GMap.getKillNum() > kills);
		assertTrue(Play.until(() -> !GPlayUI.isBoom, 10)); // the burst is over
		Device.tap(441, 816);
		assertEquals(0, GPlayData.getShield());
		Device.waitSeconds(3);
		assertTrue(GLayer.map.getGroup().getChildren().first().isVisible()); // the map is back after the shake

		// pause; sound toggle, shop opened and closed, continue counts 3 s down
		Ui.tap("13-2");
		assertTrue(GScene.isGamePause());
		boolean silent = GPlayData.getIsSilence();
		// Toggles the silence setting.
		Ui.tap("pause004");
		assertEquals(!silent, GPlayData.getIsSilence());
		// Opens the shop from pause and closes it with "chengjiu001". The shop's "shangcheng002"
		// must be gone.
		Ui.tap("pause015");
		Device.waitSeconds(1);
		Ui.tap("chengjiu001");
		Device.waitSeconds(1);
		assertNull(Ui.find("shangcheng002"));
		// Continue: still paused at 2.5 s, running again by 3.5 s, so the countdown lasts between
		// the two.
		Ui.tap("pause002");
		Device.waitSeconds(2.5f);
		assertTrue(GScene.isGamePause());
		Device.waitSeconds(1);
		assertFalse(GScene.isGamePause());

		// fight on to the results; kills pay score and crystals, goods raise power, shield or bomb
		int score = GPlayData.getScore(), crystal = GPlayData.getCrystal();
		// The highest values seen during the fight: power above the start level, shield and bomb.
		// Each must have risen above zero at some point.
		int[] most = new int[3];
		assertTrue(Play.until(() -> {
			most[0] = Math.max(most[0], GPlayData.getLevel() - GPlayData.getStartLevel());
			most[1] = Math.max(most[1], GPlayData.getShield());
			most[2] = Math.max(most[2], GPlayData.getBomb());
			watchBoss();
			return Ui.screen() instanceof RankCountScreen;
		}, 150));
		assertTrue(GPlayData.getScore() > score && GPlayData.getCrystal() > crystal);
		assertTrue(most[0] > 0 && most[1] > 0 && most[2] > 0);
		// the boss: its music, no damage while it enters or transforms, a second form, then it died
		assertTrue(bossMusic && bossShielded && transforms == 2 && bossHp == 0);
		assertNull(GPlayData.getBoss());
		assertEquals(2, GPlayData.getRank());

		// achievement 0 (rank 1 cleared): completing again changes nothing, the award is paid once
		GAchieveData clear1 = GAchieveData.getData(0);
		assertTrue(clear1.isCompleted());
		int awards = GAchieveData.getAwardCount();
		// Completing an already completed achievement must leave the unclaimed count unchanged.
		GAchieveData.complete(0);
		assertEquals(awards, GAchieveData.getAwardCount());
		crystal = GPlayData.getCrystal();
		// Claimed twice but paid once: the crystals rise and the unclaimed count falls by exactly
		// one.
		clear1.addAward();
		clear1.addAward();
		int award = GPlayData.getCrystal() - crystal;
		assertTrue(award > 0 && clear1.isAward() && GAchieveData.getAwardCount() == awards - 1);

		// the pass saved the progress: reading the record back restores rank 2 and the crystals of then
		GRecord.readRecord(0, null);
		assertEquals(2, GPlayData.getRank());
		assertEquals(crystal, GPlayData.getCrystal());
		assertTrue(GAchieveData.getData(0).isCompleted() && !GAchieveData.getData(0).isAward());
	}

	/** Per frame while the boss is on: it takes no damage while the user cannot shoot; counts the pauses of fire. */
	void watchBoss() {
		// Reads the boss through GPlayData and checks below that GMap holds the same object.
		Boss boss = GPlayData.getBoss();
		UserPlane user = GScene.getUserPlane();
		if (boss != null) {
			assertSame(GMap.boss, boss);
			bossMusic |= "bgm_boss.ogg".equals(GSound.getCurMusic());
			// Only while the user could not shoot on both the previous frame and this one, and a
			// boss hp is already known, must the hp stay unchanged.
			if (!shoots && !user.getCanShoot() && bossHp > 0) {
				bossShielded &= boss.getHp() == bossHp;
			}
			// A falling edge of the ability to shoot, meaning it was possible on the previous
			// frame and not now, counts as one pause of fire.
			if (shoots && !user.getCanShoot()) {
				transforms++;
			}
			bossHp = boss.getHp();
		} else if (bossHp > 0 && GMap.boss != null) {
			bossHp = GMap.boss.getHp();
		}
		// Updated last, so the checks above compare this frame with the previous one.
		shoots = user.getCanShoot();
	}

	/** How far the map's background has scrolled in its loop. */
	static float bgIndex() {
		try {
			// Reads the private bgIndex field by reflection from the map layer's first child,
			// which must be the MapBg. Going through Number works whether the field is an int or a
			// float.
			java.lang.reflect.Field index = GMap.MapBg.class.getDeclaredField("bgIndex");
			index.setAccessible(true);
			return ((Number) index.get(GLayer.map.getGroup().getChildren().first())).floatValue();
		} catch (ReflectiveOperationException e) {
			// A reflection failure becomes a test failure instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	/**
	 * True when any actor is an instance of the given type; an empty array gives false.
	 */
	static boolean has(Actor[] actors, Class<?> type) {
		for (Actor a : actors) {
			if (type.isInstance(a)) {
				return true;
			}
		}
		return false;
	}
}
