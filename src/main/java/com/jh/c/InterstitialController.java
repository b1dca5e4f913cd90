/*
 * Manages interstitial ads across several ad platforms. load builds one adapter per configured
 * platform by reflection and starts each one loading. Adapters report back through the listener
 * methods, and those that load enter a pool sorted by priority key. show picks an ad from that
 * pool, starts a 2-second timer that onShowAd cancels, and then retries platforms whose load
 * failed. On the next load, adapters whose platform is no longer in the config are stopped and
 * removed from both maps. The orientation captured at load time is compared with the show-time
 * orientation to decide whether a loaded ad must be reloaded first.
 */
package com.jh.c;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import com.jh.a.AdPlatConfig;
import com.jh.a.InterstitialConfig;
import com.jh.adapters.BaseAdapter;
import com.jh.adapters.InterstitialAdapter;
import com.jh.d.InterstitialCallback;
import com.jh.d.InterstitialListener;
import com.jh.f.AdManager;
import com.jh.g.LogUtil;
import com.pdragon.common.BaseActivityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InterstitialController extends BaseAdController implements InterstitialListener {

	InterstitialCallback listener;
	Context context;

	/**
	 * Delay before TimeShowRunnable fires if the adapter has not reported a show; 2 * 1000 gives
	 * 2000 ms.
	 */
	private int SHOW_TIME = 2 * 1000;

	/**
	 * Orientation recorded when ads are loaded; needReload compares it with mShowOrientation.
	 */
	private int mLoadOrientation = Configuration.ORIENTATION_PORTRAIT;
	/**
	 * Orientation at show time; onConfigChanged updates it and setOrientation resets it to match
	 * the load value.
	 */
	private int mShowOrientation = Configuration.ORIENTATION_PORTRAIT;

	/**
	 * Adapter last asked to show; resume, pause, back, activity results and the timeout runnable
	 * are all routed to it.
	 */
	InterstitialAdapter currentAdapter;
	/**
	 * Loaded adapters keyed by priority percent in ascending order; an adapter reporting a key
	 * already present replaces the earlier entry.
	 */
	TreeMap<Double, InterstitialAdapter> loadedAdapters = new TreeMap<Double, InterstitialAdapter>();
	/**
	 * One adapter per platform id, kept across loads so that a platform is never created twice.
	 */
	HashMap<Integer, InterstitialAdapter> platAdapters = new HashMap<Integer, InterstitialAdapter>();
	private Handler mHandler;

	public InterstitialController(InterstitialConfig config, Context context,
			InterstitialCallback listener) {
		super();
		this.config = config;
		this.context = context;
		this.listener = listener;
		this.adapters = AdManager.getInstance()
				.getAdapterClass().get("inters");

		mHandler = new Handler();
	}

	public void load() {
		startIntersRequestAd();
	}

	/**
	 * 请求插屏广告
	 */
	private void startIntersRequestAd() {
		setOrientation();
		// Stays empty when config is null, so stopOldPlatAdapter then stops every existing
		// adapter.
		List<AdPlatConfig> platConfigs = new ArrayList<AdPlatConfig>();
		if (config != null) {
			platConfigs = Collections
					.synchronizedList(new ArrayList<AdPlatConfig>(
							config.adPlatDistribConfigs));
		}

		// Dropped platforms are stopped first, so they leave the pool before new adapters are
		// added.
		stopOldPlatAdapter(platConfigs);

		for (int i = 0; i < platConfigs.size(); i++) {
			AdPlatConfig config = platConfigs.get(i);
			Class<?> adapterClass = this.getAdapterClass(config.platId, true);
			LogUtil.LogDByDebug("startIntersRequestAd 111 platId : " + config.platId);
			LogUtil.LogDByDebug("startIntersRequestAd adpaterClass : " + adapterClass);
			// Platforms that already have an adapter are skipped; requestIntersAd retries them if
			// their load failed.
			if (adapterClass != null
					&& !platAdapters.containsKey(config.platId)) {
				InterstitialAdapter interstitialAdapter = (InterstitialAdapter) this
						.newDAUAdapter(adapterClass, config);

				// newDAUAdapter returns null on any reflection failure; that platform is left out
				// and tried again on the next load.
				if (interstitialAdapter != null) {
					interstitialAdapter.startloadInter();
					platAdapters.put(config.platId, interstitialAdapter);
				}

			}

		}
		LogUtil.LogDByDebug("startIntersRequestAd mPlatIdIntersAdapters : " + platAdapters);
	}

	private void stopOldPlatAdapter(List<AdPlatConfig> platConfigs) {
		LogUtil.LogDByDebug("stopOldPlatAdapter inter mLoadAdapters 111: "
				+ loadedAdapters);
		// 循环所有的平台 判断配置下是否有这个平台 删除没有匹配上的平台
		for (Iterator<Map.Entry<Integer, InterstitialAdapter>> it = platAdapters
				.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, InterstitialAdapter> entry = it.next();
			int pId = entry.getKey();
			boolean isHasPlat = false;
			for (int i = 0; i < platConfigs.size(); i++) {
				if (pId == platConfigs.get(i).platId) {
					isHasPlat = true;
					break;
				}
			}

			if (!isHasPlat) {
				LogUtil.LogDByDebug("stopOldPlatAdapter inter platid : " + pId);
				InterstitialAdapter adapter = entry.getValue();
				adapter.stopLoad();
				// Removing through the iterator avoids a ConcurrentModificationException while
				// walking platAdapters.
				it.remove();
				// The pool is keyed by priority, so the adapter is removed by its own key.
				loadedAdapters.remove(adapter.getAdPriorityPercent());
			}
		}

		LogUtil.LogDByDebug("stopOldPlatAdapter inter mLoadAdapters 222: "
				+ loadedAdapters);
	}

	/**
	 * 重试加载失败的平台
	 */
	private void requestIntersAd() {
		// Only adapters whose last load failed are restarted; loaded or in-progress ones are left
		// alone.
		for (Iterator<Map.Entry<Integer, InterstitialAdapter>> it = platAdapters
				.entrySet().iterator(); it.hasNext();) {
			InterstitialAdapter adapter = it.next().getValue();
			LogUtil.LogDByDebug("requestIntersAd adpater load fail : " + adapter.isLoadFaile());
			if (adapter.isLoadFaile()) {
				adapter.startloadInter();
			}
		}

	}

	public boolean isLoaded() {
		return loadedAdapters.size() > 0;
	}

	public void show() {
		if (config == null) {
			return;
		}
		// The request is reported even when nothing is loaded.
		reportIntersRequest();
		// 首先从当前比例最高的缓存池去查找广告
		if (isLoaded()) {
			startShow();
		}

		// 对平台配置广告缓存中没有广告，需要重新加载
		requestIntersAd();
		// Both orientations are refreshed after showing, so the next show compares against the
		// orientation at this moment.
		setOrientation();
	}

	private void startShow() {
		// TreeMap keys are ascending, so keys.get(0) is the lowest key.
		List<Double> keys = new ArrayList<Double>(loadedAdapters.keySet());
		LogUtil.LogDByDebug("startShow show keys : " + keys);
		if (keys.size() < 1) {
			return;
		}
		Double firstKey = keys.get(0);
		// The key holds a priority group in the hundreds and a rate in the remainder: 305.0 gives
		// group 3 and rate 5.
		int key = (int) (firstKey / 100);
		int rate = (int) (firstKey % 100);
		// With a zero rate or a single loaded ad, the first entry is shown without balancing.
		if (rate == 0 || keys.size() == 1) {
			InterstitialAdapter interAdapter = loadedAdapters.get(firstKey);
			startShowInter(interAdapter);
			return;
		}

		// 获得所有相同优先级的插屏平台
		List<InterstitialAdapter> showInterAdapters;
		showInterAdapters = new ArrayList<InterstitialAdapter>();
		showInterAdapters.add(loadedAdapters.get(firstKey));
		// Following keys are collected while they stay in the same hundred; for keys 305, 310, 420
		// only the first two are gathered.
		for (int i = 1; i < keys.size(); i++) {
			int tempKey = (int) (keys.get(i) / 100);
			if (tempKey != key) {
				break;
			}
			showInterAdapters.add(loadedAdapters.get(keys.get(i)));
		}

		// 获得展示次数最少的插屏平台
		InterstitialAdapter showInterAdapter = showInterAdapters.get(0);
		LogUtil.LogDByDebug("0 showPercent : " + showInterAdapter.getShowNumPercent());
		// The adapter in the group with the smallest show-number percent wins; on a tie the
		// earlier, lower key is kept.
		if (showInterAdapters.size() > 1) {
			for (int i = 1; i < showInterAdapters.size(); i++) {
				LogUtil.LogDByDebug(i + " showPercent : " + showInterAdapters.get(i).getShowNumPercent());
				if (showInterAdapters.get(i).getShowNumPercent() < showInterAdapter
						.getShowNumPercent()) {
					showInterAdapter = showInterAdapters.get(i);
				}
			}
		}
		LogUtil.LogDByDebug("showInterAdapter : " + showInterAdapter.getAdPlatId());
		startShowInter(showInterAdapter);
	}

	private void startShowInter(InterstitialAdapter interAdapter) {
		// An adapter whose platform was removed from the config is skipped, and the next candidate
		// is tried.
		if (!platAdapters.containsKey(interAdapter.getAdPlatId())) {
			showNextInter(interAdapter);
			return;
		}
		// The ad is reloaded when the orientation changed for an adapter that asks for it, or when
		// the adapter no longer reports loaded; showNextInter then drops it and picks again.
		if (needReload(interAdapter) || !interAdapter.isLoaded()) {
			LogUtil.LogDByDebug("startShowInter show next video ");
			interAdapter.startloadInter();
			showNextInter(interAdapter);
		} else {
			this.currentAdapter = interAdapter;
			// The timer is posted before startShowAd, so a show callback delivered during that
			// call can still cancel it through onShowAd.
			mHandler.postDelayed(TimeShowRunnable, SHOW_TIME);
			interAdapter.startShowAd();
			if (loadedAdapters.containsValue(interAdapter)) {
				// The shown ad is consumed from the pool; if the pool is now empty, the failure
				// callback fires even though this ad is being shown.
				loadedAdapters.remove(interAdapter.getAdPriorityPercent());
			}
			LogUtil.LogDByDebug("startShowInter mLoadAdapters sizi: " + loadedAdapters.size());
			if (loadedAdapters.size() < 1) {
				notifyReceiveAdFailed("插屏全部播放完");
			}
		}
	}

	/**
	 * Removes a candidate that cannot be shown and calls startShow again; each pass removes one
	 * pool entry, so the recursion ends once the pool is empty.
	 */
	private void showNextInter(InterstitialAdapter interAdapter) {
		if (loadedAdapters.containsValue(interAdapter)) {
			loadedAdapters.remove(interAdapter.getAdPriorityPercent());
		}
		LogUtil.LogDByDebug("startShowInter mLoadAdapters sizi: " + loadedAdapters.size());
		if (loadedAdapters.size() < 1) {
			notifyReceiveAdFailed("插屏全部播放完");
		} else {
			startShow();
		}
	}

	/**
	 * Runs SHOW_TIME after a show request unless onShowAd removed it first; it tells the adapter
	 * about the delay, logs an "InsertTimeOut" event with the platform id and raises an adapter
	 * event.
	 */
	private Runnable TimeShowRunnable = new Runnable() {
		@Override
		public void run() {
			LogUtil.LogDByDebug("TimeShowRunnable mShowIntersAdapter.getAdPlatId() "
					+ currentAdapter.getAdPlatId());
			if (currentAdapter != null) {
				currentAdapter.onShowDelay();
			}
			BaseActivityHelper.onEvent("InsertTimeOut",
					String.valueOf(currentAdapter.getAdPlatId()));
			currentAdapter.adsOnNewEvent(4);
		}
	};

	private void reportIntersRequest() {
		LogUtil.LogDByDebug("DAUInterstitialController reportIntersRequest");
		super.reportPlatformRequest();
	}

	private void reportIntersBack() {
		LogUtil.LogDByDebug("DAUInterstitialController reportIntersBack");
		if (config == null) {
			return;
		}
		super.reportPlatformBack();
	}

	/**
	 * Builds the adapter by reflection on a constructor taking (Context, InterstitialConfig,
	 * AdPlatConfig, InterstitialListener); any exception, such as a missing constructor, yields
	 * null.
	 */
	@Override
	protected BaseAdapter newDAUAdapter(Class<?> adapterClass,
			AdPlatConfig config) {
		try {
			return (InterstitialAdapter) adapterClass.getConstructor(
					Context.class, InterstitialConfig.class,
					AdPlatConfig.class, InterstitialListener.class)
					.newInstance(context, this.config, config, this);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void close() {
		// With context null, setOrientation keeps the last orientations and new adapters receive a
		// null context.
		this.context = null;
	}

	public void resume() {
		if (currentAdapter != null) {
			currentAdapter.onResume();
		}
	}

	public void pause() {
		if (currentAdapter != null) {
			currentAdapter.onPause();
		}
	}

	public boolean onBackPressed() {
		if (currentAdapter != null) {
			return currentAdapter.onBackPressed();
		}
		return false;
	}

	@Override
	public void onReceiveAdSuccess(InterstitialAdapter adapter) {
		// The key is the priority percent that startShow splits into group and rate.
		loadedAdapters.put(adapter.getAdPriorityPercent(), adapter);
		LogUtil.LogDByDebug("onReceiveAdSuccess mLoadAdapters : " + loadedAdapters);
		listener.onReceiveAdSuccess();
	}

	@Override
	public void onReceiveAdFailed(InterstitialAdapter adapter, String reason) {

	}

	@Override
	public void onShowAd(InterstitialAdapter adapter) {

		if (mHandler != null) {
			// The show has arrived, so the timeout must not fire.
			mHandler.removeCallbacks(TimeShowRunnable);
		}
		
		reportIntersBack();

		listener.onShowAd();
	}

	@Override
	public void onClickAd(InterstitialAdapter adapter) {
		listener.onClickAd();
	}

	@Override
	public void onCloseAd(InterstitialAdapter adapter) {
		listener.onCloseAd();
	}

	@Override
	protected void notifyReceiveAdFailed(String lastFailedMessage) {
		listener.onReceiveAdFailed(lastFailedMessage);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (currentAdapter != null) {
			currentAdapter.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Only the show orientation changes; needReload checks the resulting mismatch with
	 * mLoadOrientation.
	 */
	public void onConfigChanged(int orientation) {
		mShowOrientation = orientation;
		LogUtil.LogDByDebug("onConfigChanged mShowOrientation : " + mShowOrientation);
	}

	private void setOrientation() {
		if (context != null && context.getResources() != null) {
			Configuration mConfiguration = context.getResources()
					.getConfiguration(); // 获取设置的配置信息
			mLoadOrientation = mConfiguration.orientation; // 获取屏幕方向
			mShowOrientation = mConfiguration.orientation; // 获取屏幕方向
		}

		LogUtil.LogDByDebug("setOrientation mLoadOrientation : " + mLoadOrientation);
	}

	/**
	 * True only when the adapter opts in through reLoadByConfigChang and the orientation has
	 * changed since load.
	 */
	private boolean needReload(InterstitialAdapter adapter) {
		LogUtil.LogDByDebug("needReload adapter : " + adapter.reLoadByConfigChang());
		if (adapter.reLoadByConfigChang()) {
			return mShowOrientation != mLoadOrientation;
		}
		return false;
	}
}
