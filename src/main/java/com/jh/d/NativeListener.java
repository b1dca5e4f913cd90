/*
 * Native events naming their adapter; show and click arrive when the app calls NativeAdData.onShow
 * or onClick.
 */
package com.jh.d;

import com.jh.adapters.NativeAdData;
import com.jh.adapters.NativeAdapter;

import java.util.List;

public interface NativeListener {

	void onReceiveNativeAdSuccess(NativeAdapter adapter, List<NativeAdData> responses);

	void onReceiveNativeAdFailed(NativeAdapter adapter, String error);

	void onShowNativeAd(NativeAdapter adapter);

	void onClickNativeAd(NativeAdapter adapter);
}
