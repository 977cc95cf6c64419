/*
 * Runs one screen of the bird game in three states: start, where the player picks an unlocked bird
 * and taps to begin; run, where each tap flaps; and game over, which shows score and record and
 * either opens a rating link or restarts. update reads touches, switches state, advances the
 * world, scrolls the scenery and saves a new record to storage when the bird dies. present then
 * draws scenery, columns, bird and the current state's GUI with the shared camera and batcher.
 * newGame must run first, because it builds the world, camera and batcher that both methods use.
 */
package com.velviren.crazybirdgame2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.math.Vector2;
import com.velviren.framework.Game;
import com.velviren.framework.Input;
import com.velviren.framework.gl.Animation;
import com.velviren.framework.gl.Camera2D;
import com.velviren.framework.gl.FPSCounter;
import com.velviren.framework.gl.SpriteBatcher;
import com.velviren.framework.impl.GLGame;
import com.velviren.framework.impl.GLScreen;
import com.velviren.framework.math.CompoundInterpolator;
import com.velviren.framework.math.OverlapTester;
import com.velviren.framework.math.ValueInterpolator;
import com.velviren.framework.math.Vec2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ScreenGame extends GLScreen {
    /**
     * Units per second added to the x offset of the background and ground texture regions in
     * updateBackgoundPos, so the ground moves faster than the background.
     */
    private static final float backgoundSpeed = 100;
    private static final float goundSpeed = 160;
    public enum EScreenType { eStart, eRun, eGameOver }
    
    CrazyWorld world;
    /**
     * Record needed to unlock each bird, indexed like Gui.topButtons, Assets.birdRegs and
     * LEVEL_SCORES_TXT, so it must be at least as long as those arrays. For example, a record of
     * 10 unlocks birds 0 and 1 (thresholds 0 and 7) but not bird 2 (17).
     */
    public static final int[] LEVEL_SCORES = { 0, 7, 17, 31 };
    /**
     * Label drawn over a locked bird; entry 0 is blank because threshold 0 is met by any
     * non-negative record.
     */
    public static final String[] LEVEL_SCORES_TXT = { "", "score 7", "score 17", "score 31" };
    Camera2D worldCam;
    SpriteBatcher batcher;
    FPSCounter fps = new FPSCounter();
    
    float backgroundCenterX;
    float groundCenterX;
    /**
     * Seconds since newGame; gameOverTime is stamped from it so game-over touches can be delayed.
     */
    float time;
    /**
     * Seconds since the last flap; it drives the wing animation frame and the choice between the
     * fast and slow wing frame durations.
     */
    float flappTime;
    EScreenType screenType;
    float gameOverTime;
    
    /**
     * Looping pair of segments whose value, read each frame into arrowsPosOffset, slides the
     * start-screen arrows and the grey bird.
     */
    CompoundInterpolator arrowsPosInter = ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeAccelerateInterpolator( 0.5f, 0, +0.5f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 1, +0.5f, 0, false ) );
    
    /**
     * Feeds tapSizeText, the pulsing text scale of "TAP"; the other text uses a fixed 0.03.
     */
    CompoundInterpolator tapSizeInter = ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeAccelerateInterpolator( 0.5f, 0.03f, +0.02f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 1, +0.02f, 0.03f, false ) );
    
    CompoundInterpolator tapPosInter = ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeAccelerateInterpolator( 0.5f, 0, +0.1f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 1, +0.1f, 0, false ) );
    
    /**
     * Feeds panelSize, the scale that makes the three game-over cards pulse.
     */
    CompoundInterpolator panelSizeInter = ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeAccelerateInterpolator( 0.5f, 1, +1.1f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 1, +1.1f, 1, false ) );
    
    /**
     * Feeds birdPosOffset, the vertical bob of the player's bird; present cancels it outside the
     * start screen.
     */
    CompoundInterpolator birdPosInter = ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.5f, -0.3f, +0.3f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.5f, +0.3f, -0.3f, false ) );
    
    /**
     * One interpolator per top bird, with different segment lengths so the four birds bob out of
     * step; it must match topBirdPosOffsets in length.
     */
    CompoundInterpolator[] topBirdsInters = { ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.5f, -0.2f, +0.2f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.6f, +0.2f, -0.2f, false ) ),
            ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.4f, -0.2f, +0.2f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.5f, +0.2f, -0.2f, false ) ),
            ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.6f, -0.2f, +0.2f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.5f, +0.2f, -0.2f, false ) ),
            ValueInterpolator.makeCompoundInterpolator( true )    
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.5f, -0.2f, +0.2f, false ) )
            .addInterpolator( ValueInterpolator.makeLinearInterpolator( 0.4f, +0.2f, -0.2f, false ) ), };
    
    float arrowsPosOffset;
    float tapSizeText;
    float tapPosOffset;
    float panelSize;    
    float birdPosOffset;
    float [] topBirdPosOffsets = new float[4];
    
    
    /**
     * Reused for every touch event and converted in place to world coordinates.
     */
    Vec2 touchPoint = new Vec2();
    /**
     * Index of the chosen bird into birdRegs, grayBirdRegs and VisualsValues.colors; newGame does
     * not reset it, so the choice survives a restart.
     */
    int birdNo = 0;

    public ScreenGame(Game game) {
        super(game);
                          
        newGame();        
    }
    
    /**
     * Rebuilds the world, camera and batcher and reloads the record, which defaults to 0, so on a
     * first run only bird 0 is unlocked.
     */
    private void newGame() {
        world = new CrazyWorld();
        world.init();
        world.record = game.getStorage().getInt(Settings.RECORD_KEY, 0);
        worldCam = new Camera2D(glGraphics, CrazyWorld.WIDTH, CrazyWorld.HEIGHT);
        batcher = new SpriteBatcher(glGraphics, 100);
        backgroundCenterX = 0;
        groundCenterX = 0;
        time = 0;
        // Starting above the threshold makes the first update switch the wings to the slow
        // flapAnim1 duration.
        flappTime = VisualsValues.flapTime;
        screenType = EScreenType.eStart;
    }

    @Override
    public void update(float deltaTime) {
        
        time += deltaTime;
        // Taps zero this timer and set the fast flapAnim2 duration; once flapTime passes without a
        // tap, the wings fall back to flapAnim1.
        flappTime += deltaTime;
        if( flappTime > VisualsValues.flapTime)
            Assets.wingsAnim.setFrameDuration(VisualsValues.flapAnim1);
        // Interpolators advance every frame in every state, so their animations keep running even
        // when they are not drawn.
        arrowsPosOffset = arrowsPosInter.getInterpolation( deltaTime );
        tapSizeText = tapSizeInter.getInterpolation( deltaTime );
        tapPosOffset = tapPosInter.getInterpolation( deltaTime );
        panelSize = panelSizeInter.getInterpolation( deltaTime );        
        birdPosOffset = birdPosInter.getInterpolation( deltaTime );
        for( int i=0; i<topBirdPosOffsets.length; ++i )
            topBirdPosOffsets[i] = topBirdsInters[i].getInterpolation(deltaTime);
        
        
        game.getInput().getKeyEvents();
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for(Input.TouchEvent te: touchEvents) {
            touchPoint.set(te.x, te.y);
            // Gui positions are in world units, so the touch must be converted before any hit
            // test.
            worldCam.touchToWorld(touchPoint);
            
            switch( te.type ) {
                case Input.TouchEvent.TOUCH_DOWN:
                    switch( screenType ) {
                    case eStart:
                       // A touch on a top button selects that bird only if it is unlocked, then
                       // returns. That ends this update early, skipping the remaining events, the
                       // world update, the scrolling and the death check.
                       for( int i=0; i<Gui.topButtons.length; ++i) {
                            if( OverlapTester.pointInCircle( Gui.topButtons[i], touchPoint ) ) {
                                if( world.record >= LEVEL_SCORES[i] )
                                    birdNo = i;
                                return;
                            }
                       }                        
                        // Any touch outside the buttons starts the run and counts as the first
                        // flap, then also returns.
                        screenType = EScreenType.eRun;
                        flappTime = 0f;
                        Assets.wingsAnim.setFrameDuration(VisualsValues.flapAnim2);
                        world.touch();
                        return;
                    case eRun: 
                        // Each touch flaps; break, unlike the other states, lets later events in
                        // the same frame be handled too.
                        world.touch();
                        flappTime = 0f;
                        Assets.wingsAnim.setFrameDuration(VisualsValues.flapAnim2);
                        break;
                    case eGameOver:                        
                        // Touches in the first 0.5 seconds after death are ignored. After that,
                        // the rate rectangle opens CrazyGame.rateLink through an ACTION_VIEW
                        // intent, and any other touch starts a new game.
                        if( time - gameOverTime > 0.5f ) {
                            if( OverlapTester.pointInRectangle( Gui.rate, touchPoint ) ) {
                                Intent intent = new Intent(Intent.ACTION_VIEW); 
                                intent.setData(Uri.parse(CrazyGame.rateLink));
                                ((GLGame) game).startActivity(intent);
                            } else {
                                screenType = EScreenType.eStart;
                                newGame();
                            }
                            
                        }
                        return;
                    }
                        
                    
                    break;
                case Input.TouchEvent.TOUCH_UP:
                    break;
                case Input.TouchEvent.TOUCH_DRAGGED:                    
                    break;
            }
        }
                        
        // The world stays frozen on the start screen. It keeps updating after death, so the bird's
        // fall and the columns still move.
        if( (screenType == EScreenType.eRun) || (screenType == EScreenType.eGameOver) )
            world.update(deltaTime);
        
        updateBackgoundPos(deltaTime);
        
        // The screenType guard makes this run only once per death. For example, a score of 12
        // against a record of 7 stores 12, which unlocks bird 1 but not bird 2.
        if( (screenType != EScreenType.eGameOver) && (!world.bird.alive) ) {
            screenType = EScreenType.eGameOver;
            gameOverTime = time;
            if (world.score > world.record) {
                game.getStorage().putInt(Settings.RECORD_KEY, world.score);
                world.record = world.score;                                
            }
        }
    }
    
    private void updateBackgoundPos(float deltaTime) {
        // Scrolling stops as soon as the bird dies.
        if( world.bird.alive ) {

            backgroundCenterX += backgoundSpeed * deltaTime;
            // One subtraction keeps the offset within one 512-wide texture span. For example, 510
            // + 100 × 0.05 = 515 wraps to 3. This assumes a frame step below 512, which is
            // deltaTime under 5.12 s here and under 3.2 s for the ground.
            backgroundCenterX = backgroundCenterX > 512 ? backgroundCenterX - 512 : backgroundCenterX;
            Assets.backgroundReg.setData(Assets.background,
                    backgroundCenterX, 0, Assets.backgroundWidth, 512);

            groundCenterX += goundSpeed * deltaTime;
            groundCenterX = groundCenterX > 512 ? groundCenterX - 512 : groundCenterX;
            Assets.groundReg.setData(Assets.ground, 
                    groundCenterX, 0, Assets.groundWidth, 512);
        }
    }

    @Override
    public void present(float deltaTime) {
        // Later draws cover earlier ones: background, then columns, ground, bird and GUI. Blending
        // stays on from the columns to the end of the frame.
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        worldCam.setViewportAndMatrices();

        // draw background
        batcher.beginBatch(Assets.background);
        // Fills the whole view at the camera centre with the scrolled background region.
        batcher.drawSprite(worldCam.position.x,  worldCam.position.y, CrazyWorld.WIDTH, CrazyWorld.HEIGHT, Assets.backgroundReg);
        batcher.endBatch();
      
        // draw columns
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
        for(CrazyColumn column: world.columns) {
            Vector2 position = column.getPostion();
            batcher.beginBatch(Assets.column);
            // Each column is drawn twice: at bottomY, and at topY with a negative height that
            // flips the sprite vertically.
            batcher.drawSprite(position.x, column.bottomY, CrazyColumn.WIDTH, CrazyColumn.HEIGHT, Assets.columnReg); 
            batcher.drawSprite(position.x, column.topY, CrazyColumn.WIDTH, -CrazyColumn.HEIGHT, Assets.columnReg);
            batcher.endBatch();
        }
        
        // draw ground
        batcher.beginBatch(Assets.ground);
        // The ground strip is 8.5 world units tall, centred at y 0 and horizontally on the camera.
        batcher.drawSprite(worldCam.position.x, 0, CrazyWorld.WIDTH, 8.5f, Assets.groundReg);
        batcher.endBatch();
        
        // Outside the start screen the bird is drawn at its true world position; update overwrites
        // this field again next frame.
        if( screenType != EScreenType.eStart )
            birdPosOffset = 0;
        
        Vector2 position = world.bird.getPostion();
        drawBird(birdNo, position.x, position.y + birdPosOffset, world.bird.getAngleDegrees());
                         
        // draw GUI
        switch (screenType) {
        case eStart: 
            
            for( int i=0; i<Assets.birdRegs.length; ++i ) {
                // Unlocked birds are drawn in colour and bobbing; locked ones stay grey and still,
                // with their unlock score above them.
                if( world.record >= LEVEL_SCORES[i] ) {
                    drawBird(i, Gui.topBirdPos[i].x, Gui.topBirdPos[i].y + topBirdPosOffsets[i], 0);
                } else {
                    drawGreyBird(i, Gui.topBirdPos[i].x, Gui.topBirdPos[i].y, 0 );                     
                    // font draw
                    gl.glEnable(GL10.GL_COLOR_MATERIAL);
                    // With GL_COLOR_MATERIAL on, this colour tints the font black. Resetting it to
                    // white afterwards keeps later sprites untinted.
                    gl.glColor4f(0, 0, 0, 1);
                    batcher.beginBatch(Assets.fontSmartyTexture);
                    Assets.fontSmarty.drawText(batcher, LEVEL_SCORES_TXT[i], 
                            Gui.topBirdPos[i].x - 0.7f, Gui.topBirdPos[i].y + 1f, 0.015f );
                    batcher.endBatch();
                    gl.glColor4f(1, 1, 1, 1);
                    gl.glDisable(GL10.GL_COLOR_MATERIAL);
                }
                        
            }
            
            // draw grey bird (current)
            drawGreyBird(birdNo, Gui.grayBird.x, Gui.grayBird.y + arrowsPosOffset, 0 );            
            
            // draw arrows
            batcher.beginBatch(Assets.items);            
            // The left and right arrows move toward each other by the same offset. The right one
            // is mirrored by a negative width, and the top one is rotated 90 degrees.
            batcher.drawSprite(Gui.leftArrow.x + arrowsPosOffset, Gui.leftArrow.y, Gui.arrowSize, Gui.arrowSize, Assets.arrowReg );
            batcher.drawSprite(Gui.rightArrow.x - arrowsPosOffset, Gui.rightArrow.y, -Gui.arrowSize, Gui.arrowSize, Assets.arrowReg );
            batcher.drawSprite(Gui.topArrow.x, Gui.topArrow.y + arrowsPosOffset, Gui.arrowSize, Gui.arrowSize, 90, Assets.arrowReg );            
            batcher.endBatch();
            
            // font draw
            gl.glEnable(GL10.GL_COLOR_MATERIAL);
            gl.glColor4f(0, 0, 0, 1);
            batcher.beginBatch(Assets.fontSmartyTexture);
            Assets.fontSmarty.drawText(batcher, "TAP", Gui.taptxt.x + tapPosOffset, Gui.taptxt.y, tapSizeText );
            Assets.fontSmarty.drawText(batcher, "get ready", Gui.getReady.x, Gui.getReady.y, 0.03f );
            batcher.endBatch();
            gl.glColor4f(1, 1, 1, 1);
            gl.glDisable(GL10.GL_COLOR_MATERIAL);
            break;
        case eRun:
            // bubble1 is shown while the score has not passed the record, and bubble2 once it has.
            if( world.score <= world.record ) {
                batcher.beginBatch(Assets.items);
                batcher.drawGuiSprite( Gui.bubblePos, Assets.bubble1Reg );
                batcher.endBatch();
            } else {
                batcher.beginBatch(Assets.items);
                batcher.drawGuiSprite( Gui.bubblePos, Assets.bubble2Reg );
                batcher.endBatch();
            }
            
            // font draw            
            gl.glEnable(GL10.GL_COLOR_MATERIAL);
            gl.glColor4f(0, 0, 0, 1);            
            batcher.beginBatch(Assets.fontSmartyTexture);
            Assets.fontSmarty.drawText(batcher, String.valueOf(world.score) , Gui.gameScorePos.x, Gui.gameScorePos.y, 0.03f );
            batcher.endBatch();
            gl.glColor4f(1, 1, 1, 1);
            gl.glDisable(GL10.GL_COLOR_MATERIAL);
            break;
        case eGameOver:
            batcher.beginBatch(Assets.items);
            // The three game-over cards are scaled by the pulsing panelSize.
            batcher.drawGuiSprite( Gui.scoreCard, Assets.bubble1Reg, panelSize );
            batcher.drawGuiSprite( Gui.recordCard, Assets.bubble1Reg, panelSize );
            batcher.drawGuiSprite( Gui.rate, Assets.bubble1Reg, panelSize );
            batcher.endBatch();
            
            // font draw                        
            gl.glEnable(GL10.GL_COLOR_MATERIAL);
            gl.glColor4f(0, 0, 0, 1);
            batcher.beginBatch(Assets.fontSmartyTexture);
            Assets.fontSmarty.drawText(batcher, "SCORE", Gui.ScoreTxt.x, Gui.ScoreTxt.y, 0.03f );
            Assets.fontSmarty.drawText(batcher, String.valueOf(world.score) , Gui.ScoreNum.x, Gui.ScoreNum.y, 0.03f );
            Assets.fontSmarty.drawText(batcher, "RECORD", Gui.RecordTxt.x, Gui.RecordTxt.y, 0.03f );
            Assets.fontSmarty.drawText(batcher, String.valueOf(world.record) , Gui.RecordNum.x, Gui.RecordNum.y, 0.03f );
            Assets.fontSmarty.drawText(batcher, "game over", Gui.gameOver.x, Gui.gameOver.y, 0.03f );
            Assets.fontSmarty.drawText(batcher, "RATE", Gui.rateTxt.x, Gui.rateTxt.y, 0.03f );
            
            batcher.endBatch();            
            gl.glColor4f(1, 1, 1, 1);
            gl.glDisable(GL10.GL_COLOR_MATERIAL);
            break;
        }
        
        gl.glDisable(GL10.GL_BLEND);
    }
    
    /**
     * Draws a 2 by 2 bird: first the wings, tinted with the bird's colour and animated from
     * flappTime as a looping key frame, then the body sprite at the same spot.
     */
    private void drawBird( int birdNo, float posX, float posY, float angle ) {
        GL10 gl = glGraphics.getGL();
        // draw wings
        gl.glEnable(GL10.GL_COLOR_MATERIAL);
        gl.glColor4f(VisualsValues.colors[birdNo].r, VisualsValues.colors[birdNo].g, VisualsValues.colors[birdNo].b, 1);
        batcher.beginBatch(Assets.wings);
        batcher.drawSprite(posX, posY, 2, 2, angle, Assets.wingsAnim.getKeyFrame(flappTime, Animation.ANIMATION_LOOPING) );
        batcher.endBatch();
        gl.glColor4f(1, 1, 1, 1);
        gl.glDisable(GL10.GL_COLOR_MATERIAL);
        // draw bird
        batcher.beginBatch(Assets.items);
        batcher.drawSprite(posX, posY, 2, 2, world.bird.getAngleDegrees(), Assets.birdRegs[birdNo]);
        batcher.endBatch();
    }
    
    /**
     * Draws the untinted grey body from grayBirdRegs, with no wings; it is used for locked birds
     * and the current-choice marker.
     */
    private void drawGreyBird( int birdNo, float posX, float posY, float angle ) {
        glGraphics.getGL();
        // draw bird
        batcher.beginBatch(Assets.items);
        batcher.drawSprite(posX, posY, 2, 2, world.bird.getAngleDegrees(), Assets.grayBirdRegs[birdNo] );
        batcher.endBatch();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Shows a non-cancelable confirm dialog: "Yes" finishes the activity and "No" just closes it.
     * Returning true reports the back key as handled.
     */
    @Override
    public boolean onKeyBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder((GLGame)game);
        builder.setMessage("Are you sure you want to exit?")
               .setTitle("Happy")
               .setCancelable(false)
               .setPositiveButton("Yes",
                       new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                                ((GLGame)game).finish();
                           }
                       })
               .setNegativeButton("No", null)
               .show();
        
        return true;
    }
    
}
