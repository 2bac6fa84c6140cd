// Stand-in for Google Mobile Ads: the ad callbacks, each doing nothing by itself. It reaches no
// network.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
