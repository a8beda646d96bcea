/*
 * Strategy for filling a MediaRichTextView with HTML. It has a plain variant that takes a content
 * type and a variant named for a listener, and both RichTextDisplayDefault and
 * RichTextDisplayProxy implement it.
 */
package com.nd.hy.android.ele.exam.media.view.richtext;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.common.ContentType;
import com.nd.hy.android.ele.exam.media.view.VideoViewConfig;

public  interface RichTextDisplay {

     void setRichText(FragmentActivity activity, MediaRichTextView mediaRichTextView, String html
            , ContentType CONTENT_TYPE, VideoViewConfig videoViewConfig);

     void setRichTextWithListener(FragmentActivity activity, MediaRichTextView mediaRichTextView, String html, VideoViewConfig videoViewConfig);
}
