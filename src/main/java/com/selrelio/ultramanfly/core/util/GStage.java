/*
 * Owns the single scene2d stage and camera. init builds a y-down ExtendViewport, stacks the layer
 * groups and installs input. render runs one frame: services, the screen's run(), acting, drawing
 * and borders. Input goes to the stage first, then to device keys, gestures and raw touches, which
 * reach the current screen in stage coordinates. Touches are tracked per pointer, so a touch-up
 * reaches only the screen that claimed the touch-down.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One scene2d stage of fixed world size (480x848), y growing down. The world is centred on the
 * device; the spare margin on the long axis stays visible and is covered by the StageBorder.
 */
public class GStage {
	public interface GUpdateService {
		/** Returns true when finished; the service is then removed. */
		boolean update(float delta);
	}

	public interface StageBorder {
		void drawVerticalBorder(Batch batch, float height, float width);

		void drawHorizontalBorder(Batch batch, float width, float height);
	}

	/** Seconds since start, advanced every frame. */
	public static double gameTime;
	private static float delta;
	private static Stage stage;
	private static ExtendViewport viewport;
	private static StageBorder border;
	/**
	 * worldW and worldH are the fixed game size; centerX and centerY are the point the camera is
	 * kept on.
	 */
	private static float worldW, worldH, centerX, centerY;
	private static GScreen screen;
	/**
	 * The screen that claimed each pointer's current touch; pointers 20 and above are ignored.
	 */
	private static final GScreen[] touchOwner = new GScreen[20];
	private static final Vector2 tmp = new Vector2();
	// Services may be registered from static initialisers on any thread.
	private static final Map<String, GUpdateService> services = new LinkedHashMap<String, GUpdateService>();

	public static void init(float width, float height, float x, float y, StageBorder stageBorder) {
		worldW = width;
		worldH = height;
		centerX = x + width / 2;
		centerY = y + height / 2;
		border = stageBorder;
		OrthographicCamera camera = new OrthographicCamera();
		// yDown true puts the origin at the top left with y growing downward.
		camera.setToOrtho(true, width, height);
		viewport = new ExtendViewport(width, height, camera);
		stage = new Stage(viewport);
		for (GLayer layer : GLayer.values()) {
			stage.addActor(layer.getGroup());
		}
		// Order matters: touches only sees what the stage, the key processor and the gesture
		// detector left unhandled, and the gesture callbacks below return false so that touches
		// still arrive.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, GDevice.keyProcessor,
				new GestureDetector(gestures), touches));
		// Sizes the viewport to the current window at once, as a resize would.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	static void resize(int width, int height) {
		// false leaves the camera where it is; the next line centres it on the game area instead.
		viewport.update(width, height, false);
		// The extended world is then symmetric about the game area, so a wider screen shows equal
		// margins left and right.
		viewport.getCamera().position.set(centerX, centerY, 0);
		viewport.getCamera().update();
	}

	/** One frame: time, update services, the screen's run(), act, draw, borders. */
	static void render(float pDelta, GScreen current) {
		delta = pDelta;
		gameTime += pDelta;
		// A new screen clears every pointer owner, so touch-ups of touches begun on the old screen
		// are dropped.
		if (screen != current) {
			screen = current;
			for (int i = 0; i < touchOwner.length; i++) {
				touchOwner[i] = null;
			}
		}
		// Services run before the screen's run() and before actors act, all with the same delta.
		runServices(pDelta);
		if (current != null) {
			current.run();
		}
		stage.act(pDelta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		viewport.apply();
		stage.draw();
		drawBorders();
	}

	private static void runServices(float pDelta) {
		Object[] names;
		// Names are copied under the lock, so update is called without holding it and a service
		// may call registerUpdateService.
		synchronized (services) {
			names = services.keySet().toArray();
		}
		for (Object name : names) {
			GUpdateService service;
			synchronized (services) {
				service = services.get(name);
			}
			// A service replaced before its turn is looked up again, so its replacement runs;
			// names added during the loop run from the next frame.
			if (service != null && service.update(pDelta)) {
				synchronized (services) {
					// A service replaced during its own update stays registered.
					if (services.get(name) == service) {
						services.remove(name);
					}
				}
			}
		}
	}

	private static void drawBorders() {
		if (border == null) {
			return;
		}
		// Half of the world beyond the game area on each side; a world 560 wide around 480 gives
		// 40.
		float marginX = (viewport.getWorldWidth() - worldW) / 2;
		float marginY = (viewport.getWorldHeight() - worldH) / 2;
		if (marginX <= 0 && marginY <= 0) {
			return;
		}
		Batch batch = stage.getBatch();
		// A separate batch pass after stage.draw, so the borders cover any actor reaching into the
		// margins.
		batch.begin();
		if (marginX > 0) {
			// With x = 0 given to init, -marginX is the x of the visible left edge.
			border.drawVerticalBorder(batch, viewport.getWorldHeight(), -marginX);
		}
		if (marginY > 0) {
			border.drawHorizontalBorder(batch, viewport.getWorldWidth(), -marginY);
		}
		batch.end();
	}

	public static void addToLayer(GLayer layer, Actor actor) {
		// Re-adding an actor already on the layer moves it to the top.
		if (actor.getParent() == layer.getGroup()) {
			actor.toFront();
		} else {
			layer.getGroup().addActor(actor);
		}
	}

	public static void clearLayer(GLayer layer) {
		layer.getGroup().clearChildren();
	}

	public static float getDelta() {
		return delta;
	}

	/** Registers by name; a service under the same name is replaced. */
	public static void registerUpdateService(String name, GUpdateService service) {
		synchronized (services) {
			// Putting an existing name keeps its place in the LinkedHashMap, so run order does not
			// change.
			services.put(name, service);
		}
	}

	private static final InputAdapter touches = new InputAdapter() {
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			// Also ignored before the first frame has set screen.
			if (screen == null || pointer >= touchOwner.length) {
				return false;
			}
			stage.screenToStageCoordinates(tmp.set(screenX, screenY));
			// Rounded to whole stage units, e.g. 12.6 becomes 13.
			boolean handled = screen.gTouchDown(Math.round(tmp.x), Math.round(tmp.y), pointer, button);
			// An unclaimed touch clears the slot, so an earlier owner cannot receive this
			// pointer's touch-up.
			touchOwner[pointer] = handled ? screen : null;
			return handled;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			// Only the screen that claimed the down and is still current gets the up; otherwise
			// the event passes on.
			if (pointer >= touchOwner.length || touchOwner[pointer] == null || touchOwner[pointer] != screen) {
				return false;
			}
			touchOwner[pointer] = null;
			stage.screenToStageCoordinates(tmp.set(screenX, screenY));
			screen.gTouchUp(Math.round(tmp.x), Math.round(tmp.y), pointer, button);
			return true;
		}
	};

	/** Pan and fling reach the screen in world units; they never consume the touch. */
	private static final GestureDetector.GestureAdapter gestures = new GestureDetector.GestureAdapter() {
		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			if (screen != null) {
				// Pixel velocity is scaled by world size over screen size; 1000 px/s on a
				// 1080-pixel screen showing a 540-wide world becomes 500.
				screen.gFling(velocityX * viewport.getWorldWidth() / viewport.getScreenWidth(),
						velocityY * viewport.getWorldHeight() / viewport.getScreenHeight(), button);
			}
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			if (screen != null) {
				// The position goes through the camera, but the deltas are only scaled, since a
				// difference needs no offset.
				stage.screenToStageCoordinates(tmp.set(x, y));
				screen.gPan(tmp.x, tmp.y, deltaX * viewport.getWorldWidth() / viewport.getScreenWidth(),
						deltaY * viewport.getWorldHeight() / viewport.getScreenHeight());
			}
			return false;
		}
	};
}
