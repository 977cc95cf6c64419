/*
 * Stand-in for the ad SDK's full-screen ad; the game only declares a field of this type.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
