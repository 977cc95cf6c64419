/*
 * Runs the game for three seconds of frames and prints its state so it can be watched; it asserts
 * nothing.
 */
package com.velviren.crazybirdgame2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: launches CrazyGame, creates its surface with the GL stand-in and draws three
 * seconds of frames at 60 a second, printing the current screen each second. Run it with
 * mvn -B test -Dtest=CrazyGameStart
 */
@RunWith(RobolectricTestRunner.class)
public class CrazyGameStart {
    @Test
    public void start() {
        // Creating the host launches the game, so the asset sizes can be printed before any frame.
        GameHost host = new GameHost();
        System.out.println("assets loaded: font height " + Assets.fontSmarty.height + ", items "
                + Assets.items.width + "x" + Assets.items.height);
        // Each pass draws 60 frames, then prints the current screen's class, screen type, bird
        // number, score and record.
        for (int second = 1; second <= 3; second++) {
            host.frames(60);
            ScreenGame screen = host.screen();
            System.out.println("after " + second + " s: " + screen.getClass().getSimpleName()
                    + ", screen " + screen.screenType + ", bird " + screen.birdNo
                    + ", score " + screen.world.score + ", record " + screen.world.record);
        }
    }
}
