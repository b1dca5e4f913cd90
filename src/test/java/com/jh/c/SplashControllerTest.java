/*
 * Checks SplashController showing a splash into a container, reporting a bad config, removing a
 * shown ad and storing test preferences. JUnit makes a new instance per test, so each test gets
 * its own container and Recorder.
 */
package com.jh.c;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.a.AdPlatConfig;
import com.jh.a.SplashConfig;
import com.jh.g.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashControllerTest {

	Context context = RuntimeEnvironment.getApplication();
	FrameLayout container = new FrameLayout(context);
	Recorder app = new Recorder();

	SplashController shown(String adId) {
		SplashConfig config = new SplashConfig();
		config.adPlatDistribConfigs.add(new AdPlatConfig(1, 1, 0, adId));
		SplashController controller = new SplashController(container, config, context, app);
		controller.show();
		Recorder.idle();
		return controller;
	}

	@Test
	public void showPutsTheAdIntoTheContainerAndBackClosesIt() {
		SplashController controller = shown("s");
		assertEquals(1, container.getChildCount());
		container.getChildAt(0).performClick();
		controller.resume();
		controller.pause();
		assertTrue(controller.onBackPressed());
		assertEquals(0, container.getChildCount());
		assertEquals(Arrays.asList("success", "show", "click", "close"), app.calls);
		assertTrue(Recorder.logged(LogUtil.TAG, "StandInSplashAdapter onResume"));
		assertTrue(Recorder.logged(LogUtil.TAG, "StandInSplashAdapter onPause"));
	}

	@Test
	public void badConfigReportsTheReason() {
		shown("");
		assertEquals(Arrays.asList("failed empty ad id"), app.calls);
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void removeFinishesTheAdAndSilencesTheCallback() {
		SplashController controller = shown("s");
		View ad = container.getChildAt(0);
		// After remove, the view is expected gone and silent: a click adds no call and back finds
		// nothing to close.
		controller.remove();
		ad.performClick();
		assertFalse(controller.onBackPressed());
		assertEquals(0, container.getChildCount());
		assertEquals(Arrays.asList("success", "show"), app.calls);
	}

	@Test
	public void testPreferencesKeepInts() {
		// A null config is enough for the preference methods, and a key never set reads as 0.
		SplashController controller = new SplashController(container, null, context, app);
		controller.setTestPreference(context, "plat", 5);
		assertEquals(5, controller.getTestPreference(context, "plat"));
		assertEquals(0, controller.getTestPreference(context, "never"));
	}
}
