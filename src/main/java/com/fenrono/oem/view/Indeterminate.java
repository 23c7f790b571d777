/*
 * Declares a single method that receives an animation speed as a float.
 */
package com.fenrono.oem.view;

public interface Indeterminate {

    void setAnimationSpeed(float speed);
}
