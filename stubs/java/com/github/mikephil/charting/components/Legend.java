// Stand-in for Legend of MPAndroidChart 3.0.x: the legend's on/off switch and form.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        EMPTY
    }

    private LegendForm form;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
