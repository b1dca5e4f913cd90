// Stand-in for an ad network's interstitial, platform 1: it answers on the main looper, fails an
// empty ad id, loads any other, confirms each show, and closes the showing ad on back.
package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.a.AdPlatConfig;
import com.jh.a.InterstitialConfig;
import com.jh.d.InterstitialListener;

public class StandInInterstitialAdapter extends InterstitialAdapter {

	public static final int ADPLAT_ID = 1;

	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean showing;

	public StandInInterstitialAdapter(Context context, InterstitialConfig config,
			AdPlatConfig adPlatConfig, InterstitialListener listener) {
		super(context, config, adPlatConfig, listener);
	}

	@Override
	public void startRequestAd(int num) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(adPlatConfig.adIdVals)) {
					notifyRequestAdFail("empty ad id");
				} else {
					notifyRequestAdSuccess();
				}
			}
		});
	}

	@Override
	protected void showAd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				showing = true;
				notifyShowAd();
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		if (!showing) {
			return false;
		}
		showing = false;
		notifyCloseAd();
		return true;
	}
}
