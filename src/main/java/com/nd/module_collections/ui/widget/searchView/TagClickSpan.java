/*
 * A clickable span for tag text that forwards clicks to a TagSpanClickListener and draws its text
 * in color14 with no underline.
 */
package com.nd.module_collections.ui.widget.searchView;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.module_collections.R;

//标签可点击Span实现
public class TagClickSpan extends ClickableSpan {
    private String TAG = TagClickSpan.class.getSimpleName();

    private Context context;
    private TagSpanClickListener tagSpanClickListener;

    public TagClickSpan(Context context, TagSpanClickListener tagSpanClickListener) {
        this.context = context;
        this.tagSpanClickListener = tagSpanClickListener;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener a click does nothing.
        if (tagSpanClickListener != null) {
            tagSpanClickListener.onTagSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class sets the link color and underline first; the next two lines replace both.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.color14));
        ds.setUnderlineText(false);
    }

    /**
     * 标签span点击处理监听
     */
    public interface TagSpanClickListener {
        void onTagSpanClick();
    }
}
