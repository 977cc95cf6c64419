/*
 * Listens to one view for touches and keys, turns each into a framework event, and appends it to a
 * buffer under this object's lock. The getters swap in a fresh list and return the old one, so
 * each event reaches the game once and the caller can keep the list without locking. The view is
 * made focusable and asked for focus so that key events reach it.
 */
package com.velviren.framework.impl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.velviren.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the view's touches, scaled by scaleX and scaleY, and its keys as they arrive on the UI
 * thread; the render thread takes them with getTouchEvents and getKeyEvents.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
    final float scaleX;
    final float scaleY;
    private List<TouchEvent> touchBuffer = new ArrayList<TouchEvent>();
    private List<KeyEvent> keyBuffer = new ArrayList<KeyEvent>();

    public AndroidInput(Context context, View view, float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        // Any other masked action, such as up, pointer up or cancel, is reported as TOUCH_UP.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                break;
            default:
                touchEvent.type = TouchEvent.TOUCH_UP;
        }
        // Uses the pointer the action belongs to. For a move that index is 0, so drags follow only
        // the first finger.
        int index = event.getActionIndex();
        // Example: with scaleX 0.5, view x 301 becomes 150 after truncation.
        touchEvent.x = (int) (event.getX(index) * scaleX);
        touchEvent.y = (int) (event.getY(index) * scaleY);
        synchronized (this) {
            touchBuffer.add(touchEvent);
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
            return false;
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.keyCode = keyCode;
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN
                ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        synchronized (this) {
            keyBuffer.add(keyEvent);
        }
        // Returning false lets the key go on to the activity, where GLGame.onKeyDown offers the
        // back key to the screen.
        return false;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchBuffer;
        touchBuffer = new ArrayList<TouchEvent>();
        return events;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyBuffer;
        keyBuffer = new ArrayList<KeyEvent>();
        return events;
    }
}
