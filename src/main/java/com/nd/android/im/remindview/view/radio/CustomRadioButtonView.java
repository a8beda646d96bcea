/*
 * Row view that inflates a layout holding a radio button and a content text, and binds one typed
 * item to it. It satisfies the group's row interface by returning its own radio button and itself,
 * so a group can check rows and read back their items.
 */
package com.nd.android.im.remindview.view.radio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nd.android.im.remindview.R;

public class CustomRadioButtonView<T> extends LinearLayout implements CustomRadioGroupView.IRadioButton<T>{

    protected RadioButton mRadioButton;
    protected TextView mTvContent;
    protected T mItem;

    public CustomRadioButtonView(Context context) {
        super(context);
        initView();
    }

    public CustomRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this layout means the lookups below find the inflated children under this
        // view.
        LayoutInflater.from(getContext()).inflate(R.layout.im_remind_radio_item, this, true);
        mTvContent = (TextView) findViewById(R.id.tvContent);
        mRadioButton = (RadioButton) findViewById(R.id.radio);
    }

    public void hideIcon() {
        // A drawable with no bitmap draws nothing, so the button indicator disappears while the
        // text stays.
        BitmapDrawable bd = new BitmapDrawable((Bitmap) null); //create a new "empty" drawable
        mRadioButton.setButtonDrawable(bd);
    }

    @Override
    public RadioButton getRadioButton() {
        return mRadioButton;
    }

    public void setItem(T item){
        mItem = item;
        // The item must not be null; two items with equal hash codes give their buttons the same
        // id.
        mRadioButton.setId(item.hashCode());
    }

    public T getItem(){
        return mItem;
    }

    /**
     * The title is the radio button's own text, while the content goes in the separate text view
     * below.
     */
    public void setTitle(String title) {
        mRadioButton.setText(title);
    }

    public void setContent(String content){
        mTvContent.setText(content);
    }

    @Override
    public CustomRadioButtonView<T> getView() {
        return this;
    }
}
