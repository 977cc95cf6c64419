/*
 * Decodes an image asset into a bitmap and uploads it to a new GL texture with linear filtering
 * and repeat wrapping. It keeps the texture id and the pixel size for bind and for TextureRegion's
 * coordinates. The constructor loads at once, so it needs the current GL context; reload repeats
 * the whole upload after the context is recreated.
 */
package com.velviren.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.velviren.framework.FileIO;
import com.velviren.framework.impl.GLGame;
import com.velviren.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A PNG asset uploaded as a GL texture. It repeats past its edges, so regions may reach beyond
 * them. A lost GL context loses the texture; reload uploads it again.
 */
public class Texture {
    public final FileIO fileIO;
    final GLGraphics glGraphics;
    final String fileName;
    int textureId;
    public int width;
    public int height;

    public Texture(GLGame glGame, String fileName) {
        this.glGraphics = glGame.getGLGraphics();
        this.fileIO = glGame.getFileIO();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGraphics.getGL();
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        textureId = ids[0];
        // The stream closes when the block ends. An IOException becomes an unchecked exception
        // that names the file.
        try (InputStream in = fileIO.readAsset(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // Binding first makes texImage2D and the parameter calls apply to this texture;
            // afterwards texture 0 is bound again.
            bind();
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            // The pixels have been uploaded, so the bitmap's memory is freed at once.
            bitmap.recycle();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
    }

    public void reload() {
        load();
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
