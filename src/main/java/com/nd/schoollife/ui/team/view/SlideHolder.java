package com.nd.schoollife.ui.team.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a section's content and its side menu (the first child): toggle shows or hides the menu over the content,
 * on the side the direction gives (-1 left, 1 right); a disabled holder does not toggle.
 */
public class SlideHolder extends FrameLayout {
    private boolean opened;
    private int direction = -1;
    private View menu;

    public SlideHolder(Context context) {
        super(context);
    }

    public SlideHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu = getChildCount() < 2 ? null : getChildAt(0);
        showMenu();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        showMenu();
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggle() {
        if (!isEnabled()) {
            return;
        }
        opened = !opened;
        showMenu();
    }

    private void showMenu() {
        if (menu == null) {
            return;
        }
        LayoutParams params = (LayoutParams) menu.getLayoutParams();
        params.gravity = direction > 0 ? android.view.Gravity.END : android.view.Gravity.START;
        menu.setLayoutParams(params);
        menu.setVisibility(opened ? VISIBLE : GONE);
        menu.bringToFront();
    }
}
