// Stand-in for the maker's skin SDK (com.nd.android.skin): the Activity base that takes the app's skin; the app has one
// skin, its theme.
package com.nd.android.skin.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {
}
