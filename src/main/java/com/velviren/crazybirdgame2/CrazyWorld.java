/*
 * Round state. init creates the Simulation, the bird at x 3, y 8.25 and an empty column list, and
 * must run before touch or update. touch flaps a live bird. update steps physics, freezes the
 * scene once the bird dies, scores and removes columns, and spawns one every TIC seconds while
 * running.
 */
package com.velviren.crazybirdgame2;

import com.velviren.simulation.SimUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class CrazyWorld {
    public static final float WIDTH = 9.9f;
    /**
     * 1056 / 64 = 16.5 units tall; the bottom strip is 192 / 64 = 3.
     */
    public static final float HEIGHT = 1056f / 64f;
    public static final float BOTTOM_HEGHT = 192f / 64f;

    public static final float BIRD_POS_X = 3f;

    CrazyBird bird;
    List<CrazyColumn> columns;
    int score;
    int record;
    EStatus status;

    Simulation sim;
    float simulationTime;
    float ticTime;
    private static final float TIC = 1.5f;


    public void init() {
        sim = new Simulation(this);
        bird = CrazyBird.make(BIRD_POS_X, 8.25f, sim);
        columns = new LinkedList<CrazyColumn>();
        score = 0;
        status = EStatus.eRunning;
    }

    public void touch() {
        if (bird.alive) {
            Assets.soundFlap.play(1);
            SimUtils.changeVelocity(bird.getBody(), 0, 10);
        }
    }

    public void update(float deltaTime) {

        // update simulation in fixed 1/60 s steps
        simulationTime += deltaTime;
        // Leftover time carries to the next frame: a 0.04 s frame at a 1/60 step runs two steps
        // and keeps about 0.0067 s.
        while (simulationTime >= Simulation.STEP) {
            simulationTime -= Simulation.STEP;
            sim.update(Simulation.STEP);
        }

        if (bird.alive == false){
            // Only eRunning is handled, so the freeze runs once. The bird stops and spins, and
            // columns stop and become sensors, so they no longer collide.
            switch (status){
                case eRunning:
                    status = EStatus.eGameOver;
                    SimUtils.changeVelocity(bird.getBody(), 0, 0);
                    bird.getBody().setAngularVelocity(4);
                    for (CrazyColumn crazyColumn : this.columns){
                        SimUtils.changeVelocity(crazyColumn.getBody(), 0, 0);
                        SimUtils.makeSensor(crazyColumn.getBody());
                    }
                    break;
            }
        }

        for (ListIterator<CrazyColumn> listIt = columns.listIterator(); listIt.hasNext(); ){
            CrazyColumn crazyColumn = listIt.next();
            if (crazyColumn.getPostion().x < BIRD_POS_X){
                score += crazyColumn.scored();
            }
            // The body is destroyed before the iterator removes the column, and removing through
            // the iterator avoids a ConcurrentModificationException.
            if (crazyColumn.getPostion().x < -2f){
                sim.destroyBody(crazyColumn.getBody());
                listIt.remove();
            }
        }

        ticTime += deltaTime;
        // Subtracting TIC keeps the remainder, so spawns stay 1.5 s apart on average. No column is
        // added after game over, and the first one appears after more than 1.5 s.
        if (ticTime > TIC){
            ticTime -= TIC;
            switch (status) {
                case eRunning:
                    columns.add(CrazyColumn.make(sim));
            }
        }

    }

    public enum EStatus {
        eRunning,
        eGameOver
    }

}
