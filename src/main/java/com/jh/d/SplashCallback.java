/*
 * Events the app hears about a splash ad, without the platform.
 */
package com.jh.d;

public interface SplashCallback {

	void onReceiveAdSuccess();

	void onReceiveAdFailed(String reason);

	void onShowAd();

	void onClickAd();

	void onCloseAd();
}
