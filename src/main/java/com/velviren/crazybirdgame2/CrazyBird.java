/*
 * Player bird. make builds a bullet body with one circular fixture at the given spot and links it
 * to the bird through user data. startContact, called from ContactDispatcher, kills the bird on
 * its first hit with a column or the bottom and plays the matching sound once.
 */
package com.velviren.crazybirdgame2;

import com.velviren.framework.math.Vec2;

public class CrazyBird extends CrazyObject {
    boolean alive = true;

    private CrazyBird(EType type) {
        super(type);
    }

    static CrazyBird make(float posX, float posY, Simulation sim){
        CrazyBird fb = new CrazyBird(EType.eBird);
        fb.setBody(sim.makeBody(posX, posY, false));
        sim.addFixtureCircle(fb.getBody(), 0.5f, 0.5f, 0.5f, new Vec2(0, 0), 37f / 64f );
        fb.getBody().setBullet(true);
        return fb;
    }

    public void startContact(CrazyObject other){
        // Later contacts after death are ignored, so each hit sound plays at most once.
        if (alive) {
            switch (other.type){
                case eColumn:
                    alive = false;
                    Assets.soundHitColumn.play(0.8f);
                    break;
                case eBottom:
                    alive = false;
                    Assets.soundHitGround.play(1f);
                    break;
            }
        }
    }
}
