// Stand-in for Google Mobile Ads' AdListener (not served here): only what MainActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
