/*
 * Tests engine rules against one launched app shared by the whole class, with methods run in name
 * order a to j. app launches once, swaps in a Probe screen that writes its lifecycle calls and
 * touches to log, clears the layers the splash filled, and empties log for each test. The tests
 * cover screen switching, update services, asset caching and flipping, number sprites, touch
 * routing and masks, particles, spine statuses, clip scissors, asset tables, paused layers, screen
 * shake and GameAction.
 */
package com.selrelio.ultramanfly.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.ralmenix.Particle.GameParticle;
import com.selrelio.ultramanfly.AssetName;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameSprite;
import com.selrelio.ultramanfly.PAK_ASSETS;
import com.selrelio.ultramanfly.core.action.exAction.GScreenShakeAction;
import com.selrelio.ultramanfly.core.exSprite.GNumSprite;
import com.selrelio.ultramanfly.core.exSprite.GShapeSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GClipGroup;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GLayerGroup;
import com.selrelio.ultramanfly.core.util.GScreen;
import com.selrelio.ultramanfly.core.util.GSound;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.kbz.GameAction;
import com.sg.brironor.unity.SGUnity;

import device.Device;
import device.ShadowAndroidGraphics;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Rules of the engine layer, on the launched app (one launch for the class; screens replaced by probes). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EngineTest {
	/**
	 * Shared by every Probe and cleared by app at the start of each test, so a test sees only its
	 * own entries.
	 */
	static final List<String> log = new ArrayList<String>();

	static class Probe extends GScreen {
		final String name;

		Probe(String name) {
			this.name = name;
		}

		public void init() {
			log.add(name + ".init");
		}

		public void run() {
			log.add(name + ".run");
		}

		public void dispose() {
			log.add(name + ".dispose");
		}

		public boolean gTouchDown(int x, int y, int pointer, int button) {
			log.add("down " + x + "," + y);
			return true;
		}

		public void gTouchUp(int x, int y, int pointer, int button) {
			log.add("up");
		}
	}

	/** The app on a probe screen (the splash is replaced before it goes on). */
	static Probe app() {
		// GMain.me is null only before the first launch in this JVM, so later tests reuse the
		// running app.
		if (GMain.me == null) {
			SGUnity.config.put("ab", "0");
			Device.launch();
			// One frame is needed for the switch to happen, because setScreen takes effect at the
			// next frame, as test a shows.
			GMain.me.setScreen(new Probe("p"));
			Device.frame();
			for (GLayer layer : GLayer.values()) {
				GStage.clearLayer(layer); // what the splash leaves when it is cut short
			}
		}
		// Cleared after set-up, so entries from the probe's start are not seen; the next switch
		// still logs p.dispose.
		log.clear();
		return (Probe) GMain.me.getScreen();
	}

	@Test
	public void a_screenSwitchDisposesOldBeforeNewInitsThenRunsNewEachFrame() {
		Probe a = new Probe("a"), b = new Probe("b");
		app().setScreen(a);
		assertNotSame(a, GMain.me.getScreen()); // made at the next frame, not inside a listener or action
		Device.frame();
		a.setScreen(b);
		Device.frames(3);
		assertSame(b, GMain.me.getScreen());
		// The first frame after a switch disposes the old screen, inits the new one and runs it
		// once; three frames therefore give three b.run entries.
		assertEquals("[p.dispose, a.init, a.run, a.dispose, b.init, b.run, b.run, b.run]", log.toString());
	}

	@Test
	public void b_updateServiceRunsUntilTrueAndIsReplacedByName() {
		app();
		final int[] n = new int[3];
		// Returns true on the third frame, so it runs three times and is then dropped.
		GStage.registerUpdateService("t", d -> ++n[0] == 3);
		// Replaced by the next registration under "r" before any frame runs, so it never runs and
		// n[1] stays 0.
		GStage.registerUpdateService("r", d -> ++n[1] < 0);
		GStage.registerUpdateService("r", d -> {
			// finished, but a successor registered under its name during the update stays
			GStage.registerUpdateService("r", e -> ++n[2] < 0);
			return true;
		});
		Device.frames(5);
		assertEquals(3, n[0]);
		assertEquals(0, n[1]);
		// The replacing service runs in frame 1 and returns true; the successor it registered
		// survives and runs in frames 2 to 5, giving 4.
		assertEquals(4, n[2]);
	}

	@Test
	public void c_assetsLoadWhenFetchedOnceFlippedAndOneUnloadReleases() {
		app();
		GAssetsManager.unloadTextureAtlas("ui/pay.pack"); // never loaded: harmless
		// Unloading data that was never loaded is likewise harmless.
		GAssetsManager.unload("data/none.json");
		TextureAtlas atlas = GAssetsManager.getTextureAtlas("ui/ultraman_bg.pack");
		assertSame(atlas, GAssetsManager.getTextureAtlas("ui/ultraman_bg.pack"));
		assertTrue(atlas.findRegion("002").isFlipY()); // flipped once for the y-down stage, not back
		GAssetsManager.unloadTextureAtlas("ui/ultraman_bg.pack");
		TextureAtlas again = GAssetsManager.getTextureAtlas("ui/ultraman_bg.pack");
		// After one unload, the atlas is loaded anew and again flipped exactly once.
		assertNotSame(atlas, again);
		assertTrue(again.findRegion("002").isFlipY());
		// Single textures are flipped for the y-down stage as well.
		assertTrue(GAssetsManager.getTextureRegion("kaiji.jpg").isFlipY());
		final int[] loads = new int[1];
		GAssetsManager.GDataAssetLoad load = new GAssetsManager.GDataAssetLoad() {
			public Object load(String fileName, com.badlogic.gdx.files.FileHandle file) {
				loads[0]++;
				return file.readString();
			}
		};
		Object data = GAssetsManager.getGameData("data/db.json", load);
		assertSame(data, GAssetsManager.getGameData("data/db.json", load));
		// The loader runs only on the first fetch; the second fetch returns the cached object.
		assertEquals(1, loads[0]);
	}

	@Test
	public void d_numberSpriteDrawsItsDigitsSizedAndAnchored() {
		app();
		TextureRegion strip = GAssetsManager.getTextureAtlas("myui/load.pack").findRegion("shuzi");
		GNumSprite num = new GNumSprite(strip, "0%", "%", 2, 4);
		// The strip is 11 equal cells: the ten digits, then '%' as the extra character.
		float cell = strip.getRegionWidth() / 11f;
		num.setNum("105%");
		// "105%" has four characters, each one cell wide, with three gaps of 2 between them.
		assertEquals(4 * cell + 3 * 2, num.getWidth(), 0.5f);
		num.setPosition(200, 100);
		final Array<float[]> drawn = new Array<float[]>();
		// Records the cell index of each drawn region, taken from its u offset within the strip,
		// together with its x and y.
		SpriteBatch batch = new SpriteBatch() {
			@Override
			public void draw(TextureRegion r, float x, float y, float ox, float oy, float w, float h, float sx,
					float sy, float rot) {
				// The u offset divided by the strip's u span, times 11, gives the cell index; for
				// example, a region starting 5/11 along is digit 5.
				drawn.add(new float[] { Math.round((r.getU() - strip.getU()) / (strip.getU2() - strip.getU()) * 11), x, y });
			}
		};
		num.draw(batch, 1);
		assertEquals(4, drawn.size);
		float[] expect = { 1, 0, 5, 10 }; // '%' is the first extra cell
		for (int i = 0; i < 4; i++) {
			assertEquals(expect[i], drawn.get(i)[0], 0);
			assertEquals(200 - num.getWidth() / 2 + i * (cell + 2), drawn.get(i)[1], 0.5f); // anchor 4: centred
		}
		// The centred anchor places the top half a height above the given y.
		assertEquals(100 - num.getHeight() / 2, drawn.get(0)[2], 0.5f);
		drawn.clear();
		num.setAnchor(6); // right end at x
		num.draw(batch, 1);
		assertEquals(200 - num.getWidth(), drawn.get(0)[1], 0.5f);
		// Anchor 6 keeps y as given and starts the first cell one full width left of x.
		assertEquals(100, drawn.get(0)[2], 0.5f);
	}

	@Test
	public void e_touchReachesStageActorsFirstMasksAreModalTheRestGoesToTheScreen() {
		app();
		final boolean[] clicked = new boolean[1];
		Actor button = new Actor();
		button.setBounds(100, 100, 50, 50);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clicked[0] = true;
			}
		});
		GStage.addToLayer(GLayer.ui, button);
		// A tap on the stage actor clicks it, and the screen never gets gTouchUp.
		Device.tap(125, 125);
		assertTrue(clicked[0]);
		assertFalse(log.contains("up"));
		// A tap on empty stage goes to the screen, as a touch down and then a touch up.
		Device.tap(300, 400);
		assertTrue(log.contains("down 300,400") && log.contains("up"));
		log.clear();
		clicked[0] = false;
		GShapeSprite mask = new GShapeSprite();
		// A filled rectangle over the whole game area, placed on the top layer.
		mask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		GStage.addToLayer(GLayer.top, mask);
		// With the mask above it, the button gets no click and the screen gets no touch up.
		Device.tap(125, 125);
		assertFalse(clicked[0]);
		assertFalse(log.contains("up"));
		// Removed so that later tests start with these layers empty.
		mask.remove();
		button.remove();
	}

	@Test
	public void f_particles_oneShotFreesItselfLoopingStaysClearFreesAllNoTransformParentMovesThem() {
		app();
		GParticleSystem boom = new GParticleSystem("boom_s.p", 1, 1);
		GParticleSprite once = boom.create(100, 100);
		GParticleSprite loop = boom.create(200, 200);
		loop.setLoop(true);
		// create without a parent adds the effect to the ui layer.
		assertSame(GLayer.ui.getGroup(), once.getParent());
		Device.waitSeconds(3);
		// After 3 s the one-shot effect has removed itself, while the looping one stays until
		// clear.
		assertNull(once.getParent());
		assertSame(GLayer.ui.getGroup(), loop.getParent());
		boom.clear();
		assertNull(loop.getParent());
		Group page = new Group(); // the second page of a panel scrolled as a whole: no transform
		page.setTransform(false);
		page.setPosition(300, 0);
		GStage.addToLayer(GLayer.ui, page);
		// With a parent given, the effect is placed at 100,100 inside the page.
		boom.create(page, 100, 100).setLoop(true);
		Device.frames(10);
		final float[] xs = { 1e9f, -1e9f };
		// Draws the page with a batch that tracks the lowest and highest vertex x, adding the x
		// translation of the batch's transform.
		page.draw(new SpriteBatch() {
			@Override
			public void draw(Texture texture, float[] v, int offset, int count) {
				// SpriteBatch vertices are 5 floats each with x first, so a step of 5 reads every
				// x.
				for (int i = offset; i < offset + count; i += 5) {
					xs[0] = Math.min(xs[0], v[i] + getTransformMatrix().val[Matrix4.M03]);
					xs[1] = Math.max(xs[1], v[i] + getTransformMatrix().val[Matrix4.M03]);
				}
			}
		}, 1);
		// The page at 300 plus the effect at 100 puts the particles near x 400, so they must lie
		// between 350 and 450.
		assertTrue(xs[0] + ".." + xs[1], xs[0] > 350 && xs[1] < 450); // drawn where the page shows them
		page.remove();
		boom.clear();
		GameParticle glow = new com.ralmenix.Particle.GParticleSystem(1, 1, 1).create(GLayer.ui.getGroup(), 0, 0);
		Device.waitSeconds(3); // index effects are button glows: they loop
		assertSame(GLayer.ui.getGroup(), glow.getParent());
		glow.dispose();
	}

	@Test
	public void g_spineStatusesFollowTheirMotionTables() {
		app();
		GameSprite load = new GameSprite(7), box = new GameSprite(8), box2 = new GameSprite(9);
		GStage.addToLayer(GLayer.ui, load);
		GStage.addToLayer(GLayer.ui, box);
		GStage.addToLayer(GLayer.ui, box2); // no status set: acts without an animation
		assertEquals(1, load.getStatus());
		Device.waitSeconds(1);
		assertEquals(2, load.getStatus()); // "in" once, then waits looping
		Device.waitSeconds(2);
		assertEquals(2, load.getStatus());
		load.setStatus(3);
		box.setStatus(5);
		Device.waitSeconds(1);
		assertEquals(0, load.getStatus()); // "out" once, then gone
		assertEquals(1, box.getStatus()); // opened, back to idle
		// Cleared so that later tests start with an empty ui layer.
		GStage.clearLayer(GLayer.ui);
	}

	@Test
	public void h_clipGroupScissorsChildrenToItsAreaWithOrWithoutTransform() {
		app();
		final Array<Rectangle> seen = new Array<Rectangle>();
		GClipGroup clip = new GClipGroup();
		clip.setPosition(20, 30);
		// The clip area is 10,20 in size 100 by 50, local to a group at 20,30, which is stage x
		// 30..130 and y 50..100.
		clip.setClipArea(10, 20, 100, 50);
		clip.addActor(new Actor() {
			@Override
			public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
				// Copies the scissor rectangle in force while this child draws.
				seen.add(new Rectangle(ScissorStack.peekScissors()));
			}
		});
		GStage.addToLayer(GLayer.ui, clip);
		// One frame is drawn with transform on and one with it off, and both must give the same
		// scissors.
		Device.frame();
		clip.setTransform(false);
		Device.frame();
		clip.remove();
		assertEquals(2, seen.size);
		for (Rectangle r : seen) { // GL pixels, y up: stage y 50..100 is 748..798
			assertEquals(new Rectangle(30, 748, 100, 50), r);
		}
	}

	@Test
	public void i_engineAssetTablesAllLoad() {
		app();
		// Any asset in these tables that throws while loading fails the test; nothing else is
		// checked.
		for (String atlas : AssetName.textureName) {
			GAssetsManager.getTextureAtlas(atlas + ".pack");
		}
		for (String sound : AssetName.soundName) {
			GSound.initSound(sound);
		}
		for (int i = 0; i < PAK_ASSETS.SPINE_NAME.length; i++) {
			new GameSprite(i);
		}
		for (int i = 0; i < PAK_ASSETS.PARTICLE_NAME.length; i++) {
			// Null entries in PARTICLE_NAME are skipped.
			if (PAK_ASSETS.PARTICLE_NAME[i] != null) {
				new com.ralmenix.Particle.GParticleSystem(i, 1, 1);
			}
		}
	}

	@Test
	public void j_pausedLayerDoesNotActShakeRestoresLayerGameActionRepeats() {
		// Runs last by name and calls no app; its first part needs only a bare GLayerGroup.
		GLayerGroup layer = new GLayerGroup();
		Actor a = new Actor();
		layer.addActor(a);
		a.addAction(Actions.moveBy(10, 0, 1));
		layer.setPause(true);
		// While paused, the layer does not advance its children's actions, so a stays at 0.
		layer.act(0.5f);
		assertEquals(0, a.getX(), 0);
		layer.setPause(false);
		layer.act(0.5f);
		// Once unpaused, half of the 1 s moveBy of 10 gives x 5.
		assertEquals(5, a.getX(), 0.01f);

		GLayerGroup map = GLayer.map.getGroup();
		map.setPosition(0, 0);
		Actor plane = new Actor();
		// A 0.3 s shake of the map layer, driven by the plane's act.
		plane.addAction(GScreenShakeAction.screenShake(0.3f, GLayer.map));
		for (int i = 0; i < 10; i++) {
			// Ten steps of 0.05 s reach 0.5 s, past the shake's end, while the map scrolls 2 per
			// step.
			plane.act(0.05f);
			map.moveBy(2, 0); // the map scrolls meanwhile
		}
		// After the shake ends, the map keeps its 20 of scrolling with no shake offset left.
		assertEquals(20, map.getX(), 0);
		assertEquals(0, map.getY(), 0);
		plane.addAction(GScreenShakeAction.screenShake(1, GLayer.map));
		plane.act(0.1f);
		// Removing the action mid-shake must likewise put the layer back with no offset.
		plane.clearActions(); // taken off early
		assertEquals(20, map.getX(), 0);
		assertEquals(0, map.getY(), 0);
		map.setPosition(0, 0);

		Actor b = new Actor();
		GameAction.clean();
		GameAction.moveTo(10, 0, 0.5f);
		GameAction.moveTo(0, 0, 0.5f);
		// Out to 10 and back to 0, 0.5 s each, run in sequence twice, for 2 s in all.
		GameAction.startAction(b, true, 2);
		// b's actions are already built, so emptying the queue leaves them as they are.
		GameAction.clean();
		GameAction.scaleTo(2, 2, 1);
		Actor c = new Actor();
		// c gets only the single scale step, looping forever.
		GameAction.startAction(c, true, -1);
		for (int i = 0; i < 30; i++) {
			b.act(0.1f);
			c.act(0.1f);
			// Step i ends at (i+1)*0.1 s, so i = 14 is at 1.5 s: one full 1 s round plus the 0.5 s
			// move out to 10.
			if (i == 14) {
				assertEquals(10, b.getX(), 0.01f); // second round, at its far end
			}
		}
		// Thirty steps make 3 s, past the 2 s of the two rounds.
		assertEquals(0, b.getActions().size); // two rounds, then done
		assertEquals(1, c.getActions().size); // -1: forever
		assertEquals(0, c.getX(), 0); // the cleaned queue held no moves
	}
}
