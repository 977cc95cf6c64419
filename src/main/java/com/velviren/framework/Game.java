/*
 * Gives screens their input, files, audio and storage, and swaps the current screen;
 * getStartScreen supplies the first screen.
 */
package com.velviren.framework;

/**
 * The services a screen reaches through its game, and the screen that is current.
 */
public interface Game {
    Input getInput();

    FileIO getFileIO();

    Audio getAudio();

    Storage getStorage();

    /**
     * Pauses and disposes the current screen, then resumes the new one.
     */
    void setScreen(Screen screen);

    Screen getStartScreen();
}
