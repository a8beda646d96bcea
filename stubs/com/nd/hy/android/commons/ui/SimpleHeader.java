// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons): a title bar with a left view, a centred
// title and a right view; a side view shows once it is bound to its icon, text and click listener.
package com.nd.hy.android.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleHeader extends LinearLayout {
    private final TextView mLeftView;
    private final TextView mCenterView;
    private final TextView mRightView;

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftView = addText(R.id.tv_header_left, 0);
        mCenterView = addText(R.id.tv_header_center, 1);
        mRightView = addText(R.id.tv_header_right, 0);
        mLeftView.setVisibility(INVISIBLE);
        mRightView.setVisibility(INVISIBLE);
    }

    private TextView addText(int id, float weight) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setCenterText(int resId) {
        mCenterView.setText(resId);
    }

    public void setCenterText(String text) {
        mCenterView.setText(text);
    }

    public void bindLeftView(int iconRes, String text, View.OnClickListener listener) {
        bind(mLeftView, iconRes, text, listener);
    }

    public void bindRightView(int iconRes, String text, View.OnClickListener listener) {
        bind(mRightView, iconRes, text, listener);
    }

    private static void bind(TextView view, int iconRes, String text, View.OnClickListener listener) {
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setText(text);
        view.setOnClickListener(listener);
        view.setVisibility(VISIBLE);
    }

    public TextView getRightView() {
        return mRightView;
    }
}
