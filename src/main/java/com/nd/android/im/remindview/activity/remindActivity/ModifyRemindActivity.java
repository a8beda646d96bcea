/*
 * Shows an existing reminder in detail mode and lets the user edit, save or delete it, on top of
 * the shared edit screen in RemindEditActivity. Which menu items appear depends on who created the
 * reminder, whether it is finished, whether its extension JSON names an external modify page, and
 * its "editable" flag. Editing either opens that external page for a result or switches this
 * screen into edit mode in place. The finish item's visibility then serves as the edit-mode marker
 * for back handling and for the result listener. Save and delete both report through one listener,
 * which closes the screen with RESULT_OK on success.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindHistory.RemindHistoryActivity;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.android.im.remindview.utils.DialogUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改和删除提醒
 */
public class ModifyRemindActivity extends RemindEditActivity {

    private static final String TAG = "NewRemindActivity";
    /**
     * Used both by mCallBackListener when the external page is opened and by onActivityResult to
     * recognise that page's result.
     */
    private static final int REQUEST_CODE_MODIFY = 1099;
    /**
     * Boolean extras read from the external page's result; either one being true closes this
     * screen.
     */
    private static final String KEY_MODIFY = "KEY_MODIFY";
    private static final String KEY_DELETE = "KEY_DELETE";
    /**
     * Key inside the reminder's extension JSON whose string value is the page URI of an external
     * modify page.
     */
    private static final String MODIFY_CMP = "MODIFY_CMP";

    /**
     * Created in initView next to the save action and released in onDestroy.
     */
    private IRemindAction mDeleteAction; // 删除Action
    /**
     * Read once in initView; null or empty means no external page is configured, so editing
     * happens in place and unfinished reminders stay deletable.
     */
    private String mCmpExtension;
    /**
     * Only looked up and shown when the current user created the reminder.
     */
    private View mHistory; // 操作记录
    /**
     * A visible mFinishItem marks edit mode for onBack and for mActionResult.
     */
    private MenuItem mMenuList, mFinishItem; // 列表和完成菜单项

    /**
     * Gives the platform page framework this activity and REQUEST_CODE_MODIFY, so the external
     * page's result arrives in onActivityResult.
     */
    private ICallBackListener mCallBackListener = new ICallBackListener() {

        @Override
        public Activity getActivityContext() {
            return ModifyRemindActivity.this;
        }

        @Override
        public int getRequestCode() {
            return REQUEST_CODE_MODIFY;
        }
    };

    private View.OnClickListener onClickHistory = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RemindHistoryActivity.start(ModifyRemindActivity.this, mRemind.getRemindId());
        }
    };

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setTitle(R.string.im_remind_activity_title_detail);

        if (mRemind.isMyCreate()) {
            mHistory = findViewById(R.id.tvHistory);
            mHistory.setVisibility(View.VISIBLE);
            mHistory.setOnClickListener(onClickHistory);
        }

        // Both actions share mActionResult, so their start, success and failure all go through the
        // same listener.
        mSaveAction = new ModifyRemindAction(mActionResult);
        mDeleteAction = new DeleteRemindAction(mActionResult);

        mCmpExtension = getCmpExtension();
    }

    /**
     * Defaults to true when there is no reminder, an empty extension, unparseable JSON or no key.
     * Only an explicit false hides editing: {"editable":false} gives false, while
     * {"MODIFY_CMP":"x"} gives true.
     */
    private boolean isShowEditMenu() {
        if (mRemind == null) {
            return true;
        }
        String extension = mRemind.getExtension();
        if (TextUtils.isEmpty(extension)) {
            return true;
        }
        try {
            JSONObject jo = new JSONObject(extension);
            return jo.optBoolean("editable", true);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_remind_menu_list, menu);

        mMenuList = menu.findItem(R.id.im_remind_menu_list);
        mFinishItem = menu.findItem(R.id.im_remind_menu_finish);
        MenuItem deleteItem = menu.findItem(R.id.im_remind_menu_delete);
        MenuItem editItem = menu.findItem(R.id.im_remind_menu_edit);

        mMenuList.setVisible(true); // 显示“...”
        deleteItem.setVisible(true);
        editItem.setVisible(true);

        // 如果提醒非本人创建并且没有完成，这隐藏删除按钮（完成状态可以删除）
        if (!mRemind.isMyCreate() && !mRemind.isFinished()) {
            deleteItem.setVisible(false);
        }

        // 配置了修改组件且未完成的提醒不可删除
        if (!TextUtils.isEmpty(mCmpExtension) && !mRemind.isFinished()) {
            deleteItem.setVisible(false);
        }

        // 其他人创建或已经完成的任务，不可编辑
        if (!mRemind.isMyCreate() || mRemind.isFinished()) {
            editItem.setVisible(false);
        }

        // 是否开放编辑
        if (!isShowEditMenu()) {
            editItem.setVisible(false);
        }

        // 删除和编辑都没有，隐藏列表菜单
        if (!deleteItem.isVisible() && !editItem.isVisible()) {
            mMenuList.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBack();
        } else if (id == R.id.im_remind_menu_edit) { // 编辑
            onEdit();
        } else if (id == R.id.im_remind_menu_finish) {
            // Saving is refused with the expired toast once the reminder has expired, even in edit
            // mode.
            if (!isEditable()) {
                toast(R.string.im_remind_toast_exipred);
            } else {
                doSaveAction();
            }
        } else if (id == R.id.im_remind_menu_delete) {
            // Finished reminders get a different confirmation text before deletion.
            int msg = R.string.im_remind_toast_delete;
            if (mRemind.isFinished()) {
                msg = R.string.im_remind_toast_finish_delete;
            }
            DialogUtils.showNormalDialog(this, R.string.im_remind_dialog_hint, msg,
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            onDelete();
                        }
                    });
        }

        return true;
    }

    /**
     * Only in edit mode with changed settings does going back need confirmation; in every other
     * case it goes back immediately.
     */
    private void onBack() {
        if (mFinishItem.isVisible()) { // 编辑状态
            if (mSettingView.isChanged()) { // 设置有变化，提示是否返回
                DialogUtils.showNormalDialog(this, R.string.im_remind_dialog_hint, R.string.im_remind_toast_not_saved,
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                onBackPressed();
                            }
                        });
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Expired reminders only get a toast. A configured external page takes over editing. Otherwise
     * the screen flips into edit mode by hiding the list and showing the finish item.
     */
    private void onEdit() {
        if (!isEditable()) {
            toast(R.string.im_remind_toast_exipred);
            return;
        }

        if (doCmpAction(mCmpExtension)) {
            return;
        }

        mMenuList.setVisible(false);
        mFinishItem.setVisible(true);
        mSettingView.setEditable(true);
        mHistory.setVisibility(View.GONE);
        mToolbar.setTitle(R.string.im_remind_activity_title_edit);
        mSettingView.setCreatorVisible(false);
    }

    /**
     * 执行删除Action
     */
    private void onDelete() {
        // Nothing is started while offline, so the pending dialog never appears in that case.
        if (!NetworkUtils.isNetworkAvaiable(this)) {
            toast(R.string.common_network_not_available);
            return;
        }
        mDeleteAction.doAction(mRemind);
    }

    /**
     * 是否为可编辑状态（新建的提醒或未过期的提醒）
     */
    private boolean isEditable() {
        // 创建提醒
        if (TextUtils.isEmpty(mRemind.getRemindId())) {
            return true;
        }

        boolean hasCorn = !TextUtils.isEmpty(mRemind.getCronString());
        boolean isExpired = TimeUtils.isExpired(hasCorn, mRemind.getRemindTime(), mRemind.getEndTime());
        return !isExpired;
    }

    /**
     * 操作结果监听
     */
    private IRemindAction.IActionResult<Boolean> mActionResult = new IRemindAction.IActionResult<Boolean>() {

        @Override
        public void onActionStart() {
            showPending(R.string.remind_dealing);
        }

        @Override
        public void onActionSuccess(Boolean result) {
            dismissPending();
            // A FALSE result is handled as a failure with a message-less exception, so the default
            // failure text is shown. A null result is not FALSE and counts as success.
            if (Boolean.FALSE.equals(result)) {
                onActionFail(new Exception());
                return;
            }
            if (mFinishItem.isVisible()) {
                toast(R.string.im_remind_toast_modify_success);
                mToolbar.setTitle(R.string.im_remind_activity_title_detail);
                mSettingView.setCreatorVisible(true);
            } else {
                toast(R.string.im_remind_alarm_delete_success);
            }
            dismissPending();
            // Both successful modify and successful delete return RESULT_OK and close the screen.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onActionFail(Throwable e) {
            dismissPending();
            // The exception's own message is preferred, and the mode-specific default text is used
            // only when it is empty.
            if (mFinishItem.isVisible()) {
                String msg = e.getMessage();
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.im_remind_toast_modify_failed);
                }
                toast(msg);
            } else {
                String msg = e.getMessage();
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.im_remind_alarm_delete_fail);
                }
                toast(msg);
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDeleteAction.onDestroy();
    }

    @Override
    protected int getPendingString() {
        return R.string.im_remind_modifying_remind;
    }

    /**
     * Only a RESULT_OK reply to REQUEST_CODE_MODIFY with KEY_DELETE or KEY_MODIFY set closes this
     * screen; any other reply leaves it open unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MODIFY && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    boolean isDelete = extras.getBoolean(KEY_DELETE, false);
                    boolean isModify = extras.getBoolean(KEY_MODIFY, false);

                    if (isDelete || isModify) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Returns the MODIFY_CMP string, or null when there is no reminder, the extension is empty or
     * the JSON is malformed. A missing key gives "" from optString, which callers treat like null
     * via TextUtils.isEmpty.
     */
    private String getCmpExtension() {
        if (mRemind == null) {
            return null;
        }

        String extension = mRemind.getExtension();
        if (TextUtils.isEmpty(extension)) {
            return null;
        }

        try {
            JSONObject jo = new JSONObject(extension);
            return jo.optString(MODIFY_CMP);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns true once navigation to the external page has started, telling onEdit to skip
     * in-place editing. An empty value returns false without navigating.
     */
    boolean doCmpAction(String cmpExtension) {
        if (TextUtils.isEmpty(cmpExtension)) {
            return false;
        }

        PageUri uri = new PageUri(cmpExtension);
        AppFactory.instance().getIApfPage().goPageForResult(uri, mCallBackListener);
        return true;
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK for startActivity to launch an activity.
     */
    public static void start(Context context, RemindItemBuilder RemindItemBuilder) {
        Intent intent = new Intent(context, ModifyRemindActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_REMIND", RemindItemBuilder);
        context.startActivity(intent);
    }

    /**
     * The third argument is passed on as the request code for startActivityForResult.
     */
    public static void start(Activity activity, RemindItemBuilder RemindItemBuilder, int result) {
        Intent intent = new Intent(activity, ModifyRemindActivity.class);
        intent.putExtra("KEY_REMIND", RemindItemBuilder);
        activity.startActivityForResult(intent, result);
    }

}
