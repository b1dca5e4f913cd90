/*
 * Acts as the app for the controller tests: each callback adds a short string to calls in arrival
 * order. The static helpers drain the main looper and search the captured log. Both failure
 * callbacks record the same "failed reason" text.
 */
package com.jh.c;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jh.adapters.NativeAdData;
import com.jh.d.InterstitialCallback;
import com.jh.d.NativeCallback;
import com.jh.d.SplashCallback;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The app's callbacks, keeping each call in order; and the log lines of a tag. */
class Recorder implements InterstitialCallback, SplashCallback, NativeCallback {

	final List<String> calls = new ArrayList<String>();
	/**
	 * Keeps the last native ads, so a test can call onShow and onClick on them.
	 */
	List<NativeAdData> ads;

	/**
	 * Runs only tasks already due; delayed ones need the clock advanced with idleFor.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	public void onReceiveAdSuccess() {
		calls.add("success");
	}

	public void onReceiveAdFailed(String reason) {
		calls.add("failed " + reason);
	}

	public void onShowAd() {
		calls.add("show");
	}

	public void onClickAd() {
		calls.add("click");
	}

	public void onCloseAd() {
		calls.add("close");
	}

	public void onReceiveNativeAdSuccess(List<NativeAdData> responses) {
		ads = responses;
		calls.add("native " + responses.size());
	}

	public void onReceiveNativeAdFailed(String reason) {
		calls.add("failed " + reason);
	}
}
