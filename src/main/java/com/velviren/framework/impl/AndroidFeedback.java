/*
 * A Feedback that does nothing; it does not keep the context it is given.
 */
package com.velviren.framework.impl;

import android.content.Context;

import com.velviren.framework.Feedback;

public class AndroidFeedback implements Feedback {
    public AndroidFeedback(Context context) {
    }
}
