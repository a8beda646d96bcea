/*
 * A modal tips dialog fragment showing a title, a message and zero, one or two text buttons.
 * Callers configure it through the setters before it is shown. onCreateView reads those fields
 * only when it first inflates the layout, and caches the result in rootView for reuse. The button
 * type decides which buttons and dividers stay visible and which listeners are attached. Back and
 * menu keys and outside touches are swallowed, so the user cannot close it that way.
 */
package com.nd.schoollife.ui.common.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import lib.dependency.nd.com.forumui.R;

public class TipsDialog extends DialogFragment {
    private View rootView = null;
    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener leftClickListener;
    private TextView leftButton;
    private TextView rightButton;
    /**
     * NO_GRAVITY acts as "unset"; onCreateView then centres the window instead.
     */
    private int gravity = Gravity.NO_GRAVITY;
    private TYPE_SHOW buttonType = TYPE_SHOW.BTN_TWO;

    public static enum TYPE_SHOW {
        BTN_NO,
        BTN_ONE,
        BTN_TWO
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform title bar; a theme of 0 keeps the default dialog
        // theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An empty BitmapDrawable draws nothing, which replaces the default window frame so only
        // the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built only once, so setter calls made after the first inflation never reach the
        // displayed views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.forum_common_dialog_tips, container, false);
            Window window = getDialog().getWindow();
            if (gravity != Gravity.NO_GRAVITY) {
                window.getAttributes().gravity = gravity;
            } else {
                window.getAttributes().gravity = Gravity.CENTER;
            }
            ((TextView) rootView.findViewById(R.id.tv_common_tips_title)).setText(title);
            ((TextView) rootView.findViewById(R.id.tv_common_tips_content)).setText(content);
            // Swallow clicks on the dialog background
            rootView.findViewById(R.id.ll_dialog_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            leftButton = (TextView) rootView.findViewById(R.id.tv_common_tips_left);
            rightButton = (TextView) rootView.findViewById(R.id.tv_common_tips_right);
            // BTN_TWO keeps both buttons; a null listener simply leaves that button without a
            // click handler.
            switch (buttonType) {
                case BTN_TWO:
                    if (rightClickListener != null) {
                        rightButton.setOnClickListener(rightClickListener);
                    }
                    if (leftClickListener != null) {
                        leftButton.setOnClickListener(leftClickListener);
                    }
                    break;
                // Only the left button stays; the right button and the vertical divider between
                // the buttons are hidden, so any right listener or right text has no visible
                // effect.
                case BTN_ONE:
                    if (leftClickListener != null) {
                        leftButton.setOnClickListener(leftClickListener);
                    }
                    rightButton.setVisibility(View.GONE);
                    rootView.findViewById(R.id.view_common_tips_btn_divider_v).setVisibility(View.GONE);
                    break;
                // Hides the whole button row and its horizontal divider, and attaches no
                // listeners.
                case BTN_NO:
                    rootView.findViewById(R.id.ll_common_tips_btns).setVisibility(View.GONE);
                    rootView.findViewById(R.id.view_common_tips_btn_divider_h).setVisibility(View.GONE);
                    break;
            }
            // Null or empty text keeps the label defined in the layout.
            if (!TextUtils.isEmpty(leftText)) {
                leftButton.setText(leftText);
            }
            if (!TextUtils.isEmpty(rightText)) {
                rightButton.setText(rightText);
            }
        }

        // A cached rootView may still be attached to an earlier container, and adding a view that
        // already has a parent throws an IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Consume back and menu keys so the dialog cannot be dismissed by them
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                        return true;
                }
                return false;
            }
        });
        // Together with the key listener, this leaves the button handlers as the only in-dialog
        // way for the user to close it.
        getDialog().setCanceledOnTouchOutside(false);
        return rootView;
    }


    /**
     * The text and listener setters take effect only if called before onCreateView first inflates
     * the layout.
     */
    public void setLeftText(String txt) {
        leftText = txt;
    }

    public void setRightText(String txt) {
        rightText = txt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }


    /**
     * Writes the same field as setLeftClickListener, so whichever of the two is called last wins.
     */
    public void setLeftClickListener2(View.OnClickListener leftClickListener2) {
        this.leftClickListener = leftClickListener2;
    }

    /**
     * Read only by the switch during first inflation; changing it afterwards does not alter the
     * visible buttons.
     */
    public void setButtonType(TYPE_SHOW type) {
        buttonType = type;
    }
}
