/*
 * Sets a 2D orthographic projection over the whole view and maps touches back into the same world
 * units. position starts at the frustum's centre, so world (0, 0) is the view's lower-left corner
 * until position moves.
 */
package com.velviren.framework.gl;

import com.velviren.framework.impl.GLGraphics;
import com.velviren.framework.math.Vec2;

import javax.microedition.khronos.opengles.GL10;

/**
 * An orthographic view of frustumWidth by frustumHeight world units, centred on position.
 */
public class Camera2D {
    public final Vec2 position;
    public final float frustumWidth;
    public final float frustumHeight;
    final GLGraphics glGraphics;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        this.position = new Vec2(frustumWidth / 2, frustumHeight / 2);
    }

    /**
     * Call before drawing each frame, since it reads the current view size. Both matrices are
     * reset, so any earlier model-view transform is dropped.
     */
    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(position.x - frustumWidth / 2, position.x + frustumWidth / 2,
                position.y - frustumHeight / 2, position.y + frustumHeight / 2, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Turns view pixels, y down, into world units, y up, in place.
     */
    public void touchToWorld(Vec2 touch) {
        // Example: on a 480-pixel-wide view with frustumWidth 10, touch x 240 becomes 5. The shift
        // below adds position.x - 5, which is 0 while the camera is centred.
        touch.x = (touch.x / glGraphics.getWidth()) * frustumWidth;
        touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight;
        touch.x += position.x - frustumWidth / 2;
        touch.y += position.y - frustumHeight / 2;
    }
}
