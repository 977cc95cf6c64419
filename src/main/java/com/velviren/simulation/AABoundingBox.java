/*
 * Grows an axis-aligned box by points or other boxes. The box can be reset to empty or copied from
 * another.
 */
package com.velviren.simulation;

/**
 * Axis-aligned box in world units. An empty box has min above max, so the first point added
 * becomes both corners.
 */
public class AABoundingBox {
    public float minX, minY, maxX, maxY;

    public AABoundingBox() {
        reset();
    }

    public AABoundingBox reset() {
        // Infinite limits make Math.min and Math.max pick the first point added. Adding an empty
        // box leaves this box unchanged.
        minX = minY = Float.POSITIVE_INFINITY;
        maxX = maxY = Float.NEGATIVE_INFINITY;
        return this;
    }

    public void addPoint(float x, float y) {
        // Example: from empty, the points (1, 3) and then (4, 2) give min (1, 2) and max (4, 3).
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
    }

    public void addAABB(AABoundingBox other) {
        minX = Math.min(minX, other.minX);
        minY = Math.min(minY, other.minY);
        maxX = Math.max(maxX, other.maxX);
        maxY = Math.max(maxY, other.maxY);
    }

    public void set(AABoundingBox other) {
        minX = other.minX;
        minY = other.minY;
        maxX = other.maxX;
        maxY = other.maxY;
    }
}
