package com.jh.adapters;

/**
 * One native ad of a native adapter's answer. The app calls onShow when it shows the ad and
 * onClick when the user clicks it.
 */
public class NativeAdData {

	private final NativeAdapter adapter;

	public NativeAdData(NativeAdapter adapter) {
		this.adapter = adapter;
	}

	public void onShow() {
		adapter.notifyShowAd();
	}

	public void onClick() {
		adapter.notifyClickAd();
	}
}
