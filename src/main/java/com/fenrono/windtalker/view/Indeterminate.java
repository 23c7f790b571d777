package com.fenrono.windtalker.view;

/**
 * Implement this interface to make your {@link android.graphics.drawable.Drawable}
 * or {@link android.view.View} special "indeterminate" mode.
 */
public interface Indeterminate {
    /**
     * Sets the speed of the animation.
     * @param speed animation speed
     */
    void setAnimationSpeed(float speed);
}
