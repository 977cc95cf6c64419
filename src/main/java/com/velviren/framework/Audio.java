/*
 * Loads short sounds, each of which is played later through its Sound handle.
 */
package com.velviren.framework;

public interface Audio {
    /**
     * Loads a sound from an asset file.
     */
    Sound newSound(String fileName);
}
