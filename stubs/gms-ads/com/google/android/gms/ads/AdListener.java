// Stand-in for Google Mobile Ads: the interstitial's callbacks, which no ad ever triggers here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
