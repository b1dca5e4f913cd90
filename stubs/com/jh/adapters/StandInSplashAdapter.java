// Stand-in for an ad network's splash, platform 1: it answers on the main looper, fails an empty
// ad id, and puts a plain View into the container for any other; back closes it.
package com.jh.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jh.a.AdPlatConfig;
import com.jh.a.SplashConfig;
import com.jh.d.SplashListener;

public class StandInSplashAdapter extends SplashAdapter {

	public static final int ADPLAT_ID = 1;

	private View adView;

	public StandInSplashAdapter(ViewGroup container, Context context, SplashConfig config,
			AdPlatConfig adPlatConfig, SplashListener listener) {
		super(container, context, config, adPlatConfig, listener);
	}

	@Override
	public void startRequestAd(int num) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(adPlatConfig.adIdVals)) {
					notifyRequestAdFail("empty ad id");
					return;
				}
				adView = new View(ctx);
				adView.setBackgroundColor(Color.DKGRAY);
				adView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						notifyClickAd();
					}
				});
				container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				notifyRequestAdSuccess();
				notifyShowAd();
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		if (adView == null) {
			return false;
		}
		finish();
		notifyCloseAd();
		return true;
	}

	@Override
	public void finish() {
		if (adView != null) {
			container.removeView(adView);
			adView = null;
		}
	}
}
