/*
 * Turns a time inside a fixed duration into a value between a start and an end value.
 * getInterpolation scales the time to a fraction of the duration, shapes that fraction with an
 * Android easing curve and blends the start and end values by the result. The factory methods
 * build an instance and choose its curve; the constructor leaves the curve unset, so instances
 * come from the factories or from subclasses such as CompoundInterpolator.
 */
package com.velviren.framework.math;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class ValueInterpolator {

    /**
     * Time is divided by this, so a duration of zero gives a fraction that is not finite.
     */
    protected float duration;
    protected float startValue;
    protected float endValue;
    /**
     * Easing curve chosen by a factory; it stays null in CompoundInterpolator, which overrides
     * getInterpolation.
     */
    private Interpolator interpolator;
    /**
     * Chooses what happens past the end: hold the end value, or wrap the time back into the
     * duration.
     */
    protected boolean repeat;

    protected ValueInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        super();
        this.duration = duration;
        this.startValue = startValue;
        this.endValue = endValue;
        this.repeat = repeat;
    }

    /**
     * The compound starts with zero duration, which grows as parts are added to it.
     */
    public static CompoundInterpolator makeCompoundInterpolator(boolean repeat) {
        return new CompoundInterpolator(repeat);
    }

    public static ValueInterpolator makeAccelerateDecelerateInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new AccelerateDecelerateInterpolator();
        return i;
    }

    public static ValueInterpolator makeAccelerateInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new AccelerateInterpolator();
        return i;
    }

    public static ValueInterpolator makeDecelerateInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new DecelerateInterpolator();
        return i;
    }

    public static ValueInterpolator makeOvershootInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new OvershootInterpolator();
        return i;
    }

    public static ValueInterpolator makeAnticipateInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new AnticipateInterpolator();
        return i;
    }

    public static ValueInterpolator makeAnticipateOvershootInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new AnticipateOvershootInterpolator();
        return i;
    }

    /**
     * Same curve as above, with a tension that controls how far the curve pulls back before the
     * start and overshoots past the end.
     */
    public static ValueInterpolator makeAnticipateOvershootInterpolator(float duration, float startValue, float endValue, float tension, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new AnticipateOvershootInterpolator(tension);
        return i;
    }

    public static ValueInterpolator makeBounceInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new BounceInterpolator();
        return i;
    }

    /**
     * The curve is a sine over the given number of cycles, so the value swings between endValue
     * and 2*startValue - endValue and is back at startValue after each whole cycle.
     */
    public static ValueInterpolator makeCycleInterpolator(float duration, float startValue, float endValue, float cycles, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new CycleInterpolator(cycles);
        return i;
    }

    public static ValueInterpolator makeLinearInterpolator(float duration, float startValue, float endValue, boolean repeat) {
        ValueInterpolator i = new ValueInterpolator(duration, startValue, endValue, repeat);
        i.interpolator = new LinearInterpolator();
        return i;
    }

    /**
     * Time is absolute, measured from the start. For example, a linear curve with duration 2 from
     * 10 to 20 gives 12.5 at time 0.5; with repeat, time 5 wraps to 1 and gives 15. A time equal
     * to the duration is not wrapped and gives the end value.
     */
    public float getInterpolation(float time) {
        if (time > duration) {
            if (!repeat) {
                return endValue;
            } else {
                while (time > duration)
                    time -= duration;
            }
        }
        float t = interpolator.getInterpolation(time / duration);
        // Curves that overshoot or anticipate give fractions outside 0 to 1, so the result can
        // pass beyond either end value.
        return startValue * (1 - t) + endValue * (t);
    }
}
