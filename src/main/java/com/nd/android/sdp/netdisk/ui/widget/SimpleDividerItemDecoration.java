/*
 * Draws a horizontal divider under each visible RecyclerView child, spanning the list width inside
 * its horizontal padding. The divider drawable is loaded once in the constructor and reused for
 * every child on each frame.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = SimpleDividerItemDecoration.class.getSimpleName();
    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        // Above API 21 the drawable is resolved with the context theme; at 21 and below the
        // overload without a theme is used.
        if (Build.VERSION.SDK_INT > 21) {
            mDivider = context.getResources().getDrawable(
                    R.drawable.netdisk_file_list_divider,context.getTheme());
        }else {
            mDivider = context.getResources().getDrawable(R.drawable.netdisk_file_list_divider);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin: a child bottom of 300 with a
            // margin of 8 gives a line from y 308 to 309.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.getIntrinsicHeight();
            // the divider is always drawn one pixel high
            int bottom = top + 1;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
