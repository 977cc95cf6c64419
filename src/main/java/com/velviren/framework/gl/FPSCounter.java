package com.velviren.framework.gl;

/**
 * Frame rate counter; the game only keeps one.
 */
public class FPSCounter {
}
