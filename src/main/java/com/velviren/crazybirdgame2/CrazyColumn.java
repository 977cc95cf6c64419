/*
 * Column obstacle pair. make creates one body at x 15 with two tall rectangles set apart by GAP at
 * a random height. A prismatic joint holds it to the floor, and it is sent left at SPEED.
 * CrazyWorld then counts it once through scored and destroys it off screen.
 */
package com.velviren.crazybirdgame2;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class CrazyColumn extends CrazyObject {

    public final static float HEIGHT = 12;
    public final static float WIDTH = 2;
    public final static float SPEED = -5;
    /**
     * 12 * 7 / 24 = 3.5 units of free space between the two rectangles.
     */
    public final static float GAP = HEIGHT*7/24;


    /**
     * Used in make as a 6.5 wide random range for the gap centre, starting at 4.5 plus half the
     * gap.
     */
    public static final float THRESHOLD_TOP = 2.0f;
    public static final float THRESHOLD_BOTTOM = 4.5f;

    protected CrazyColumn(EType type) {
        super(type);
    }

    boolean scored = false;

    /**
     * One generator is shared by all columns.
     */
    static Random random = new Random();

    public static CrazyColumn make(Simulation sim){
        CrazyColumn fc = new CrazyColumn(EType.eColumn);
        // The gap centre lies in [6.25, 12.75). For centre 8, bottomY is 0.25 and topY is 15.75.
        float gapCenterY = random.nextFloat()*(THRESHOLD_TOP + THRESHOLD_BOTTOM) + THRESHOLD_BOTTOM + GAP/2;
        fc.bottomY = gapCenterY - GAP/2 - HEIGHT/2;
        fc.topY = gapCenterY + GAP/2 + HEIGHT/2;
        fc.setBody(sim.makeBody( 15, 0, false));
        sim.addFixtureRectangle(fc.getBody(), 1000, 0.5f, 0, WIDTH, HEIGHT,  0, fc.bottomY );
        sim.addFixtureRectangle(fc.getBody(), 1000, 0.5f,  0, WIDTH, HEIGHT, 0, fc.topY);
        sim.makeFloorPrismaticJoint(fc.getBody());
        fc.getBody().setLinearVelocity(new Vector2(SPEED, 0));
        return fc;
    }

    float bottomY;
    float topY;

    /**
     * Returns 1 only on the first call and 0 afterwards. CrazyWorld calls this every frame once
     * the column is left of the bird, so each column scores once.
     */
    public int scored() {
        int ret = scored ? 0 : 1;
        scored = true;
        return ret;
    }
}
