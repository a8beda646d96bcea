/*
 * Lets the user browse a net-disk folder tree and pick a target folder, either to return as a
 * result or to quick-upload a file into. The static starters pack the title, the button template,
 * the opened-folder path and any items being moved into the launch Intent. initData seeds the
 * injected presenter from those extras, and the presenter answers through the view callbacks:
 * loading states, setDirList, toasts, dialogs and close. Each setDirList rebuilds the list and
 * re-picks the mode strategy from the extras. The select button then hands the checked child, or
 * else the current folder, to that strategy.
 */
package com.nd.android.sdp.netdisk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.core.presenter.DentryListPresenter;
import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;
import com.nd.android.sdp.netdisk.ui.dagger.DirectoryListModule;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.utils.AccessibilityUtil;
import com.nd.android.sdp.netdisk.ui.utils.NetworkUtils;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.android.sdp.netdisk.ui.widget.SimpleDividerItemDecoration;
import com.nd.module_popup.widget.toast.NDToastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

/**
 * 浏览目录列表页面
 */
public class DirectoryListActivity extends NetdiskBaseActivity implements DentryListPresenter.DentryListView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys shared by the static starters and by initView, initData and getMode, which
     * read them back.
     */
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_MD5 = "md5";
    private static final String PARAM_SELECT_BUTTON_TEXT = "select_button_text";
    private static final String PARAM_FILENAME = "filename";
    private static final String PARAM_DENTRY_PATH = "dentry_path";
    private static final String PARAM_DENTRY_DIRECTORY_FOR_MOVE = "dentry_dir_for_move";
    /**
     * Public because the calling activity reads the chosen path under this key from the result
     * Intent in onActivityResult.
     */
    public static final String RESULT_SELECT_DENTRY_PATH = "select_path";
    private static final String PARAM_DENTRIES_BATCH_MOVE = "dentries_batch_move";

    private Toolbar mToolbar;
    private Button mBtnSelect;
    private RecyclerView mRvDir;
    private SwipeRefreshLayout mSrLayout;
    private DirAdapter mDirAdapter;
    private TextView mTvLoadingInfo;

    /**
     * The mode is chosen in getMode only by whether an md5 extra is present: with one it is
     * QUICK_UPLOAD, without one it is SELECT_DIR.
     */
    private enum DirectoryMode {
        SELECT_DIR, QUICK_UPLOAD
    }

    /**
     * Strategy that is run when the select button is pressed; the two implementations are
     * SelectDirMode and QuickUploadMode.
     */
    private interface ModeCallback {
        void onDentrySelected(NetDiskDentry dentry);
    }

    /**
     * Stays null until the first setDirList call. onClick returns early while the adapter is null,
     * and the adapter and this field are first set in the same setDirList call.
     */
    private ModeCallback mModeInteface;

    @Inject
    DentryListPresenter mPresenter;

    /**
     * 选择目录后快速上传文件
     */
    public static void startQuickUpload(Context context, String md5, String filename) {
        // Passes no dentry path, so initData takes the goBack branch, and the move extras are
        // never read in this mode.
        Intent intent = new Intent(context, DirectoryListActivity.class);
        intent.putExtra(PARAM_MD5, md5);
        intent.putExtra(PARAM_FILENAME, filename);
        intent.putExtra(PARAM_TITLE, context.getString(R.string.netdisk_choose_dir));
        intent.putExtra(PARAM_SELECT_BUTTON_TEXT, context.getString(R.string.netdisk_choose_this_dir));
        context.startActivity(intent);
    }

    /**
     * 选择移动目标目录页面
     *
     * @param dentryStack 上次浏览过程中，按顺序打开对象的堆栈
     */
    public static void startSelectDir(Activity activity, int requestCode, Stack<NetDiskDentry> dentryStack) {
        Intent intent = new Intent(activity, DirectoryListActivity.class);
        intent.putExtra(PARAM_TITLE, activity.getString(R.string.netdisk_choose_dir));
        intent.putExtra(PARAM_SELECT_BUTTON_TEXT, activity.getString(R.string.netdisk_choose_this_dir));
        intent.putExtra(PARAM_DENTRY_PATH, dentryStack);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 能够进行目录选择，移动到新的目标文件夹
     *
     * @param dentryStack 上次浏览过程中，按顺序打开对象的堆栈
     * @param dentry      被移动的对象
     */
    public static void startSelectDir(Activity activity, int requestCode, Stack<NetDiskDentry> dentryStack, NetDiskDentry dentry) {
        // Only a directory (getIsDir() == 1) is passed as the moved object. For a file or null the
        // extra is left out, and initData then hands null to selectDentry.
        Intent intent = new Intent(activity, DirectoryListActivity.class);
        intent.putExtra(PARAM_TITLE, activity.getString(R.string.netdisk_choose_dir));
        intent.putExtra(PARAM_SELECT_BUTTON_TEXT, activity.getString(R.string.netdisk_choose_this_dir));
        intent.putExtra(PARAM_DENTRY_PATH, dentryStack);
        if (dentry != null && dentry.getIsDir() == 1) {
            intent.putExtra(PARAM_DENTRY_DIRECTORY_FOR_MOVE, dentry);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 批量移动对象到新的目标文件夹
     *
     * @param dentryStack     上次浏览过程中，按顺序打开对象的堆栈
     * @param dentryListMove 批量移动对象列表
     */
    public static void startSelectDirForBatchMove(Activity activity, int requestCode, Stack<NetDiskDentry> dentryStack, ArrayList<NetDiskDentry> dentryListMove) {
        Intent intent = new Intent(activity, DirectoryListActivity.class);
        intent.putExtra(PARAM_TITLE, activity.getString(R.string.netdisk_choose_dir));
        intent.putExtra(PARAM_SELECT_BUTTON_TEXT, activity.getString(R.string.netdisk_choose_this_dir));
        intent.putExtra(PARAM_DENTRY_PATH, dentryStack);
        // An empty or null list is left out, so initData passes null to setCheckedDentries.
        if (dentryListMove != null && dentryListMove.size() > 0) {
            intent.putExtra(PARAM_DENTRIES_BATCH_MOVE, dentryListMove);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setupActivityComponent() {
        // Builds a subcomponent with a module that takes this activity as the view, and injects
        // mPresenter through it.
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().plus(new DirectoryListModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_activity_directory_list);
        initToolbar();
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has run its own teardown.
        mPresenter.onDestroy();
    }

    /**
     * Below the root, isRoot() itself goes up to the parent directory and answers true. At the
     * root it answers false and the page closes with RESULT_CANCELED.
     */
    private void back() {
        if (!mPresenter.isRoot()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void initToolbar() {
        // $ is a view lookup from the base activity. The title is set on the toolbar itself, so
        // the action bar's own title display is turned off below.
        mToolbar = (Toolbar) $(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes every menu item by returning true, but only the home arrow triggers back().
        if (item.getItemId() == android.R.id.home) {
            back();
        }

        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        back();
        return true;
    }

    private void initView() {
        mBtnSelect = (Button) $(R.id.btnSelect);
        mRvDir = (RecyclerView) $(R.id.rvDir);
        mSrLayout = (SwipeRefreshLayout) $(R.id.srLayout);

        findViewById(R.id.tvCancel).setOnClickListener(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra(PARAM_TITLE);

        // Falls back to the stock title when the starter gave none or an empty one. The chosen
        // title is copied to the activity title as well as the toolbar.
        if (TextUtils.isEmpty(title)) {
            mToolbar.setTitle(R.string.netdisk_choose_dir);
        } else {
            mToolbar.setTitle(title);
        }
        setTitle(mToolbar.getTitle());

        // Until the first listing arrives, the button template is filled with the root directory's
        // name.
        setBtnSelectText(getString(R.string.netdisk_root_dir));

        mTvLoadingInfo = (TextView) $(R.id.tv_loading_info);
        // Clicking this label retries the load, but loading() makes it clickable only in the
        // failed state, code 2.
        mTvLoadingInfo.setOnClickListener(this);

        mRvDir.setLayoutManager(new LinearLayoutManager(this));
        mRvDir.addItemDecoration(new SimpleDividerItemDecoration(this));

        mSrLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_red_light, android.R.color.holo_purple,
                android.R.color.holo_blue_dark);
        // The spinner is offset down by 32dp, converted to pixels for the device density.
        mSrLayout.setProgressViewOffset(true, 0, Utils.dip2px(this, 32.0F));
    }

    private void initEvent() {
        mBtnSelect.setOnClickListener(this);
        mSrLayout.setOnRefreshListener(this);
    }

    /**
     * 根据不同模式，获取不同按钮的显示文字
     *
     * @param currentPath
     */
    private void setBtnSelectText(String currentPath) {
        Intent intent = getIntent();
        // The button text is a format template, and currentPath fills its placeholder. If the
        // template has no specifier, String.format ignores the extra argument and the text shows
        // unchanged.
        String btnText = intent.getStringExtra(PARAM_SELECT_BUTTON_TEXT);
        if (TextUtils.isEmpty(btnText)) {
            btnText = getString(R.string.netdisk_choose_this_dir);
        }
        btnText = String.format(btnText, currentPath);
        mBtnSelect.setText(btnText);
    }

    private void initData() {
        Intent intent = getIntent();

        // 获取上次移动对象的路径，根据路径，设置当前列表
        Stack<NetDiskDentry> dentryStack = new Stack<>();
        // The saved path is copied into a new stack in its original order, bottom to top. That
        // same stack object is passed to setDentryStack before its top is popped.
        List<NetDiskDentry> dentryList = (ArrayList) intent.getSerializableExtra(PARAM_DENTRY_PATH);
        if (dentryList != null) {
            dentryStack.addAll(dentryList);

            mPresenter.setDentryStack(dentryStack);

            //保存被移动的对象
            NetDiskDentry dentry = intent.getParcelableExtra(PARAM_DENTRY_DIRECTORY_FOR_MOVE);
            // The moved directory and the batch list are read only when a path was supplied.
            // Either may be null and is passed on as is.
            mPresenter.selectDentry(dentry);

            ArrayList<NetDiskDentry> dentryListForBatchMove = intent.getParcelableArrayListExtra(PARAM_DENTRIES_BATCH_MOVE);
            mPresenter.setCheckedDentries(dentryListForBatchMove);

            // 打开栈顶的对象
            NetDiskDentry topItem = dentryStack.isEmpty() ? null : dentryStack.pop();
            mPresenter.openDentry(topItem);
        } else {
            mPresenter.goBack();
        }

    }

    @Override
    public void setDirList(List<NetDiskDentry> dentries) {
        // The adapter is created lazily on the first listing and reused afterwards. Its
        // setDentries also clears any checked child.
        if (mDirAdapter == null) {
            mDirAdapter = new DirAdapter();
            mRvDir.setAdapter(mDirAdapter);
        }
        //根据当前路径，设置按钮的显示文字
        setBtnSelectText(mPresenter.getPathText(this));
        mDirAdapter.setDentries(dentries);
        mDirAdapter.notifyDataSetChanged();

        // Re-evaluated on every listing, so mModeInteface is replaced each time with a new
        // strategy built from the same extras.
        getMode();
    }

    private void getMode() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        DirectoryMode mode;
        // getExtras is not null-checked here; every static starter puts at least a title and a
        // button text.
        if (bundle.containsKey(PARAM_MD5)) {
            mode = DirectoryMode.QUICK_UPLOAD;
        } else {
            mode = DirectoryMode.SELECT_DIR;
        }
        switch (mode) {
            case SELECT_DIR:
                mModeInteface = new SelectDirMode();
                break;
            case QUICK_UPLOAD:
                mModeInteface = new QuickUploadMode(intent.getStringExtra(PARAM_MD5), intent.getStringExtra(PARAM_FILENAME));
                break;
            default:
                break;
        }
    }

    @Override
    public void toast(int messageId) {
        NDToastManager.showToast(this, messageId, Toast.LENGTH_SHORT);
    }

    private MaterialDialog mProgressDlg;

    @Override
    public void loadingDlg() {
        // Non-cancelable spinner dialog with an indeterminate progress bar. It stays up until the
        // presenter calls dismissDlg.
        mProgressDlg = new MaterialDialog.Builder(this).progress(true, 0).cancelable(false)
                .content(R.string.netdisk_quickupload).build();
        mProgressDlg.show();
    }

    @Override
    public void dismissDlg() {
        // Guards against a dismiss request arriving before loadingDlg has created a dialog.
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }

    @Override
    public void error(Throwable throwable) {
        ToastUtils.toastException(this, throwable);
    }

    @Override
    public void loading(int code) {
        // Codes come from the presenter. 1 shows the loading label, 2 the failed-and-retry label,
        // 3 the empty label, 4 shows the list, and 5 only starts the pull-to-refresh spinner.
        // Codes 2, 3 and 4 also stop any running refresh.
        switch (code) {
            // 正在加载子目录
            case 1:
                mRvDir.setVisibility(View.INVISIBLE);
                mTvLoadingInfo.setText(R.string.netdisk_loading);
                mTvLoadingInfo.setClickable(false);
                mTvLoadingInfo.setVisibility(View.VISIBLE);
                break;

            // 没有子目录
            case 3:
                if (mSrLayout.isRefreshing()) {
                    mSrLayout.setRefreshing(false);
                }
                mRvDir.setVisibility(View.INVISIBLE);
                mTvLoadingInfo.setText(R.string.netdisk_no_child_dir);
                mTvLoadingInfo.setClickable(false);
                mTvLoadingInfo.setVisibility(View.VISIBLE);
                // The empty and failed labels send an accessibility event so screen readers
                // announce the new text.
                AccessibilityUtil.sendAccessibilityEvent(mTvLoadingInfo);
                break;

            // 加载失败，点击重试
            case 2:
                if (mSrLayout.isRefreshing()) {
                    mSrLayout.setRefreshing(false);
                }
                mRvDir.setVisibility(View.INVISIBLE);
                mTvLoadingInfo.setText(R.string.netdisk_loading_failed_click_to_retry);
                mTvLoadingInfo.setClickable(true);
                mTvLoadingInfo.setVisibility(View.VISIBLE);
                AccessibilityUtil.sendAccessibilityEvent(mTvLoadingInfo);
                break;

            // 加载完成
            case 4:
                if (mSrLayout.isRefreshing()) {
                    mSrLayout.setRefreshing(false);
                }
                mRvDir.setVisibility(View.VISIBLE);
                mTvLoadingInfo.setVisibility(View.GONE);
                break;

            // 下拉刷新中
            case 5:
                mSrLayout.setRefreshing(true);
                break;
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSelect) {
            // No listing has arrived yet, so there is no adapter and no mode strategy to run.
            if (mDirAdapter == null) {
                return;
            }
            //监测当前网络是否有效
            if (!NetworkUtils.isConnected(this)) {
                NDToastManager.showToast(this, R.string.netdisk_upload_not_net_failed, Toast.LENGTH_SHORT);
                return;
            }

            // A checked child takes priority. Otherwise the top of the presenter's stack, the open
            // folder, is used. At the root with an empty stack the strategy receives null.
            NetDiskDentry selectedDentry = mDirAdapter.getSelectedDentry();
            if (selectedDentry == null
                    && mPresenter.getDentryStack() != null
                    && !mPresenter.getDentryStack().isEmpty()) {
                // 没有选中子目录时，默认使用当前所在目录
                selectedDentry = mPresenter.getDentryStack().peek();
            }
            mModeInteface.onDentrySelected(selectedDentry);

        } else if (v.getId() == R.id.tv_loading_info) {
            // Reached only when the label is clickable, which is the failed state, and it retries
            // the load as a refresh.
            onRefresh();
        } else if (v.getId() == R.id.tvCancel) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Hands the refresh to the presenter as view mode 5, the same code loading() uses for the
        // pull-to-refresh spinner.
        mPresenter.setViewMode(5);
    }


    private class DirViewHolder extends RecyclerView.ViewHolder {
        final View itemView;
        final TextView nameView;
        final CheckBox checkBox;

        public DirViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb);

            // Holders are marked non-recyclable, so a holder is not reused for another row.
            setIsRecyclable(false);
        }
    }

    private class DirAdapter extends RecyclerView.Adapter<DirViewHolder> implements CompoundButton.OnCheckedChangeListener {
        private final List<NetDiskDentry> dentries = new ArrayList<>();
        /**
         * Rows are inflated with a fixed common theme wrapped around this activity, not with the
         * activity's own theme.
         */
        private LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(DirectoryListActivity.this, R.style.CommonBase_Theme));

        /**
         * Single-choice state compared by reference. It is cleared on each new listing and set or
         * cleared from a row's checkbox.
         */
        private NetDiskDentry selectedDentry;

        public DirAdapter() {
        }

        public NetDiskDentry getSelectedDentry() {
            return selectedDentry;
        }

        @Override
        public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = inflater.inflate(R.layout.netdisk_item_directory_choose_mode, parent, false);
            DirViewHolder holder = new DirViewHolder(item);
            return holder;
        }

        @Override
        public void onBindViewHolder(DirViewHolder holder, final int position) {
            final NetDiskDentry dentry = dentries.get(position);
            if (dentry != null) {
                holder.nameView.setText(dentry.getName());
                holder.nameView.setContentDescription(getString(R.string.netdisk_talkback_folder_icon) + dentry.getName());
                // The row position is stored on the checkbox so onCheckedChanged can find the
                // dentry without a holder lookup.
                holder.checkBox.setTag(position);

                // The listener is removed while the checked state is restored from selectedDentry.
                // Otherwise setChecked would fire onCheckedChanged, which changes the selection
                // and calls notifyDataSetChanged during a bind.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(dentry == selectedDentry);
                holder.checkBox.setSelected(dentry == selectedDentry);
                holder.checkBox.setOnCheckedChangeListener(this);

                // Tapping the row body opens that folder through the presenter; only the checkbox
                // selects it.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.openDentry(dentry);
                    }
                });
            }
        }

        public void setDentries(List<NetDiskDentry> dentries) {
            this.dentries.clear();
            this.dentries.addAll(dentries);
            // A new listing drops the previous selection, because the checked child belonged to
            // the old folder.
            this.selectedDentry = null;
        }

        @Override
        public int getItemCount() {
            return dentries.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking a row makes it the only selection. For example, checking row 2 after row 0
            // sets selectedDentry to row 2, and the full rebind unchecks row 0 because it no
            // longer matches by reference.
            int position = (Integer) buttonView.getTag();
            if (isChecked) {
                selectedDentry = dentries.get(position);
                setBtnSelectText(selectedDentry.getName());
            } else {
                selectedDentry = null;
                // Unchecking restores the button text to the presenter's text for the current
                // path.
                setBtnSelectText(mPresenter.getPathText(DirectoryListActivity.this));
            }

            notifyDataSetChanged();
        }
    }

    private class QuickUploadMode implements ModeCallback {
        private String md5;
        private String fileName;

        public QuickUploadMode(String md5, String fileName) {
            this.md5 = md5;
            this.fileName = fileName;
        }

        @Override
        public void onDentrySelected(NetDiskDentry dentry) {
            // Hands the file's md5 and name with the target to the presenter. The target is null
            // when nothing was checked at the root.
            mPresenter.createFolder(md5, fileName, dentry);
        }
    }

    private class SelectDirMode implements ModeCallback {

        @Override
        public void onDentrySelected(NetDiskDentry dentry) {
            Intent intent = new Intent();

            // The result is a new stack made from the presenter's path plus the checked child, if
            // any. This method reads the checked child from the adapter, not from its dentry
            // argument. For example, a path A, B with child C checked returns A, B, C, and with
            // nothing checked it returns A, B. Pushing onto the copy leaves the presenter's stack
            // as it was.
            Stack<NetDiskDentry> allDentryDir = mPresenter.getDentryStack();
            Stack<NetDiskDentry> targetDirStack = new Stack<>();
            targetDirStack.addAll(allDentryDir);

            // 获取目标目录，由上层堆栈和用户选择的目录组成
            if (mDirAdapter.getSelectedDentry() != null) {
                targetDirStack.push(mDirAdapter.getSelectedDentry());
            }
            intent.putExtra(RESULT_SELECT_DENTRY_PATH, targetDirStack);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
