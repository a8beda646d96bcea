/*
 * Hosts the favorites dictionary fragment on its own for debugging. The activity builds a bare
 * FrameLayout as its whole content and places a CollectionsDictFragment into it, created for one
 * fixed dictionary name with a null second argument.
 */
package com.nd.module_collections.ui.activity.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.module_collections.ui.fragment.dic.CollectionsDictFragment;

/**
 * 调试页：单独展示“收藏选择词典”Fragment（与 collection_create_dictionary_fragment_event_sync 事件创建的相同）
 */
public class DictionarySupportTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction below finds its container by id, so the container made in code
        // needs a generated id before replace can target it.
        container.setId(View.generateViewId());
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), CollectionsDictFragment.newInstance("新编学生字典", null))
                .commit();
    }
}
