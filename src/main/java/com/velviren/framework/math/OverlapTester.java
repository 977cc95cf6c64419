/*
 * Hit tests of points against circles and rectangles.
 */
package com.velviren.framework.math;

public class OverlapTester {
    /**
     * A point on the circle's edge counts as inside.
     */
    public static boolean pointInCircle(Circle c, Vec2 p) {
        // Comparing squared distances avoids a square root: centre (0, 0), radius 2 and point (1,
        // 1) give 2 <= 4, so the point is inside.
        float dx = c.center.x - p.x;
        float dy = c.center.y - p.y;
        return dx * dx + dy * dy <= c.radius * c.radius;
    }

    /**
     * Uses the rectangle's lower-left corner, width and height; the edges count as inside.
     */
    public static boolean pointInRectangle(Rectangle r, Vec2 p) {
        return r.lowerLeft.x <= p.x && p.x <= r.lowerLeft.x + r.width
                && r.lowerLeft.y <= p.y && p.y <= r.lowerLeft.y + r.height;
    }
}
