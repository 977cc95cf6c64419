package com.velviren.crazybirdgame2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velviren.stubs.GLStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host's part for CrazyGame under Robolectric: the GL render thread, with the GL
 * stand-in, and the player's taps on the GL view.
 */
class GameHost {
    final ActivityController<CrazyGame> controller = Robolectric.buildActivity(CrazyGame.class).setup();
    final CrazyGame game = controller.get();
    final View glView = game.findViewById(R.id.glSurface);
    GL10 gl = GLStandIn.create();

    GameHost() {
        createSurface();
    }

    void createSurface() {
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, glView.getWidth(), glView.getHeight());
    }

    /**
     * Advances the clock by 1/60 s and draws a frame, n times.
     */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(16_666_667));
            game.onDrawFrame(gl);
        }
    }

    /**
     * Taps the GL view at the view pixels of a point in world units, then draws a frame.
     */
    void tap(float worldX, float worldY) {
        float x = worldX / CrazyWorld.WIDTH * glView.getWidth();
        float y = (1 - worldY / CrazyWorld.HEIGHT) * glView.getHeight();
        long now = SystemClock.uptimeMillis();
        glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    ScreenGame screen() {
        return (ScreenGame) game.getCurrentScreen();
    }
}
