/*
 * Drives CrazyGame as a device would: the activity is built and resumed, then the renderer
 * callbacks are called directly with a GL proxy that logs each call into calls before passing it
 * on to GLStandIn. frames advances Robolectric's main-looper clock before each draw. tap and
 * flyThroughGaps turn world points into view touches, and screen reads the running ScreenGame.
 */
package com.velviren.crazybirdgame2;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velviren.stubs.GLStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host's part for CrazyGame under Robolectric: the GL render thread, with the GL
 * stand-in, and the player's taps on the GL view.
 */
class GameHost {
    final ActivityController<CrazyGame> controller = Robolectric.buildActivity(CrazyGame.class).setup();
    final CrazyGame game = controller.get();
    final View glView = game.findViewById(R.id.glSurface);
    /**
     * The GL calls since the last frame began, each as its name and arguments.
     */
    final List<String> calls = new ArrayList<>();
    final GL10 gl = recording(GLStandIn.create());

    GameHost() {
        createSurface();
    }

    void createSurface() {
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, glView.getWidth(), glView.getHeight());
    }

    private long frame;

    /**
     * Advances the clock by 1/60 s, to the millisecond, and draws a frame, n times.
     */
    void frames(int n) {
        for (int i = 0; i < n; i++, frame++) {
            // Rounds 1000/60 cumulatively, so frames take 16, 17, 17 ms and so on. Every 60 frames
            // add exactly 1000 ms.
            long millis = (frame + 1) * 1000 / 60 - frame * 1000 / 60;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            // Cleared first so that calls holds only this frame's GL work.
            calls.clear();
            game.onDrawFrame(gl);
        }
    }

    /**
     * Taps the GL view at the view pixels of a point in world units, then draws a frame.
     */
    void tap(float worldX, float worldY) {
        float x = worldX / CrazyWorld.WIDTH * glView.getWidth();
        // View rows count down, so worldY equal to HEIGHT maps to row 0 and worldY 0 maps to the
        // bottom edge.
        float y = (1 - worldY / CrazyWorld.HEIGHT) * glView.getHeight();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap.
        glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        glView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    /**
     * Flies the bird for the given seconds, flapping whenever it sinks below the next gap.
     */
    void flyThroughGaps(float seconds) {
        for (int i = 0; i < seconds * 60; i++) {
            CrazyWorld world = screen().world;
            // Aim height used when no column lies ahead of the bird.
            float target = 8.25f;
            for (CrazyColumn column : world.columns) {
                // The first listed column still to the right of x 1.4 sets the gap centre to aim
                // at.
                if (column.getPostion().x > 1.4f) {
                    target = column.bottomY + CrazyColumn.HEIGHT / 2 + CrazyColumn.GAP / 2;
                    break;
                }
            }
            if (world.bird.getPostion().y < target - 0.86f)
                tap(5, 5);
            else
                frames(1);
        }
    }

    /**
     * Draws frames with no tap until the screen turns to game over, at most five seconds.
     */
    void fallToGameOver() {
        // 300 frames at 60 per second give the five-second limit; the assertion fails if game over
        // has not come by then.
        for (int i = 0; i < 300 && screen().screenType != ScreenGame.EScreenType.eGameOver; i++)
            frames(1);
        assertSame(ScreenGame.EScreenType.eGameOver, screen().screenType);
    }

    private GL10 recording(GL10 target) {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    // args is null for methods without parameters, which are then logged by name
                    // alone.
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.invoke(target, args);
                });
    }

    ScreenGame screen() {
        return (ScreenGame) game.getCurrentScreen();
    }
}
