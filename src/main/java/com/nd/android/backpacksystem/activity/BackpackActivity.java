/*
 * Hosts the backpack screen as a single fragment filling the whole window. onCreate builds a
 * full-size container, creates the fragment, copies the back-button flag from the launching intent
 * into its arguments and puts the fragment into the container. onActivityResult then passes each
 * result on to that same fragment, so the fragment receives results meant for this activity.
 */
package com.nd.android.backpacksystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.social.rbac.aspect.annotation.RbacUpdate;

/**
 * 背包主activity类
 */
public class BackpackActivity  extends SocialBaseCompatActivity {

    private Fragment backpackFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check skips forwarding if a result arrives before onCreate has assigned the
        // fragment.
        if (backpackFragment != null) {
            backpackFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @RbacUpdate(componentIds = "com.nd.social.backpack")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);
        FrameLayout containerLy = new FrameLayout(this);
        containerLy.setId(android.R.id.content);
        setContentView(containerLy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        backpackFragment = new BackpackFragment();

        // The extra is copied unchanged under the same key, so when it is absent the fragment
        // receives null.
        String backButtonType = getIntent().getStringExtra("key_need_back_button");
        Bundle args = new Bundle();
        args.putString("key_need_back_button", backButtonType);
        backpackFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, backpackFragment).commit();
    }
}
