package com.jh.f;

import com.jh.g.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Knows the network adapter classes of each ad type, under the keys "inters", "native" and
 * "splash"; a name that is not on the class path is left out.
 */
public class AdManager {

	private static final String[][] ADAPTER_NAMES = {
			{ "inters", "com.jh.adapters.StandInInterstitialAdapter",
					"com.jh.adapters.StandInVideoAdapter",
					"com.jh.adapters.StandInFullScreenAdapter" },
			{ "native", "com.jh.adapters.StandInNativeAdapter" },
			{ "splash", "com.jh.adapters.StandInSplashAdapter" } };

	private static AdManager instance;

	private Map<String, List<Class<?>>> adapterClass = new HashMap<String, List<Class<?>>>();

	private AdManager() {
		for (String[] names : ADAPTER_NAMES) {
			List<Class<?>> classes = new ArrayList<Class<?>>();
			for (int i = 1; i < names.length; i++) {
				try {
					classes.add(Class.forName(names[i]));
				} catch (ClassNotFoundException e) {
					LogUtil.LogDByDebug("AdManager no adapter class : " + names[i]);
				}
			}
			adapterClass.put(names[0], classes);
		}
	}

	public static synchronized AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public Map<String, List<Class<?>>> getAdapterClass() {
		return adapterClass;
	}
}
