/*
 * Chains several interpolators on one timeline, each running after the one added before it. A call
 * to getInterpolation adds a time step to an internal clock, finds the part whose span contains
 * that time and asks that part for its value at its local time. Unlike the base class, the
 * argument is an elapsed step, not an absolute time.
 */
package com.velviren.framework.math;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CompoundInterpolator extends ValueInterpolator {
    private List<TIPair> inters = new ArrayList<TIPair>(5);
    private TIPair current;
    private ListIterator<TIPair> it;
    private float time;
    private TIPair last;
    protected CompoundInterpolator(boolean repeat) {
        super(0f, 0f, 0f, repeat);
    }

    /**
     * For example, adding parts of 2 and 3 seconds gives spans [0,2] and [2,5] and a total
     * duration of 5; returning this allows chained calls.
     */
    public CompoundInterpolator addInterpolator(ValueInterpolator interpolator) {
        TIPair tip = new TIPair();
        tip.startTime = duration;
        tip.endTime = tip.startTime + interpolator.duration;
        tip.interpolator = interpolator;
        inters.add(tip);
        last = tip;
        duration += interpolator.duration;
        return this;
    }

    @Override
    public float getInterpolation(float deltaTime) {
        // Checked before time wraps, which never ends for an empty compound's zero duration.
        if (current == null) {
            it = inters.listIterator();
            if (!it.hasNext())
                throw new RuntimeException("empty compound interpolator");
            current = it.next();
        }
        time += deltaTime;
        // Without repeat the value stays at the last part's end value; with repeat the clock
        // wraps, so time 6.5 with duration 5 becomes 1.5.
        if (time > duration)  {
            if (!repeat) {
                return last.interpolator.endValue;
            }
            else {
                while (time > duration)
                    time -= duration;
            }
        }
        // After a wrap the time can lie before the current part, so the search walks forward and
        // restarts from the first part once the list runs out.
        while (!(current.startTime <= time && time <= current.endTime)) {
            if (it.hasNext())
                current = it.next();
            else {
                it = inters.listIterator();
                current = it.next();
            }
        }
        // The part sees the time relative to its own start, so 3.5 in the span [2,5] becomes 1.5.
        return current.interpolator.getInterpolation(time - current.startTime);
    }

    private static class TIPair {
        float startTime;
        float endTime;
        ValueInterpolator interpolator;
    }
}
