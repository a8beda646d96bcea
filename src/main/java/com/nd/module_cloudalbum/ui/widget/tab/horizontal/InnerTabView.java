/*
 * A single tab cell, a vertical layout inflated with a text and a bottom line, whose colours
 * follow the view's selected state.
 */
package com.nd.module_cloudalbum.ui.widget.tab.horizontal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_cloudalbum.R;

public class InnerTabView extends LinearLayout {

    private TextView viewText;
    private View viewLineBottom;

    public InnerTabView(Context context) {
        super(context);
        initView(context);
    }

    public InnerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InnerTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * super must run first so that dispatchViewByState sees the new state through isSelected.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        dispatchViewByState();
    }

    /**
     * Selected tabs show text and underline in color14; unselected ones show text in color1 and a
     * white underline, matching HorizontalTab's white background.
     */
    private void dispatchViewByState() {
        if (isSelected()) {
            int selectedColor = getResources().getColor(R.color.color14);

            viewText.setTextColor(selectedColor);
            viewLineBottom.setBackgroundColor(selectedColor);
        } else {
            viewText.setTextColor(getResources().getColor(R.color.color1));
            viewLineBottom.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Inflates into this view as root, so the layout must contain views with ids text and
     * line_bottom, or the later setText and colour calls throw NullPointerException.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);

        inflate(context, R.layout.cloudalbum_item_horizontal_inner_tab, this);

        viewText = (TextView) findViewById(R.id.text);
        viewLineBottom = findViewById(R.id.line_bottom);
    }

    public void setText(String text) {
        viewText.setText(text);
    }
}
