/*
 * Game entry point. It starts on ScreenLogo, loads native physics libraries and all assets on the
 * first surface creation, and on each later surface creation only reloads the textures.
 */
package com.velviren.crazybirdgame2;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.velviren.framework.Screen;
import com.velviren.framework.impl.GLGameAdMob;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CrazyGame extends GLGameAdMob {
    boolean firstTimeCreated = true;

    @Override
    public Screen getStartScreen() {
        return new ScreenLogo(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        GdxNativesLoader.load();
        // The flag lives on the instance, so a new game object loads everything again.
        if (firstTimeCreated) {
            Assets.load(this);
            firstTimeCreated = false;
        } else {
            Assets.relaod();
        }
    }

    public static final String rateLink = "market://details?id=com.velviren.crazybirdgame2";
}
