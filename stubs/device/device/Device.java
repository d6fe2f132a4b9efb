/*
 * Device stand-in: the phone this game runs on, for Robolectric. It is not the game's code.
 * - GPU: a GL20 that draws nothing (a Proxy) and answers what ShaderProgram and SpriteBatch ask.
 * - Display: the GL thread's calls, onSurfaceChanged once (480x848) and onDrawFrame per frame at 60 frames a second.
 * - Touch screen: MotionEvents dispatched to the game view; back key dispatched to the activity.
 * - Media player: Robolectric's MediaPlayer is told every music file lasts a day.
 * Launch follows Android: SplashActivity (the user allows its permissions), then the intent it starts.
 */
package device;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.selrelio.ralsalix.MainActivityrt;
import com.selrelio.ralsalix.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class Device {
	public static final int WIDTH = 480, HEIGHT = 848;
	public static Activity activity;
	static AndroidGraphics graphics;
	static GL10 gl10;
	static long downTime;
	static long frameCount;
	/** Called after each frame (the start command prints screen changes there). */
	public static Runnable afterFrame;

	private Device() {
	}

	/** Starts SplashActivity as the launcher does, allows what it asks, follows its intent and shows the first frame. */
	public static MainActivityrt launch() {
		// A day long: each loop of Robolectric's looping player posts its next event twice, so short music floods the queue.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity shadowSplash = Shadows.shadowOf(splash);
		ShadowActivity.PermissionsRequest request = shadowSplash.getLastRequestedPermission();
		if (request != null) {
			Shadows.shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
			int[] granted = new int[request.requestedPermissions.length];
			splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		}
		Intent next = shadowSplash.getNextStartedActivity();
		MainActivityrt main = Robolectric.buildActivity(MainActivityrt.class, next).setup().get();
		activity = main;
		graphics = (AndroidGraphics) Gdx.graphics;
		GL20 gl = gl20();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(p, m, a) -> zero(m.getReturnType()));
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		frame();
		return main;
	}

	/**
	 * One frame of 1/60 s on Robolectric's clock (which libGDX's backend reads): the GL thread's onDrawFrame, then
	 * what the UI thread has queued.
	 */
	public static void frame() {
		// Time moves only here. The shadow clock steps 17, 17, then 16 ms, which is 50 ms per
		// three frames, so 60 frames add up to 1000 ms. On a phone, the clock and the display run
		// on their own.
		ShadowSystemClock.advanceBy(Duration.ofMillis(++frameCount % 3 == 0 ? 16 : 17));
		try {
			Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			last.setAccessible(true);
			// libGDX derives delta time from lastFrameTime. Setting it 1/60 s back makes every
			// frame's delta exactly 1/60 s, where a phone's varies.
			last.setLong(graphics, ShadowSystem.nanoTime() - 1000000000L / 60);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(gl10);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		if (afterFrame != null) {
			afterFrame.run();
		}
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	public static void waitSeconds(float seconds) {
		frames(Math.round(seconds * 60));
	}

	/** A touch on the game view, in view pixels (= stage coordinates at 480x848, y down). */
	public static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		View view = graphics.getView();
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	public static void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		int steps = 10;
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	/** Android's back key, dispatched to the activity as the system does. */
	public static void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	static GL20 gl20() {
		AtomicInteger names = new AtomicInteger(1);
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (p, m, a) -> {
			String name = m.getName();
			// Shaders always compile and programs always link here, while a real driver can report
			// failure. Other queries read 0, and created objects get the names 1, 2, 3 and so on.
			if ((name.equals("glGetShaderiv") && (Integer) a[1] == GL20.GL_COMPILE_STATUS)
					|| (name.equals("glGetProgramiv") && (Integer) a[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) a[2]).put(0, 1);
			} else if (name.equals("glGetProgramiv") || name.equals("glGetIntegerv")) {
				((IntBuffer) a[a.length - 1]).put(0, 0);
			} else if (name.startsWith("glCreate") || name.startsWith("glGen")) {
				return names.getAndIncrement();
			} else if (name.equals("glCheckFramebufferStatus")) {
				return GL20.GL_FRAMEBUFFER_COMPLETE;
			}
			return zero(m.getReturnType());
		});
	}

	static Object zero(Class<?> type) {
		if (type == int.class) return 0;
		if (type == boolean.class) return false;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		if (type == String.class) return "";
		return null;
	}
}
