/*
 * Lists recommended unit tests supplied by the presenter, which first receives the launching
 * intent. The presenter calls initData with a search string and the list to build the adapter, and
 * later notifyDataChanged to redraw it. Tapping a report in a row goes back to
 * mPresenter.clickReport with that row's position and info.
 */
package com.nd.slp.exam.teacher.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.adapter.UnittestAdapter;
import com.nd.slp.exam.teacher.entity.service.UnittestInfo;
import com.nd.slp.exam.teacher.presenter.RecommendUnittestPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IRecommendUnittestView;
import com.nd.slp.teacher.exam.R;

import java.util.List;

public class RecommendUnittestActivity extends BasePActivity<IRecommendUnittestView, RecommendUnittestPresenter> implements IRecommendUnittestView
{
    private UnittestAdapter mAdapter;
    /**
     * Forwards report taps from the adapter's rows to the presenter unchanged.
     */
    private UnittestAdapter.IEventNotify eventNotify = new UnittestAdapter.IEventNotify()
    {
        @Override
        public void onClickReport(int position, UnittestInfo info)
        {
            mPresenter.clickReport(position, info);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slp_te_activity_recommend_unittest);

        initComponent();

        mPresenter.init(getIntent());
    }

    private void initComponent()
    {
        setTitleText(R.string.slp_te_recommend_unittest);
    }

    @Override
    protected RecommendUnittestPresenter createPresenter()
    {
        return new RecommendUnittestPresenter();
    }

    @Override
    public void initData(String searchinfo, List<UnittestInfo> unittestList)
    {
        // The list and its empty view are wired here rather than in onCreate. notifyDataChanged
        // relies on initData having created mAdapter first.
        ListView listView = (ListView) findViewById(R.id.lv_unittest);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        mAdapter = new UnittestAdapter(searchinfo, unittestList, eventNotify);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void notifyDataChanged()
    {
        mAdapter.notifyDataSetChanged();
    }

}
