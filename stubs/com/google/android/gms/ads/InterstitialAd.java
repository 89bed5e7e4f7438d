// Stand-in for Google Mobile Ads' full-screen ad (Google's ad service is not served here).
// It takes the unit id, request and listener, but loads no ad, so its listener is never called and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Unlike the library, loading without a unit id doesn't throw here.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
