/*
 * Samples framework pieces at chosen inputs: interpolators at set times, the wing animation and
 * small font from Assets (which building a GameHost fills), and Camera2D touch mapping against the
 * GUI's button circles and rate rectangle. Text layout is caught by a SpriteBatcher subclass that
 * records each sprite's box instead of drawing it.
 */
package com.velviren.crazybirdgame2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.velviren.framework.gl.Animation;
import com.velviren.framework.gl.Camera2D;
import com.velviren.framework.gl.Font;
import com.velviren.framework.gl.SpriteBatcher;
import com.velviren.framework.gl.TextureRegion;
import com.velviren.framework.math.CompoundInterpolator;
import com.velviren.framework.math.OverlapTester;
import com.velviren.framework.math.ValueInterpolator;
import com.velviren.framework.math.Vec2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's rules that the game rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    @Test
    public void valueInterpolatorBlendsWrapsWithRepeatAndHoldsItsEndWithout() {
        // Over 2 time units from 10 to 20, time 0.5 is a quarter of the way, giving 12.5. Without
        // repeat, time 5 is past the end and holds 20.
        ValueInterpolator once = ValueInterpolator.makeLinearInterpolator(2, 10, 20, false);
        assertEquals(12.5f, once.getInterpolation(0.5f), 1e-5);
        assertEquals(20, once.getInterpolation(5), 1e-5);
        ValueInterpolator repeated = ValueInterpolator.makeLinearInterpolator(2, 10, 20, true);
        // With repeat, 5 wraps to 1, which is halfway, giving 15. An exact multiple such as 4 is
        // expected to give the end value 20, not the start value 10.
        assertEquals(15, repeated.getInterpolation(5), 1e-5);
        assertEquals(20, repeated.getInterpolation(4), 1e-5);
    }

    @Test
    public void compoundChainsSegmentsInOrderOfAddition() {
        CompoundInterpolator once = ValueInterpolator.makeCompoundInterpolator(false)
                .addInterpolator(ValueInterpolator.makeLinearInterpolator(1, 0, 10, false))
                .addInterpolator(ValueInterpolator.makeLinearInterpolator(2, 10, 0, false));
        // The expected values put the first segment over 0 to 1 and the second over 1 to 2. So 0.5
        // is halfway up to 10, 1.5 is halfway back down, and 2 is the end.
        assertEquals(5, once.getInterpolation(0.5f), 1e-5);
        assertEquals(5, once.getInterpolation(1.5f), 1e-5);
        assertEquals(0, once.getInterpolation(2), 1e-5);
        CompoundInterpolator repeated = ValueInterpolator.makeCompoundInterpolator(true)
                .addInterpolator(ValueInterpolator.makeLinearInterpolator(1, 0, 10, false))
                .addInterpolator(ValueInterpolator.makeLinearInterpolator(2, 10, 0, false));
        // When repeating, the chain spans 2, so 3.5 wraps to 1.5 and gives 5. A repeating chain
        // with no segments throws instead of returning a value.
        assertEquals(5, repeated.getInterpolation(3.5f), 1e-5);
        assertThrows(RuntimeException.class,
                () -> ValueInterpolator.makeCompoundInterpolator(true).getInterpolation(0.1f));
    }

    @Test
    public void animationLoopsOrHoldsItsLastFrame() {
        new GameHost();
        Animation wings = Assets.wingsAnim;
        // The animation has sixteen frames, as the 0.16 length below shows. Looping at 0.875 wraps
        // past the last frame to frame 1, non-looping stops on frame 15, and index 16 wraps to 0.
        assertSame(wings.getKeyFrame(1), wings.getKeyFrame(0.875f, Animation.ANIMATION_LOOPING));
        assertSame(wings.getKeyFrame(15), wings.getKeyFrame(0.875f, Animation.ANIMATION_NONLOOPING));
        assertSame(wings.getKeyFrame(0), wings.getKeyFrame(16));
        wings.setFrameDuration(0.01f);
        assertEquals(0.16f, wings.length(), 1e-5);
        // At 0.01 per frame, time 0.025 falls in frame 2.
        assertSame(wings.getKeyFrame(2), wings.getKeyFrame(0.025f, Animation.ANIMATION_LOOPING));
    }

    @Test
    public void fontDrawsItsGlyphsLeftToRightAtScaleAndSkipsOthers() {
        GameHost host = new GameHost();
        Font font = Assets.fontSmarty;
        assertNotNull(font.glyphs['A']);
        // A glyph's width in texture coordinates equals its pixel width divided by the texture's
        // pixel width.
        assertEquals(font.glyphs['A'].u2 - font.glyphs['A'].u1, font.widths['A'] / Assets.fontSmartyTexture.width, 1e-6);
        List<float[]> sprites = new ArrayList<>();
        SpriteBatcher batcher = new SpriteBatcher(host.game.getGLGraphics(), 10) {
            @Override
            public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
                sprites.add(new float[]{x, y, width, height});
            }
        };
        // At scale 0.5 from (1, 2), the é and the newline give no sprite and no advance, so A and
        // B are laid out on one line.
        font.drawText(batcher, "A\u00e9\nB", 1, 2, 0.5f);
        assertEquals(2, sprites.size());
        float a = font.widths['A'] * 0.5f;
        // Sprites are placed by their centre: A's centre is a/2 from the left edge at 1, and B
        // starts after A's full scaled width a.
        assertEquals(1 + a / 2, sprites.get(0)[0], 1e-4);
        assertEquals(1 + a + font.widths['B'] * 0.25f, sprites.get(1)[0], 1e-4);
        assertEquals(font.height * 0.5f, sprites.get(1)[3], 1e-4);
    }

    @Test
    public void touchesFindTheTopBirdsAndRate() {
        GameHost host = new GameHost();
        Camera2D camera = new Camera2D(host.game.getGLGraphics(), 9.9f, 16.5f);
        float width = host.glView.getWidth();
        float height = host.glView.getHeight();
        // This is world point (4, 13) as a view pixel. The y value is flipped because view rows
        // count down while world y counts up.
        Vec2 touch = new Vec2(width * 4 / 9.9f, height * (1 - 13 / 16.5f));
        camera.touchToWorld(touch);
        assertEquals(4, touch.x, 1e-4);
        assertEquals(13, touch.y, 1e-4);
        assertTrue(OverlapTester.pointInCircle(Gui.topButtons[1], touch));
        assertFalse(OverlapTester.pointInCircle(Gui.topButtons[0], touch));
        assertFalse(OverlapTester.pointInCircle(Gui.topButtons[1], new Vec2(4.8f, 13.8f)));
        assertTrue(OverlapTester.pointInRectangle(Gui.rate, new Vec2(7.9f, 3.1f)));
        assertFalse(OverlapTester.pointInRectangle(Gui.rate, new Vec2(8.1f, 4)));
        assertFalse(OverlapTester.pointInRectangle(Gui.rate, new Vec2(6, 5.1f)));
    }
}
