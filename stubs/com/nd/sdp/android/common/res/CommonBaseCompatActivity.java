// Stand-in for the maker's common resource SDK base activity: with no skin, a plain AppCompatActivity whose
// initTheme runs before the activity is created.
package com.nd.sdp.android.common.res;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CommonBaseCompatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initTheme();
        super.onCreate(savedInstanceState);
    }

    protected void initTheme() {
    }
}
