// Stand-in for the StartApp SDK (not served here, an ad service): only what MainActivity calls.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
