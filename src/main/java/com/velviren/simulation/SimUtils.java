/*
 * Box2D helpers that change a body's motion, mark its fixtures as sensors and measure its
 * world-space axis-aligned bounding box. Velocity changes are made through impulses sized by mass,
 * and forces are scaled by mass, so callers give the values as speeds and accelerations. The
 * scratch vector and box are static and reused by every call, so these methods must not run on
 * several threads at once.
 */
package com.velviren.simulation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.utils.Array;

import java.security.InvalidParameterException;

public class SimUtils {

    private static Vector2 vector2 = new Vector2();
    private static AABoundingBox tempAABB = new AABoundingBox();

    /**
     * Reverses the horizontal speed and sets the vertical speed to zero, since the y target passed
     * on is 0.
     */
    public static void changeDirectionX(Body body) {
        Vector2 vel = body.getLinearVelocity();
        changeVelocity(body, -vel.x, 0);
    }

    /**
     * An impulse of mass times the change in velocity, applied at the centre of mass, sets the
     * velocity exactly without adding spin. For example, a mass of 2 moving at (3,1) with target
     * (-3,0) gets an impulse of (-12,-2). With wake set to false, Box2D ignores the impulse on a
     * sleeping body.
     */
    public static void changeVelocity(Body body, float velocityX, float velocityY) {
        Vector2 vel = body.getLinearVelocity();
        float velChangeX = velocityX - vel.x;
        float velChangeY = velocityY - vel.y;
        float impulseX = body.getMass() * velChangeX;
        float impulseY = body.getMass() * velChangeY;
        body.applyLinearImpulse(impulseX, impulseY,
                body.getWorldCenter().x,
                body.getWorldCenter().y, false);
    }

    /**
     * Scaling by mass makes the given values act as an acceleration, whatever the body's mass; the
     * body is woken.
     */
    public static void applyForce(Body body, float forceX, float forceY) {
        float mass = body.getMass();
        vector2.set(forceX * mass, forceY * mass);
        body.applyForceToCenter(vector2, true);
    }

    public static void makeSensor(Body body) {
        Array<Fixture> fixs = body.getFixtureList();
        for (Fixture fixture : fixs) {
            fixture.setSensor(true);
        }
    }

    /**
     * Returns the union of the boxes of all fixtures, written into the given box, or into a new
     * one when null is passed. A body without fixtures throws; only circle and polygon shapes are
     * handled.
     */
    public static AABoundingBox getAABB(Body body, AABoundingBox aabb) {
        Array<Fixture> fixs = body.getFixtureList();
        if (fixs.size < 1) {
            throw new InvalidParameterException();
        }
        // The shared accumulator still holds the result of the previous call, so it is cleared
        // first.
        tempAABB.reset();
        if (aabb == null) {
            aabb = new AABoundingBox();
        }
        for (Fixture fix : fixs) {
            switch (fix.getShape().getType()) {
                case Circle:
                    // The caller's box is reset for each fixture and only holds that fixture's box
                    // until it is merged below.
                    aabb = getAABBCircleShape((CircleShape) fix.getShape(), body, aabb.reset());
                    break;
                case Polygon:
                    aabb = getAABBPolygonShape((PolygonShape) fix.getShape(), body, aabb.reset());
                    break;
                default:
                    throw new RuntimeException("No AABB implemntation for shape " + fix.getShape().getType());
            }
            tempAABB.addAABB(aabb);
        }
        // Copies the union back over the last fixture's box before returning it.
        aabb.set(tempAABB);
        return aabb;
    }

    /**
     * Each local vertex is moved into world space, so the box follows the body's rotation; the
     * shared scratch vector is overwritten.
     */
    private static AABoundingBox getAABBPolygonShape(PolygonShape shape, Body body, AABoundingBox aabb) {
        for (int i = 0; i < shape.getVertexCount(); i++) {
            shape.getVertex(i, vector2);
            Vector2 wVertex = body.getWorldPoint(vector2);
            aabb.addPoint(wVertex.x, wVertex.y);
        }
        return aabb;
    }

    /**
     * The box is the world centre plus and minus the radius, which does not change as the body
     * rotates.
     */
    private static AABoundingBox getAABBCircleShape(CircleShape shape, Body body, AABoundingBox aabb) {
        float r = shape.getRadius();
        Vector2 wVertex = body.getWorldPoint(shape.getPosition());
        aabb.addPoint(wVertex.x + r, wVertex.y + r);
        aabb.addPoint(wVertex.x - r, wVertex.y - r);
        return aabb;
    }
}
