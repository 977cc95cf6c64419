/*
 * Base of every screen. GLGame calls update then present each frame, pause and dispose when the
 * screen is replaced, and resume when it becomes current or the surface comes back.
 */
package com.velviren.framework;

public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    /**
     * Returns true when the screen handled the back key, false to let the activity handle it.
     */
    public boolean onKeyBackPressed() {
        return false;
    }
}
