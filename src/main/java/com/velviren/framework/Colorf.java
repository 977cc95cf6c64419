/*
 * A plain mutable colour whose constructor takes alpha before red, green and blue, unlike GL's
 * red-first order.
 */
package com.velviren.framework;

/**
 * A colour of four floats from 0 to 1, alpha first.
 */
public class Colorf {
    public float a, r, g, b;

    public Colorf(float a, float r, float g, float b) {
        this.a = a;
        this.r = r;
        this.g = g;
        this.b = b;
    }
}
