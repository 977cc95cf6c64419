/*
 * A screen with the game's GLGraphics at hand; the cast means any Game that is not a GLGame fails
 * here.
 */
package com.velviren.framework.impl;

import com.velviren.framework.Game;
import com.velviren.framework.Screen;

public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;

    public GLScreen(Game game) {
        super(game);
        glGraphics = ((GLGame) game).getGLGraphics();
    }
}
