/*
 * A checkbox that shows state but never handles touch: returning false from onTouchEvent leaves
 * the event unconsumed, so it goes on to parent views and no click or toggle happens here.
 */
package com.nd.slp.exam.base.view.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatCheckBox;

public class UnableCheckBox extends AppCompatCheckBox {

  public UnableCheckBox(Context context) {
    super(context);

  }

  public UnableCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public UnableCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    //completely ignore touch event, no even click
    return false;
  }
}
