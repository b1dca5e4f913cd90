/*
 * Adapter-level interstitial events; InterstitialAdapter's notify methods call them with itself as
 * the argument.
 */
package com.jh.d;

import com.jh.adapters.InterstitialAdapter;

public interface InterstitialListener {

	void onReceiveAdSuccess(InterstitialAdapter adapter);

	void onReceiveAdFailed(InterstitialAdapter adapter, String reason);

	void onShowAd(InterstitialAdapter adapter);

	void onClickAd(InterstitialAdapter adapter);

	void onCloseAd(InterstitialAdapter adapter);
}
