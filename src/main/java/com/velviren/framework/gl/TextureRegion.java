/*
 * Turns a pixel rectangle into u and v fractions of its texture's size, as the batcher's quads
 * need.
 */
package com.velviren.framework.gl;

/**
 * A pixel rectangle of a texture, kept as texture coordinates with v growing downwards.
 */
public class TextureRegion {
    public float u1, v1;
    public float u2, v2;
    public Texture texture;

    public TextureRegion(Texture texture, float x, float y, float width, float height) {
        setData(texture, x, y, width, height);
    }

    public void setData(Texture texture, float x, float y, float width, float height) {
        this.texture = texture;
        // Example: on a 512-pixel-wide texture, x 128 with width 64 gives u1 0.25 and u2 0.375.
        this.u1 = x / texture.width;
        this.v1 = y / texture.height;
        this.u2 = this.u1 + width / texture.width;
        this.v2 = this.v1 + height / texture.height;
    }
}
