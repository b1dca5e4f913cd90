// Stand-in for an ad network's native ads, platform 1: it answers on the main looper, fails an
// empty ad id, and hands back num ads for any other.
package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.a.AdPlatConfig;
import com.jh.a.NativeConfig;
import com.jh.d.NativeListener;

import java.util.ArrayList;
import java.util.List;

public class StandInNativeAdapter extends NativeAdapter {

	public static final int ADPLAT_ID = 1;

	public StandInNativeAdapter(Context context, NativeConfig config,
			AdPlatConfig adPlatConfig, NativeListener listener) {
		super(context, config, adPlatConfig, listener);
	}

	@Override
	public void startRequestAd(final int num) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(adPlatConfig.adIdVals)) {
					notifyRequestAdFail("empty ad id");
					return;
				}
				List<NativeAdData> ads = new ArrayList<NativeAdData>();
				for (int i = 0; i < num; i++) {
					ads.add(new NativeAdData(StandInNativeAdapter.this));
				}
				notifyRequestAdSuccess(ads);
			}
		});
	}
}
