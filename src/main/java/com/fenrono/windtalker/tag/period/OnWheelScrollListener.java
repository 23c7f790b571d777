package com.fenrono.windtalker.tag.period;

/**
 * Interface for Wheel scrolling listener
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked if scrolling started
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked if scrolling ended
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
