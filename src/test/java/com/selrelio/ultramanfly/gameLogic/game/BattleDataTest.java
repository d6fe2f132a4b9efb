/*
 * Checks, without a device, the game's data files and the data-side rules a battle relies on.
 * Every story and boss map must load with in-range enemy models and actions and exactly one boss,
 * and every shooter and bullet reference must resolve. Upgrade levels must reach the battle values
 * and survive the save stream, and both achievement save blocks must read back byte for byte.
 * Pooled flyers must return once and hit only on overlap. The static tables are filled from
 * db.json before any lookup, so each test loads the sections it reads; upgrade and achievement
 * levels stay set for later tests in the same JVM.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.bullet.BulletEnum;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.GoodsEnum;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Battle data and rules the battle rests on: the data files, saves of upgrades and achievements, pools, hits. */
public class BattleDataTest {
	/**
	 * Relative path, resolved against the working directory, so these tests must run from the
	 * module root.
	 */
	static final String DATA = "src/main/assets/data/";

	static JsonValue json(String file) {
		return new JsonReader().parse(new FileHandle(DATA + file));
	}

	static GMapPlaneData[] map(File file) {
		// Reads through GMapPlaneData.mapAssetLoad itself, so the checks see exactly what that
		// loader produces, including its ordering.
		return (GMapPlaneData[]) GMapPlaneData.mapAssetLoad.load(file.getName(), new FileHandle(file));
	}

	@Test
	public void everyMapTheGamePlaysLoadsWithKnownEnemiesActionsAndOneSingleBoss() throws Exception {
		JsonValue enemy = json("db.json").get("enemy");
		GEnemyData.load(enemy);
		int actions = json("eScript.json").size;
		String[] diff = { "easy", "normal", "hard" };
		// Covers 24 story maps (1.map to 24.map), then 18 bosses with 3 difficulties each: 54
		// files, i from 25 to 78.
		for (int i = 1; i <= 24 + 18 * 3; i++) {
			// Worked names: i = 25 gives boss 1, "01easy.map"; i = 27 gives "01hard.map"; i = 28
			// gives "02easy.map"; i = 78 gives (53 / 3) + 1 = 18 and 53 % 3 = 2, "18hard.map". For
			// story maps the value is negative but unused.
			int boss = (i - 25) / 3 + 1;
			String name = i <= 24 ? i + ".map" : String.format("%02d%s.map", boss, diff[(i - 25) % 3]);
			int bosses = 0;
			for (GMapPlaneData d : map(new File(DATA + "map/" + name))) {
				// The model must index the db.json enemy list and the action must index the
				// eScript.json entries.
				assertTrue(name, d.getModel() < enemy.size && d.getAction() < actions);
				if (GEnemyData.getData(d.getModel()).isBoss()) {
					bosses++;
					// A boss entry spawns exactly one plane.
					assertEquals(name, 1, d.getNum());
				}
			}
			assertEquals(name, 1, bosses);
		}
		// the loader hands the spawns over in map-time order
		File file = File.createTempFile("unsorted", ".map");
		// Two spawns given out of order: pos 90 first, then pos 30 with num 2. The first has no
		// num.
		Files.write(file.toPath(), "[{\"pos\":90,\"model\":0,\"x\":1,\"y\":2,\"action\":0},{\"pos\":30,\"model\":3,\"num\":2,\"x\":3,\"y\":4,\"action\":1}]".getBytes());
		GMapPlaneData[] sorted = map(file);
		// Finding num 2 at index 0 shows that whole entries are reordered, not just their pos
		// values.
		assertEquals(30, sorted[0].getPos());
		assertEquals(2, sorted[0].getNum());
		assertEquals(90, sorted[1].getPos());
		file.delete();
	}

	@Test
	public void everyShooterNamedAndEveryBulletFiredExists() {
		JsonValue db = json("db.json"), user = json("uShooter.json"), enemy = json("eShooter.json");
		GEnemyData.load(db.get("enemy"));
		GUserData.load(db.get("user"));
		GBulletData.load(db.get("bullet"));
		for (int i = 0; i < db.get("enemy").size; i++) {
			GEnemyData e = GEnemyData.getData(i);
			// Bosses have a second shooter list, shooter2, and both lists are checked.
			for (int id : e.boss ? concat(e.shooter, e.shooter2) : e.shooter) {
				assertTrue("enemy " + i, id < enemy.size);
			}
		}
		for (int i = 0; i < db.get("user").size; i++) {
			GUserData u = GUserData.getData(i);
			// One shooter list per power level, from 0 up to MAX_LEVEL inclusive.
			assertEquals(GPlayData.MAX_LEVEL + 1, u.level.length);
			for (int[] ids : u.level) {
				for (int id : concat(ids, u.burst)) {
					assertTrue("plane " + i, id < user.size);
				}
			}
		}
		assertTrue(user.size > 9); // wing drones fire shooters 7..9
		for (JsonValue s : new JsonValue[] { user, enemy }) {
			for (JsonValue v = s.child; v != null; v = v.next) {
				// Every shooter entry in both files names bullet data by "b". Its optional "t", 0
				// when absent, must index BulletEnum.
				assertNotNull(GBulletData.getData(v.getInt("b")));
				assertTrue(v.getInt("t", 0) < BulletEnum.values().length);
			}
		}
	}

	/**
	 * Joins two arrays: copyOf pads a with zeros, then b fills the tail. {1,2} and {3} become
	 * {1,2,0}, then {1,2,3}; an empty b gives a copy of a.
	 */
	static int[] concat(int[] a, int[] b) {
		int[] c = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	@Test
	public void upgradesReachTheBattleValuesAndSurviveTheSave() throws Exception {
		// Upgrade 3 at level 2 must add 2 to the shield cap. Upgrade 2 at level 3 must give a
		// start level of 2.
		GUpgradeData.getData(3).setLevel(2);
		GUpgradeData.getData(2).setLevel(3);
		assertEquals(GPlayData.SHIELD_MAX + 2, GPlayData.getShieldMax());
		assertEquals(2, GPlayData.getStartLevel());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GUpgradeData.writeUpgradeData(new DataOutputStream(bytes));
		// Cleared before reading, so the read itself has to bring the level back.
		GUpgradeData.getData(3).setLevel(0);
		GUpgradeData.readUpgradeData(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(2, GUpgradeData.getData(3).getLevel());
		assertEquals(3, GUpgradeData.getData(2).getLevel());
	}

	@Test
	public void achievementsOfBothSaveBlocksReadBackAsWritten() throws Exception {
		// Room for both save blocks, each getDataLength bytes long, all zero except the flags set
		// below.
		byte[] saved = new byte[GAchieveData.getDataLength() * 2];
		saved[0] = saved[2] = saved[saved.length - 2] = 1; // 0 completed and awarded, 1 and 43 completed
		saved[1] = 1;
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(saved));
		GAchieveData.readAchieveData(in);
		GAchieveData.readAchieveDataEx(in);
		// Two achievements are completed but not awarded, 1 and 43, so the count is 2.
		assertEquals(2, GAchieveData.getAwardCount());
		assertTrue(GAchieveData.getData(43).isCompleted() && GAchieveData.getData(0).isAward());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GAchieveData.writeAchieveData(new DataOutputStream(out));
		GAchieveData.writeAchieveDataEx(new DataOutputStream(out));
		// Byte equality shows that the two writes mirror the two reads in layout and order.
		assertArrayEquals(saved, out.toByteArray());
	}

	@Test
	public void aRemovedFlyerGoesBackToItsPoolOnceAndHitsNeedOverlap() {
		// Two goods taken from the same pool.
		Flyer a = Flyer.createFlyer(GoodsEnum.goods), b = Flyer.createFlyer(GoodsEnum.goods);
		int free = GPool.get(GoodsEnum.goods).getFree();
		a.removeFlyer();
		// A second removal must not free the flyer again; the free count rises by one only.
		a.removeFlyer();
		assertEquals(free + 1, GPool.get(GoodsEnum.goods).getFree());
		// The next request for goods reuses the freed instance.
		assertSame(a, Flyer.createFlyer(GoodsEnum.goods));
		// goods are hit by a 60x60 square around their centre
		b.setPosition(60, 0);
		// a stays where it was created. At a 60 px offset there is no hit, at 59, 59 there is one,
		// and the hit holds both ways.
		assertFalse(a.hit(b));
		b.setPosition(59, 59);
		assertTrue(a.hit(b) && b.hit(a));
	}
}
