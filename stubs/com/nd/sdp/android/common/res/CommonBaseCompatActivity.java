// Stand-in for the maker's common resource SDK base activity: with no skin, a plain AppCompatActivity.
package com.nd.sdp.android.common.res;

import androidx.appcompat.app.AppCompatActivity;

public class CommonBaseCompatActivity extends AppCompatActivity {
}
