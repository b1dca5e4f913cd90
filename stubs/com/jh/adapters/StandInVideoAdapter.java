// Stand-in for a second network's interstitial, platform 2, that reloads on an orientation change.
package com.jh.adapters;

import android.content.Context;

import com.jh.a.AdPlatConfig;
import com.jh.a.InterstitialConfig;
import com.jh.d.InterstitialListener;

public class StandInVideoAdapter extends StandInInterstitialAdapter {

	public static final int ADPLAT_ID = 2;

	public StandInVideoAdapter(Context context, InterstitialConfig config,
			AdPlatConfig adPlatConfig, InterstitialListener listener) {
		super(context, config, adPlatConfig, listener);
	}

	@Override
	public boolean reLoadByConfigChang() {
		return true;
	}
}
