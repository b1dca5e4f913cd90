/*
 * Splash events from a SplashAdapter's notify methods, each naming that adapter.
 */
package com.jh.d;

import com.jh.adapters.SplashAdapter;

public interface SplashListener {

	void onReceiveAdSuccess(SplashAdapter adapter);

	void onReceiveAdFailed(SplashAdapter adapter, String reason);

	void onShowAd(SplashAdapter adapter);

	void onClickAd(SplashAdapter adapter);

	void onCloseAd(SplashAdapter adapter);
}
