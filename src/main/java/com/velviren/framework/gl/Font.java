/*
 * Loads glyph rectangles from a binary asset of big-endian ints read through DataInputStream, then
 * draws strings one glyph at a time, advancing x by each glyph's width. Only character codes 0 to
 * 127 can have glyphs; others are skipped.
 */
package com.velviren.framework.gl;

import com.velviren.framework.math.Vec2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Font {
	public final Texture texture;
	public final TextureRegion[] glyphs = new TextureRegion[128];
	public final float[] widths = new float[128];
	public int height;

	public Font(Texture texture, String fntFileName) {
		this.texture = texture;
		for(int i=0;i<128;i++) {
			widths[i] = 0; 
		}

		// The layout is one ignored int, a record count, then five ints per glyph: id, x, y, w, h.
		// An id outside 0 to 127 throws, and I/O errors are rethrown unchecked.
		try (InputStream in = texture.fileIO.readAsset(fntFileName);
			DataInputStream dis = new DataInputStream(in)) {
			
			dis.readInt(); // not used
			int validCount = dis.readInt();
			int hh = 0;
			
			for (int i = 0; i < validCount; i++) {
				int id = dis.readInt();
				
				int x = dis.readInt();
				int y = dis.readInt();
				
				int w = dis.readInt();
				int h = dis.readInt();
				
				glyphs[id] = new TextureRegion(texture, x, y, w, h);
				
				// Height comes from the last record read, so all glyphs are drawn at that height;
				// with zero records it stays 0.
				hh = h; //height outside loop
				
				widths[id] = w;
			}
			
			height = hh;

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void drawText(SpriteBatcher batcher, String text, Vec2 pos) {
		drawText(batcher, text, pos.x, pos.y);
	}
	
	public void drawText(SpriteBatcher batcher, String text, Vec2 pos, float scale) {
		drawText(batcher, text, pos.x, pos.y, scale);
	}
	
	public void drawText(SpriteBatcher batcher, String text, float x, float y) {
		int len = text.length();
		for (int i = 0; i < len; i++) {
			int c = text.charAt(i);
			// A skipped character does not advance x, so it takes no space.
			if (c < 0 || c > glyphs.length - 1)	continue;
			TextureRegion glyph = glyphs[c];
			if (glyph == null) continue;

			// The sprite is placed at the middle of the glyph's slot: starting at x 10 with width
			// 8, it is drawn at 14 and the next glyph starts at 18.
			x += widths[c] / 2;
			batcher.drawSprite(x, y, widths[c], height, glyph);
			x += widths[c] / 2;
		}
	}
	
	public void drawText(SpriteBatcher batcher, String text, float x, float y, float scale) {
		int len = text.length();
		for (int i = 0; i < len; i++) {
			int c = text.charAt(i);
			if (c < 0 || c > glyphs.length - 1)	continue;
			TextureRegion glyph = glyphs[c];
			// Scale affects the width, height and advance, but y is used unchanged.
			float width = widths[c] * scale;
			if (glyph == null) continue;

			x += width / 2;
			batcher.drawSprite(x, y, width, height * scale, glyph);
			x += width / 2;
		}
	}
}
