/*
 * Box2D contact listener that turns each fixture's body back into its CrazyObject through the
 * body's user data, which CrazyObject.setBody stores. beginContact finds the bird in a pair and
 * tells it what it touched. preSolve lets columns pass through top and bottom objects by disabling
 * that contact for the current step. Every body in the world must carry a CrazyObject as user
 * data, or both callbacks throw.
 */
package com.velviren.crazybirdgame2;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.velviren.simulation.AABoundingBox;

public class ContactDispatcher implements ContactListener {


    AABoundingBox aabb1 = new AABoundingBox();
    AABoundingBox aabb2 = new AABoundingBox();

    @Override
    public void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        Body bodyA = fixtureA.getBody();
        Body bodyB = fixtureB.getBody();
        // The cast fails with ClassCastException if some other object was stored as user data.
        CrazyObject foA = (CrazyObject) bodyA.getUserData();
        CrazyObject foB = (CrazyObject) bodyB.getUserData();
        if (foA == null || foB == null)
            throw new RuntimeException("Physics body doesn't have user data.");

        CrazyBird crazyBird = null;
        CrazyObject other = null;

        // Fixture order in a contact is arbitrary, so both sides are checked. If both are birds,
        // the second check wins.
        if (foA.type == CrazyObject.EType.eBird) {
            crazyBird = (CrazyBird) foA;
            other = foB;
        }
        if (foB.type == CrazyObject.EType.eBird) {
            crazyBird = (CrazyBird) foB;
            other = foA;
        }

        // Contacts that involve no bird are ignored here.
        if (crazyBird != null) crazyBird.startContact(other);
    }

    @Override
    public void endContact(Contact contact) {
    }

    /**
     * Box2D calls this before solving each step while fixtures overlap, so the disable must be
     * repeated every step and lasts only that step.
     */
    @Override
    public void preSolve(Contact contact, Manifold manifold) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        Body bodyA = fixtureA.getBody();
        Body bodyB = fixtureB.getBody();
        CrazyObject foA = (CrazyObject) bodyA.getUserData();
        CrazyObject foB = (CrazyObject) bodyB.getUserData();
        if (foA == null || foB == null)
            throw new RuntimeException("Physics body doesn't have user data.");

        CrazyColumn crazyColumn = null;
        CrazyObject other = null;

        if (foA.type == CrazyObject.EType.eColumn) {
            crazyColumn = (CrazyColumn) foA;
            other = foB;
        }
        if (foB.type == CrazyObject.EType.eColumn) {
            crazyColumn = (CrazyColumn) foB;
            other = foA;
        }

        if (crazyColumn != null){
            // Only top and bottom pass through; a column touching a bird stays enabled and
            // collides.
            switch (other.type){
                case eTop:
                case eBottom:
                    contact.setEnabled(false);
                    break;
            }
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {
    }
}
