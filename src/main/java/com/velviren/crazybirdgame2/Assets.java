/*
 * Holds every texture, sprite region, animation, font and sound the game draws or plays, as static
 * fields shared by all other classes. load must run once with a live GLGame before any field is
 * read; until then every handle is null. CrazyGame calls load on the first surface creation and
 * relaod on each later one. relaod calls reload on the six textures only and leaves the regions,
 * animation, font and sounds as they are.
 */
package com.velviren.crazybirdgame2;

import com.velviren.framework.Sound;
import com.velviren.framework.gl.Animation;
import com.velviren.framework.gl.Font;
import com.velviren.framework.gl.Texture;
import com.velviren.framework.gl.TextureRegion;
import com.velviren.framework.impl.GLGame;

public class Assets {
    /**
     * Only read inside load to size the background and ground regions, so changing them afterwards
     * does not resize regions that already exist.
     */
    public static  float backgroundWidth = 250;
    public static  float groundWidth = 250;

    public static  Texture background;
    public static  TextureRegion backgroundReg;

    public static  Texture ground;
    public static  TextureRegion groundReg;

    public static  Texture items;
    public static  TextureRegion arrowReg;
    public static  TextureRegion bubble1Reg;
    public static  TextureRegion bubble2Reg;
    public static  TextureRegion[] grayBirdRegs;
    public static  TextureRegion[] birdRegs;

    public static  Texture wings;
    public static  Animation wingsAnim;

    public static  Texture column;
    public static  TextureRegion columnReg;

    public static  Texture fontSmartyTexture;
    public static  Font fontSmarty;

    public static  Sound soundFlap;
    public static  Sound soundHitColumn;
    public static  Sound soundHitGround;

    /**
     * Each texture is created once and then sliced into regions. The four numbers after a texture
     * come from fixed sheet layouts. Sounds come from the game's audio object.
     */
    public static void load(GLGame glGame) {
        background = new Texture(glGame, "background.png");
        backgroundReg = new TextureRegion(background, 0, 0, backgroundWidth, 512);

        ground = new Texture(glGame,"ground.png");
        groundReg = new TextureRegion(ground, 0, 0, groundWidth, 256);

        items = new Texture(glGame, "hf_items.png");
        arrowReg = new TextureRegion(items, 128, 256, 64, 64);
        bubble1Reg = new TextureRegion(items, 256, 128, 128, 128);
        bubble2Reg = new TextureRegion(items, 384, 128, 128, 128);
        // Gray bird cells sit at offsets stepping by 128 in the items sheet: three down one column
        // plus one beside the first.
        grayBirdRegs = new TextureRegion[4];
        grayBirdRegs[0] = new TextureRegion(items,   0, 128, 128, 128);
        grayBirdRegs[1] = new TextureRegion(items,   0, 256, 128, 128);
        grayBirdRegs[2] = new TextureRegion(items,   0, 384, 128, 128);
        grayBirdRegs[3] = new TextureRegion(items, 128, 128, 128, 128);

        // Four colored bird cells, one per 128 step along a single row of the items sheet.
        birdRegs = new TextureRegion[4];
        birdRegs[0] = new TextureRegion(items,   0, 0, 128, 128);
        birdRegs[1] = new TextureRegion(items, 128, 0, 128, 128);
        birdRegs[2] = new TextureRegion(items, 256, 0, 128, 128);
        birdRegs[3] = new TextureRegion(items, 384, 0, 128, 128);

        wings = new Texture(glGame, "hf_wings.png");
        // Sixteen frames: out along the top row, down the first column, across to the cell at
        // 256,128, then back through the same cells in reverse. The first cell is not repeated at
        // the end, so a looping playback flows forward and backward without a doubled frame.
        wingsAnim = new Animation(VisualsValues.flapAnim1,
                new TextureRegion(wings,   0,   0, 128, 128),
                new TextureRegion(wings,   128,   0, 128, 128),
                new TextureRegion(wings, 256,   0, 128, 128),
                new TextureRegion(wings, 384,   0, 128, 128),

                new TextureRegion(wings,   0, 128, 128, 128),
                new TextureRegion(wings,   0, 256, 128, 128),
                new TextureRegion(wings, 0, 384, 128, 128),

                new TextureRegion(wings, 128, 128, 128, 128),
                new TextureRegion(wings, 256, 128, 128, 128),
                new TextureRegion(wings, 128, 128, 128, 128),

                new TextureRegion(wings, 0, 384, 128, 128),
                new TextureRegion(wings, 0, 256, 128, 128),
                new TextureRegion(wings,   0, 128, 128, 128),

                new TextureRegion(wings, 384, 0, 128, 128),
                new TextureRegion(wings, 256,   0, 128, 128),
                new TextureRegion(wings,   128,   0, 128, 128)
        );

        column = new Texture(glGame, "column.png");
        columnReg = new TextureRegion(column, 0, 0, 128, 512);

        fontSmartyTexture = new Texture(glGame, "font_smarty.png");
        // The font reads its glyph layout from the data file and draws from the texture loaded
        // just before it.
        fontSmarty = new Font(fontSmartyTexture, "font_smarty.data");

        soundFlap = glGame.getAudio().newSound("butterfly.wav");
        soundHitColumn = glGame.getAudio().newSound("meta_clang.wav");
        soundHitGround = glGame.getAudio().newSound("punch.wav");
    }

    /**
     * Called after the GL surface is recreated; it only touches textures, so load must already
     * have run or these calls hit null.
     */
    public static void relaod(){
        background.reload();
        ground.reload();
        items.reload();
        wings.reload();
        column.reload();
        fontSmartyTexture.reload();
    }
}
