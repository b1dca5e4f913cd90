package com.jh.adapters;

import android.content.Context;
import android.content.Intent;

import com.jh.a.AdPlatConfig;
import com.jh.a.InterstitialConfig;
import com.jh.d.InterstitialListener;
import com.jh.g.LogUtil;
import com.pdragon.common.BaseActivityHelper;

/**
 * An interstitial adapter: whether its ad is loading or ready, and how often it showed.
 */
public abstract class InterstitialAdapter extends BaseAdapter {

	protected InterstitialConfig config;
	protected InterstitialListener listener;
	private boolean loading;
	private boolean loaded;
	private int showNum;

	public InterstitialAdapter(Context context, InterstitialConfig config,
			AdPlatConfig adPlatConfig, InterstitialListener listener) {
		super(context, adPlatConfig);
		this.config = config;
		this.listener = listener;
	}

	protected abstract void showAd();

	public void startloadInter() {
		loading = true;
		loaded = false;
		startRequestAd(0);
	}

	public void stopLoad() {
		loading = false;
		loaded = false;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** No ad and not loading: its load failed, or its ad was shown. */
	public boolean isLoadFaile() {
		return !loaded && !loading;
	}

	public void startShowAd() {
		loaded = false;
		showNum++;
		showAd();
	}

	/** Its shows against its rate, so the shows of one priority group follow the rates. */
	public double getShowNumPercent() {
		return (double) showNum / adPlatConfig.rate;
	}

	public boolean reLoadByConfigChang() {
		return false;
	}

	public void onShowDelay() {
		LogUtil.LogDByDebug(getClass().getSimpleName() + " onShowDelay");
	}

	public void adsOnNewEvent(int event) {
		BaseActivityHelper.onEvent("AdsOnNewEvent", getAdPlatId() + "_" + event);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.LogDByDebug(getClass().getSimpleName() + " onActivityResult " + requestCode);
	}

	public void notifyRequestAdSuccess() {
		if (loading) {
			loading = false;
			loaded = true;
			listener.onReceiveAdSuccess(this);
		}
	}

	public void notifyRequestAdFail(String reason) {
		if (loading) {
			loading = false;
			listener.onReceiveAdFailed(this, reason);
		}
	}

	public void notifyShowAd() {
		listener.onShowAd(this);
	}

	public void notifyClickAd() {
		listener.onClickAd(this);
	}

	public void notifyCloseAd() {
		listener.onCloseAd(this);
	}
}
