/*
 * Requests native ads through the base request flow, using adapter classes registered under
 * "native" and building each platform adapter by reflection. Received ad data and final failures
 * are forwarded to the callback. The adapter that last reported a show is remembered so that
 * resume and pause reach it.
 */
package com.jh.c;

import android.content.Context;

import com.jh.a.AdPlatConfig;
import com.jh.a.NativeConfig;
import com.jh.adapters.BaseAdapter;
import com.jh.adapters.NativeAdData;
import com.jh.adapters.NativeAdapter;
import com.jh.d.NativeCallback;
import com.jh.d.NativeListener;
import com.jh.f.AdManager;
import com.pdragon.common.UserApp;

import java.util.List;

public class NativeController extends BaseAdController implements
		NativeListener {

	NativeCallback listener;
	Context context;

	public NativeController(NativeConfig config, Context context,
			NativeCallback listener) {
		super();
		this.config = config;
		this.context = context;
		this.listener = listener;
		this.adapters = AdManager.getInstance()
				.getAdapterClass()
				.get("native");
	}

	public void requestAds(int num) {
		startRequestAd(num);
	}

	@Override
	public void startRequestAd(int num) {
		super.startRequestAd(num);

	}

	@Override
	protected BaseAdapter newDAUAdapter(Class<?> adapterClass,
			AdPlatConfig config) {
		try {
			// Reflection on a constructor taking (Context, NativeConfig, AdPlatConfig,
			// NativeListener); any exception returns null.
			return (NativeAdapter) adapterClass.getConstructor(Context.class,
					NativeConfig.class, AdPlatConfig.class,
					NativeListener.class).newInstance(context, this.config,
					config, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onReceiveNativeAdSuccess(NativeAdapter adapter,
			List<NativeAdData> responses) {
		listener.onReceiveNativeAdSuccess(responses);
	}

	@Override
	public void onReceiveNativeAdFailed(NativeAdapter adapter, String error) {
	}

	/**
	 * Null until onShowNativeAd runs, so resume and pause do nothing before a show.
	 */
	NativeAdapter nativeAdapter;

	public void resume() {
		if (nativeAdapter != null) {
			nativeAdapter.onResume();
		}
	}

	public void pause() {
		if (nativeAdapter != null) {
			nativeAdapter.onPause();
		}
	}

	@Override
	public void onShowNativeAd(NativeAdapter adapter) {
		this.nativeAdapter = adapter;
	}

	@Override
	public void onClickNativeAd(NativeAdapter adapter) {
		// A click on a native ad turns off interstitial showing through UserApp.
		UserApp.setAllowShowInter(false);
	}

	public void close() {

	}

	@Override
	public void notifyReceiveAdFailed(String reason) {
		listener.onReceiveNativeAdFailed(reason);
	}

}
