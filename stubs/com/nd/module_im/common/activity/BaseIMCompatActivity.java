// Stand-in for the maker's IM module: the base of its pages.
package com.nd.module_im.common.activity;

import android.support.v7.app.AppCompatActivity;

public class BaseIMCompatActivity extends AppCompatActivity {
}
