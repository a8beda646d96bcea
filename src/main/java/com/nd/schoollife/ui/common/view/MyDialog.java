/*
 * Dialog without a title bar whose whole body comes from a caller-supplied layout holding two
 * buttons and a content container. The layout is inflated in the constructor, so buttons and
 * content can be set up before show(). It becomes the content view in onCreate. The layout's root
 * must be a LinearLayout containing views with the ids button1, button2 and custom_flayout, or the
 * casts and later calls fail.
 */
package com.nd.schoollife.ui.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import lib.dependency.nd.com.forumui.R;

public class MyDialog extends Dialog {

    private Context mContext;
    private LinearLayout contentLayoutView;
    private LinearLayout customerView;
    private Button btn01;
    private Button btn02;
    private int layoutId;

    public MyDialog(Context context, int layoutId) {
        super(context);
        // Must run before a content view is set, which onCreate does later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        this.layoutId = layoutId;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customerView = (LinearLayout) inflater.inflate(this.layoutId, null);
        btn01 = (Button) customerView.findViewById(R.id.button1);
        btn02 = (Button) customerView.findViewById(R.id.button2);
        contentLayoutView = (LinearLayout) customerView.findViewById(R.id.custom_flayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customerView);
        setCancelable(true);

    }

    /**
     * Each call appends another child with wrap-content width and a fixed height of 200 pixels,
     * then centres the container's children. A null view is ignored.
     */
    public void addContentView(View view) {
        if (view != null) {
            contentLayoutView.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 200));
            contentLayoutView.setGravity(Gravity.CENTER);
        }
    }

    public LinearLayout getCustomerView() {
        return customerView;
    }


    /**
     * A null listener hides the button instead of labelling it. A click runs the listener with
     * BUTTON_POSITIVE and then dismisses the dialog.
     */
    public void setPositiveButton(String name,
                                  final DialogInterface.OnClickListener listener) {
        if (listener != null) {
            btn01.setText(name);
            btn01.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(MyDialog.this,
                            DialogInterface.BUTTON_POSITIVE);
                    MyDialog.this.dismiss();
                }
            });
        } else {
            btn01.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the positive button, a click here only calls the listener with BUTTON_NEGATIVE. The
     * dialog stays open unless the listener dismisses it.
     */
    public void setNegativeButton(String name,
                                  final DialogInterface.OnClickListener listener) {
        if (listener != null) {
            btn02.setText(name);
            btn02.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClick(MyDialog.this,
                            DialogInterface.BUTTON_NEGATIVE);
                }
            });
        } else {
            btn02.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE or View.VISIBLE and applies it to the
     * second button.
     */
    public void setCancelBtnVisable(int visable) {
        if (btn02 != null) btn02.setVisibility(visable);
    }
}
