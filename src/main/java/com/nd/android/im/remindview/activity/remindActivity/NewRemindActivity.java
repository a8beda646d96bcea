/*
 * Creates a new reminder on the shared edit screen from RemindEditActivity. The finish item runs a
 * create action whose listener shows a pending dialog, then toasts and closes with RESULT_OK on
 * success, or toasts the error on failure. Leaving through the home button always asks for
 * confirmation first.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.android.im.remindview.utils.DialogUtils;

/**
 * 新建提醒Activity
 */
public class NewRemindActivity extends RemindEditActivity {

    @Override
    protected void initView() {
        super.initView();
        mSaveAction = new CreateRemindAction(mActionResult);
        mToolbar.setTitle(R.string.im_remind_activity_title_new);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_remind_menu_list, menu);
        MenuItem finishItem = menu.findItem(R.id.im_remind_menu_finish);
        finishItem.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            DialogUtils.showNormalDialog(this, R.string.im_remind_dialog_hint, R.string.im_remind_toast_not_saved_new,
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            onBackPressed();
                        }
                    });
        } else if (id == R.id.im_remind_menu_finish) {
            doSaveAction();
        }

        return true;
    }

    /**
     * Action操作结果监听
     */
    private IRemindAction.IActionResult<ICreatedRemind> mActionResult = new IRemindAction.IActionResult<ICreatedRemind>() {

        @Override
        public void onActionStart() {
            showPending(R.string.remind_dealing);
        }

        @Override
        public void onActionSuccess(ICreatedRemind iCreatedRemind) {
            dismissPending();
            toast(R.string.im_remind_toast_create_success);
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onActionFail(Throwable e) {
            dismissPending();
            // The exception's message is shown as is, with no fallback text when it is empty.
            toast(e.getMessage());
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        hideSoftInput(this);
    }

    @Override
    protected int getPendingString() {
        return R.string.im_remind_creating_remind;
    }

    /**
     * 直接启动新建的入口
     *
     * @param context            上下文Context
     * @param RemindItemBuilder Remind
     */
    public static void start(Context context, RemindItemBuilder RemindItemBuilder) {
        Intent intent = new Intent(context, NewRemindActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK for startActivity to launch an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_REMIND", RemindItemBuilder);
        context.startActivity(intent);
    }

    /**
     * 以返回结果的方式启动
     *
     * @param activity           上下文Activity
     * @param RemindItemBuilder Remind
     */
    public static void start(Activity activity, RemindItemBuilder RemindItemBuilder, int requestCode) {
        Intent intent = new Intent(activity, NewRemindActivity.class);
        intent.putExtra("KEY_REMIND", RemindItemBuilder);
        activity.startActivityForResult(intent, requestCode);
    }
}
