// Stand-in for the maker's common resource SDK, com.nd.sdp.android.common.res.CommonBaseCompatActivity: the app's
// AppCompat base Activity.
package com.nd.sdp.android.common.res;

import androidx.appcompat.app.AppCompatActivity;

public class CommonBaseCompatActivity extends AppCompatActivity {
}
