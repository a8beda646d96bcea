/*
 * Rich text view that renders in a monospace typeface and supplies fallback loading and error
 * images. Before the base class processes incoming HTML, it rewrites that HTML with the view's
 * default text color.
 */
package com.nd.hy.android.ele.exam.media.view.richtext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.nd.hy.ele.exam.media.R;
import com.nd.sdp.slp.sdk.view.htmlview.SpanConvert;
import com.velsavan.android.rt.RichTextView;

public class MediaRichTextView extends RichTextView {

    public MediaRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MediaRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaRichTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setTypeface(Typeface.MONOSPACE);
        // The defaults apply only when nothing is set yet, so an image that is already configured
        // is kept.
        if (getLoadingRes() == null) {
            setImageLoading(this.getResources().getDrawable(R.drawable.rtv_image_loading));
        }

        if (getErrorRes() == null) {
            setImageError(getResources().getDrawable(R.drawable.rtv_image_error));
        }
    }



    @Override
    protected String beforehandHtml(String html) {
        // Color conversion runs first, so the base class receives HTML already formatted with the
        // default color from getTextColors().
        return super.beforehandHtml(transferFormat(html, getTextColors()));
    }

    private String transferFormat(String html, ColorStateList colorStateList) {
        return SpanConvert.format(html, colorStateList.getDefaultColor());
    }

}
