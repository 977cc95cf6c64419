/*
 * A loaded sound that can be played any number of times at a chosen volume.
 */
package com.velviren.framework;

public interface Sound {
    /**
     * Volume from 0 to 1.
     */
    void play(float volume);
}
