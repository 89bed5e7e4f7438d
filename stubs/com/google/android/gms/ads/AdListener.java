// Stand-in for Google Mobile Ads' ad listener (Google's ad service is not served here).
// The stand-in ads never load, so it is never called.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
