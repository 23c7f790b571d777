// Stand-in for android-pdfview 1.0.x (com.joanzapata.pdfview): lets the caller draw over the page shown.
package com.joanzapata.pdfview.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
