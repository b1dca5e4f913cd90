package com.jh.c;

import com.jh.a.AdPlatConfig;
import com.jh.a.BaseConfig;
import com.jh.adapters.BaseAdapter;
import com.jh.g.LogUtil;
import com.pdragon.common.BaseActivityHelper;

import java.util.List;

/**
 * Base of the controllers: finds a platform's adapter class and runs requests one platform at a time.
 */
public abstract class BaseAdController {

	protected BaseConfig config;
	protected List<Class<?>> adapters;
	/** The splash adapter that loaded. */
	protected BaseAdapter adapter;

	private int requestNum;
	private int requestIndex;
	private BaseAdapter requestingAdapter;
	private String lastFailedReason;

	protected abstract BaseAdapter newDAUAdapter(Class<?> adapterClass, AdPlatConfig config);

	protected abstract void notifyReceiveAdFailed(String lastFailedMessage);

	/** The class in adapters whose ADPLAT_ID is platId, or null. */
	protected Class<?> getAdapterClass(int platId, boolean log) {
		if (adapters != null) {
			for (Class<?> adapterClass : adapters) {
				try {
					if (adapterClass.getField("ADPLAT_ID").getInt(null) == platId) {
						return adapterClass;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (log) {
			LogUtil.LogDByDebug("getAdapterClass no adapter for platId : " + platId);
		}
		return null;
	}

	/** Tries the platforms in order until one answers; the last failure ends a run with none. */
	public void startRequestAd(int num) {
		requestNum = num;
		requestIndex = 0;
		lastFailedReason = "no platform to request";
		requestNextAd();
	}

	private void requestNextAd() {
		List<AdPlatConfig> platConfigs = config == null ? null : config.adPlatDistribConfigs;
		while (platConfigs != null && requestIndex < platConfigs.size()) {
			AdPlatConfig platConfig = platConfigs.get(requestIndex++);
			Class<?> adapterClass = getAdapterClass(platConfig.platId, false);
			BaseAdapter platAdapter = adapterClass == null ? null
					: newDAUAdapter(adapterClass, platConfig);
			if (platAdapter != null) {
				requestingAdapter = platAdapter;
				platAdapter.requestController = this;
				platAdapter.startRequestAd(requestNum);
				return;
			}
		}
		notifyReceiveAdFailed(lastFailedReason);
	}

	/** Called by the adapter that the run started when its request failed. */
	public void onRequestAdFailed(BaseAdapter failedAdapter, String reason) {
		if (failedAdapter == requestingAdapter) {
			lastFailedReason = reason;
			requestNextAd();
		}
	}

	protected void reportPlatformRequest() {
		BaseActivityHelper.onEvent("PlatformRequest", config.getClass().getSimpleName());
	}

	protected void reportPlatformBack() {
		BaseActivityHelper.onEvent("PlatformBack", config.getClass().getSimpleName());
	}
}
