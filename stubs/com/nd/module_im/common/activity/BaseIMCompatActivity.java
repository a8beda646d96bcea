// Stand-in for the maker's IM module: the base of its pages.
package com.nd.module_im.common.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseIMCompatActivity extends AppCompatActivity {
}
