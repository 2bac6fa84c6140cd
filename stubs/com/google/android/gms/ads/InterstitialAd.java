// Stand-in for Google Mobile Ads: a full-screen ad that loads at once and, when shown, is closed
// at once. It reaches no network and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Sets loaded but never calls onAdLoaded, which the library calls once an ad loads.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
