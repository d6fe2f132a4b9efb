/*
 * Checks the Android shell around the game. The splash is started twice, once refusing and once
 * granting its three permissions, and either way it must request them, forward to MainActivityrt
 * and finish. The game activity is checked for its dialog, SDK flags, view layout and listener. A
 * second instance created after onStop must pass through the platform's create callback, finish at
 * once and leave the first instance as MainActivityrt.me.
 */
package com.selrelio.ralsalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.selrelio.ultramanfly.GMain;
import com.selrelio.ultramanfly.GameMain;

import device.Device;
import device.ShadowAndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Launch: the splash opens the game whatever the permission answer; the game activity builds its shell. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class ShellStartTest {
	@Test
	public void splashAsksItsPermissionsAndOpensTheGameAllowedOrRefused() {
		for (int answer : new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED }) {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			ShadowActivity shadow = Shadows.shadowOf(splash);
			ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
			assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
			if (answer == PackageManager.PERMISSION_GRANTED) {
				// Only the granted round marks the permissions as held by the application before
				// the result is delivered.
				Shadows.shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
			}
			// Holds one result per requested permission, all set to this round's answer.
			int[] results = new int[3];
			Arrays.fill(results, answer);
			splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
			Intent next = shadow.getNextStartedActivity();
			assertEquals(MainActivityrt.class.getName(), next.getComponent().getClassName());
			assertTrue(splash.isFinishing());
		}
	}

	@Test
	public void gameActivityBuildsItsDialogSdkAndGameView() {
		MainActivityrt main = Device.launch();
		assertSame(main.noticeDilog, GMain.dialog);
		assertTrue(MainActivityrt.unity != null && GameMain.isExit && GameMain.isDiSanFang); // read from the SDK
		// The content root's first child is the game's own layout, which holds the GL view first
		// and the banner holder second.
		ViewGroup content = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertSame(((com.badlogic.gdx.backends.android.AndroidGraphics) main.getGraphics()).getView(), content.getChildAt(0));
		assertSame(MainActivityrt.blank, content.getChildAt(1));
		assertEquals(0, MainActivityrt.blank.getLayoutParams().height); // banner space, empty until an ad
		assertSame(GMain.me, main.getApplicationListener());
		// stopped, then made anew (as on a configuration change): the new instance is created as Android requires
		// (its onCreate reaches Activity's, which tells the application), closes, and the game goes on
		List<Object> created = new ArrayList<Object>();
		// A dynamic proxy implements the lifecycle callback interface, recording each activity
		// passed to onActivityCreated and returning null for every other call.
		main.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				Application.class.getClassLoader(), new Class<?>[] { Application.ActivityLifecycleCallbacks.class },
				(p, m, a) -> {
					if (m.getName().equals("onActivityCreated")) {
						created.add(a[0]);
					}
					return null;
				}));
		main.onStop();
		MainActivityrt again = Robolectric.buildActivity(MainActivityrt.class).create().get();
		assertEquals(Arrays.asList(again), created);
		assertTrue(again.isFinishing());
		// me still points at the first instance, so the game stays attached to its running
		// activity.
		assertSame(main, MainActivityrt.me);
	}
}
