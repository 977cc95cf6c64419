/*
 * Runs a real Box2D world through Simulation, with no game screen around it. Each test gets a
 * fresh Simulation, and the two hit sounds in Assets are replaced by lambdas that append "clang"
 * or "punch" to sounds, so contacts can be checked through the sounds they trigger. Bodies are
 * stepped by hand in Simulation.STEP increments.
 */
package com.velviren.crazybirdgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.velviren.framework.math.Vec2;
import com.velviren.simulation.AABoundingBox;
import com.velviren.simulation.SimUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * Box2D rules of the game's physics: SimUtils, columns and contacts.
 */
public class SimulationTest {
    final List<String> sounds = new ArrayList<>();
    Simulation sim;

    @BeforeClass
    public static void loadNatives() {
        // Box2D's native library must be loaded once before any world or body is created.
        GdxNativesLoader.load();
    }

    @Before
    public void setUp() {
        sim = new Simulation(null);
        // Assets' sound fields are static and shared, so they are reassigned before every test;
        // each lambda ignores the volume.
        Assets.soundHitColumn = volume -> sounds.add("clang");
        Assets.soundHitGround = volume -> sounds.add("punch");
    }

    private Body ball(float x, float y, float density) {
        return sim.addFixtureCircle(sim.makeBody(x, y, false), density, 0, 0, new Vec2(0, 0), 0.5f);
    }

    @Test
    public void changeVelocityReachesItsTargetAndChangeDirectionXTurnsBack() {
        Body body = ball(0, 8, 3);
        SimUtils.changeVelocity(body, 3, -2);
        assertEquals(3, body.getLinearVelocity().x, 1e-5);
        assertEquals(-2, body.getLinearVelocity().y, 1e-5);
        // The expected result reverses x, from 3 to -3, and clears y, from -2 to 0.
        SimUtils.changeDirectionX(body);
        assertEquals(-3, body.getLinearVelocity().x, 1e-5);
        assertEquals(0, body.getLinearVelocity().y, 1e-5);
    }

    @Test
    public void applyForceActsAsAnAccelerationForAnyMass() {
        Body light = ball(-5, 8, 1);
        Body heavy = ball(5, 8, 7);
        // Both bodies get 29 upward, yet with densities 1 and 7 neither moves after one step. So
        // the force is scaled by mass and exactly cancels gravity, which the next step shows to be
        // 29 downward.
        SimUtils.applyForce(light, 0, 29);
        SimUtils.applyForce(heavy, 0, 29);
        sim.update(Simulation.STEP);
        assertEquals(0, light.getLinearVelocity().y, 1e-4);
        assertEquals(0, heavy.getLinearVelocity().y, 1e-4);
        // Box2D clears applied forces after each step, so this step feels gravity alone.
        sim.update(Simulation.STEP);
        assertEquals(-29 * Simulation.STEP, heavy.getLinearVelocity().y, 1e-4);
    }

    @Test
    public void makeSensorTurnsEveryFixture() {
        CrazyColumn column = CrazyColumn.make(sim);
        SimUtils.makeSensor(column.getBody());
        assertEquals(2, column.getBody().getFixtureList().size);
        for (Fixture fixture : column.getBody().getFixtureList())
            assertTrue(fixture.isSensor());
    }

    @Test
    public void getAABBEnclosesCircleAndPolygonFixturesAsPlaced() {
        Body body = ball(1, 2, 1);
        // Passing null makes a new box; passing an existing box refills it, as the later calls do.
        AABoundingBox box = SimUtils.getAABB(body, null);
        assertEquals(0.5f, box.minX, 1e-5);
        assertEquals(1.5f, box.minY, 1e-5);
        assertEquals(1.5f, box.maxX, 1e-5);
        assertEquals(2.5f, box.maxY, 1e-5);
        sim.addFixtureRectangle(body, 1, 0, 0, 2, 4, 3, 0);
        // The box grows to enclose both fixtures: minX stays at the circle's 0.5, and the other
        // three edges come from the rectangle.
        SimUtils.getAABB(body, box);
        assertEquals(0.5f, box.minX, 1e-5);
        assertEquals(0, box.minY, 1e-5);
        assertEquals(5, box.maxX, 1e-5);
        assertEquals(4, box.maxY, 1e-5);
        Body poly = sim.addFixturePoly(sim.makeBody(4, 4, false), 1, 0, 0,
                new float[]{-1, -1, 127, -1, 127, 127, -1, 127}, true);
        // The expected minX 3 and maxY 5 lie one unit from the body's position at (4, 4), even
        // though the listed vertices reach 127.
        SimUtils.getAABB(poly, box);
        assertEquals(3, box.minX, 1e-5);
        assertEquals(5, box.maxY, 1e-5);
        // A body with no fixtures has nothing to enclose, so it throws.
        assertThrows(InvalidParameterException.class,
                () -> SimUtils.getAABB(sim.makeBody(0, 0, false), null));
    }

    @Test
    public void columnSlidesThroughTheSlabsAndScoresOnce() {
        CrazyColumn column = CrazyColumn.make(sim);
        // topY and bottomY are slab centres, so each inner edge lies half a slab height from its
        // centre, and the two edges are GAP apart.
        assertEquals(CrazyColumn.GAP, (column.topY - CrazyColumn.HEIGHT / 2) - (column.bottomY + CrazyColumn.HEIGHT / 2), 1e-4);
        float gapCenter = column.bottomY + CrazyColumn.HEIGHT / 2 + CrazyColumn.GAP / 2;
        assertTrue(gapCenter >= 6.25f && gapCenter < 12.75f);
        for (int i = 0; i < 60; i++)
            sim.update(Simulation.STEP);
        // After 60 steps the column is at x 10; y 0 and angle 0 show that it neither falls nor
        // turns.
        assertEquals(10, column.getPostion().x, 0.01);
        assertEquals(0, column.getPostion().y, 1e-4);
        assertEquals(0, column.getAngleDegrees(), 1e-3);
        // scored reports 1 the first time and 0 after that, so each column counts once.
        assertEquals(1, column.scored());
        assertEquals(0, column.scored());
    }

    @Test
    public void birdDiesOnAColumnOrTheGroundButNotOnTheTopSlab() {
        CrazyBird top = CrazyBird.make(-5, 17.2f, sim);
        sim.update(Simulation.STEP);
        assertTrue(top.alive);
        assertTrue(sounds.isEmpty());

        CrazyColumn column = CrazyColumn.make(sim);
        CrazyBird onColumn = CrazyBird.make(15, column.bottomY, sim);
        sim.update(Simulation.STEP);
        assertFalse(onColumn.alive);
        assertEquals(List.of("clang"), sounds);

        // The punch is appended after the earlier clang because sounds is not cleared within a
        // test.
        CrazyBird onGround = CrazyBird.make(0, 3.2f, sim);
        sim.update(Simulation.STEP);
        assertFalse(onGround.alive);
        assertEquals(List.of("clang", "punch"), sounds);
    }
}
