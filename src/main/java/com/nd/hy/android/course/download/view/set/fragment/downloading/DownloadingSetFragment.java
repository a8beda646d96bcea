/*
 * Shows the sets still downloading and adds pause, pause-all/start-all and delete actions on top
 * of the shared set fragment. Clicks reach onClick because initEvent registers this fragment as
 * the listener on the extra buttons. Selection-based actions read the adapter's selected sets and
 * pass them to a DownloadingSetPresenter; initPresenter creates that type, so the casts in onClick
 * hold. refreshList and onDownloadEvent recompute the pause-all label from the adapter after the
 * base class has run. That label also serves as state: onClick reads it to decide between starting
 * and pausing all.
 */
package com.nd.hy.android.course.download.view.set.fragment.downloading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.network.NetworkUtil;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.android.course.download.view.set.fragment.BaseSetAdapter;
import com.nd.hy.android.course.download.view.set.fragment.DownloadSetContract;
import com.nd.hy.android.course.download.view.set.fragment.DownloadSetFragment;
import com.nd.hy.android.course.download.view.setting.DownloadSettingActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;
import java.util.Set;

public class DownloadingSetFragment extends DownloadSetFragment implements DownloadSetContract.DownloadingView {

    /**
     * Holds the pause controls; it is hidden in the empty state and shown when there is content.
     */
    private LinearLayout mLlOperationContainer;
    private TextView     mTvPause;
    private TextView     mTvPauseAll;
    /**
     * Spinner that takes the place of the pause-all button while showOperating(true) is in effect.
     */
    private ProgressBar  progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.course_download_fragment_downloading;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // These ids come from course_download_fragment_downloading. Each result is cast directly,
        // so the layout must contain these exact view types.
        mLlOperationContainer = (LinearLayout) findViewCall(R.id.ll_operation_container);
        mTvPause = (TextView) findViewCall(R.id.tv_pause);
        mTvPauseAll = (TextView) findViewCall(R.id.tv_pause_all);
        progressBar = (ProgressBar) findViewCall(R.id.progress_bar);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Without these registrations the two pause buttons would never reach onClick.
        mTvPause.setOnClickListener(this);
        mTvPauseAll.setOnClickListener(this);
    }

    @Override
    public void refreshList(List<DownloadSetItem> sets) {
        super.refreshList(sets);
        // The list contents may have changed, so the pause-all label is derived again from the
        // adapter.
        updateAllPauseButton();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.tv_pause) {
            // Pausing needs a non-empty selection; otherwise the click does nothing.
            if (mSetAdapter != null && mPresenter != null && !mSetAdapter.getSelectSets().isEmpty()) {
                ((DownloadingSetPresenter) mPresenter).pauseResources(mSetAdapter.getSelectSets());
            }
        } else if (v.getId() == R.id.tv_pause_all) {
            if (mSetAdapter != null && mPresenter != null) {
                // The button's current text is the only record of which action it stands for. If
                // it shows the start-all text, the click starts all sets; any other text pauses
                // all of them.
                if (AppContextUtil.getString(R.string.ele_cd_set_start_all).equals(mTvPauseAll.getText().toString())) {
                    // space still needed to finish all tasks
                    long remainSize = 0;
                    if (mSetAdapter.getData() != null) {
                        for (DownloadSetItem item : mSetAdapter.getData()) {
                            // Example: one set at 100 of 300 MB and another at 50 of 50 MB give a
                            // remainSize of 200 MB. If free storage is below that, nothing starts.
                            remainSize += item.getTaskTotalSize() - item.getTaskDownloadSize();
                        }
                    }
                    // The checks run in a fixed order: storage, then connectivity, then mobile
                    // network. A failing check returns before the presenter is called.
                    if (StoreUtil.getAvailable() < remainSize) {
                        showMessage(R.string.ele_cd_space_not_enough_tip);
                        return;
                    }
                    if (NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
                        ToastUtil.showShort(R.string.ele_cd_network_error);
                        return;
                    }

                    // On mobile data with the WifiSetCache flag on, starting is refused and the
                    // user is offered the settings screen instead.
                    if (NetworkUtil.isMobileNet(AppContextUtils.getContext()) && WifiSetCache.get()) {
                        showMobileDataDialog(getContext());
                        return;
                    }
                    // With the flag off, mobile data only produces a warning toast and the
                    // downloads still start.
                    if (NetworkUtil.isMobileNet(AppContextUtils.getContext()) && !WifiSetCache.get()) {
                        ToastUtil.showShort(R.string.ele_cd_downloading_on_non_wifi_network);
                    }
                    ((DownloadingSetPresenter) mPresenter).startAllResources(mSetAdapter.getAllSets());
                } else {
                    ((DownloadingSetPresenter) mPresenter).pauseAllResources(mSetAdapter.getAllSets());
                }
            }
        } else if (v.getId() == R.id.tv_delete) {
            // No selection means no dialog, the same guard as on the completed-set screen.
            if (mSetAdapter == null || mPresenter == null || mSetAdapter.getSelectSets().isEmpty()) {
                return;
            }
            // Unlike the completed list, the message carries no size. Here too the negative button
            // is the one that deletes.
            DownloadCommonDialog.getDefaultBuilder(getContext())
                                .content(getString(R.string.ele_cd_set_downloading_delete_confirm, mSetAdapter.getSelectSets().size(),
                                                   mSetAdapter.getSelectTotalTask()))
                                .positiveText(R.string.ele_cd_set_not_delete)
                                .negativeText(R.string.ele_cd_set_delete)
                                .onNegative(new IOSDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(IOSDialog dialog, DialogAction which) {
                                        // The selection is read when the button is pressed, not
                                        // when the dialog was built.
                                        mPresenter.deleteResources(mSetAdapter.getSelectSets());
                                    }
                                })
                                .show();
        }
    }

    /**
     * The positive button opens DownloadSettingActivity from the given context. The negative
     * button has no callback attached, and onClick has already returned, so nothing is started
     * from this path.
     */
    private void showMobileDataDialog(final Context context) {
        DownloadCommonDialog.getDefaultBuilder(context).content(context.getString(R.string.ele_cd_downloading_on_mobile_tip))
                            .positiveText(R.string.ele_cd_go_open)
                            .negativeText(R.string.ele_cd_not_open_for_now)
                            .negativeColorRes(R.color.ele_cd_color_333)
                            .onPositive(new IOSDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(IOSDialog dialog, DialogAction which) {
                                    context.startActivity(new Intent(context, DownloadSettingActivity.class));
                                }
                            })
                            .build()
                            .show();
    }

    @Override
    protected void showEmptyBottom() {
        mLlNormalMode.setVisibility(View.VISIBLE);
        // The empty state hides the whole operation container, so the pause and pause-all buttons
        // disappear with it.
        mLlOperationContainer.setVisibility(View.GONE);
        mLlEditMode.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DownloadingSetPresenter(this, config);
    }

    @Override
    protected BaseSetAdapter initAdapter(List<DownloadSetItem> sets) {
        return new DownloadingSetAdapter(sets, this);
    }

    @Override
    public void updateSelectCount(int count) {
        super.updateSelectCount(count);
        // A count above zero enables the button and puts the count in its label. Zero disables it
        // and restores the plain label.
        if (count > 0) {
            mTvPause.setEnabled(true);
            mTvPause.setText(getString(R.string.ele_cd_set_pause_count, count));
        } else {
            mTvPause.setEnabled(false);
            mTvPause.setText(R.string.ele_cd_set_pause);
        }
    }

    @Override
    protected void showContentBottom() {
        // With content, the operation container is always shown. The edit and normal bars stay
        // mutually exclusive, and a null adapter means normal mode.
        mLlOperationContainer.setVisibility(View.VISIBLE);
        if (mSetAdapter != null && mSetAdapter.isEditMode()) {
            mLlEditMode.setVisibility(View.VISIBLE);
            mLlNormalMode.setVisibility(View.GONE);
        } else {
            mLlEditMode.setVisibility(View.GONE);
            mLlNormalMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pauseSets(Set<String> largeIds) {
        // A pause result leaves edit mode, which switches back to the normal bar, and then has the
        // base class update the content state.
        ToastUtil.showShort(R.string.ele_cd_task_has_pause);
        if (mSetAdapter != null) {
            mSetAdapter.setEditMode(false);
            updateContentState();
        }
    }

    @Override
    public void showOperating(boolean b) {
        // The spinner and the pause-all button swap places, so the button is hidden and cannot be
        // pressed while an operation runs.
        progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvPauseAll.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        super.onDownloadEvent(bundle);
        // A download event may change task states, so the label is derived again after the base
        // class has handled the event.
        updateAllPauseButton();
    }

    /**
     * Does nothing while there is no adapter, so the last label stays in place.
     */
    public void updateAllPauseButton() {
        if (mSetAdapter != null) {
            if (mSetAdapter.isAllPause()) {
                mTvPauseAll.setText(R.string.ele_cd_set_start_all);
            } else {
                mTvPauseAll.setText(R.string.ele_cd_set_pause_all);
            }
        }
    }

    @Override
    public void updateAllPauseButton(boolean isAllPause) {
        // Uses the same two labels as the adapter-based version, but trusts the caller's flag
        // instead of asking the adapter.
        if (isAllPause) {
            mTvPauseAll.setText(R.string.ele_cd_set_start_all);
        } else {
            mTvPauseAll.setText(R.string.ele_cd_set_pause_all);
        }
    }
}
