package com.google.ads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's InterstitialAd (an ad service is not rebuilt): loadAd hands the
 * listener an arrived ad at once; show and stopLoading only keep a note that a test can read.
 */
public class InterstitialAd implements Ad {
	public static boolean shown, loadingStopped;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		listener.onReceiveAd(this);
	}

	public void show() {
		shown = true;
	}

	public void stopLoading() {
		loadingStopped = true;
	}
}
