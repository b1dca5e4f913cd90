package com.jh.c;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import com.jh.a.AdPlatConfig;
import com.jh.a.InterstitialConfig;
import com.jh.adapters.InterstitialAdapter;
import com.jh.adapters.StandInInterstitialAdapter;
import com.jh.d.InterstitialListener;
import com.jh.g.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InterstitialControllerTest {

	/** A platform whose network never confirms a show. */
	public static class MuteAdapter extends StandInInterstitialAdapter {
		public MuteAdapter(Context context, InterstitialConfig config, AdPlatConfig plat,
				InterstitialListener listener) {
			super(context, config, plat, listener);
		}

		/**
		 * The empty body means notifyShowAd never runs, so no show confirmation ever comes.
		 */
		@Override
		protected void showAd() {
		}
	}

	Recorder app = new Recorder();

	/**
	 * Being in package com.jh.c lets the test set the protected adapters list. Holding only the
	 * mute class, that list makes platform 1 resolve to it through the inherited ADPLAT_ID.
	 */
	InterstitialController loaded(Class<?> mute, AdPlatConfig... plats) {
		InterstitialConfig config = new InterstitialConfig();
		config.adPlatDistribConfigs.addAll(Arrays.asList(plats));
		InterstitialController controller = new InterstitialController(config,
				RuntimeEnvironment.getApplication(), app);
		if (mute != null) {
			controller.adapters = Collections.<Class<?>>singletonList(mute);
		}
		controller.load();
		Recorder.idle();
		return controller;
	}

	/**
	 * ShadowLog keeps every line of the running test, so a timeout logged by an earlier call also
	 * counts.
	 */
	static boolean timedOutAfter(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return Recorder.logged("BaseActivityHelper", "InsertTimeOut 1");
	}

	@Test
	public void loadPoolsReadyPlatformsAndDropsThoseThatLeaveTheConfig() {
		// Platforms 1 and 2 load and reach the app as two successes, while platform 3's empty id
		// fails with no call. Dropping platform 2 keeps platform 1's adapter object. Platform 2
		// re-added, then removed before its answer, must add no call.
		InterstitialController controller = loaded(null, new AdPlatConfig(1, 1, 70, "a"),
				new AdPlatConfig(2, 1, 30, "b"), new AdPlatConfig(3, 2, 0, ""));
		assertEquals(Arrays.asList("success", "success"), app.calls);
		InterstitialAdapter kept = controller.platAdapters.get(1);
		controller.config.adPlatDistribConfigs.remove(1);
		controller.load();
		Recorder.idle();
		assertSame(kept, controller.platAdapters.get(1));
		assertFalse(controller.platAdapters.containsKey(2));
		assertEquals(Collections.singletonList(kept), Arrays.asList(controller.loadedAdapters.values().toArray()));
		AdPlatConfig back = new AdPlatConfig(2, 1, 30, "b");
		controller.config.adPlatDistribConfigs.add(back);
		controller.load();
		controller.config.adPlatDistribConfigs.remove(back);
		controller.load();
		Recorder.idle();
		assertEquals(2, app.calls.size());
	}

	@Test
	public void showTakesLowestGroupFirstAndFollowsTheRatesInside() {
		// Group 1 is used before group 2. Inside it, each show goes to the lower shows-to-rate
		// ratio, so ten shows end at 7/70 = 3/30 = 0.1.
		InterstitialController controller = loaded(null, new AdPlatConfig(1, 1, 70, "a"),
				new AdPlatConfig(2, 1, 30, "b"), new AdPlatConfig(3, 2, 50, "c"));
		int[] shows = new int[4];
		for (int i = 0; i < 10; i++) {
			controller.show();
			shows[controller.currentAdapter.getAdPlatId()]++;
			Recorder.idle();
		}
		assertEquals("[0, 7, 3, 0]", Arrays.toString(shows));
	}

	@Test
	public void lastAdOfThePoolReportsFailureAndFailedPlatformsReload() {
		// Taking platform 1's only ad empties the pool, so show reports failure at once, ahead of
		// the posted show confirmation. Platform 3 is already loading again, and platform 1
		// reloads on idle.
		InterstitialController controller = loaded(null, new AdPlatConfig(1, 1, 0, "a"),
				new AdPlatConfig(3, 1, 0, ""));
		controller.show();
		assertFalse(controller.platAdapters.get(3).isLoadFaile());
		Recorder.idle();
		assertEquals(Arrays.asList("success", "failed 插屏全部播放完", "show", "success"), app.calls);
	}

	@Test
	public void staleAdapterReloadsAndIsPassedOver() {
		InterstitialController controller = loaded(null, new AdPlatConfig(2, 1, 0, "b"),
				new AdPlatConfig(1, 2, 0, "a"));
		// After an orientation change the first show is expected to pass over group-1 platform 2,
		// which is chosen only after the idle.
		controller.onConfigChanged(Configuration.ORIENTATION_LANDSCAPE);
		controller.show();
		assertEquals(1, controller.currentAdapter.getAdPlatId());
		Recorder.idle();
		controller.show();
		assertEquals(2, controller.currentAdapter.getAdPlatId());
	}

	@Test
	public void missingShowConfirmationTimesOut() {
		// A confirmed show never times out. With the mute adapter the timeout is logged 2000 ms
		// after the show, not at 1999.
		loaded(null, new AdPlatConfig(1, 1, 0, "a")).show();
		assertFalse(timedOutAfter(3000));
		loaded(MuteAdapter.class, new AdPlatConfig(1, 1, 0, "a")).show();
		assertFalse(timedOutAfter(1999));
		assertTrue(timedOutAfter(1));
		assertTrue(Recorder.logged(LogUtil.TAG, "MuteAdapter onShowDelay"));
		assertTrue(Recorder.logged("BaseActivityHelper", "AdsOnNewEvent 1_4"));
	}

	@Test
	public void callbacksAndLifeCycleReachTheShowingAdapter() {
		InterstitialController controller = loaded(null, new AdPlatConfig(1, 1, 0, "a"));
		controller.show();
		Recorder.idle();
		controller.currentAdapter.notifyClickAd();
		controller.resume();
		controller.pause();
		controller.onActivityResult(7, 0, null);
		assertTrue(controller.onBackPressed());
		assertFalse(controller.onBackPressed());
		assertEquals(Arrays.asList("success", "failed 插屏全部播放完", "show", "success", "click",
				"close"), app.calls);
		for (String call : new String[] { "onResume", "onPause", "onActivityResult 7" }) {
			assertTrue(call, Recorder.logged(LogUtil.TAG, "StandInInterstitialAdapter " + call));
		}
	}
}
