/*
 * Stand-in for the ad SDK's listener of ad events; only the load event is reported.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
