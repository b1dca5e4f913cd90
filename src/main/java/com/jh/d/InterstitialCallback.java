/*
 * Events the app hears about interstitials, without naming the platform.
 */
package com.jh.d;

public interface InterstitialCallback {

	void onReceiveAdSuccess();

	void onReceiveAdFailed(String reason);

	void onShowAd();

	void onClickAd();

	void onCloseAd();
}
