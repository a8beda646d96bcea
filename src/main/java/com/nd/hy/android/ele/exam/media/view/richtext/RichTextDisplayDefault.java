/*
 * Default rendering: non-empty HTML is wrapped in a RichTextView config with a TLatex tag
 * converter and the config's span styles, then set on the view. Null or empty HTML hides the view
 * instead.
 */
package com.nd.hy.android.ele.exam.media.view.richtext;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.common.ContentType;
import com.nd.hy.android.ele.exam.media.view.VideoViewConfig;
import com.velsavan.android.rt.RichTextView;
import com.velsavan.android.rt.convert.tag.TLatex;

public class RichTextDisplayDefault implements RichTextDisplay {
    @Override
    public void setRichText(FragmentActivity activity, MediaRichTextView mediaRichTextView, String html
            , ContentType CONTENT_TYPE, VideoViewConfig videoViewConfig) {
        if (!TextUtils.isEmpty(html)) {
            RichTextView.Config.Builder builder = new RichTextView.Config.Builder();
            builder.setCustomTagConverters(new TLatex(TLatex.CONVERTER_$_BRACE, TLatex.CONVERTER_$$));
            builder.setHtml(html);
            // Without a config the text still renders, only without custom class styles.
            if (videoViewConfig != null) {
                builder.setCustomClassStyle(videoViewConfig.getSpanGenerator());
            }
            mediaRichTextView.setHtmlFromString(builder.build());
        } else {
            // Visibility is only ever set to GONE here, and the non-empty branch leaves it
            // unchanged. A reused view that was hidden once stays hidden until the caller shows it
            // again.
            mediaRichTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRichTextWithListener(FragmentActivity activity, MediaRichTextView mediaRichTextView, String html, VideoViewConfig videoViewConfig) {
        if (!TextUtils.isEmpty(html)) {
            RichTextView.Config.Builder builder = new RichTextView.Config.Builder();
            builder.setCustomTagConverters(new TLatex(TLatex.CONVERTER_$_BRACE, TLatex.CONVERTER_$$));
            builder.setHtml(html);
            if (videoViewConfig != null) {
                // This differs from setRichText only in attaching the config's image click
                // listener, and that happens only when a config is present.
                builder.setImageClickListener(videoViewConfig.getmOnImageClickListener());
                builder.setCustomClassStyle(videoViewConfig.getSpanGenerator());
            }
            mediaRichTextView.setHtmlFromString(builder.build());
        } else {
            mediaRichTextView.setVisibility(View.GONE);
        }
    }
}
