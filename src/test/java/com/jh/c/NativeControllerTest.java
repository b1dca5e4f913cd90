/*
 * Checks NativeController's request run over the configured platforms, the reason it reports when
 * every platform fails, and what reaches the adapter once one of its ads is shown.
 */
package com.jh.c;

import static org.junit.Assert.*;

import com.jh.a.AdPlatConfig;
import com.jh.a.NativeConfig;
import com.jh.g.LogUtil;
import com.pdragon.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeControllerTest {

	Recorder app = new Recorder();

	NativeController requested(NativeConfig config, int num) {
		NativeController controller = new NativeController(config,
				RuntimeEnvironment.getApplication(), app);
		controller.requestAds(num);
		Recorder.idle();
		return controller;
	}

	static NativeConfig config(AdPlatConfig... plats) {
		NativeConfig config = new NativeConfig();
		config.adPlatDistribConfigs.addAll(Arrays.asList(plats));
		return config;
	}

	@Test
	public void requestTriesPlatformsInTurnUntilOneAnswers() {
		// The first platform fails on its empty id and platform 99 has no adapter class. The run
		// therefore reaches the third platform, whose three ads are the only call the app sees.
		requested(config(new AdPlatConfig(1, 1, 0, ""), new AdPlatConfig(99, 1, 0, "x"),
				new AdPlatConfig(1, 1, 0, "n")), 3);
		assertEquals(Arrays.asList("native 3"), app.calls);
	}

	@Test
	public void requestFailsWithTheLastReason() {
		// Platform 99 is skipped without a failure, so the reason stays the empty-id one. An empty
		// or null config keeps the default reason set when a run starts.
		requested(config(new AdPlatConfig(1, 1, 0, ""), new AdPlatConfig(99, 1, 0, "x")), 1);
		requested(config(), 1);
		requested(null, 1);
		assertEquals(Arrays.asList("failed empty ad id", "failed no platform to request",
				"failed no platform to request"), app.calls);
	}

	@Test
	public void shownAdapterTakesLifeCycleAndClickStopsInterstitials() {
		UserApp.setAllowShowInter(true);
		NativeController controller = requested(config(new AdPlatConfig(1, 1, 0, "n")), 1);
		app.ads.get(0).onShow();
		controller.resume();
		controller.pause();
		assertTrue(Recorder.logged(LogUtil.TAG, "StandInNativeAdapter onResume"));
		assertTrue(Recorder.logged(LogUtil.TAG, "StandInNativeAdapter onPause"));
		app.ads.get(0).onClick();
		assertFalse(UserApp.isAllowShowInter());
	}
}
