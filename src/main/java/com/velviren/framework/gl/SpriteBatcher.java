/*
 * Collects quads of one texture in a float array, copies them into a direct native-order buffer at
 * endBatch, and draws them all with one glDrawElements over an index buffer built once. Call
 * beginBatch, then at most maxSprites drawSprite or drawGuiSprite calls, then endBatch. quad
 * writes the corners in the order the index pattern expects.
 */
package com.velviren.framework.gl;

import com.velviren.framework.impl.GLGraphics;
import com.velviren.framework.math.Rectangle;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects textured quads of one texture between beginBatch and endBatch and draws them in one
 * call. A negative width or height mirrors the sprite.
 */
public class SpriteBatcher {
    /**
     * The stride given to GL is this value times four bytes.
     */
    private static final int VERTEX_SIZE = 4; // x, y, u, v
    final GLGraphics glGraphics;
    final float[] verticesBuffer;
    final FloatBuffer vertices;
    final ShortBuffer indices;
    /**
     * Next free float in verticesBuffer; each quad adds 16.
     */
    int bufferIndex;
    int numSprites;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        // Four vertices per sprite: 100 sprites give 1600 floats, or 6400 bytes. Going past
        // maxSprites overruns this array.
        this.verticesBuffer = new float[maxSprites * 4 * VERTEX_SIZE];
        this.vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        // Vertices j to j+3 form the triangles (j, j+1, j+2) and (j+2, j+3, j). GL reads the casts
        // as unsigned, so up to 16384 quads stay within index 65535.
        for (int i = 0, j = 0; i < maxSprites; i++, j += 4) {
            indices.put(new short[]{(short) j, (short) (j + 1), (short) (j + 2),
                    (short) (j + 2), (short) (j + 3), (short) j});
        }
        // Flipping makes the index buffer read from 0 up to the count written.
        indices.flip();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        // Resets the counters, so quads from a batch that was never ended are dropped.
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        // Only the first bufferIndex floats are copied, so leftovers from a larger earlier batch
        // are not drawn.
        vertices.put(verticesBuffer, 0, bufferIndex);
        vertices.flip();
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // Both pointers share one interleaved buffer: positions start at float 0 and texture
        // coordinates at float 2, each with a 16-byte stride.
        vertices.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertices);
        indices.position(0);
        // Six indices per quad. A batch with no sprites draws nothing.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /**
     * Draws the region centred on (x, y).
     */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        quad(x - halfWidth, y - halfHeight, x + halfWidth, y - halfHeight,
                x + halfWidth, y + halfHeight, x - halfWidth, y + halfHeight, region);
    }

    /**
     * Draws the region centred on (x, y), turned counter-clockwise by angle degrees.
     */
    public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        // Rotates each corner offset about the centre and then moves it to (x, y). At 90 degrees,
        // the lower-left offset (-w/2, -h/2) becomes (h/2, -w/2).
        float rad = (float) Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float[] corners = {-halfWidth, -halfHeight, halfWidth, -halfHeight,
                halfWidth, halfHeight, -halfWidth, halfHeight};
        for (int i = 0; i < 8; i += 2) {
            float cx = corners[i];
            float cy = corners[i + 1];
            corners[i] = x + cos * cx - sin * cy;
            corners[i + 1] = y + sin * cx + cos * cy;
        }
        quad(corners[0], corners[1], corners[2], corners[3],
                corners[4], corners[5], corners[6], corners[7], region);
    }

    public void drawGuiSprite(Rectangle rect, TextureRegion region) {
        drawGuiSprite(rect, region, 1);
    }

    /**
     * Draws the region over the rectangle, scaled about its centre.
     */
    public void drawGuiSprite(Rectangle rect, TextureRegion region, float scale) {
        // Scale changes only the drawn size: a 2 by 1 rectangle at scale 1.5 draws 3 by 1.5 about
        // the same centre.
        drawSprite(rect.lowerLeft.x + rect.width / 2, rect.lowerLeft.y + rect.height / 2,
                rect.width * scale, rect.height * scale, region);
    }

    /**
     * Corners go lower-left, lower-right, upper-right, upper-left.
     */
    private void quad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
                      TextureRegion region) {
        // The lower corners take v2 and the upper ones take v1, because region v grows downwards
        // while world y grows upwards; this keeps the image upright.
        float[] quad = {x1, y1, region.u1, region.v2, x2, y2, region.u2, region.v2,
                x3, y3, region.u2, region.v1, x4, y4, region.u1, region.v1};
        System.arraycopy(quad, 0, verticesBuffer, bufferIndex, quad.length);
        bufferIndex += quad.length;
        numSprites++;
    }
}
