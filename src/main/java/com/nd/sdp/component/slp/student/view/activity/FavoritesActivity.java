/*
 * Hosts a favorites screen with a row of tabs, where each tab switches the fragment shown in
 * fragment_container. onCreate builds the tabs and selects tab 0, and each tab click runs the same
 * path. setTabSelected restyles the old and new tab and calls changeFragmentView, which creates
 * the fragment for that position on first use. showFragment then hides the previous fragment and
 * shows or adds the new one under a tag from makeFragmentName. The activity also serves
 * ActivityBridge progress calls with one loading dialog, which is dismissed in onDestroy.
 */
package com.nd.sdp.component.slp.student.view.activity;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.view.ActivityBridge;
import com.nd.sdp.component.slp.student.view.fragment.FavoritesDoubleTeacherFragment;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.res.fragment.ResourceFavoriteFragment;
import com.nd.slp.student.faq.util.SoftInputUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 * 我的收藏夹 页面
 */

public class FavoritesActivity extends FragmentActivity implements ActivityBridge {
    private static final String TAG = FavoritesActivity.class.getSimpleName();

    /**
     * Each child must be a RelativeLayout whose first child is a TextView, because initTabs and
     * setTabSelected cast without checks and would throw ClassCastException on any other layout.
     */
    private LinearLayout mTabs;
    //当前选中tab
    private RelativeLayout mCurrentTab;

    /**
     * Static, so one lock is shared by every instance of this activity and is held while a
     * fragment is chosen and shown.
     */
    private static final Object sLock = new Object();

    //接口调用 Loading Dialog
    private Dialog mProgressDialog;

    /**
     * These two fragments are created on the first selection of tab 0 or tab 1 and reused
     * afterwards, so switching back shows the same instance rather than a new one.
     */
    private ResourceFavoriteFragment mResourceFragment;
    private FavoritesDoubleTeacherFragment mDoubleTeacherFragment;

    //当前显示的 fragment
    private Fragment mCurrentFragment;

    public FavoritesActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // The left icon closes the screen.
        findViewById(R.id.iv_left).setOnClickListener(view -> finish());
        // Created once here; showProgress and hideProgress check for null, so calls after
        // onDestroy clears it do nothing.
        mProgressDialog = DialogUtils.createLoadingDialog(this);

        // initTabs must run before setTabSelected, which reads mTabs.
        initTabs();
        setTabSelected(0);

        //数据分析
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            // TEACHER is checked first, so a user matching both roles logs only the teacher event,
            // and a user matching neither logs nothing.
            SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Teacher.getWoDe_ShouCangJia());

        } else if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            SlpAtlas.platformFunctionEvent(getApplicationContext(), PlatformFunctionEvents.Student.getWoDe_ShouCangJia());
        }
    }

    private void initTabs() {
        mTabs = (LinearLayout) findViewById(R.id.tabs);
        int count = mTabs.getChildCount();
        //RelativeLayout -> TextView
        for (int i = 0; i < count; i++) {
            RelativeLayout layout = (RelativeLayout) mTabs.getChildAt(i);
            TextView tv = (TextView) layout.getChildAt(0);

            // Every tab starts unselected with the normal text color, and its index is stored as
            // its tag for the click listener; for example, the second child gets tag 1.
            tv.setSelected(false);
            ColorStateList csl = getResources().getColorStateList(R.color.slp_tab_text_normal);
            tv.setTextColor(csl);
            layout.setTag(i);
            layout.setOnClickListener(mTabClickListener);
        }
    }


    /**
     * The tag set in initTabs is unboxed back to the tab index, so a click on tag 1 selects tab 1.
     */
    private View.OnClickListener mTabClickListener = view -> {
        int position = (int) view.getTag();
        Log.i(TAG, "tab click position " + position);
        setTabSelected(position);

        //点击Tab，隐藏键盘
        SoftInputUtil.hideSoftInput(FavoritesActivity.this);
    };

    /**
     * position must be a valid child index, or getChildAt returns null and the next line throws.
     * Re-selecting the current tab resets it and then highlights it again.
     */
    private synchronized void setTabSelected(int position) {
        if (mCurrentTab != null) {
            mCurrentTab.setSelected(false);

            TextView tv = (TextView) mCurrentTab.getChildAt(0);
            tv.setSelected(false);
            ColorStateList csl = getResources().getColorStateList(R.color.slp_tab_text_normal);
            tv.setTextColor(csl);
        }

        //改变当前选中
        RelativeLayout layout = (RelativeLayout) mTabs.getChildAt(position);
        layout.setSelected(true);
        TextView tv = (TextView) layout.getChildAt(0);
        ColorStateList csl = getResources().getColorStateList(R.color.slp_theme_color);
        tv.setTextColor(csl);
        tv.setSelected(true);
        mCurrentTab = layout;

        // Runs after restyling, so the highlighted tab and the shown fragment match.
        changeFragmentView(position);
    }


    private void changeFragmentView(int position) {
        synchronized (sLock) {
            Fragment fragment = null;

            // Only positions 0 and 1 map to a fragment; any other position leaves it null, and
            // showFragment then does nothing.
            if (position == 0) {
                if (mResourceFragment == null) {
                    mResourceFragment = new ResourceFavoriteFragment();
                }
                fragment = mResourceFragment;

            } else if (position == 1) {
                if (mDoubleTeacherFragment == null) {
                    mDoubleTeacherFragment = new FavoritesDoubleTeacherFragment();
                }
                fragment = mDoubleTeacherFragment;

            }
            Log.i(TAG, "show fragment position " + position);

            showFragment(fragment, position);
        }

    }


    /**
     * A fragment already in the manager under this position's tag, such as one the FragmentManager
     * restored, is shown in place of the passed instance.
     */
    private void showFragment(Fragment fragment, int position) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            String name = makeFragmentName(R.id.fragment_container, position);
            Fragment f = fm.findFragmentByTag(name);

            if (mCurrentFragment != null) {
                // The previous fragment is hidden, not removed, so its view and state survive the
                // switch.
                ft.hide(mCurrentFragment);
            }

            if (f != null) {
                Log.i(TAG, "Attaching item #" + position + ": f=" + fragment);
                ft.show(f);
                fragment = f;

            } else {
                // If there is no tag match, an instance that is already added is shown; otherwise
                // it is added under the tag so later lookups find it.
                if (fragment.isAdded()) {
                    Log.i(TAG, "show fragment #" + position + ": f=" + fragment);
                    ft.show(fragment);
                } else {
                    Log.i(TAG, "add fragment #" + position + ": f=" + fragment);
                    ft.add(R.id.fragment_container, fragment, name);
                }
            }

            // This is recorded before the commit so the next switch hides the right fragment.
            mCurrentFragment = fragment;
            // This lets the switch commit even after the state has been saved, accepting that the
            // change may be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * This builds a tag unique per container and position, for example "android:switcher:"
     * followed by the container id, ":" and 1 for tab 1.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    //loading
    @Override
    public void showProgress(int progress) {
        // The progress argument is not used, and the dialog is shown only when not already
        // showing.
        if (mProgressDialog != null) {
            Log.i(TAG, "Show progress dialog ");

            if (mProgressDialog.isShowing()) {
                Log.i(TAG, "Progress dialog is showing. ");
            } else {
                mProgressDialog.show();
            }
        }

    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            Log.i(TAG, "Hide progress dialog. ");
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy ");
        // The dialog is dismissed before the reference is cleared.
        hideProgress();
        mProgressDialog = null;
    }
}
