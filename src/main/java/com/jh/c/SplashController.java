/*
 * Loads a splash ad into the given container through the base request flow, building platform
 * adapters by reflection on a constructor that also takes the container. The adapter that reports
 * success is stored in the adapter field, and close, back and lifecycle calls go to it. remove
 * finishes that adapter and drops the container, listener and context, after which every listener
 * callback returns early.
 */
package com.jh.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.ViewGroup;

import com.jh.a.SplashConfig;
import com.jh.adapters.BaseAdapter;
import com.jh.adapters.SplashAdapter;
import com.jh.d.SplashCallback;
import com.jh.d.SplashListener;
import com.jh.f.AdManager;
import com.jh.a.AdPlatConfig;

public class SplashController extends BaseAdController implements
		SplashListener {

	SplashCallback listener;
	Context context;
	ViewGroup container;

	public SplashController(ViewGroup container, SplashConfig config,
			Context context, SplashCallback listener) {
		super();
		this.config = config;
		this.context = context;
		this.container = container;
		this.listener = listener;
		this.adapters = AdManager.getInstance()
				.getAdapterClass().get("splash");
	}

	public void show() {
		startRequestAd();
	}

	public void startRequestAd() {
		// A count of 0 is passed to the base request.
		super.startRequestAd(0);
	}

	@Override
	protected BaseAdapter newDAUAdapter(Class<?> adapterClass,
			AdPlatConfig config) {
		try {
			// Constructor taking (ViewGroup, Context, SplashConfig, AdPlatConfig, SplashListener);
			// any exception returns null.
			return (SplashAdapter) adapterClass.getConstructor(
					ViewGroup.class, Context.class, SplashConfig.class,
					AdPlatConfig.class, SplashListener.class).newInstance(
					this.container, this.context, this.config, config, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void remove() {
		// The adapter is finished before the references are dropped; the adapter field itself is
		// not cleared, so later back, resume or pause calls still reach it.
		close();
		if (container != null) {
			container = null;
		}
		if (listener != null) {
			listener = null;
		}
		if (context != null) {
			context = null;
		}
	}

	public void close() {
		if (adapter != null) {
			adapter.finish();
		}
	}

	public boolean onBackPressed() {
		if (adapter != null) {
			return adapter.onBackPressed();
		}
		return false;
	}

	public void resume() {
		if (adapter != null) {
			adapter.onResume();
		}
	}

	public void pause() {
		if (adapter != null) {
			adapter.onPause();
		}
	}

	@Override
	public void onReceiveAdSuccess(SplashAdapter adapter) {
		// Stored before the null check, so close, back and lifecycle calls still work after remove
		// has cleared the listener.
		this.adapter = adapter;
		if (listener == null) {
			return;
		}

		listener.onReceiveAdSuccess();
	}

	@Override
	public void onReceiveAdFailed(SplashAdapter adapter, String reason) {
	}

	//测试环境下，修改广告配置
	public void setTestPreference(Context context, String key, int value) { 
		// commit() writes synchronously.
		SharedPreferences prefs = context.getSharedPreferences("TEST_SPLASH", Context.MODE_PRIVATE); 
		// Values go into a private "TEST_SPLASH" preferences file under the caller's key.
		Editor edit = prefs.edit(); 
		edit.putInt(key,value); 
		edit.commit(); 
	}

	public int getTestPreference(Context context,String key) { 
		SharedPreferences prefs = context.getSharedPreferences("TEST_SPLASH", Context.MODE_PRIVATE); 
		// A missing key reads as 0.
		return prefs.getInt(key, 0); 
	}

	@Override
	public void onShowAd(SplashAdapter adapter) {
		if (listener == null) {
			return;
		}
		listener.onShowAd();
	}

	@Override
	public void onClickAd(SplashAdapter adapter) {
		if (listener == null) {
			return;
		}
		listener.onClickAd();
	}

	@Override
	public void onCloseAd(SplashAdapter adapter) {
		if (listener == null) {
			return;
		}
		listener.onCloseAd();
	}

	@Override
	protected void notifyReceiveAdFailed(String lastFailedMessage) {
		// A null listener means remove was called, so failures after that are dropped.
		if (listener == null) {
			return;
		}
		listener.onReceiveAdFailed(lastFailedMessage);
	}

}
