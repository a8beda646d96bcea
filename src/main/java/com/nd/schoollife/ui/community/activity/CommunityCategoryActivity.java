/*
 * Shows a list of forums under a toolbar titled with the intent's category_name. When the intent
 * carries category_id, the list is a CategoryForumListFragment for that id. Otherwise a
 * SearchForumListFragment searches by the name. The fragment is added only on a fresh start.
 */
package com.nd.schoollife.ui.community.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.forum.fragment.forum.BaseForumListFragment;
import com.nd.forum.fragment.forum.impl.CategoryForumListFragment;
import com.nd.forum.fragment.forum.impl.SearchForumListFragment;

import lib.dependency.nd.com.forumui.R;

public class CommunityCategoryActivity extends SocialBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.forum_activity_community_category);
        final Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String name = "";
        String categoryId = "";
        // Search is the default, so a missing intent or a missing category_id both lead to a
        // search by name.
        boolean search = true;
        Intent intent = this.getIntent();
        if (intent != null) {
            name = intent.getStringExtra("category_name");
            getSupportActionBar().setTitle(name);

            if (intent.hasExtra("category_id")) {
                search = false;
                categoryId = intent.getStringExtra("category_id");
            }
        }

        // On recreation the fragment manager restores the fragment added earlier, so adding
        // another here would put a duplicate in the container.
        if (savedInstanceState != null) {
            return;
        }
        BaseForumListFragment listFragment;
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // 没有分类ID时按名称搜索
        if (search) {
            listFragment = SearchForumListFragment.newInstance(1, name);
        } else {
            listFragment = CategoryForumListFragment.newInstance(categoryId);
        }
        transaction.add(R.id.forum_fragment_container, listFragment);
        // commitAllowingStateLoss commits even if the activity state was already saved, accepting
        // that this transaction could be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();return true;
    }
}
