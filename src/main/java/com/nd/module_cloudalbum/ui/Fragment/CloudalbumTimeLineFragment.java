/*
 * Shows a cloud album's photos as a timeline of groups in a RecyclerView, and lets the user
 * multi-select photos to download or delete them. onCreateView builds the views and a
 * TimeLinePresenterImpl, then requests the first page. The presenter reports back through the
 * IView callbacks: setTimeLineData, onLoadFinished, showErrorMessage, onDownloadResult and
 * onDeleteResult. Scrolling to the last row asks the presenter for the next page while the loaded
 * count is below the total. Selection state lives in the adapter and in the static
 * TimeLineAdapter.selectedPhotoIds, which download and delete read. The host
 * CloudalbumMainActivity's selectionView and actionView are toggled as selection mode starts and
 * ends.
 */
package com.nd.module_cloudalbum.ui.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_cloudalbum.CloudalbumResources;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineData;
import com.nd.module_cloudalbum.sdk.config.CloudalbumConfig;
import com.nd.module_cloudalbum.ui.presenter.impl.TimeLinePresenterImpl;
import com.nd.module_cloudalbum.ui.presenter.ITimeLinePresenter;
import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.adapter.TimeLineAdapter;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.ArrayList;

public class CloudalbumTimeLineFragment extends CommonBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,ITimeLinePresenter.IView {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Static, so every instance of this fragment shares it; setSelectedIds writes it through an
     * instance.
     */
    public static ArrayList<String> selectedIds;
    public TimeLineAdapter adapter;
    /**
     * Replaced wholesale by setTimeLineData. The scroll listener and the photo click handler read
     * it to compute cursors and indexes.
     */
    private TimeLineData groupData;
    /**
     * A new dialog is built on each showLoadingDialog call; onLoadFinished dismisses only the
     * latest one.
     */
    private MaterialDialog loadingDialog;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Shown instead of refreshLayout when the timeline has no groups, so pull-to-refresh still
     * works on an empty list.
     */
    private SwipeRefreshLayout emptyRefreshLayout;
    private TimeLinePresenterImpl presenter;
    /**
     * Inflated lazily on the first showOperationPopup call and then reused; downloadView and
     * deleteView stay null until then.
     */
    private PopupWindow operationPopup;
    private TextView downloadView;
    private TextView deleteView;
    /**
     * A new dialog is created each time a delete is requested; the cancel and confirm clicks
     * dismiss it through onClick.
     */
    private AlertDialog deleteConfirmDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before requestData, because requestData uses the refresh layout,
        // adapter and presenter created there.
        View view = inflater.inflate(CloudalbumResources.Layout.cloudalbum_fragment_time_line,null);
        initViews(view);
        requestData();
        return view;
    }

    private void initViews(View view) {
        // The presenter is created first, with this fragment as its view, so the listeners set up
        // below can call it.
        presenter = new TimeLinePresenterImpl(this);
        recyclerView = (RecyclerView) view.findViewById(CloudalbumResources.Id.rv_timeline);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty groups list so the adapter and the scroll listener can call
        // getGroups().size() before the first page arrives.
        groupData = new TimeLineData();
        groupData.setGroups(new ArrayList<TimeLineData.Group>());
        adapter = new TimeLineAdapter(getActivity(), groupData, new TimeLineAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                // Updates the host's counter label, e.g. three selected photos format the count
                // string with 3, then enables or disables the popup's buttons.
                Activity ac = getActivity();
                if (ac!=null&&ac instanceof CloudalbumMainActivity) {
                    if (((CloudalbumMainActivity) ac).selectionView != null) {
                        ((CloudalbumMainActivity) ac).selectionView.setText(String.format(getActivity().getString(CloudalbumResources.Strings.cloudalbum_timeline_selectedcount), adapter.getSelectedItems().size()));
                    }
                }
                updateOperationButtons(adapter.getSelectedItems().size() > 0);
            }
        });

        adapter.setOnPhotoClickListener(new TimeLineAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(ArrayList<PhotoExt> photoExts, int position, int groupPosition) {
                // Flattens all groups into one list and turns the group-relative position into a
                // global index. For example, with group sizes 3, 5 and 2, tapping position 1 of
                // group 2 gives forwardNum 3+5=8 and photoIndex 9 out of 10 photos.
                Intent intent = new Intent(getActivity(), CloudalbumScanPhotoActivity.class);
                ArrayList<PhotoExt> allPhotoExts = new ArrayList<>();
                int forwardNum = 0;
                for (int i = 0;i<groupData.getGroups().size();i++){
                    ArrayList<PhotoExt> subPhotoExts = new ArrayList<>();
                    subPhotoExts = groupData.getGroups().get(i).getPhotos();
                    allPhotoExts.addAll(subPhotoExts);
                    if (i<groupPosition) {
                        forwardNum += subPhotoExts.size();
                    }
                }

                int photoIndex = position+forwardNum;
                intent.putParcelableArrayListExtra("bundlekey_photoext_list", allPhotoExts);
                intent.putExtra("bundlekey_photo_position", photoIndex);
                // The album passed on carries only the album id of the tapped photo.
                Album album = new Album();
                album.setAlbumId(allPhotoExts.get(photoIndex).getPhoto().getAlbumId());
                intent.putExtra("bundlekey_album", album);
                intent.putExtra("bundlekey_isfrom_timeline", true);
                // Started from the activity rather than the fragment, so result code 1111 is
                // delivered to the host activity's onActivityResult.
                getActivity().startActivityForResult(intent, 1111);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more only when the foot state is 0, the last adapter item is visible and
                // the scroll delta is positive.
                if (adapter.getFootState() == 0 && layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition() && dy > 0) {
                    // 最后一个可见，且向上滑动
                    if (groupData != null && groupData.getLoadedCount() < groupData.getTotalCount()) {
                        // Setting the foot state to 1 before the request stops later scroll events
                        // from passing the state check and sending duplicate requests.
                        adapter.setFootState(1);
                        // The cursor is the photo id of the first photo in the last loaded group,
                        // passed with the current data and the same "40" argument as the other
                        // calls.
                        presenter.loadTimeLine(groupData, groupData.getGroups().get(groupData.getGroups().size()-1).getPhotos().get(0).getPhoto().getPhotoId(), "40");
                    }
                }
            }
        });

        // Routes clicks on the host's selection button to this fragment's onClick, which enters
        // selection mode.
        Activity ac = getActivity();
        if (ac!=null&&ac instanceof CloudalbumMainActivity) {
            if (((CloudalbumMainActivity) ac).selectionView != null) {
                ((CloudalbumMainActivity) ac).selectionView.setOnClickListener(this);
            }
        }

        refreshLayout = (SwipeRefreshLayout) view.findViewById(CloudalbumResources.Id.srl_timeline);
        refreshLayout.setColorSchemeColors(getResources().getColor(CloudalbumResources.Color.color14));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(CloudalbumResources.Dimen.cloudalbum_srlayout_offset));

        emptyRefreshLayout = (SwipeRefreshLayout) view.findViewById(CloudalbumResources.Id.srl_timeline_emptyview);
        emptyRefreshLayout.setColorSchemeColors(getResources().getColor(CloudalbumResources.Color.color14));
        emptyRefreshLayout.setOnRefreshListener(this);
        emptyRefreshLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(CloudalbumResources.Dimen.cloudalbum_srlayout_offset));

        // Hidden until setTimeLineData finds an empty timeline and swaps the two layouts.
        emptyRefreshLayout.setVisibility(View.GONE);
    }

    private void requestData() {
        // Shows the spinner at once. It is stopped by setTimeLineData, onLoadFinished or
        // showErrorMessage.
        refreshLayout.setRefreshing(true);
        adapter.setFootState(0);
        presenter.loadTimeLine(null, null, "40");
        presenter.loadInitialData();
    }
    /**
     * Pull-to-refresh handler for both layouts. It leaves selection mode and reloads from the
     * start with a null cursor.
     */
    @Override
    public void onRefresh() {
        // Guards against a refresh arriving before initViews has created both layouts.
        if(refreshLayout==null||emptyRefreshLayout==null){
            return;
        }
        // The spinner is set on whichever layout is on screen, since only one of them is visible
        // at a time.
        if(refreshLayout.getVisibility()==View.VISIBLE) {
            refreshLayout.setRefreshing(true);
        }else{
            emptyRefreshLayout.setRefreshing(true);
        }
        setSelectingMode(false);
        adapter.setFootState(0);
        presenter.loadTimeLine(null, null, "40");
        // The selection button stays disabled during the reload; onLoadFinished or setTimeLineData
        // enables it again only if groups exist.
        Activity ac = getActivity();
        if (ac!=null&&ac instanceof CloudalbumMainActivity) {
            if (((CloudalbumMainActivity) ac).selectionView != null) {
                ((CloudalbumMainActivity) ac).selectionView.setEnabled(false);
            }
        }
    }

    /**
     * A single click handler for the host's selection button, the popup's download and delete
     * buttons, and the delete dialog's two buttons, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (CloudalbumResources.Id.tv_main_selection==id){

            // Enters selection mode only when nothing is selected yet; taps while photos are
            // selected do nothing here.
            if (adapter!=null&&adapter.getSelectedItems().size()<=0) {
                adapter.setSelectMode(true);
                Activity ac = getActivity();
                if (ac!=null&&ac instanceof CloudalbumMainActivity) {
                    if (((CloudalbumMainActivity) ac).selectionView != null) {
                        ((CloudalbumMainActivity) ac).selectionView.setText(String.format(getActivity().getString(CloudalbumResources.Strings.cloudalbum_timeline_selectedcount), adapter.getSelectedItems().size()));
                        ((CloudalbumMainActivity) ac).setSelectMode(true);
                    }
                }
                showOperationPopup();
            }
        } else if (CloudalbumResources.Id.tv_timelineoperation_download==id) {
            // Both download and delete act on the adapter's static selectedPhotoIds, not on this
            // fragment's selectedIds.
            if (TimeLineAdapter.selectedPhotoIds!=null&&TimeLineAdapter.selectedPhotoIds.size()>0) {
                presenter.downloadPhotos(TimeLineAdapter.selectedPhotoIds);
            }
        } else if (CloudalbumResources.Id.tv_timelineoperation_delete==id) {
            //删除
            if (TimeLineAdapter.selectedPhotoIds!=null&&TimeLineAdapter.selectedPhotoIds.size()>0) {
                showDeleteConfirmDialog();
            }
        } else if (CloudalbumResources.Id.tv_deleteconfirm_cancel==id) {
            if (deleteConfirmDialog!=null&&deleteConfirmDialog.isShowing()) {
                deleteConfirmDialog.dismiss();
            }
        } else if (CloudalbumResources.Id.tv_deleteconfirm_confirm==id) {
            // The dialog is dismissed before the delete request; onDeleteResult later leaves
            // selection mode and reloads.
            if (deleteConfirmDialog!=null&&deleteConfirmDialog.isShowing()) {
                deleteConfirmDialog.dismiss();
            }
            //确认删除
            presenter.deletePhotos(TimeLineAdapter.selectedPhotoIds);

        }
    }

    /**
     * With false, the host label goes back to the plain select text and the popup is hidden. With
     * true, the label shows the selected count and the popup appears. In both cases the adapter's
     * mode is set last.
     */
    private void setSelectingMode(boolean flag) {
        if (adapter != null) {
            if (!flag) {
                Activity ac = getActivity();
                if (ac!=null&&ac instanceof CloudalbumMainActivity) {
                    if (((CloudalbumMainActivity) ac).selectionView != null) {
                        ((CloudalbumMainActivity) ac).selectionView.setText(CloudalbumResources.Strings.cloudalbum_select);
                    }
                }
                hideOperationPopup();
            } else {
                Activity ac = getActivity();
                if (ac!=null&&ac instanceof CloudalbumMainActivity) {
                    if (((CloudalbumMainActivity) ac).selectionView != null) {
                        ((CloudalbumMainActivity) ac).selectionView.setText(String.format(getActivity().getString(CloudalbumResources.Strings.cloudalbum_timeline_selectedcount), adapter.getSelectedItems().size()));
                    }
                }
                showOperationPopup();
            }
            adapter.setSelectMode(flag);
        }
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showLoadingDialog(int pStringRes) {
        // The dialog is non-cancelable, so it stays until onLoadFinished dismisses it.
        loadingDialog = new MaterialDialog.Builder(getActivity()).progress(true, 0).cancelable(false).content(pStringRes).build();
        loadingDialog.show();
    }

    @Override
    public void onLoadFinished() {
        if (loadingDialog!=null) {
            loadingDialog.dismiss();
        }
        // Stops whichever spinner is running, because either layout may have started one.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (emptyRefreshLayout.isRefreshing()) {
            emptyRefreshLayout.setRefreshing(false);
        }

        // Selection is only allowed when at least one group exists, so a list emptied by deletion
        // disables the button.
        if (groupData!=null&&groupData.getGroups()!=null&&groupData.getGroups().size()>0) {
            Activity ac = getActivity();
            if (ac!=null&&ac instanceof CloudalbumMainActivity) {
                if (((CloudalbumMainActivity) ac).selectionView != null) {
                    ((CloudalbumMainActivity) ac).selectionView.setEnabled(true);
                }
            }
        }else{  //如果是空列表或者删除后变成空列表，则无法被选择
            Activity ac = getActivity();
            if (ac!=null&&ac instanceof CloudalbumMainActivity) {
                if (((CloudalbumMainActivity) ac).selectionView != null) {
                    ((CloudalbumMainActivity) ac).selectionView.setEnabled(false);
                }
            }
        }

    }

    @Override
    public void showErrorMessage(String errMsg) {
        ToastUtils.show(getActivity(), errMsg);
        // Resets foot state 1 back to 0 so that the next scroll to the bottom can retry the failed
        // page.
        if (adapter != null && adapter.getFootState() == 1) {
            adapter.setFootState(0);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (emptyRefreshLayout.isRefreshing()) {
            emptyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setTimeLineData(TimeLineData item3) {
        // Null is replaced by an empty TimeLineData, so the code below always has an object to
        // work on.
        if (item3 == null) {
            groupData = new TimeLineData();
        }else{
            groupData = item3;
        }
        if (groupData!=null) {
            // Picks the visible layout from the group count. The host leaves select mode either
            // way, and its selection button is enabled only when groups exist.
            if((groupData.getGroups()!=null&&groupData.getGroups().size()>0)){
                emptyRefreshLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                Activity ac = getActivity();
                if (ac!=null&&ac instanceof CloudalbumMainActivity) {
                    ((CloudalbumMainActivity)ac).setSelectMode(false);
                    if (((CloudalbumMainActivity) ac).selectionView != null) {
                        ((CloudalbumMainActivity) ac).selectionView.setEnabled(true);
                    }
                }
            }else{
                emptyRefreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                Activity ac = getActivity();
                if (ac!=null&&ac instanceof CloudalbumMainActivity) {
                    ((CloudalbumMainActivity)ac).setSelectMode(false);
                    if (((CloudalbumMainActivity) ac).selectionView != null) {
                        ((CloudalbumMainActivity) ac).selectionView.setEnabled(false);
                    }
                }
            }
            // Gives the data a non-null groups list before handing it to the adapter, since the
            // scroll and click handlers call getGroups().size().
            if (groupData.getGroups()==null) {
                groupData.setGroups(new ArrayList<TimeLineData.Group>());
            }
            adapter.setData(groupData);

            // Foot state 0 lets the scroll listener fetch more; 2 is set once the loaded count
            // reaches the total, e.g. 80 of 80, so scrolling stops requesting.
            if (groupData.getLoadedCount() < groupData.getTotalCount()) {
                adapter.setFootState(0);
            } else {
                adapter.setFootState(2);
            }
        }else{
            emptyRefreshLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (emptyRefreshLayout.isRefreshing()) {
            emptyRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDownloadResult(boolean flag) {
        // Leaves selection mode whatever the outcome, then shows a success or failure toast.
        setSelectingMode(false);
        if (flag) {
            ToastUtils.show(getActivity(), CloudalbumResources.Strings.cloudalbum_download_success);
        } else {
            ToastUtils.show(getActivity(), CloudalbumResources.Strings.cloudalbum_download_photo_failed);
        }
    }

    @Override
    public void onDeleteResult(boolean flag) {
        setSelectingMode(false);
        if (flag) {
            ToastUtils.show(getActivity(), CloudalbumResources.Strings.cloudalbum_delete_success);
        } else {
            ToastUtils.show(getActivity(), CloudalbumResources.Strings.cloudalbum_delete_photo_failed);
        }
        // After a delete, the foot state is set to 1 and the timeline is reloaded from the start,
        // so deleted photos drop out of the list.
        adapter.setFootState(1);
        presenter.loadTimeLine(null, null, "40");
    }

    @Override
    public void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * Requires an attached activity, since getActivity() is dereferenced directly. Every call
     * refreshes the button state, shows the view_timeline_area view and places the popup at the
     * bottom of layout_timeline_main.
     */
    public void showOperationPopup() {
        if (operationPopup == null) {
            View view = LayoutInflater.from(getActivity()).inflate(CloudalbumResources.Layout.cloudalbum_layout_timelineoperation, null);
            downloadView = (TextView) view.findViewById(CloudalbumResources.Id.tv_timelineoperation_download);
            downloadView.setOnClickListener(this);
            deleteView = (TextView) view.findViewById(CloudalbumResources.Id.tv_timelineoperation_delete);
            deleteView.setOnClickListener(this);

            View divider = view.findViewById(CloudalbumResources.Id.view_timelineoperation_divider);
            View deleteContainer = view.findViewById(CloudalbumResources.Id.ll_timelineoperation_delete);
            // Delete visibility is read from the config only when the popup is first inflated;
            // later calls reuse that choice.
            if (CloudalbumConfig.isDeleteEnabled()) {
                divider.setVisibility(View.VISIBLE);
                deleteContainer.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
                deleteContainer.setVisibility(View.GONE);
            }


            operationPopup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Called again on each show so the icons match the current selection, e.g. disabled when
        // entering selection mode with none selected.
        updateOperationButtons(adapter.getSelectedItems().size() > 0);
        getActivity().findViewById(CloudalbumResources.Id.view_timeline_area).setVisibility(View.VISIBLE);
        operationPopup.setAnimationStyle(CloudalbumResources.Style.popwin_anim_style);
        operationPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        operationPopup.showAtLocation(getActivity().findViewById(CloudalbumResources.Id.layout_timeline_main), Gravity.BOTTOM, 0, 0);

        Activity act = getActivity();
        if (act != null && act instanceof CloudalbumMainActivity) {
            CloudalbumMainActivity ma = (CloudalbumMainActivity) act;
            // The host's action view is hidden while the popup is on screen. hideOperationPopup
            // restores it only when delete is enabled.
            if (ma.actionView!=null) {
                ma.actionView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing without an attached activity. The popup and the overlay area are hidden only if
     * the popup is showing, but the host's select mode is always reset.
     */
    public void hideOperationPopup() {
        Activity act = getActivity();
        if (act != null) {
            if (operationPopup != null && operationPopup.isShowing()) {
                operationPopup.dismiss();
                getActivity().findViewById(CloudalbumResources.Id.view_timeline_area).setVisibility(View.GONE);
            }

            if (act instanceof CloudalbumMainActivity) {
                CloudalbumMainActivity ma = (CloudalbumMainActivity) act;
                if (ma.actionView!=null) {
                    if (CloudalbumConfig.isDeleteEnabled()) {
                        ma.actionView.setVisibility(View.VISIBLE);
                    }
                }
                ma.setSelectMode(false);
            }
        }
    }

    /**
     * Returns early until showOperationPopup has inflated the buttons. After that, it enables both
     * buttons together and swaps their icons between the normal and pressed drawables.
     */
    public void updateOperationButtons(boolean enable) {
        if (downloadView == null || deleteView == null) {
            return;
        }

        Resources res = getResources();
        deleteView.setEnabled(enable);
        downloadView.setEnabled(enable);
        if (!enable) {
            Drawable tv_del = res.getDrawable(CloudalbumResources.Drawable.cloudalbum_icon_delete_normal);
            // setCompoundDrawables draws using the drawable's existing bounds, so the bounds are
            // set to the intrinsic minimum size first.
            tv_del.setBounds(0, 0, tv_del.getMinimumWidth(), tv_del.getMinimumHeight());
            deleteView.setCompoundDrawables(tv_del, null, null, null);

            Drawable tv_download = res.getDrawable(CloudalbumResources.Drawable.cloudalbum_icon_download_normal);
            tv_download.setBounds(0, 0, tv_download.getMinimumWidth(), tv_download.getMinimumHeight());
            downloadView.setCompoundDrawables(tv_download, null, null, null);
        } else {
            Drawable tv_del_focus = res.getDrawable(CloudalbumResources.Drawable.cloudalbum_icon_delete_pressed);
            tv_del_focus.setBounds(0, 0, tv_del_focus.getMinimumWidth(), tv_del_focus.getMinimumHeight());
            deleteView.setCompoundDrawables(tv_del_focus, null, null, null);

            Drawable tv_download_focus = res.getDrawable(CloudalbumResources.Drawable.cloudalbum_icon_download_pressed);
            tv_download_focus.setBounds(0, 0, tv_download_focus.getMinimumWidth(), tv_download_focus.getMinimumHeight());
            downloadView.setCompoundDrawables(tv_download_focus, null, null, null);
        }
    }

    private void showDeleteConfirmDialog() {
          // The custom layout is installed through the window after show(), and its cancel and
          // confirm buttons send clicks back to onClick.
          deleteConfirmDialog = new AlertDialog.Builder(getActivity(),CloudalbumResources.Style.CloudAlbumCustomDialog).create();
          deleteConfirmDialog.setCancelable(true);
          deleteConfirmDialog.show();
          Window window = deleteConfirmDialog.getWindow();
          window.setContentView(CloudalbumResources.Layout.cloudalbum_dialog_deleteconfirm);
            TextView textView =(TextView)window.findViewById(CloudalbumResources.Id.tv_deleteconfirm_tip);
             textView.setText(CloudalbumResources.Strings.cloudalbum_sure_to_delete_photos) ;

            window.findViewById(CloudalbumResources.Id.tv_deleteconfirm_cancel).setOnClickListener(this);
            window.findViewById(CloudalbumResources.Id.tv_deleteconfirm_confirm).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is attached to the activity window, so it is dismissed here when the fragment
        // is destroyed. The presenter is null-checked because only initViews creates it.
        if (operationPopup != null && operationPopup.isShowing()) {
            operationPopup.dismiss();
        }
        if(presenter!=null){
            presenter.destroy();
        }
    }
}
