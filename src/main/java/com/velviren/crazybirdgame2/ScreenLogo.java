/*
 * Starts the game without drawing anything: on its first update it makes a ScreenGame current
 * through Game.setScreen, which pauses and disposes this screen.
 */
package com.velviren.crazybirdgame2;

import com.velviren.framework.Game;
import com.velviren.framework.impl.GLScreen;

/**
 * The start screen. There is no logo among the assets, so it hands over to ScreenGame on its
 * first update, once the first surface has loaded them.
 */
public class ScreenLogo extends GLScreen {
    public ScreenLogo(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        // GLGame.onDrawFrame reads its screen field again after update, so this frame's present
        // already goes to the new ScreenGame and never to this empty one.
        game.setScreen(new ScreenGame(game));
    }

    @Override
    public void present(float deltaTime) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
