/*
 * Shows the sets whose downloads are finished and lets the user delete a selection after
 * confirming. The base fragment supplies the views, adapter and presenter fields. This subclass
 * plugs in its own layout, a DownloadedSetPresenter and a DownloadedSetAdapter, and chooses which
 * bottom bar is shown. A delete click reads the selected sets from the adapter and builds a
 * confirmation showing their count, task total and formatted size. Only the dialog's delete button
 * hands those sets to the presenter.
 */
package com.nd.hy.android.course.download.view.set.fragment.complete;

import android.view.View;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.SpaceUtil;
import com.nd.hy.android.course.download.view.set.fragment.BaseSetAdapter;
import com.nd.hy.android.course.download.view.set.fragment.DownloadSetFragment;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;

import java.util.List;

public class DownloadedSetFragment extends DownloadSetFragment implements BaseSetAdapter.ItemCallBack {
    @Override
    protected int getLayoutId() {
        return R.layout.course_download_fragment_downloaded;
    }

    @Override
    protected void initPresenter() {
        // config is the base class's field, passed through unchanged. mPresenter must be set for
        // deletion to work, because the delete path returns early while it is null.
        mPresenter = new DownloadedSetPresenter(this, config);
    }

    @Override
    protected void showContentBottom() {
        mTvEdit.setVisibility(View.VISIBLE);
        // The edit bar and normal bar are mutually exclusive, and a null adapter counts as normal
        // mode.
        if (mSetAdapter != null && mSetAdapter.isEditMode()) {
            mLlEditMode.setVisibility(View.VISIBLE);
            mLlNormalMode.setVisibility(View.GONE);
        } else {
            mLlEditMode.setVisibility(View.GONE);
            mLlNormalMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; the delete id is the only one added here.
        super.onClick(v);

        if (v.getId() == R.id.tv_delete) {
            // With an empty selection no dialog opens, so the confirmation never reports zero
            // sets.
            if (mSetAdapter == null || mPresenter == null || mSetAdapter.getSelectSets().isEmpty()) {
                return;
            }
            // The button roles are reversed from the usual sense: the positive button keeps the
            // sets and the negative button runs the deletion.
            DownloadCommonDialog.getDefaultBuilder(getContext())
                                .content(
                                        getString(R.string.ele_cd_set_delete_confirm, mSetAdapter.getSelectSets().size(),
                                                  mSetAdapter.getSelectTotalTask(), SpaceUtil.formatSize2Str(mSetAdapter.getSelectTotalSize())))
                                .positiveText(R.string.ele_cd_set_not_delete)
                                .negativeText(R.string.ele_cd_set_delete)
                                .onNegative(new IOSDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(IOSDialog dialog, DialogAction which) {
                                        // The selection is read again when the button is pressed,
                                        // not captured when the dialog was built.
                                        mPresenter.deleteResources(mSetAdapter.getSelectSets());
                                    }
                                })
                                .show();
        }
    }

    @Override
    protected BaseSetAdapter initAdapter(List<DownloadSetItem> sets) {
        return new DownloadedSetAdapter(sets, this);
    }

    @Override
    protected void showEmptyBottom() {
        mLlNormalMode.setVisibility(View.VISIBLE);
        // With no content there is nothing to edit, so both the edit toggle and the edit bar are
        // hidden.
        mTvEdit.setVisibility(View.GONE);
        mLlEditMode.setVisibility(View.GONE);
    }
}
