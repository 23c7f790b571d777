// Stand-in for Easing of MPAndroidChart 3.0.x: the easing names passed to the chart's animate calls.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear
    }
}
