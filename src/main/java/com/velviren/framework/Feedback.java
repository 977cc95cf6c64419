package com.velviren.framework;

/**
 * Device feedback to the player; the game asks nothing of it yet.
 */
public interface Feedback {
}
