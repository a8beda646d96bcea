/*
 * Reuses the change-avatar pop-up layout as a member management menu for one user. The camera
 * button becomes "set admin" or "cancel admin" depending on the member's role. The photos button
 * is relabelled "remove member" but hidden. Each choice finishes with the busicode and the user id
 * in "POST_DETAIL_TO_MENU_BUSICODE" and "user_id".
 */
package com.nd.schoollife.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.schoollife.common.enums.RoleAuthority;
import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import lib.dependency.nd.com.forumui.R;

/**
 * 版块管理菜单
 */
public class CommunityMenuActivity extends SocialBaseCompatActivity
{
    /**
     * Defaults apply when the extras are missing: user 0 and the plain member role.
     */
    private long userId = 0;
    private int memberRole = RoleAuthority.CommunityRole.MENBER.val();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forum_popmenu_change_usrimg);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        try {
            Intent it = getIntent();
            if (it != null) {
                userId = it.getLongExtra("user_id", 0);
                memberRole = it.getIntExtra("member_role", RoleAuthority.CommunityRole.MENBER.val());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupButtons();
    }

    private void setupButtons()
    {
        // The menu is stretched to the full screen width. Tapping it outside the buttons cancels
        // with busicode 0, the same as the cancel button.
        RelativeLayout rl_menu = (RelativeLayout) findViewById(R.id.rl_chage_usr_img_popmenu);
        ViewGroup.LayoutParams params = rl_menu.getLayoutParams();
        params.width = DisplayUtils2.getScreenWidth(this);
        rl_menu.setLayoutParams(params);

        rl_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finishWithResult(Activity.RESULT_CANCELED, 0);
            }
        });
        Button btn = (Button) findViewById(R.id.btn_chage_img_cancel);
        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishWithResult(Activity.RESULT_CANCELED, 0);
            }
        });

        btn = (Button) findViewById(R.id.btn_chage_img_from_camera);
        final int action;
        // An admin gets action 3 (cancel admin); any other role gets action 2 (set admin).
        if (memberRole == RoleAuthority.CommunityRole.ADMIN.val()) {
            action = 3;
            btn.setText(R.string.forum_cancel_admin);
        } else {
            action = 2;
            btn.setText(R.string.forum_set_admin);
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(Activity.RESULT_OK, action);
            }
        });

        btn = (Button) findViewById(R.id.btn_chage_img_from_photos);
        btn.setText(getString(R.string.forum_remove_member));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(Activity.RESULT_OK, 3);
            }
        });
        // With GONE the button takes no space and cannot be tapped.
        btn.setVisibility(View.GONE);
    }

    /**
     * The user id is echoed back so the caller knows which member the action applies to.
     */
    private void finishWithResult(int resultCode, int busiCode)
    {
        Intent it = new Intent();
        it.putExtra("POST_DETAIL_TO_MENU_BUSICODE", busiCode);
        it.putExtra("user_id", userId);
        setResult(resultCode, it);
        finish();
    }
}
