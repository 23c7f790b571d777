package com.fenrono.oem.tag.period;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <ul>
 * <li>New Wheel position is set
 * <li>Wheel view is scrolled
 * </ul>
 */
public interface OnWheelChangedListener {
    /**
     * Callback, called whenever current wheel position is changed
     * 当滚轮更改时调用该方法
     * @param wheel        the wheel view
     * @param oldValue   the old wheel value
     * @param newValue  the new wheel value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
