/*
 * Ties the Android lifecycle to the screen loop. onResume takes the wake lock and resumes the GL
 * view. onPause pauses the screen, disposing it when the activity is finishing, then pauses the
 * view and frees the lock. The render thread hands the GL over on each new surface and updates and
 * presents the current screen every frame. setEnvironment must create glView, glGraphics, wakeLock
 * and every service, because these methods use them directly.
 */
package com.velviren.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.velviren.framework.Audio;
import com.velviren.framework.Feedback;
import com.velviren.framework.FileIO;
import com.velviren.framework.Game;
import com.velviren.framework.Input;
import com.velviren.framework.Screen;
import com.velviren.framework.Storage;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An activity that is both the game and the renderer of its GL view. The UI thread calls the
 * lifecycle and key methods, the GL view's render thread the Renderer ones; both reach the
 * current screen under this object's lock.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
    GLSurfaceView glView;
    GLGraphics glGraphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    Feedback feedback;
    Storage storage;
    PowerManager.WakeLock wakeLock;
    private Screen screen;
    /**
     * Time of the last frame in nanoseconds. It is reset on each new surface, so the first frame
     * does not count the time spent paused.
     */
    private long startTime = SystemClock.elapsedRealtimeNanos();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnvironment();
    }

    /**
     * Sets the content view and creates the GL view and every service of the game.
     */
    protected abstract void setEnvironment();

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        glView.onResume();
    }

    @Override
    protected void onPause() {
        synchronized (this) {
            if (screen != null) {
                screen.pause();
                // A finishing activity will not return, so the screen also frees its resources
                // here.
                if (isFinishing())
                    screen.dispose();
            }
        }
        glView.onPause();
        wakeLock.release();
        super.onPause();
    }

    /**
     * The first surface makes the start screen current; a later one, after the GL context was
     * lost, resumes the current screen.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glGraphics.setGL(gl);
        synchronized (this) {
            if (screen == null)
                screen = getStartScreen();
            else
                screen.resume();
        }
        startTime = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.elapsedRealtimeNanos();
        // Example: frames 16,666,667 ns apart give a deltaTime of about 0.0167 seconds.
        float deltaTime = (now - startTime) / 1000000000.0f;
        startTime = now;
        // The lock keeps UI-thread work, such as onPause or the back key, off the screen in the
        // middle of a frame.
        synchronized (this) {
            screen.update(deltaTime);
            screen.present(deltaTime);
        }
    }

    /**
     * The back key goes to the current screen first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            synchronized (this) {
                // The screen is null until the first surface arrives; until then the key goes
                // straight to the activity.
                if (screen != null && screen.onKeyBackPressed())
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public synchronized void setScreen(Screen screen) {
        // The old screen is paused and disposed, then the new one resumes and becomes current. A
        // start screen must already exist, because this.screen is used directly.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    public synchronized Screen getCurrentScreen() {
        return screen;
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Storage getStorage() {
        return storage;
    }
}
