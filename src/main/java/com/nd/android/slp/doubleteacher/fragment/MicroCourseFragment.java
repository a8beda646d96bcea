/*
 * Shows one list of micro course resources in a pull-to-refresh list and passes user actions
 * (refresh, load more, row and preview taps, check changes, status spinner choice, publish, cancel
 * publish, delete) to a MicroCourseResourcePresenter, which reports back through the
 * IMicroCourseResourceView methods here. Batch mode is held in mBatchManager: batchManager turns
 * on row checkboxes and slides the operation bar in from the left edge, and completeManager
 * reverses both. One lazily built ValueAnimator moves that bar and sets the list's bottom padding
 * when it stops. The views must be bound before the presenter is initialised, because the
 * presenter's callbacks use them.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.BaseSwipePullAdapter;
import com.nd.android.slp.doubleteacher.adapter.MicroCourseSwipePullAdapter;
import com.nd.android.slp.doubleteacher.adapter.SpnCommonArrayAdapter;
import com.nd.android.slp.doubleteacher.config.ELoadDataStatus;
import com.nd.android.slp.doubleteacher.listener.OnGlobalRepeatClickListener;
import com.nd.android.slp.doubleteacher.model.MicroCourseInfo;
import com.nd.android.slp.doubleteacher.presenter.MicroCourseResourcePresenter;
import com.nd.android.slp.doubleteacher.view.IMicroCourseResourceView;
import com.nd.android.slp.doubleteacher.view.SwipePullLayout;
import com.nd.android.slp.doubleteacher.view.SwiperPullLayoutWithEmpty;
import com.nd.android.slp.doubleteacher.view.recyclerview.ListItemDecoration;
import com.nd.sdp.slp.sdk.teacer.intf.ARepeatClickListener;
import com.nd.sdp.slp.sdk.teacer.util.APIDiffUtil;
import com.nd.sdp.slp.sdk.teacer.util.DeviceUtil;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;

import java.util.List;
import com.nd.android.slp.doubleteacher.model.CodeTitleInfo;

/**
 * 功能：单个微课资源fragment
 */
public class MicroCourseFragment extends BaseResourceFragment<IMicroCourseResourceView, MicroCourseResourcePresenter> implements IMicroCourseResourceView {

    /** fragment回调. */
    public interface FragmentCallback {
        /** 管理按钮点击事件. */
        void onClickManager(View view);
    }

    private final int ROW_NUM = 2;
    private final int COL_NUM = 3;

    /**
     * Top-right manager button container; its clicks go to mFragmentCallback, and it is made
     * INVISIBLE when the list has no data.
     */
    private ViewGroup mManagerLayout;
    private TextView mManagerText;
    private ImageView mManagerIcon;
    private SwiperPullLayoutWithEmpty mSplMicroCourse;
    /**
     * Built in initData, so item clicks, batch toggling and beforeRefreshDataSet all need initData
     * to have run first.
     */
    private MicroCourseSwipePullAdapter mBaseAdapter;
    private Spinner mSpnStatus;

    private Button mBtnBatchManager;
    private Button mBtnDelete;
    private LinearLayout mLlytOperate;
    private RelativeLayout mLlytTop;
    private CheckBox mCbSelectAll;
    /**
     * Created on the first showCourseOpView and reused afterwards; until then hideCourseOpView
     * does nothing.
     */
    private ValueAnimator mCourseAnimator;
    /** 分割线宽度. */
    private int mDividerWidth;
    /** item 宽度. */
    private int mSwipeViewWidth;
    /** 是否批量管理. */
    private boolean mBatchManager;

    /**
     * May be null; manager button clicks are then ignored.
     */
    private FragmentCallback mFragmentCallback;

    /** 更新管理按钮显示内容. */
    public void performCompleteManager(boolean isEmptyData) {
    	
        // Leaves batch mode first so adapter checkboxes, select-all and the operation bar are
        // reset, then either hides the manager button or restores its batch label and icon.
        completeManager();
        if (isEmptyData) {
            mManagerLayout.setVisibility(View.INVISIBLE);
		} else {
			updateManagerUI(R.string.sdk_common_batch_manager, R.drawable.slp_double_teacher_batch_edit);
		}
    }

    /** 根据当前状态更新右上角标题文字. */
    public void showRightManagerBtnText() {
    	
    	String strBatch = getString(R.string.sdk_common_complete_manager);
    	String strCurr = mManagerText.getText().toString().trim();

        // Resets the button only when it is not showing the complete label, so the label stays
        // unchanged while batch mode is on.
        if (!strBatch.equals(strCurr)) {
            updateManagerUI(R.string.sdk_common_batch_manager, R.drawable.slp_double_teacher_batch_edit);
		}
    }

    /** 更新管理按钮UI. */
    public void updateManagerUI(int txtResId, int iconResId) {
    	
        mManagerText.setText(getString(txtResId));
        mManagerIcon.setImageResource(iconResId);
    }

    /**
     * Pull-down and pull-up gestures go straight to the presenter, which later answers through
     * onLoadData.
     */
    private SwipePullLayout.OnSwipePullListener onSwipePullListener = new SwipePullLayout.OnSwipePullListener() {
        @Override
        public void onRefresh() {
            mPresenter.refresh();
        }

        @Override
        public void onLoad() {
            mPresenter.loadMore();
        }
    };

    private BaseSwipePullAdapter.OnItemClickListener onItemClickListener = new BaseSwipePullAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // In batch mode a row tap only toggles its check; otherwise the presenter handles the
            // tap as opening the item.
            if (mBatchManager) {
            	mBaseAdapter.toggleChecked(position);
            }
            else {
            	mPresenter.clickItem(position);
            }
        }
    };

    /**
     * Adapter callbacks for a row's preview button and checkbox changes, and for whole-list check
     * changes.
     */
    private MicroCourseSwipePullAdapter.OnResClickListener onResClickListener = new MicroCourseSwipePullAdapter.OnResClickListener() {
        @Override
        public void onClickPreview(int position) {
            LogUtil.d(TAG, "onClickPreview position=" + position);
            mPresenter.clickPreview(position);
        }

        @Override
        public void onCheckChanged(int position, boolean isChecked) {
            LogUtil.d(TAG, "onCheckChanged position=" + position + ", isChecked=" + isChecked);
            mPresenter.onCheckedChange(position, isChecked);
        }

		@Override
		public void onAllCheckChanged(boolean isAllChecked) {
			LogUtil.d(TAG, "onAllCheckChanged isChecked=" + isAllChecked);
            mPresenter.onAllCheckedChange(isAllChecked);
		}

		@Override
		public void onAllCheckChangedOnly(boolean isAllChecked) {
			// Comes from the adapter itself, so the select-all box is updated without calling back
			// into adapter.allChangeChecked.
			changeSelectAllStateOnly(isAllChecked);
		}
    };

    private AdapterView.OnItemSelectedListener onStatusSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            LogUtil.e(TAG, "StatusSelected position=" + position);
            // The spinner position is passed as is; the presenter maps it to a status from the
            // list given in initStatusData.
            mPresenter.switchStatus(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private ARepeatClickListener onClickListener = new OnGlobalRepeatClickListener() {
        @Override
        public void onNormalClick(View view) {
            // Each branch is picked by the clicked view's id; the listener is shared by all
            // buttons bound in initComponent.
            if (view.getId() == R.id.tv_select_all) {
                // Flipping the box fires mCheckedChangeListener, which checks or unchecks every
                // row.
                mCbSelectAll.setChecked(!mCbSelectAll.isChecked());
            } else if (view.getId() == R.id.btn_complete_manager) {
                // Passes false so the manager button keeps showing the batch label instead of
                // being hidden.
                performCompleteManager(false);
            } else if (view.getId() == R.id.btn_publish) {
                mPresenter.publish();
            } else if (view.getId() == R.id.btn_cancel_publish) {
                mPresenter.cancelPublish();
            } else if (view.getId() == R.id.btn_delete) {
                mPresenter.delete();
            } else if (view.getId() == R.id.micro_course_manager_layout && mFragmentCallback != null) {
                mFragmentCallback.onClickManager(view);
            }
        }
    };

    /**
     * Applies a user change of the select-all box to every row in the adapter.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            mBaseAdapter.allChangeChecked(b);
        }
    };

    /**
     * Stores the flag in the arguments; afterCreateView hands the same Bundle to the presenter's
     * init.
     */
    public static MicroCourseFragment newInstance(int isMyRes) {
        MicroCourseFragment fragment = new MicroCourseFragment();
        Bundle args = new Bundle();
        args.putInt("micro_course_fragment_is_my_resource", isMyRes);
        fragment.setArguments(args);
        return fragment;
    }
    
    private boolean isBatch() {
    	// Reads batch mode from the operation bar's visibility rather than from mBatchManager.
    	return mLlytOperate.getVisibility() == View.VISIBLE;
	}

    @Override
    public void onDestroyView() {
        LogUtil.w(TAG, "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogUtil.w(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.w(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.slp_double_teacher_fragment_micro_course_resource;
    }

    @Override
    protected int getContentThemeResId() {
        return R.style.SLP_Theme;
    }

    @Override
    protected void afterCreateView(View view) {
        // Views are bound before the presenter is initialised, since the presenter can call
        // initData or initStatusData right away.
        initComponent(view);

        //初始化参数
        Bundle bundle = getArguments();
        mPresenter.init(bundle);
    }

    @SuppressWarnings("deprecation")
    protected void initComponent(View view) {
        mBtnBatchManager = (Button) view.findViewById(R.id.btn_batch_manager);
        mBtnBatchManager.setOnClickListener(onClickListener);

        //更多界面右上角按钮
        mManagerText = (TextView) view.findViewById(R.id.tv_micro_course_manager);
        mManagerIcon = (ImageView) view.findViewById(R.id.iv_micro_course_manager_icon);

        mManagerLayout = (ViewGroup) view.findViewById(R.id.micro_course_manager_layout);
        mManagerLayout.setOnClickListener(onClickListener);

        mLlytOperate = (LinearLayout) view.findViewById(R.id.llyt_operate);

        //批量操作的layoutTop
        mLlytTop = (RelativeLayout) view.findViewById(R.id.rlyt_top);
        mLlytTop.setOnClickListener(onClickListener);
        View publish = mLlytOperate.findViewById(R.id.btn_publish);
        publish.setOnClickListener(onClickListener);

        View unpush = mLlytOperate.findViewById(R.id.btn_cancel_publish);
        unpush.setOnClickListener(onClickListener);

        mBtnDelete = (Button) mLlytOperate.findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(onClickListener);

        View complete = mLlytOperate.findViewById(R.id.btn_complete_manager);
        complete.setOnClickListener(onClickListener);

        View select = mLlytOperate.findViewById(R.id.tv_select_all);
        select.setOnClickListener(onClickListener);

        mCbSelectAll = (CheckBox) mLlytOperate.findViewById(R.id.cb_select_all);
        mCbSelectAll.setOnCheckedChangeListener(mCheckedChangeListener);

        mSplMicroCourse = (SwiperPullLayoutWithEmpty) view.findViewById(R.id.spl_micro_course);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSplMicroCourse.setLayoutManager(layoutManager);

        // The divider height resource serves as the divider unit for the vertical list decoration,
        // which also draws after the footer.
        int unit = getResources().getDimensionPixelOffset(R.dimen.slp_common_divider_height);
        ListItemDecoration itemDecoration = new ListItemDecoration(getViewActivity())
                .withOrientation(LinearLayoutManager.VERTICAL)
                .withDividerUnit(unit).withDividerColor(APIDiffUtil.getColor(getViewActivity(), R.color.slp_color_efefef))
                .withFooter(true);
        mSplMicroCourse.addItemDecoration(itemDecoration);
        mSplMicroCourse.setSwipePullListener(onSwipePullListener);
        // Text shown by the list when it has no items.
        mSplMicroCourse.setNodataTipId(R.string.slp_prompt_no_data_micro_course);

        //状态
        mSpnStatus = (Spinner) view.findViewById(R.id.spn_res_status);
        mSpnStatus.setOnItemSelectedListener(onStatusSelectedListener);
    }

    @Override
    public void changeSelectAllStateOnly(boolean isChecked) {
    	// Detaching the listener keeps setChecked from reaching adapter.allChangeChecked; it is
    	// attached again right after, so later user taps still work.
    	mCbSelectAll.setOnCheckedChangeListener(null);
        mCbSelectAll.setChecked(isChecked);
        mCbSelectAll.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    @Override
    public void deleteAble(boolean enable) {
        // Enabled shows a red button with white text; disabled shows a grey button with the title
        // text colour.
        mBtnDelete.setEnabled(enable);
        mBtnDelete.setBackgroundColor(getResources().getColor(enable ? R.color.slp_dt_color_e9573f : R.color.slp_dt_color_e5e5e5));
        mBtnDelete.setTextColor(getResources().getColor(enable ? R.color.slp_color_white : R.color.slp_dt_asr_title_text_corlor));
    }

    @Override
    protected MicroCourseResourcePresenter createPresenter() {
        return new MicroCourseResourcePresenter();
    }

    @Override
    public void initData(List<MicroCourseInfo> list) {
    	
    	// Each call builds a new adapter, which drops any earlier rows and check state, and turns
    	// on load more.
    	mBaseAdapter = new MicroCourseSwipePullAdapter(getViewActivity(), list, onResClickListener, getItemWidth(mDividerWidth));
        mBaseAdapter.setLoadMore(true);
        mSplMicroCourse.setAdapter(mBaseAdapter);
        mSplMicroCourse.setOnItemClickListener(onItemClickListener);
    }

    private int getItemWidth(int dividerWidth) {
		return 0;
	}

	@Override
    public void onLoadData(ELoadDataStatus loadDataStatus, boolean hasNext) {
        // The list takes the load result first, so the item counts below reflect it.
        mSplMicroCourse.onLoadData(loadDataStatus, hasNext);
        // Only an empty result with no rows left exits batch mode and hides the manager button;
        // for example a no-data result after load more with 5 rows already shown takes the next
        // branch.
        if (loadDataStatus == ELoadDataStatus.status_nodata && mSplMicroCourse.getAdapter().getItemCount() == 0) {
            performCompleteManager(true);
        } else if (mSplMicroCourse.getAdapter().getItemCount() != 0) {
            showRightManagerBtnText();
        }
    }

    @Override
    public void beforeRefreshDataSet() {
        // Clears every row check and the select-all box before a new data set arrives, so old
        // selections are not kept.
        mBaseAdapter.clearCheckState();
        changeSelectAllStateOnly(false);
    }


    @Override
    public void initStatusData(List<CodeTitleInfo> statusList) {
        mSpnStatus.setAdapter(new SpnCommonArrayAdapter(getViewActivity(), statusList));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showImageToast(int imgId) {
        // Shows a short centred toast built from the given image resource.
        ToastManager.getInstance().showToast(getViewActivity(), Toast.LENGTH_SHORT, imgId,
                Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /** 批量操作. */
    @Override
    public void batchManager() {
        // The flag is set before the adapter and bar change, so row taps toggle checks from this
        // point.
        mBatchManager = true;
        mBaseAdapter.setBatch(true);
        showCourseOpView();
    }

    /** 完成批量操作. */
    @Override
    public void completeManager() {
        // Resets the flag, adapter checkboxes and select-all box before the bar slides out,
        // leaving no selection behind.
        mBatchManager = false;
        mBaseAdapter.setBatch(false);
        changeSelectAllStateOnly(false);
        hideCourseOpView();
    }

    public boolean shouldShowOpView() {
        // True only when not in batch mode and the presenter reports that it has data.
        return !mBatchManager && mPresenter.hasData();
    }

    private void hideCourseOpView() {
        if (mCourseAnimator == null) {
            return;
        }
        // Already fully off-screen, for example x = -1080 on a 1080 px wide screen, so there is
        // nothing to animate.
        if (mLlytTop.getX() <= -DeviceUtil.getScreenWidth(getViewActivity())){
            return;
        }

        // A show animation still running is stopped before the hide range is set and started.
        if (mCourseAnimator.isRunning()) {
            mCourseAnimator.cancel();
        }
        mCourseAnimator.setFloatValues(0, -DeviceUtil.getScreenWidth(getViewActivity()));
        mCourseAnimator.start();
    }

    private void showCourseOpView() {
        // Makes sure the bar can be seen before it slides in.
        if (mLlytTop.getVisibility() == View.GONE){
            mLlytTop.setVisibility(View.VISIBLE);
        }
        if (mCourseAnimator == null) {
            // Built once to slide the bar from one screen width left of the edge to x = 0 over 600
            // ms.
            mCourseAnimator = ValueAnimator.ofFloat(-DeviceUtil.getScreenWidth(getViewActivity()), 0);
            mCourseAnimator.setDuration(600);
            mCourseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object object = animation.getAnimatedValue();
                    if(object instanceof Float){
                        // Each animated float becomes the bar's X position, so the bar moves
                        // across the screen instead of fading.
                        mLlytTop.setX(Float.parseFloat(object.toString()));
                    }
                }
            });

            mCourseAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once the bar rests at x >= 0, the list gets bottom padding of the bar height
                    // minus the vertical margin, for example 120 - 16 = 104 px, so the last rows
                    // are not hidden under it.
                    if (mLlytTop.getX() >= 0){
                        int appendY = getResources().getDimensionPixelOffset(R.dimen.slp_micro_course_gv_ver_margin);
                        mSplMicroCourse.setPadding(0, 0, 0, mLlytTop.getHeight() - appendY);
                    }else if (mLlytTop.getX() <= -DeviceUtil.getScreenWidth(getViewActivity())){
                        // Fully slid out, the bar needs no space, so the padding goes back to
                        // zero; a stop part way leaves the padding as it was.
                        mSplMicroCourse.setPadding(0, 0, 0, 0);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Reuses the animator with the slide-in range, since hideCourseOpView may have
            // replaced it.
            mCourseAnimator.setFloatValues(-DeviceUtil.getScreenWidth(getViewActivity()), 0);
        }
        // A running hide is cancelled so the new slide-in starts cleanly.
        if (mCourseAnimator.isRunning()) {
            mCourseAnimator.cancel();
        }
        mCourseAnimator.start();
    }

    public boolean isInvalidClick() {
        // Clicks count as invalid until the presenter reports a successful request.
        if (!mPresenter.hadRequestSuccess()) {
            return true;
        }
        // Clicks also count as invalid while the bar is sliding, so a new action cannot start
        // halfway through the animation.
        return mCourseAnimator != null && mCourseAnimator.isRunning();
    }

    public void setOnFragmentCallback(FragmentCallback fragmentCallback) {
        // Only one callback is kept; a later call replaces it, and null turns off manager button
        // clicks.
        mFragmentCallback = fragmentCallback;
    }
}
