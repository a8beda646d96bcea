/*
 * Forwards both display calls unchanged to a wrapped RichTextDisplay, falling back to
 * RichTextDisplayDefault when none is given. Callers can therefore plug in custom rendering
 * without null checks.
 */
package com.nd.hy.android.ele.exam.media.view.richtext;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.common.ContentType;
import com.nd.hy.android.ele.exam.media.view.VideoViewConfig;

public class RichTextDisplayProxy implements RichTextDisplay {

    private RichTextDisplay mRealRichTextDisplay;

    /**
     * Private, so instances come only from the public constructor, which always sets a delegate.
     */
    private RichTextDisplayProxy() {

    }

    public RichTextDisplayProxy(RichTextDisplay mRealRichTextDisplay) {
        // A null delegate is replaced, keeping the field non-null for the forwarding methods.
        if (mRealRichTextDisplay == null) {
            this.mRealRichTextDisplay = new RichTextDisplayDefault();
        } else {
            this.mRealRichTextDisplay = mRealRichTextDisplay;
        }
    }

    @Override
    public void setRichText(FragmentActivity activity, MediaRichTextView mediaRichTextView, String html, ContentType CONTENT_TYPE, VideoViewConfig videoViewConfig) {
        mRealRichTextDisplay.setRichText(activity, mediaRichTextView, html, CONTENT_TYPE, videoViewConfig);
    }

    @Override
    public void setRichTextWithListener(FragmentActivity activity, MediaRichTextView mediaRichTextView, String html, VideoViewConfig videoViewConfig) {
        mRealRichTextDisplay.setRichTextWithListener(activity , mediaRichTextView ,html , videoViewConfig);
    }
}
