/*
 * Implements the rich-text display callback with an empty setRichText, so any call returns at once
 * and leaves the activity, the view and the content untouched.
 */
package com.nd.slp.student.exam.quiz;

import android.support.v4.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.common.ContentType;
import com.nd.hy.android.ele.exam.media.view.richtext.MediaRichTextView;
import com.nd.hy.android.ele.exam.media.view.richtext.RichTextDisplay;

/**
 * RichText显示实现方案
 */
public class TempRichTextDisplay implements RichTextDisplay {
    @Override
    public void setRichText(final FragmentActivity activity, final MediaRichTextView mediaRichTextView,
                            final String content, ContentType contentType) {
    }
}
