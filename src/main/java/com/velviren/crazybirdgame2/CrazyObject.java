/*
 * Base for physics-backed game objects. The EType tag lets ContactDispatcher and CrazyBird tell
 * objects apart without instanceof, and setBody links body and object both ways through user data.
 */
package com.velviren.crazybirdgame2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class CrazyObject {
    public enum EType{
        eBird,
        eColumn,
        eHorizontalGuide,
        eTop,
        eBottom,
    }

    EType type;

    protected CrazyObject(EType type) {
        this.type = type;
    }

    private Body body;

    /**
     * A null body is stored without user data, which leaves getPostion throwing while
     * getAngleDegrees returns 0.
     */
    public void setBody(Body body) {
        this.body = body;
        if (body != null) {
            body.setUserData(this);
        }
    }

    public Body getBody() {
        return body;
    }

    public Vector2 getPostion() {
        return body.getPosition();
    }

    public float getAngleDegrees() {
        float angleDegrees = 0;
        if (body != null) {
            float angleRadians = body.getAngle();
            // radians * (1 / PI) * 180
            angleDegrees = angleRadians * 0.31830987f * 180f;
        }
        return angleDegrees;
    }

}
