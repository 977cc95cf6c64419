/*
 * Axis-aligned rectangle stored as its lower-left corner plus a width and height; the corner
 * reference cannot be replaced, while the size fields can.
 */
package com.velviren.framework.math;

public class Rectangle {
    public final Vec2 lowerLeft;
    public float width, height;
    public Rectangle(float x, float y, float width, float height) {
        lowerLeft = new Vec2(x, y);
        this.width = width;
        this.height = height;
    }

}
