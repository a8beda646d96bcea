package com.nd.slp.exam.teacher.widget.thirdpart.simplifyspan.other;

import android.widget.TextView;

/**
 * Gets span clicks along with the TextView and the span's text.
 */
public interface OnClickableSpanListener {

    /**
     * Performs the click action associated with the clicked span.
     */
     void onClick(TextView textView, String spanContent);

}
