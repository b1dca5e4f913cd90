/*
 * Forwards a native network's answers, shows and clicks to the listener given at construction. A
 * failure also goes to the controller that started the request run, which then tries its next
 * platform. A success does not, so the run stops there.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.a.AdPlatConfig;
import com.jh.a.NativeConfig;
import com.jh.d.NativeListener;

import java.util.List;

/**
 * A native network adapter: passes the network's answers to the controller.
 */
public abstract class NativeAdapter extends BaseAdapter {

	protected NativeConfig config;
	protected NativeListener listener;

	public NativeAdapter(Context context, NativeConfig config,
			AdPlatConfig adPlatConfig, NativeListener listener) {
		super(context, adPlatConfig);
		this.config = config;
		this.listener = listener;
	}

	public void notifyRequestAdSuccess(List<NativeAdData> responses) {
		listener.onReceiveNativeAdSuccess(this, responses);
	}

	public void notifyRequestAdFail(String reason) {
		listener.onReceiveNativeAdFailed(this, reason);
		// The listener hears first; with no requestController set, only the listener hears.
		notifyRequestController(reason);
	}

	public void notifyShowAd() {
		listener.onShowNativeAd(this);
	}

	public void notifyClickAd() {
		listener.onClickNativeAd(this);
	}
}
