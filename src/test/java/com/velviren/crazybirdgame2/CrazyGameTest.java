/*
 * Each test starts a fresh host, drives it with frames, taps, back presses and lifecycle calls,
 * and then checks the screen state, the stored record and the logged GL calls. Seeding
 * CrazyColumn.random makes the column layout repeat, so scores after fixed flights are the same
 * every run.
 */
package com.velviren.crazybirdgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Random;

/**
 * The jobs, each played from the launch of CrazyGame.
 */
@RunWith(RobolectricTestRunner.class)
public class CrazyGameTest {
    @Test
    public void launchLoadsAssetsAndHandsOverToTheGame() {
        GameHost host = new GameHost();
        // Before any frame the logo screen is current; the first frame hands over to the game
        // screen, which opens on eStart.
        assertTrue(host.game.getCurrentScreen() instanceof ScreenLogo);
        assertEquals(512, Assets.items.width);
        assertEquals(128, Assets.column.width);
        assertTrue(Assets.fontSmarty.widths['A'] > 0);
        host.frames(1);
        assertSame(ScreenGame.EScreenType.eStart, host.screen().screenType);
    }

    @Test
    public void bannerIsAttachedOnceLoaded() {
        GameHost host = new GameHost();
        LinearLayout adLayout = host.game.findViewById(R.id.adLayout);
        // One frame is enough for the layout to hold a single ad view.
        host.frames(1);
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void birdIsPickedOnlyWhenTheRecordReachesItsScore() {
        GameHost host = new GameHost();
        host.frames(1);
        // With no record, taps at (2, 13) and (4, 13) leave bird 0 and stay on the start screen.
        host.tap(2, 13);
        host.tap(4, 13);
        assertEquals(0, host.screen().birdNo);
        assertSame(ScreenGame.EScreenType.eStart, host.screen().screenType);

        // The stored record of 7 counts only after a restart: the tap at (4, 13) then picks bird
        // 1, and the choice survives another restart.
        host.game.getStorage().putInt(Settings.RECORD_KEY, 7);
        dieAndRestart(host);
        host.tap(4, 13);
        assertEquals(1, host.screen().birdNo);
        dieAndRestart(host);
        assertEquals(1, host.screen().birdNo);
    }

    @Test
    public void runScoresOnePerColumnPassed() {
        CrazyColumn.random = new Random(3);
        GameHost host = new GameHost();
        host.frames(1);
        host.tap(5, 5);
        host.frames(10);
        CrazyWorld world = host.screen().world;
        assertSame(ScreenGame.EScreenType.eRun, host.screen().screenType);
        // Ten frames after the starting tap, the bird must be above 8.25.
        assertTrue(world.bird.getPostion().y > 8.25f);

        // The bird survives with a score of 3, the background and ground regions have scrolled
        // past u1 0, and every column stays at y 0 moving at CrazyColumn.SPEED.
        host.flyThroughGaps(7);
        assertTrue(world.bird.alive);
        assertEquals(3, world.score);
        assertTrue(Assets.backgroundReg.u1 > 0 && Assets.groundReg.u1 > 0);
        for (CrazyColumn column : world.columns) {
            assertEquals(0, column.getPostion().y, 1e-4);
            assertEquals(CrazyColumn.SPEED, column.getBody().getLinearVelocity().x, 1e-3);
        }
    }

    @Test
    public void deathEndsTheRunAndStoresABeatenRecord() {
        CrazyColumn.random = new Random(3);
        GameHost host = new GameHost();
        host.frames(1);
        host.tap(5, 5);
        host.flyThroughGaps(4.5f);
        assertEquals(1, host.screen().world.score);
        // After the fall, every column has stopped and become a sensor, and the score of 1 is
        // stored as the record.
        host.fallToGameOver();
        assertFalse(host.screen().world.bird.alive);
        for (CrazyColumn column : host.screen().world.columns) {
            assertEquals(0, column.getBody().getLinearVelocity().x, 1e-4);
            assertTrue(column.getBody().getFixtureList().first().isSensor());
        }
        assertEquals(1, host.game.getStorage().getInt(Settings.RECORD_KEY, 0));

        // A second launch reads that record back.
        GameHost next = new GameHost();
        next.frames(1);
        assertEquals(1, next.screen().world.record);
    }

    @Test
    public void gameOverTapsRateOrStartANewGame() {
        GameHost host = new GameHost();
        host.frames(1);
        host.tap(5, 5);
        host.fallToGameOver();
        // A tap straight after game over is ignored. After 30 frames, the tap at (6.5, 4) opens
        // CrazyGame.rateLink with ACTION_VIEW, and the tap at (1, 1) starts a new game with a live
        // bird.
        host.tap(1, 1);
        assertSame(ScreenGame.EScreenType.eGameOver, host.screen().screenType);
        host.frames(30);
        host.tap(6.5f, 4);
        Intent intent = shadowOf(host.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(CrazyGame.rateLink, intent.getDataString());
        host.tap(1, 1);
        assertSame(ScreenGame.EScreenType.eStart, host.screen().screenType);
        assertTrue(host.screen().world.bird.alive);
    }

    @Test
    public void backKeyAsksBeforeExit() {
        GameHost host = new GameHost();
        host.frames(1);
        // The negative button keeps the game running; the positive button finishes the activity.
        pressBack(host);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.frames(1);
        assertFalse(host.game.isFinishing());
        pressBack(host);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.frames(1);
        assertTrue(host.game.isFinishing());
    }

    @Test
    public void pauseAndResumeReloadTexturesAndGoOn() {
        GameHost host = new GameHost();
        host.frames(1);
        host.tap(5, 5);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        host.controller.pause();
        assertFalse(wakeLock.isHeld());
        host.controller.resume();
        assertTrue(wakeLock.isHeld());
        // The new surface reloads the textures, so the log shows six glGenTextures calls in all;
        // the bird then keeps moving and frames still draw.
        host.createSurface();
        assertEquals(6, host.calls.stream().filter(c -> c.startsWith("glGenTextures")).count());
        float y = host.screen().world.bird.getPostion().y;
        host.frames(5);
        assertTrue(host.screen().world.bird.getPostion().y != y);
        assertTrue(host.calls.stream().anyMatch(c -> c.startsWith("glDrawElements")));
    }

    @Test
    public void framesDrawEachScreenWithTheBirdsColour() {
        GameHost host = new GameHost();
        host.game.getStorage().putInt(Settings.RECORD_KEY, 7);
        host.frames(1);
        host.tap(4, 13);
        host.frames(1);
        // Bird 1's colour from VisualsValues.colors[1] must reach glColor4f with alpha 1.
        String tint = "glColor4f[" + VisualsValues.colors[1].r + ", " + VisualsValues.colors[1].g + ", "
                + VisualsValues.colors[1].b + ", 1.0]";
        assertTrue(host.calls.contains(tint));
        long startDraws = draws(host);
        host.tap(5, 5);
        // After the starting tap, the draw count must be above zero and below the start screen's
        // count.
        assertTrue(draws(host) > 0 && draws(host) < startDraws);
        host.fallToGameOver();
        assertTrue(draws(host) > 0);
        assertTrue(host.calls.contains(tint));
    }

    private static long draws(GameHost host) {
        return host.calls.stream().filter(c -> c.startsWith("glDrawElements")).count();
    }

    private static void pressBack(GameHost host) {
        // Sends a full press, down then up.
        host.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Starts a run, lets the bird fall to the ground, and taps for a new game.
     */
    private static void dieAndRestart(GameHost host) {
        // The 31 frames let game over accept the tap at (1, 1), which it ignores when given at
        // once.
        host.tap(5, 5);
        host.fallToGameOver();
        host.frames(31);
        host.tap(1, 1);
        assertSame(ScreenGame.EScreenType.eStart, host.screen().screenType);
    }
}
