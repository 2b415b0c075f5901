// Stand-in for StartApp's StartAppAd (not served here, an ad service): no network; an ad counts as
// loaded after loadAd, and showAd logs a loaded one.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {
	private boolean loaded;

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void loadAd() {
		loaded = true;
	}

	public void showAd() {
		if (loaded) {
			loaded = false;
			Log.i("StartAppAd", "shown");
		}
	}
}
