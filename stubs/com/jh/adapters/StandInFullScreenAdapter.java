// Stand-in for a third network's interstitial, platform 3.
package com.jh.adapters;

import android.content.Context;

import com.jh.a.AdPlatConfig;
import com.jh.a.InterstitialConfig;
import com.jh.d.InterstitialListener;

public class StandInFullScreenAdapter extends StandInInterstitialAdapter {

	public static final int ADPLAT_ID = 3;

	public StandInFullScreenAdapter(Context context, InterstitialConfig config,
			AdPlatConfig adPlatConfig, InterstitialListener listener) {
		super(context, config, adPlatConfig, listener);
	}
}
