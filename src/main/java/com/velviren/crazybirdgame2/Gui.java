/*
 * Fixed layout constants for interface elements: anchor points for images and text, and circles
 * and rectangles used as touch or drawing areas. Coordinates share one unit system with
 * CrazyWorld.
 */
package com.velviren.crazybirdgame2;

import com.velviren.framework.math.Circle;
import com.velviren.framework.math.Rectangle;
import com.velviren.framework.math.Vec2;

public class Gui {


    public final static float arrowSize = 1.8f;
    private final static float topRadius = 1f;
    public final static Vec2 getReady = new Vec2(3.f, 11.3f);
    public final static Vec2 leftArrow = new Vec2(3.4f, 6.f);
    public final static Vec2 rightArrow = new Vec2(6.9f, 6.f);
    public final static Vec2 topArrow = new Vec2(5.4f, 7.5f);
    public final static Vec2 grayBird = new Vec2(5.4f, 9.5f);
    public final static Vec2 taptxt = new Vec2(4.4f, 6f);
    /**
     * Four positions 2 units apart at height 13.
     */
    public final static Vec2[] topBirdPos = {
            new Vec2(2,13),
            new Vec2(4,13),
            new Vec2(6,13),
            new Vec2(8,13),
    };
    /**
     * Built from topBirdPos during static initialization, so it must stay declared after that
     * array. Radius 1 with centres 2 apart makes neighbouring circles touch without overlapping.
     */
    public final static Circle topButtons[] = {
            new Circle(topBirdPos[0].x, topBirdPos[0].y, topRadius),
            new Circle(topBirdPos[1].x, topBirdPos[1].y, topRadius),
            new Circle(topBirdPos[2].x, topBirdPos[2].y, topRadius),
            new Circle(topBirdPos[3].x, topBirdPos[3].y, topRadius),
    };

    public final static Vec2 gameOver = new Vec2(3.0f, 13.5f);

    /**
     * The score card sits 3 units above the record card.
     */
    public final static Rectangle scoreCard = new Rectangle(3, 9, 4, 4);
    public final static Rectangle recordCard = new Rectangle(3, 6, 4, 4);
    /**
     * Each text and number sits 3 units above its record counterpart, matching the card spacing.
     */
    public final static Vec2 ScoreTxt = new Vec2(3.5f, 11.5f);
    public final static Vec2 RecordTxt = new Vec2(3.5f, 8.5f);
    public final static Vec2 ScoreNum = new Vec2(5, 10.7f);
    public final static Vec2 RecordNum = new Vec2(5, 7.7f);

    public final static Rectangle rate = new Rectangle(5, 3, 3, 2);
    public final static Vec2 rateTxt = new Vec2(5.5f, 4);

    /**
     * Area of the bubble behind the running score, which is drawn from gameScorePos.
     */
    public final static Rectangle bubblePos = new Rectangle(6, 13, 2, 2);
    public final static Vec2 gameScorePos = new Vec2(6.7f, 14);
}
