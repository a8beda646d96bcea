/*
 * Builds the teacher FAQ centre: a search box, a sliding tab bar over three fragments, a filter
 * popup, a one-time tip dialog and a limit notice that closes by itself. The first two fragments
 * are question lists built with different EFaqQuestionType names but share the view model's
 * finalFiler; the third holds the teacher's own questions and answers. The search keyword lives in
 * the view model, and search() pushes it only into the fragment at currentPostion, so it runs both
 * when the text changes and when the user switches tabs. The filter popup and its binding are
 * created lazily on first use and then reused.
 */
package com.nd.slp.faq.teacher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;
import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingFragment;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindngActivity;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseFragmentPagerAdapter;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.R;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCenterTeacherBinding;
import com.nd.slp.faq.databinding.SlpFaqLayoutFaqCenterFilterBinding;
import com.nd.slp.faq.teacher.constant.EFaqQuestionType;
import com.nd.slp.faq.teacher.fragment.FaqListFragment;
import com.nd.slp.faq.teacher.fragment.FaqMyAskAnswerFragment;
import com.nd.slp.faq.teacher.presenter.FaqCenterPresenter;
import com.nd.slp.faq.teacher.vm.FaqCenterViewModel;
import com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout;
import com.nd.slp.faq.util.SPUtils;
import com.nd.slp.faq.widget.dialog.ConfirmNoCancerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 教师问答中心
 */
public class FaqCenterActivity extends BaseDatabindngActivity<FaqCenterViewModel, FaqCenterActivity, FaqCenterPresenter> implements IHandlerSearchStub {

    public static final String DEFAULT_FAQ_STATUS_CODE = "unresolved";
    /**
     * Shared-preference key; once it holds true, the first-login tip is never offered again.
     */
    private static final String SLPFAQTEACHERFIRSTLOGIN = "slp_faq_teacher_first_login";

    private SlidingTabLayout mStLayout;

    private ViewPager mViewPager;
    private List<BaseDatabindingFragment> fragments;

    private SlpSearchView mSearchView;

    /**
     * Index of the selected tab; starts at 0 and is updated only in onPageSelected.
     */
    private int currentPostion;

    private SlpFaqLayoutFaqCenterFilterBinding mFilterBinding;

    private PopupWindow mPopuWindow;
    private SlpAlertDialog mPeriodQuestionLimitDialog;
    private SlpFaqActivityFaqCenterTeacherBinding mBinding;
    private Timer mTimer;

    public static Intent getIntent(Context context) {

        return new Intent(context, FaqCenterActivity.class);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {

        setTitleText(getString(R.string.slp_title_faq_center));
        mPresenter.firstInitData();
        initView();
    }

    public void initView() {
        //获取输入框对象
        mSearchView = (SlpSearchView) findViewById(R.id.search_view);
        //设置监听
        if (mSearchView != null) {
            mSearchView.setHandleListener(this);
            mSearchView.setBizType("FAQ_CENTER");
            mSearchView.setHintText(R.string.slp_faq_search_hint);
        }

        mStLayout = (SlidingTabLayout) findViewById(R.id.stl_tab);
        // Converts 60 dp to pixels for the tab bar's sliding width, e.g. density 2.0 gives 120 px.
        mStLayout.setSlidingWidth(((int) (60 * getResources().getDisplayMetrics().density)));
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments = new ArrayList<>();

        // Both list fragments receive the same finalFiler object, so a filter change is visible to
        // both tabs.
        FaqListFragment  mFragment = FaqListFragment.newInstance(EFaqQuestionType.new_answer.name(),mViewModel.finalFiler);
        fragments.add(mFragment);

        FaqListFragment finishAskFragment = FaqListFragment.newInstance(EFaqQuestionType.wait_answer.name(),mViewModel.finalFiler);
        fragments.add(finishAskFragment);

        FaqMyAskAnswerFragment myAskAnswerFragment = FaqMyAskAnswerFragment.newInstance();

        fragments.add(myAskAnswerFragment);
        List<CharSequence> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.slp_faq_question_new));
        tabTitles.add(getString(R.string.slp_faq_task));
        tabTitles.add(getString(R.string.slp_teacher_answers_title));

        // The limit equals the page count (3), so no fragment is torn down when the user swipes
        // away from it.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));

        mStLayout.setDistributeEvenly(false);
        mStLayout.setCustomTabView(R.layout.slp_faq_item_faq_sliding_tab, R.id.tv_tab);
        mStLayout.setSelectedIndicatorColors(getResources().getColor(R.color.slp_main_color));
        mStLayout.setViewPager(mViewPager);

        mStLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //滑到第一页时将标签栏滚动到最左侧
                if (position ==0){
                    mStLayout.smoothScrollTo(0,0);
                }
                // Re-runs search on the newly selected page so it shows results for the keyword
                // typed while another tab was active.
                currentPostion = position;
                search();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The preference is written before the dialog is shown, so the tip is offered at most once
        // even if no tip text exists. Users for whom isDistrictList is true never see it and never
        // have the flag set.
        if (!JurisdictionUtils.isDistrictList(this) && !(boolean)SPUtils.get(this,SLPFAQTEACHERFIRSTLOGIN,false) ) {
            SPUtils.put(this, SLPFAQTEACHERFIRSTLOGIN,true);
            showTeacherFirstDialog();
        }
    }

    /**
     * Does nothing when there is no tip text. Every "<br/>" becomes a line break, e.g. "a<br/>b"
     * shows as two lines. The dialog is skipped if the activity is already finishing.
     */
    public void showTeacherFirstDialog() {

        ConfirmNoCancerDialog dialog = new ConfirmNoCancerDialog(
            this,
            new ConfirmNoCancerDialog.IConfirmListener() {
                @Override
                public void onOk(int id) {

                }

            });
        String teacherTip = JurisdictionUtils.getTeacherTip(this);
        if (teacherTip == null){
            return;
        }
        dialog.setMessage("" + teacherTip.replaceAll("<br/>", "\n"));
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Inflated without a parent because the root becomes the PopupWindow's content; it binds the
     * same view model as the activity.
     */
    public void initFilterView() {

        mFilterBinding = DataBindingUtil.inflate(
            getLayoutInflater(),
            R.layout.slp_faq_layout_faq_center_filter,
            null,
            false);
        mFilterBinding.setViewModel(mViewModel);
    }

    public void showFilter() {

        if (mFilterBinding == null) {
            initFilterView();
        }

        if (mPopuWindow == null) {
            // Full-screen popup; the transparent background together with focusable and
            // outside-touchable lets taps outside the content and the back key close it.
            mPopuWindow = new PopupWindow(mFilterBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopuWindow.setFocusable(true);
            //允许弹窗窗口之外的地方点击
            mPopuWindow.setOutsideTouchable(true);
            mPopuWindow.update();
        }

        // The vertical offset is minus the title bar height, so the popup starts at the title
        // bar's top edge and covers it, e.g. a 144 px bar gives -144.
        mPopuWindow.showAsDropDown(getTitlebar(), 0, -getTitlebar().getHeight());
    }

    public void closeFilter() {

        // Does nothing if the popup was never created. Otherwise it re-applies the current
        // finalFiler value through onFilterSelect before dismissing.
        if (mPopuWindow != null) {
            mViewModel.onFilterSelect(mViewModel.finalFiler.get());
            mPopuWindow.dismiss();
        }
    }


    public void search() {
        // The size check keeps an out-of-range index from reaching get(); pages of any other type
        // are ignored.
        if (fragments != null && fragments.size() > currentPostion) {
            if (fragments.get(currentPostion) instanceof FaqListFragment) {
                ((FaqListFragment) fragments.get(currentPostion)).refreshBySearch(mViewModel.keyword.get());
            } else if (fragments.get(currentPostion) instanceof FaqMyAskAnswerFragment) {
                ((FaqMyAskAnswerFragment) fragments.get(currentPostion)).refreshBySearch(mViewModel.keyword.get());
            }
        }
    }


    @Override
    protected int getLayoutId() {

        return R.layout.slp_faq_activity_faq_center_teacher;
    }

    @Override
    protected FaqCenterPresenter createPresenter() {

        return new FaqCenterPresenter();
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        // A null Editable clears the keyword to null instead of an empty string; every change
        // triggers a search on the current tab.
        if (s != null) {
            mViewModel.keyword.set(s.toString());
        } else {
            mViewModel.keyword.set(null);
        }
        search();
    }

    @Override
    public void onAfterSearchTextChanged(Editable s) {

    }

    @Override
    public void onClickSearchClear(View view) {
        mSearchView.setSearchText("");
    }


    /**
     * Shows a titled notice whose single button only dismisses it; it also closes on its own after
     * 5000 ms.
     */
    public void showPeriodQuestionLimitDialog(String msg) {

        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this)
            .setTitle(R.string.slp_faq_common_dialog_title).setPositiveButton(
                R.string.slp_faq_center_common_close,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        builder.setMessage(msg);
        mPeriodQuestionLimitDialog = builder.create();
        // Captured in a final local so the timer task dismisses this dialog even if a later call
        // has replaced mPeriodQuestionLimitDialog.
        final SlpAlertDialog limitDialog = mPeriodQuestionLimitDialog;
        // A new timer is created on each call; its task dismisses its own dialog and then cancels
        // its own timer.
        final Timer timer = new Timer();
        mTimer = timer;
        mPeriodQuestionLimitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing by hand cancels the timer, so the pending auto-dismiss task does not
                // run.
                timer.cancel();
            }
        });
        mPeriodQuestionLimitDialog.show();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (limitDialog != null) {
                    limitDialog.dismiss();
                }
                timer.cancel();
            }
        }, 5000L);

    }


}
