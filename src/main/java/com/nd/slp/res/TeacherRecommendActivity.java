/*
 * Hosts one recommendation fragment in a view pager and drives it from four filters. A type group
 * picks subject, physical, psychology or special content, and a special sub-type group refines the
 * special view. A grid of course chips is built from the user's courses plus an "all courses"
 * entry, and a time group picks the period. Each change updates shared state (curCode,
 * mNoCourseType, mSelectTime), toggles which filter panels are visible, and calls changeData or
 * changeTimeData on the fragment with the current combination.
 */
package com.nd.slp.res;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.res.adapter.TeacherRecommendPagerAdapter;
import com.nd.slp.res.databinding.SlpResActivityTeacherRecommendBinding;
import com.nd.slp.res.fragment.TeacherRecommendFragment;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeacherRecommendActivity extends BaseBindingActivity {
	
	private SlpResActivityTeacherRecommendBinding mBinding;
	
	/**
	 * Every course chip built by addSubjectRadioButton, kept so that checkCourse can repaint their
	 * checked state.
	 */
	private final List<TextView> mCourseViews = new ArrayList<TextView>();
	
	/**
	 * 当前加载的科目code
     */
	private String curCode = "";
	
	/**
	 * The only page in the pager; every filter listener pushes its changes into this one instance.
	 */
	private TeacherRecommendFragment teacherRecommendFragment  = TeacherRecommendFragment.newInstance();
	
	/**
	 * Id last handled by the type group. It starts at 0, so the first real selection is processed.
	 */
	private int curCheckType = 0;

	/**
	 * Time value sent with every changeData call; it is replaced by the checked time button's tag.
	 */
	private String mSelectTime = "SEVEN";

    /**
     * Sub-type used for course clicks outside subject mode; the special-type group sets it.
     */
    private String mNoCourseType  = "NONE";

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, TeacherRecommendActivity.class);
        context.startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.slp_res_activity_teacher_recommend);
		StatusBarUtils.setDefaultWindowStatusBarColor(this);
		mBinding.setActivity(this);
		setTitleBar(mBinding.titleViewStub,
                R.string.slp_res_teacher_recommend_title);
		
		List<CommonCodeItemBean> courseData = UserInfoBiz.getInstance().getAllCourses();
		// The "all courses" entry goes in at index 0, so it becomes the first chip in the first
		// row.
		courseData.add(0, new CommonCodeItemBean(getString(R.string.slp_res_teacher_recommend_all_courses), getString(com.nd.sdp.slp.sdk.binding.R.string.slp_all_course_code)));
		addSubjectRadioButton(courseData);

		List<Fragment> list = new ArrayList<>();
		list.add(teacherRecommendFragment);
		TeacherRecommendPagerAdapter pagerAdapter = new TeacherRecommendPagerAdapter(getSupportFragmentManager(), list,courseData);
		mBinding.resTeacherRecommendViewpager.setAdapter(pagerAdapter);

		mBinding.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A repeated notification for the id already handled is ignored.
				if (curCheckType == checkedId){
					return;
				} else {
					curCheckType = checkedId;
				}
				if (group.getCheckedRadioButtonId() == R.id.rb_subject){
					mBinding.llSubject.setVisibility(View.VISIBLE);
					mBinding.llSpecial.setVisibility(View.GONE);
					// Subject mode sends the chosen course with type "NONE". Health and mental
					// modes send fixed codes as both course and type and ignore curCode. Special
					// mode keeps curCode with type "SPECIS".
					teacherRecommendFragment.changeData(curCode, "NONE",mSelectTime);
				} else if (group.getCheckedRadioButtonId() == R.id.rb_health){
					mBinding.llSubject.setVisibility(View.GONE);
					mBinding.llSpecial.setVisibility(View.GONE);
					teacherRecommendFragment.changeData("PHYSICAL", "PHYSICAL",mSelectTime);
				} else if (group.getCheckedRadioButtonId() == R.id.rb_mental){

					mBinding.llSubject.setVisibility(View.GONE);
					mBinding.llSpecial.setVisibility(View.GONE);
					teacherRecommendFragment.changeData("PSYCHOLOGY", "PSYCHOLOGY",mSelectTime);
				} else if (group.getCheckedRadioButtonId() == R.id.rb_mind_hige){
					mBinding.llSubject.setVisibility(View.GONE);
					mBinding.llSpecial.setVisibility(View.VISIBLE);
					teacherRecommendFragment.changeData(curCode, "SPECIS",mSelectTime);
				}
			}
		});
		mBinding.rgSpecialType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The course grid is visible only for the middle and high sub-types. Every branch
                // records mNoCourseType, and the fragment is then reloaded with the current course
                // and time.
                if (group.getCheckedRadioButtonId() == R.id.rb_all){
                    mBinding.llSubject.setVisibility(View.GONE);
                    mNoCourseType ="SPECIS";
                } else if (group.getCheckedRadioButtonId() == R.id.rb_mide){
                    mBinding.llSubject.setVisibility(View.VISIBLE);
                    mNoCourseType ="MIDE";
                } else if (group.getCheckedRadioButtonId() == R.id.rb_hige){
                    mBinding.llSubject.setVisibility(View.VISIBLE);
                    mNoCourseType ="HIGE";
                } else if (group.getCheckedRadioButtonId() == R.id.rb_other){
                    mBinding.llSubject.setVisibility(View.GONE);
                    mNoCourseType ="OTHER";
                }
                teacherRecommendFragment.changeData(curCode,mNoCourseType,mSelectTime);
			}
		});

		mBinding.slpResRecommendRgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The time value is the checked button's tag, and a button without a tag gives "".
				// Only changeTimeData is called, but mSelectTime is kept for later changeData
				// calls.
				RadioButton currentSelectTime = ((RadioButton)group.findViewById(group.getCheckedRadioButtonId()));
				String currentTime = "";
				if (currentSelectTime.getTag()!=null){
					currentTime = (String) currentSelectTime.getTag();
				}
				mSelectTime = currentTime;
				teacherRecommendFragment.changeTimeData(currentTime);
			}
		});
	}

	/**
	 * Drops entries named "PO", then lays out the remaining courses four to a table row. Each chip
	 * has weight 1 in a row with weight sum 4, so all cells are the same width. For example, 6
	 * courses give a full first row, then chips 4 and 5 plus two empty padding views.
	 */
	private void addSubjectRadioButton(List<CommonCodeItemBean> list) {
		Iterator<CommonCodeItemBean> iterator = list.iterator();
		while(iterator.hasNext()) {
			CommonCodeItemBean courseBean= iterator.next();
			// Matching is on the display name, not the code.
			if ("PO".equals(courseBean.getName())) {
				iterator.remove();
			}
		}
		
		TableLayout.LayoutParams trParam = null;
		TableRow tr = null;
		TextView courseView;
		for (int i = 0; i < list.size(); i++) {
			CommonCodeItemBean bean = list.get(i);
			// Column index 0 to 3; a new row and its layout params are created at column 0.
			int mode = i % 4;
			if (mode == 0) {
				tr = new TableRow(this);
				tr.setWeightSum(4);
				trParam = new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
				trParam.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_row_margin_bottom);
			}
			courseView = (TextView) this.getLayoutInflater().inflate(
					R.layout.slp_res_center_filter_course_item, null);
			courseView.setOnClickListener(new OnClickCourseListener());
			courseView.setText(bean.getName());
			// The tag holds the course code, which the click listener and checkCourse read back.
			courseView.setTag(bean.getCode());
			if (bean.getCode().equals(curCode)) {
				courseView.setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
			} else {
				courseView.setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
			}
			// Names longer than four characters get the small text size so they fit the
			// equal-width cell.
			if (bean.getName().length() > 4) {
				courseView
						.setTextSize(
								TypedValue.COMPLEX_UNIT_PX,
								this.getResources()
										.getDimensionPixelSize(
												R.dimen.slp_text_size_small));
			}
			TableRow.LayoutParams param = new TableRow.LayoutParams(0, this
					.getResources()
					.getDimensionPixelSize(R.dimen.slp_res_center_filter_center_item_height), 1);
			param.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_left);
			param.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.slp_res_center_filter_center_course_item_margin_bottom);
			tr.addView(courseView, param);
			mCourseViews.add(courseView);

			// left counts the free slots in this row, including the current one, so 1 means the
			// row is now full. For example, i=3 gives mode 3 and left 1, and the row is added.
			int left = 4 - mode;
			if (left == 1 || i == list.size() - 1) {

				// A short last row gets left-1 empty views. For example, i=5 gives left 3, so two
				// views are added to fill four cells.
				if (left != 1 && i == list.size() - 1) {
					for (int idx = 0; idx < left - 1; idx++) {
						TextView emptyView = new TextView(this);
						tr.addView(emptyView, param);
					}
				}
				// Each row is added once, when it is full or after the last course, using the
				// params created at its start.
				mBinding.teacherRecommendCourseLayout.addView(tr, trParam);
			}
		}
	}
	
	private class OnClickCourseListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			String courseCode = (String) v.getTag();
			// Clicking the chip that is already selected does nothing.
			if (courseCode != null && !courseCode.equals(curCode)) {
				curCode = courseCode;
				// Subject mode always sends type "NONE"; any other mode sends the last special
				// sub-type chosen.
				String courseType = mBinding.rgType.getCheckedRadioButtonId() == R.id.rb_subject ? "NONE" : mNoCourseType;
				teacherRecommendFragment.changeData(curCode,courseType,mSelectTime);
				checkCourse();
			}
		}
	}
	
	/**
	 * Gives the chip whose tag equals curCode the checked background and every other chip the
	 * normal one.
	 */
	private void checkCourse() {
		for (int i = 0; i < mCourseViews.size(); i++) {
			if (curCode.equals(mCourseViews.get(i).getTag())) {
				mCourseViews.get(i).setBackgroundResource(R.drawable.slp_res_center_filter_item_checked);
			} else {
				mCourseViews.get(i).setBackgroundResource(R.drawable.slp_res_center_filter_item_normal);
			}
		}
	}


}
