/*
 * A mutable 2D point; set changes it in place and returns it, so calls can chain.
 */
package com.velviren.framework.math;

public class Vec2 {
    public float x, y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }
}
