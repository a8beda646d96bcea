package com.nd.slp.exam.teacher.widget.thirdpart.simplifyspan.other;

/**
 * Called when a span's pressed state flips, with the color to draw while pressed.
 */
public interface OnClickStateChangeListener {

    /**
     * @param clicked true if the selector is clicked
     * @param clickedColor the color of the selector is clicked
     */
    void onStateChange(boolean clicked, int clickedColor);

}
