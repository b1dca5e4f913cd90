// Stand-in for the host app's UserApp (not part of this library): it keeps whether the app may
// show interstitials.
package com.pdragon.common;

public class UserApp {

	private static boolean allowShowInter = true;

	public static void setAllowShowInter(boolean allow) {
		allowShowInter = allow;
	}

	public static boolean isAllowShowInter() {
		return allowShowInter;
	}
}
