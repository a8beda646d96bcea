/*
 * Base Activity that asks for a window without a title and hides the action bar when there is one,
 * so subclasses such as the conversion screen get a bare window.
 */
package com.nd.audio.transform.common;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 *
 * 去掉actionbar.
 */
public class BaseAudioCompatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
