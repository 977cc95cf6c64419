/*
 * Polled input: keys and touches are queued as they happen, and each getter hands back only the
 * events that came after the previous call.
 */
package com.velviren.framework;

import java.util.List;

public interface Input {
    class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
    }

    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        /**
         * type holds TOUCH_DOWN, TOUCH_UP or TOUCH_DRAGGED, and x and y are whole view pixels.
         */
        public int type;
        public int x, y;
    }

    /**
     * The keys since the last call.
     */
    List<KeyEvent> getKeyEvents();

    /**
     * The touches since the last call, in view pixels with y down.
     */
    List<TouchEvent> getTouchEvents();
}
