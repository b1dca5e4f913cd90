/*
 * Holds the container a splash network draws into and forwards its answers to the listener. A
 * failure is also passed to the controller that started the run, so it can try the next platform.
 * A success ends the run.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.jh.a.AdPlatConfig;
import com.jh.a.SplashConfig;
import com.jh.d.SplashListener;

/**
 * A splash network adapter: shows its ad in the container and passes the network's answers to
 * the controller.
 */
public abstract class SplashAdapter extends BaseAdapter {

	protected ViewGroup container;
	protected SplashConfig config;
	protected SplashListener listener;

	public SplashAdapter(ViewGroup container, Context context, SplashConfig config,
			AdPlatConfig adPlatConfig, SplashListener listener) {
		super(context, adPlatConfig);
		this.container = container;
		this.config = config;
		this.listener = listener;
	}

	public void notifyRequestAdSuccess() {
		listener.onReceiveAdSuccess(this);
	}

	public void notifyRequestAdFail(String reason) {
		listener.onReceiveAdFailed(this, reason);
		notifyRequestController(reason);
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
