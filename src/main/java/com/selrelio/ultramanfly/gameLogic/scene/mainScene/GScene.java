/*
 * Runs the battle world as static state shared by the whole battle. That state is a group tree
 * built once, the player plane, the pause and control flags, the sideways scroll and the bonus
 * rush timer. createRoles must make the plane before init puts the world on the stage. Each frame,
 * run scrolls the layers to follow the plane and drops due bonus crystals. clear returns every
 * flyer to its pool and takes the groups off the stage. The particle registry caches one system
 * per name for any screen to use.
 */
package com.selrelio.ultramanfly.gameLogic.scene.mainScene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GPlayData;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSprite;
import com.selrelio.ultramanfly.core.exSprite.particle.GParticleSystem;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GLayer;
import com.selrelio.ultramanfly.core.util.GLayerGroup;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GStage;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.flyer.goods.Goods;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.Plane;
import com.selrelio.ultramanfly.gameLogic.flyer.plane.UserPlane;
import com.selrelio.ultramanfly.gameLogic.game.GBonusData;

import java.util.HashMap;

/**
 * The battle world. On the sprite layer (scrolled sideways to follow the user plane over the
 * 680-wide field): user bullets, the pausable enemy group (planes, then their bullets), goods, the
 * user plane and effects in field coordinates; on the ui layer the effects in screen coordinates.
 * Also the registry of named particle systems (particle/<name>.p) used all over the game.
 */
public class GScene {
	/**
	 * initParticles creates these names up front; any other name still works through
	 * getParticleSystem, which creates it on first use.
	 */
	static final String[] PARTICLES = { "warning", "super3", "victory", "user_hited", "useshield", "boom_m",
			"boom_s", "baoxianP1_ju", "baoxianP2_bao", "baoxianP3_bao", "mission", "countdown", "ui_zhandouBosHP",
			"ui_zhandouNuqi1", "ui_zhandouNuqi2", "liaojizidan1", "liaojizidan2", "liaojizidan3", "user_rush",
			"ui_fengmian1", "ui_fengmian2", "ui_touchcontinue", "ui_shanguanggift", "ui_zhujiemianzuixia",
			"ui_zhujiemianPaihang", "ui_zhujiemianKaishi", "shangcheng93", "shangcheng92AnNiu", "UI_kefu2",
			"xinsholibaoLL", "ui_mapline", "comingsoon", "ui_maplock", "ui_fufeiYES", "ui_bujiYES", "ui_tongyongHuan",
			"ui_tuhaojin", "ui_liuxing", "ui_maphalo", "YZXuanWo", "ui_qianghuaBaoshi", "ui_qianghuaShengji",
			"ui_qianghuabeijing", "ui_paimingPengzhuang", "ui_xuanrenFanhui", "jiaoxue3", "ui_bujiShengming",
			"ui_bujiHudun", "ui_bujiBaoxian", "ui_bujiBaoshi", "ui_bujiYinhe" };
	/**
	 * Filled by getParticleSystem and emptied by initLoadingPartical.
	 */
	private static final HashMap<String, GParticleSystem> systems = new HashMap<String, GParticleSystem>();
	private static UserPlane user;
	private static final GLayerGroup world = new GLayerGroup(), enemys = new GLayerGroup();
	private static final Group enemyPlanes = new Group(), enemyBullets = new Group(), userBullets = new Group(),
			goods = new Group(), pEffectFG = new Group(), pEffectFS = new Group(), effectFS = new Group();
	/**
	 * pause stops run, drags and the world group. userCtrl lets drags move the plane. bonusMode
	 * marks a running bonus rush.
	 */
	private static boolean pause, userCtrl, bonusMode;
	/** How far the field is scrolled left (0..200). */
	private static float scroll;
	/**
	 * The current rush file, the seconds since the rush started and the next row to drop.
	 */
	private static GBonusData bonus;
	private static float bonusTime;
	private static int bonusIndex;

	static {
		// Child order is draw order: enemy planes under their bullets, and in world the user
		// bullets lowest, then enemies, goods and field effects.
		enemys.addActor(enemyPlanes);
		enemys.addActor(enemyBullets);
		world.addActor(userBullets);
		world.addActor(enemys);
		world.addActor(goods);
		world.addActor(pEffectFG);
	}

	public static GParticleSystem getParticleSystem(String name) {
		GParticleSystem system = systems.get(name);
		// A system is made once per name and reused, so two calls for "boom_s" return the same
		// system.
		if (system == null) {
			system = new GParticleSystem(name + ".p", 1, 10);
			systems.put(name, system);
		}
		return system;
	}

	public static GParticleSprite addParticle(String name, Group group, float x, float y, boolean loop) {
		GParticleSprite sprite = getParticleSystem(name).create(group, x, y);
		sprite.setLoop(loop);
		return sprite;
	}

	/** A fresh registry (the loading screen's effects come on demand). */
	public static void initLoadingPartical() {
		// After this, the next request for any name builds a new system.
		systems.clear();
	}

	/** Reads every effect of the registry (each system reads its file when created). */
	public static void loadParticles() {
		initParticles();
	}

	public static void initParticles() {
		for (String name : PARTICLES) {
			getParticleSystem(name);
		}
	}

	public static UserPlane getUserPlane() {
		return user;
	}

	public static void createRoles() {
		// Must run before init, which uses user without a null check.
		user = new UserPlane();
		user.init(GPlayData.getCurPlane());
	}

	/** Battle start: the world on the stage, the role plane of GPlayData at the bottom centre. */
	public static void init() {
		// Layers and scroll are reset together. run moves the layers only by the change in scroll,
		// so any offset left from the last battle would otherwise remain.
		GLayer.sprite.getGroup().setPosition(0, 0);
		GLayer.map.getGroup().setPosition(0, 0);
		scroll = 0;
		GStage.addToLayer(GLayer.sprite, world);
		// The plane goes just before pEffectFG, so field effects draw over it and it draws over
		// goods.
		world.addActorBefore(pEffectFG, user);
		GStage.addToLayer(GLayer.ui, effectFS);
		GStage.addToLayer(GLayer.ui, pEffectFS);
		user.init(GPlayData.getCurPlane());
		// The plane starts at the horizontal middle of the whole field, 150 above the bottom edge.
		user.setPosition(GMap.PLAY_WIDTH / 2, GMain.GAME_HEIGHT - 150);
		user.startShoot();
		pauseGame(false);
		userCtrl = true;
		// This also turns off the plane's rush effect left over from an earlier rush.
		setBonusMode(false);
	}

	/** Per frame: the field follows the plane; bonus crystals fall. */
	public static void run() {
		if (pause) {
			return;
		}
		// off is the plane's x minus half the screen width, clamped to 0..PLAY_WIDTH - GAME_WIDTH,
		// so the screen never shows past either edge of the field.
		float off = MathUtils.clamp(user.getX() - GMain.GAME_WIDTH / 2, 0, GMap.PLAY_WIDTH - GMain.GAME_WIDTH);
		// The layers move only by the change. If scroll was 40 and off is 50, both move 10 to the
		// left and scroll becomes 50.
		GLayer.sprite.getGroup().moveBy(scroll - off, 0);
		GLayer.map.getGroup().moveBy(scroll - off, 0);
		scroll = off;
		if (bonusMode && bonus != null) {
			bonusTime += GStage.getDelta();
			// A while, not an if, so a long frame drops every row that came due. Rows must be in
			// time order, because the loop stops at the first row still in the future.
			while (bonusIndex < bonus.time.length && bonus.time[bonusIndex] <= bonusTime) {
				for (int x : bonus.x[bonusIndex]) {
					// Row x values are screen positions, and adding scroll turns them into field
					// positions. y -20 is just above the top edge.
					Goods.drop(Goods.CRYSTAL, scroll + x, -20, Goods.CRYSTAL_VALUE).setVelocity(0, 420);
				}
				bonusIndex++;
			}
		}
	}

	/** Drag: moves the plane by the finger's movement inside the field. */
	public static void moveUser(float dx, float dy) {
		// Ignored while control is off (during the rush move), while paused, or when the plane has
		// no hp left.
		if (userCtrl && !pause && user.getHp() > 0) {
			// x stays at least 30 from either field edge, and y stays between 60 and GAME_HEIGHT -
			// 50. For example, x 40 with dx -25 gives 15, which is clamped to 30.
			user.setPosition(MathUtils.clamp(user.getX() + dx, 30, GMap.PLAY_WIDTH - 30),
					MathUtils.clamp(user.getY() + dy, 60, GMain.GAME_HEIGHT - 50));
		}
	}

	/** Battle end: every flyer back to its pool, the world off the stage. */
	public static void clear() {
		removeAll(enemyPlanes);
		removeAll(enemyBullets);
		removeAll(userBullets);
		removeAll(goods);
		setBonusMode(false);
		// The plane stops shooting and loses pending actions, such as the rush move, before it
		// leaves the stage.
		user.stopShoot();
		user.clearActions();
		user.remove();
		pEffectFG.clearChildren();
		pEffectFS.clearChildren();
		effectFS.clearChildren();
		// The group tree stays built in the static fields, so init can put it back on the stage
		// for the next battle.
		world.remove();
		effectFS.remove();
		pEffectFS.remove();
		GLayer.sprite.getGroup().setPosition(0, 0);
		pauseGame(false);
	}

	private static void removeAll(Group group) {
		// Walks backwards because removeFlyer takes the child out of this group. Every child must
		// be a Flyer, or the cast fails.
		SnapshotArray<Actor> children = group.getChildren();
		for (int i = children.size - 1; i >= 0; i--) {
			((Flyer) children.get(i)).removeFlyer();
		}
	}

	public static void addPlane(Plane plane) {
		enemyPlanes.addActor(plane);
	}

	public static Group getEnemyPlanes() {
		return enemyPlanes;
	}

	public static Group getEnemyBullets() {
		return enemyBullets;
	}

	public static Group getUserBullets() {
		return userBullets;
	}

	public static Group getGoods() {
		return goods;
	}

	public static GLayerGroup getEnemys() {
		return enemys;
	}

	public static void clearEnemyBullet() {
		removeAll(enemyBullets);
	}

	public static void clearUserBullet() {
		removeAll(userBullets);
	}

	/** Effects in screen coordinates. */
	public static Group getPEffectFS() {
		return pEffectFS;
	}

	/** Effects in field coordinates (with the flyers). */
	public static Group getPEffectFG() {
		return pEffectFG;
	}

	public static Group getEffectFS() {
		return effectFS;
	}

	/** Stops (or restarts) everything in the battle world. */
	public static void pauseGame(boolean p) {
		pause = p;
		// The flag read by run and moveUser and the world group's own pause are always set
		// together.
		world.setPause(p);
	}

	public static boolean isGamePause() {
		return pause;
	}

	public static void setUserCtrl(boolean ctrl) {
		userCtrl = ctrl;
	}

	public static void setBonusMode(boolean mode) {
		bonusMode = mode;
		// Before createRoles there is no plane, so only the flag changes.
		if (user != null) {
			user.setRushEffect(mode);
		}
	}

	public static boolean isBonusMode() {
		return bonusMode;
	}

	/** The bonus rush: the plane is brought to the bottom centre, then crystals rain. */
	public static void initBonus() {
		// The file is chosen by GBonusData.getCurId, so the id must be set before the rush starts.
		bonus = (GBonusData) GAssetsManager.getGameData(GRes.getBonusPath(GBonusData.getCurId() + ""),
				GBonusData.bonusAssetLoad);
		bonusTime = 0;
		bonusIndex = 0;
		// Drags are blocked so they do not fight the 1 s move. scroll + GAME_WIDTH / 2 is the
		// middle of the visible screen in field coordinates, 200 above the bottom.
		setUserCtrl(false);
		user.addAction(Actions.moveTo(scroll + GMain.GAME_WIDTH / 2, GMain.GAME_HEIGHT - 200, 1));
		// Set last, so run only starts dropping crystals once the data and counters are ready.
		setBonusMode(true);
	}
}
