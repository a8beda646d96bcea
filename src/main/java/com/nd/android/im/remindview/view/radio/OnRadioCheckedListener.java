/*
 * Is told the data of the radio option that was checked.
 */
package com.nd.android.im.remindview.view.radio;

public interface OnRadioCheckedListener<T> {
    void onRadioChecked(T data);
}
