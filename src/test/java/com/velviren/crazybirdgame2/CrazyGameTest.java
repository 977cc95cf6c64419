package com.velviren.crazybirdgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs, each played from the launch of CrazyGame.
 */
@RunWith(RobolectricTestRunner.class)
public class CrazyGameTest {
    @Test
    public void launchLoadsAssetsAndHandsOverToTheGame() {
        GameHost host = new GameHost();
        assertTrue(host.game.getCurrentScreen() instanceof ScreenLogo);
        assertEquals(512, Assets.items.width);
        assertEquals(128, Assets.column.width);
        assertTrue(Assets.fontSmarty.widths['A'] > 0);
        host.frames(1);
        assertSame(ScreenGame.EScreenType.eStart, host.screen().screenType);
        System.out.println("view " + host.glView.getWidth() + "x" + host.glView.getHeight());
    }

    @Test
    public void bannerIsAttachedOnceLoaded() {
        GameHost host = new GameHost();
        LinearLayout adLayout = host.game.findViewById(R.id.adLayout);
        host.frames(1);
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
