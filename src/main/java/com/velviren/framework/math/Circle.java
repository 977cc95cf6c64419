/*
 * A circle in world units: center is final, but its coordinates and the radius can change.
 */
package com.velviren.framework.math;

public class Circle {
    public final Vec2 center;
    public float radius;

    public Circle(float x, float y, float radius) {
        this.center = new Vec2(x, y);
        this.radius = radius;
    }
}
