/*
 * Sets up a game activity whose screen holds a GL surface and a layout for a banner ad. It loads
 * the content view, gives the GL surface this class as its renderer and starts a banner request,
 * attaching the banner to the layout once an ad arrives. It then builds the graphics, file, audio,
 * feedback, storage and input helpers around the same view and creates a full wake lock.
 */
package com.velviren.framework.impl;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velviren.crazybirdgame2.R;

public abstract class GLGameAdMob extends GLGame {
    AdView adView;
    LinearLayout adLayout;
    boolean attached = false;
    private InterstitialAd interstitial;
    private Handler handler;

    /**
     * The GL view is looked up first because both the graphics and the input helpers below are
     * built around it.
     */
    protected void setEnvironment() {
        setContentView(R.layout.main);
        glView = findViewById(R.id.glSurface);
        glView.setRenderer(this);
        adLayout = findViewById(R.id.adLayout);
        if (adLayout == null)
            Log.d("xxxx", "layout null");
        handler = new Handler();

        // Create the adView.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(AdSize.SMART_BANNER);

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);
        // Set the AdListener for the AdView.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The listener can fire again on later loads; without the flag the same view would
                // be added to the layout twice, which Android rejects because the view already has
                // a parent.
                if (!attached) {
                    attached = true;
                    // With no layout found, the ad still loads but is never shown.
                    if (adLayout != null)
                        adLayout.addView(adView);
                }
            }
        });
        glGraphics = new GLGraphics(glView);
        fileIO = new AndroidFileIO(getAssets());
        audio = new AndroidAudio(this);
        feedback = new AndroidFeedback(this);
        storage = new AndroidStorage(this);
        input = new AndroidInput(this, glView, 1, 1);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is only created here, under the tag "GLGame".
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");
    }
}
