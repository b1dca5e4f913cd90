/*
 * What the app gets from a native request: ads, or a reason.
 */
package com.jh.d;

import com.jh.adapters.NativeAdData;

import java.util.List;

public interface NativeCallback {

	void onReceiveNativeAdSuccess(List<NativeAdData> responses);

	void onReceiveNativeAdFailed(String reason);
}
