/*
 * Shows the swipe-refresh, paged list of papers a teacher can mark, with row clicks and share
 * actions. afterCreateView sets up the list and subscribes to "complete_mark" events. It also
 * reports a platform usage event for the exam type, then hands the exam info to the presenter. The
 * presenter fills the list through initAdapter and reports page results through onLoadData.
 * Pull-to-refresh and load-more go to the presenter. A "complete_mark" event only sets
 * needRefresh, and the next onResume turns it into one refresh.
 */
package com.nd.slp.exam.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.exam.teacher.adapter.recyclerview.PaperMarkSwipePullAdapter;
import com.nd.slp.exam.teacher.constant.ELoadDataStatus;
import com.nd.slp.exam.teacher.constant.EMarkMode;
import com.nd.slp.exam.teacher.entity.ExamInfo;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.presenter.PaperMarkPresenter;
import com.nd.slp.exam.teacher.presenter.viewintf.IPaperMarkView;
import com.nd.slp.exam.teacher.presenter.viewintf.IPaperView;
import com.nd.sdp.slp.sdk.teacer.util.APIDiffUtil;
import com.nd.slp.exam.teacher.utils.ShareUtils;
import com.nd.slp.faq.util.SoftInputUtil;
import com.nd.slp.exam.teacher.widget.recyclerview.BaseSwipePullAdapter;
import com.nd.slp.exam.teacher.widget.recyclerview.ListItemDecoration;
import com.nd.slp.exam.teacher.widget.recyclerview.SwipePullLayout;
import com.nd.slp.exam.teacher.widget.recyclerview.SwipePullLayoutWithEmpty;
import com.nd.slp.teacher.exam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 批阅Fragment
 */
public class PaperMarkFragment extends BaseFragment<IPaperMarkView, PaperMarkPresenter> implements IPaperMarkView {


    /**
     * Set by mReceiver when a "complete_mark" event arrives and cleared in onResume after
     * triggering a refresh.
     */
    private boolean needRefresh = false;

    private SwipePullLayoutWithEmpty mSplTerm;
    private PaperMarkSwipePullAdapter mBaseAdapter;  //批阅列表Adapter
    /**
     * Replaced by the list passed to initAdapter. The click listener indexes into this same
     * reference, so clicked positions match the adapter's rows.
     */
    private List<PaperInfo> mPaperInfoList = new ArrayList<>();  //批阅列表数据源

    /**
     * False for random-mode term tests. It is read only when the adapter is built in initAdapter,
     * so afterCreateView decides it before calling mPresenter.init.
     */
    private boolean mShowSchoolYear = true;
    private boolean mIsInit = false;

    private SwipePullLayout.OnSwipePullListener onSwipePullListener = new SwipePullLayout.OnSwipePullListener() {
        @Override
        public void onRefresh() {
            mPresenter.refresh();
        }

        @Override
        public void onLoad() {
            // Load-more asks the presenter for the next page, while onRefresh restarts the list.
            mPresenter.getData();
        }
    };

    private BaseSwipePullAdapter.OnItemClickListener onItemClickListener = new BaseSwipePullAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Every path opens the exam overview except one: a question-mode paper whose class_id
            // equals the current user's uid and that is either "marked" or displayed with the
            // "over" status text. Clicks on such a row do nothing.
            if (mPaperInfoList.get(position).getMark_mode().equals("question"))
            {
                if (mPaperInfoList.get(position).getClass_id().equals(UserInfoBiz.getInstance().getUid()))
                {
                    // The display status is compared against the localized string resource, so it
                    // matches only text in the app's current language.
                    if (mPaperInfoList.get(position).getStatus().equals("marked") || mPaperInfoList.get(position).getDisplay_status().equals(getContext().getString(R.string.slp_te_mark_status_over)))
                    {
                        return;
                    } else {
                        mPresenter.toExamOverviewActivity(position, mPaperInfoList.get(position).getId());
                    }
                } else {
                    mPresenter.toExamOverviewActivity(position, mPaperInfoList.get(position).getId());
                }
            } else {
                mPresenter.toExamOverviewActivity(position, mPaperInfoList.get(position).getId());
            }
        }
    };

    /**
     * Only raises a flag rather than refreshing at once. The reload is deferred to onResume, when
     * the fragment is visible again.
     */
    private EventReceiver<Object> mReceiver = new EventReceiver<Object>() {
        @Override
        public void onEvent(String topic, Object o) {
            if ("complete_mark".equals(topic)) {
                needRefresh = true;
            }
        }
    };

    public static PaperMarkFragment newInstance() {
        return new PaperMarkFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.slp_te_fragment_exam;
    }

    @Override
    protected int getContentThemeResId() {
        return R.style.SLP_Te_Theme;
    }

    @Override
    protected void afterCreateView(View view) {
        mIsInit = true;
        initComponent(view);
        // Registered once per view creation and removed in onDestroyView, so registration follows
        // the view lifecycle rather than the fragment's.
        EventBus.registerReceiver(mReceiver, "complete_mark");
        SoftInputUtil.hideSoftInput(getViewActivity());
        // The host activity must implement IPaperView, because getPaperActivity casts it. A null
        // result skips both the analytics and the school-year change, but init still receives
        // null.
        ExamInfo examInfo = getPaperActivity().getExamInfo(this);
        if (null != examInfo) {
            // Sends one usage event per known exam type; other types send none. A random-mode term
            // test also gets the second event below and hides the school-year column.
            if ("TERMTEST".equals(examInfo.getExamType()) && EMarkMode.random.name().equals(examInfo.getMarkMode())) {
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Teacher.getPiYue_XueQiZongCe());
            } else if ("UNITTEST".equals(examInfo.getExamType())) {
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Teacher.getPiYue_DanYuanWeiCe());
            } else if ("DAILYTEST".equals(examInfo.getExamType())) {
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Teacher.getPiYue_RiChangCePing());
            }

            if ("TERMTEST".equals(examInfo.getExamType()) && EMarkMode.random.name().equals(examInfo.getMarkMode())) {
                SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Teacher.getPiYue_SuiJiPiYue());
                mShowSchoolYear = false;
            }
        }
        // Called after mShowSchoolYear is settled, because the presenter later builds the adapter
        // through initAdapter, which reads that flag.
        mPresenter.init(examInfo);
    }

    protected void initComponent(View view) {
        mSplTerm = (SwipePullLayoutWithEmpty) view.findViewById(R.id.spl_term);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSplTerm.setLayoutManager(layoutManager);
        // Wraps the activity in the fragment's theme so that the divider color resolves against
        // SLP_Te_Theme.
        Context context = new ContextThemeWrapper(getActivity(), getContentThemeResId());
        ListItemDecoration decoration = new ListItemDecoration(context)
                .withOrientation(LinearLayoutManager.VERTICAL)
                .withDividerUnit(getResources().getDimensionPixelOffset(R.dimen.slp_common_divider_height))
                .withDividerColor(APIDiffUtil.getColor(context, R.color.slp_student_exam_color_efefef))
                .withFooter(true);
        mSplTerm.addItemDecoration(decoration);
        mSplTerm.setSwipePullListener(onSwipePullListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsInit = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregisterReceiver(mReceiver);
    }

    @Override
    protected PaperMarkPresenter createPresenter() {
        return new PaperMarkPresenter();
    }

    @Override
    public void initAdapter(List<PaperInfo> paperInfoList, int tipResId) {
        // Keeps the caller's list reference rather than a copy, so changes the presenter makes to
        // that list are what the adapter and click handler see.
        mPaperInfoList = paperInfoList;
        mBaseAdapter = new PaperMarkSwipePullAdapter(getActivity(), mPaperInfoList, mShowSchoolYear);
        mBaseAdapter.setLoadMore(true);

        mSplTerm.setAdapter(mBaseAdapter);
        mSplTerm.setOnItemClickListener(onItemClickListener);

        mBaseAdapter.setOnShareClickListener(new PaperMarkSwipePullAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(int position, PaperInfo paperInfo) {
                ShareUtils.sharePaperForStudent(getActivity(), paperInfo.getTitle(), paperInfo.getPaper_id());
            }
        });


        // A tipResId of 0 leaves the layout's default empty-list tip in place.
        if (tipResId != 0) {
            mSplTerm.setNodataTipId(tipResId);
        }
    }

    @Override
    public void onLoadData(ELoadDataStatus status, boolean hasNext) {
        mSplTerm.onLoadData(status, hasNext);
    }

    @Override
    public IPaperView getPaperActivity() {
        return (IPaperView) getActivity();
    }

    @Override
    public void reloadPaperList() {
        mPresenter.reloadPaperList();
    }

    @Override
    public void refresh() {
        // Guarded so that a refresh requested before the presenter exists is ignored instead of
        // throwing.
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            mPresenter.refresh();
            // Cleared after the refresh, so each burst of completion events causes at most one
            // reload per resume.
            needRefresh = false;
        }
    }

}
