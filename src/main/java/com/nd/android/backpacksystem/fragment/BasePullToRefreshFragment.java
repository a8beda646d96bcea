/*
 * Base class for fragments that load data into a pull-to-refresh list or grid. Pulling down,
 * pulling up or calling onRefresh starts a FetchDataTask: onPreExecute stops it with a toast when
 * there is no network, doInBackground calls the subclass's fetchData off the main thread, and
 * onPostExecute ends the pull animation, lets the subclass redraw and shows or hides the no-data
 * text. An OnRefreshListener is told before, during and after each load; it defaults to a no-op
 * and is replaced by the activity when the activity implements it. Subclasses must call
 * initPullToRefreshListView before any load starts.
 */
package com.nd.android.backpacksystem.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.BaseSkinPageFragment;
import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.data.TaskResult;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.listener.OnPullEventListenerImpl;

public abstract class BasePullToRefreshFragment extends BaseSkinPageFragment {

    /**
     * Subclasses set this from their arguments and start a NORMAL load once their views are ready,
     * as ItemLogFragment does.
     */
    protected boolean mLoadDataAfterInit = false;

    /**
     * Only PULL_UP asks fetchData to append a page, and only the two pull types end the pull
     * animation.
     */
    public enum LoadType{
        PULL_DOWN,
        PULL_UP,
        NORMAL,
    }

    /**
     * onRefreshing is called from doInBackground on a worker thread, so implementations must not
     * touch views there.
     */
    public static interface OnRefreshListener {
        public void onBeforeRefresh(LoadType loadType);

        public void onRefreshing(LoadType loadType);

        public void onAfterRefresh(LoadType loadType);
    }

    private PullToRefreshAdapterViewBase pullToRefreshListView;
    /**
     * Default no-op so the task can call the listener without null checks.
     */
    protected OnRefreshListener onRefreshListener = new OnRefreshListener() {

        @Override
        public void onRefreshing(LoadType loadType) {

        }

        @Override
        public void onBeforeRefresh(LoadType loadType) {

        }

        @Override
        public void onAfterRefresh(LoadType loadType) {

        }
    };

    protected void initPullToRefreshListView(final Context context, View rootView, PullToRefreshAdapterViewBase pullToRefreshView) {

        pullToRefreshListView = pullToRefreshView;

        tvNoDataView = (TextView) rootView.findViewById(R.id.bp_tv_nodata);

        // BOTH enables pulling from either end; only the end (bottom) labels get the load-more
        // text below.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnPullEventListener(new OnPullEventListenerImpl(tvNoDataView));
        // The arguments (false, true) select the end loading layout only, not the start one.
        ILoadingLayout endLabels = pullToRefreshListView.getLoadingLayoutProxy(false, true);

        endLabels.setPullLabel(getString(R.string.bp_pull_up_to_load_more));

        pullToRefreshListView
            .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

                @Override
                public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {

                    new FetchDataTask(context, LoadType.PULL_DOWN).execute();
                }

                @Override
                public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {

                    new FetchDataTask(context, LoadType.PULL_UP).execute();
                }
            });
    }

    /**
     * May be null if the layout has no no-data view, which is why both users check it.
     */
    private TextView tvNoDataView;

    protected abstract void notifyListDataChanged();

    /**
     * 加载数据
     *
     * @param appendPagination 是否为上拉加载更多
     * @return 加载结果
     */
    protected abstract TaskResult fetchData(Context context, boolean appendPagination);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof OnRefreshListener) {
            // The activity's listener replaces the default for every later load.
            this.onRefreshListener = (OnRefreshListener) activity;
        }
    }

    public void onRefresh(Context context){
        new FetchDataTask(context, LoadType.NORMAL).execute();
    }

    private class FetchDataTask extends AsyncTask<Boolean, Void, TaskResult> {

        private LoadType loadType;
        private Context context;

        public FetchDataTask(Context context, LoadType loadType) {
            this.context=context;
            this.loadType = loadType;
        }

        private void handleResult(final TaskResult result) {

            // Created while onPostExecute runs on the main thread, so the delayed task also runs
            // there.
            Handler handler = new Handler();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    //判断fragment是否有被删除
                    if(!isAdded()){
                        return;
                    }
                    if(tvNoDataView != null) {
                        tvNoDataView.setVisibility(result.getStatus() == TaskResult.Status.OK ? View.GONE : View.VISIBLE);
                    }
                }
            };
            // The no-data visibility changes 220 ms later while the list is notified at once; the
            // runnable checks isAdded again because the fragment may be removed in between.
            handler.postDelayed(task, 220L);
            notifyListDataChanged();

        }

        @Override
        protected TaskResult doInBackground(Boolean... pairs) {

            // Runs on the worker thread, before fetchData.
            onRefreshListener.onRefreshing(loadType);

            // True only for PULL_UP; PULL_DOWN and NORMAL pass false.
            return fetchData(context, loadType == LoadType.PULL_UP);
        }

        @Override
        protected void onPostExecute(final TaskResult result) {

            //判断fragment是否有被删除
            if(!isAdded()){
                return;
            }

            // Called for every status, including ERROR.
            onRefreshListener.onAfterRefresh(loadType);

            if (loadType == LoadType.PULL_DOWN || loadType == LoadType.PULL_UP) {
               pullToRefreshListView.onRefreshComplete();
            }

            // EMPTY on a pull-up only shows a toast and leaves the list as it is; any other EMPTY
            // goes through handleResult, which shows the no-data text because the status is not
            // OK.
            if (result.getStatus() == TaskResult.Status.EMPTY) {
                if (loadType == LoadType.PULL_UP) {
                    Toast.makeText(context,
                        getString(R.string.bp_nomore_data),
                        Toast.LENGTH_SHORT).show();
                } else {
                    handleResult(result);
                }
            }

            else if (result.getStatus() == TaskResult.Status.OK) {

                handleResult(result);

            }

            else if(result.getStatus() == TaskResult.Status.ERROR) {
                // ERROR leaves the list and no-data text unchanged; the toast appears only when a
                // message is present.
                if (!TextUtils.isEmpty(result.getMessage())) {
                    Toast.makeText(context, result.getMessage(),
                        Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {

            // Runs on the main thread before doInBackground; cancelling here means onPostExecute
            // does not run, so the pull animation has to be ended in this branch.
            if (!CommUtil.judgeNetWorkStatus(context)) {
                // 如果网络连接不通，则直接终止并给与提示
                Toast.makeText(
                    context,
                    getString(R.string.bp_network_error_to_set_network),
                    Toast.LENGTH_SHORT).show();

                if (loadType == LoadType.PULL_DOWN || loadType == LoadType.PULL_UP) {

                    pullToRefreshListView.onRefreshComplete();
                }
                //取消加载
                cancel(true);
                return;
            }

            onRefreshListener.onBeforeRefresh(loadType);

        }

    }

}
