/*
 * Base for the comment activities; setMenuIconFromSkin sets the item's icon directly from the
 * given resource id.
 */
package com.nd.sdp.android.commentui.activity;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 评论组件页面的基类
 */
public class CommentBaseActivity extends AppCompatActivity {

    /**
     * 菜单项的图标
     */
    protected void setMenuIconFromSkin(MenuItem item, int iconResId) {
        item.setIcon(iconResId);
    }
}
