// Stand-in for the host app's analytics helper (not part of this library): it writes each event
// to the log under the tag "BaseActivityHelper" instead of sending it.
package com.pdragon.common;

import android.util.Log;

public class BaseActivityHelper {

	public static void onEvent(String eventId, String value) {
		Log.i("BaseActivityHelper", eventId + " " + value);
	}
}
