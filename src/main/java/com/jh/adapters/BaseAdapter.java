package com.jh.adapters;

import android.content.Context;

import com.jh.a.AdPlatConfig;
import com.jh.c.BaseAdController;
import com.jh.g.LogUtil;

/**
 * Base of the network adapters; each declares its platform id in a public static int ADPLAT_ID.
 */
public abstract class BaseAdapter {

	protected Context ctx;
	protected AdPlatConfig adPlatConfig;
	/** The controller whose request run started this adapter. */
	public BaseAdController requestController;

	public BaseAdapter(Context context, AdPlatConfig adPlatConfig) {
		this.ctx = context;
		this.adPlatConfig = adPlatConfig;
	}

	/** Asks the network for num ads; the answer comes through the notify methods. */
	public abstract void startRequestAd(int num);

	public int getAdPlatId() {
		return adPlatConfig.platId;
	}

	public double getAdPriorityPercent() {
		return adPlatConfig.getAdPriorityPercent();
	}

	public void finish() {
	}

	public boolean onBackPressed() {
		return false;
	}

	public void onResume() {
		LogUtil.LogDByDebug(getClass().getSimpleName() + " onResume");
	}

	public void onPause() {
		LogUtil.LogDByDebug(getClass().getSimpleName() + " onPause");
	}

	protected void notifyRequestController(String reason) {
		if (requestController != null) {
			requestController.onRequestAdFailed(this, reason);
		}
	}
}
