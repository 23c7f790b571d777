package com.fenrono.windtalker.tag.period;

/**
 * Interface for Wheel changing listener
 */
public interface OnWheelChangedListener {
    /**
     * Callback for Wheel changing listener
     *
     * @param wheel    the Wheel view
     * @param oldValue the old value of Wheel
     * @param newValue the new value of Wheel
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
