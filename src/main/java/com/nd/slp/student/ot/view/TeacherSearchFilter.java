/*
 * Drives the six filter spinners of the teacher search screen: course, grade, title, area, gender
 * and honorary title. Each option list starts with an "all" entry whose code is "". Each selection
 * stores that item's code and then calls the one registered listener, which reads the codes back
 * through the getters. The area list starts with only the "all" entry and an unclickable spinner,
 * and is filled later through setDataArea.
 */
package com.nd.slp.student.ot.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.TeacherResearchActivity;
import com.nd.slp.student.ot.adapter.CommonCodeSpinnerAdapter;
import com.nd.slp.student.ot.newly.helper.TeacherHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索老师的筛选器,初始化顶部的Spinner并在选择变化时回调
 */

public class TeacherSearchFilter {
    /**
     * Callbacks check this for null, so selections made before a listener is set only update the
     * stored codes.
     */
    private TeacherSearchFilter.OnSpinnerSelectListener mListener;

    public interface OnSpinnerSelectListener {
        void onSelectedChange();
    }

    private Context mContext;
    private Spinner mSpCourse, mSpGrade, mSpTitle,mSpArea,mSpGender,mSpHonorary;
    /**
     * Each list is the same object its adapter holds, and spinner positions index straight into
     * it. For that reason mAreaList is changed in place and never replaced.
     */
    private List<CommonCodeItemBean> mCourseList = new ArrayList<>(), mGradeList, mTitleList, mAreaList,mGrenderList,mHonoraryList;
    /**
     * Set to true by the first non-null setDataArea; nothing shown resets it.
     */
    private boolean mAreaDataLoaded;
    /**
     * Kept so setDataArea can refresh the area spinner after it refills mAreaList.
     */
    private CommonCodeSpinnerAdapter mAreaAdapter;
    /** 选择的科目Code */
    private String mSelectedCourseCode;
    /** 选择的年级Code */
    private String mSelectedGradeCode;
    /** 选择的职称Code */
    private String mSelectedTitleCode;
    /** 选择的地区Code */
    private String mSelectedAreaCode;
    //选择的性别code
    private String mSelectedGenderCode;
    //选择的荣誉称号
    private String mSelectedHonoraryCode;
    /**
     * The application context is used for strings and adapters so the filter does not hold the
     * activity. The layout must contain all six spinner ids, because initSpinner calls each
     * spinner without null checks.
     */
    public TeacherSearchFilter(TeacherResearchActivity activity) {
        mContext = activity.getApplicationContext();
        mSpCourse = (Spinner) activity.findViewById(R.id.sp_course);
        mSpGrade = (Spinner) activity.findViewById(R.id.sp_grade);
        mSpTitle = (Spinner) activity.findViewById(R.id.sp_title);
        mSpArea = (Spinner) activity.findViewById(R.id.sp_area);
        mSpGender=(Spinner) activity.findViewById(R.id.sp_gender);
        mSpHonorary=(Spinner) activity.findViewById(R.id.sp_honorary_title);
        initSpinner();
    }

    /**
     * Every list is built before its adapter is created, since the adapters and listeners read
     * these fields.
     */
    private void initSpinner() {
        mCourseList.clear();
        // Position 0 is "all" with code "", so choosing it stores an empty code rather than null.
        mCourseList.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_course), ""));
        mCourseList.addAll(UserInfoBiz.getInstance().getAllCourses());
        mGradeList = getGradeList();
        mTitleList = getTitleList();
        mAreaList = new ArrayList<>();
        mAreaList.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_area), ""));
        //获取默认性别信息
        mGrenderList=getGenderList();
        //获取默认荣誉称号信息
        mHonoraryList=getHonoraryList();
        // Area stays unclickable until setSpinnerClickArea or setSpinnerEnable turns it on,
        // usually after setDataArea has loaded districts.
        mSpArea.setClickable(false);
        mAreaAdapter = new CommonCodeSpinnerAdapter(mContext, mAreaList);
        mSpArea.setAdapter(mAreaAdapter);
        mSpCourse.setAdapter(new CommonCodeSpinnerAdapter(mContext, mCourseList));
        mSpCourse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the selected position into its item's code; each listener below does the
                // same for its own list.
                mSelectedCourseCode = mCourseList.get(mSpCourse.getSelectedItemPosition()).getCode();
                if (mListener != null) {
                    mListener.onSelectedChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpGrade.setAdapter(new CommonCodeSpinnerAdapter(mContext, mGradeList));
        mSpGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedGradeCode = mGradeList.get(mSpGrade.getSelectedItemPosition()).getCode();
                if (mListener != null) {
                    mListener.onSelectedChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpTitle.setAdapter(new CommonCodeSpinnerAdapter(mContext, mTitleList));
        mSpTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedTitleCode = mTitleList.get(mSpTitle.getSelectedItemPosition()).getCode();
                if (mListener != null) {
                    mListener.onSelectedChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Its adapter was set earlier with mAreaAdapter; only the listener is added here.
        mSpArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads mAreaList as it is now, so after setDataArea the same position may point
                // to a different district.
                mSelectedAreaCode = mAreaList.get(mSpArea.getSelectedItemPosition()).getCode();
                if (mListener != null) {
                    mListener.onSelectedChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The field name is spelled mGrenderList; it is used as the gender list.
        mSpGender.setAdapter(new CommonCodeSpinnerAdapter(mContext, mGrenderList));
        mSpGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedGenderCode = mGrenderList.get(mSpGender.getSelectedItemPosition()).getCode();
                if (mListener != null) {
                    mListener.onSelectedChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpHonorary.setAdapter(new CommonCodeSpinnerAdapter(mContext, mHonoraryList));
        mSpHonorary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedHonoraryCode = mHonoraryList.get(mSpHonorary.getSelectedItemPosition()).getCode();
                if (mListener != null) {
                    mListener.onSelectedChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 设置Spinner地区的点击状态
     */
    public void setSpinnerClickArea(boolean clickable) {
        // Changes only the area spinner, unlike setSpinnerEnable, which toggles all six.
        mSpArea.setClickable(clickable);
    }

    /**
     * 返回地区数据是否被压入
     */
    public boolean isAreaDataLoaded() {
        return mAreaDataLoaded;
    }

    /**
     * 压入地区数据
     */
    public void setDataArea(List<CommonCodeItemBean> list) {
        // A null list is ignored: the flag stays as it was and the old entries remain. Otherwise
        // "all" is put back first, so three districts give four entries.
        if (list != null) {
            mAreaDataLoaded = true;
            mAreaList.clear();
            mAreaList.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_area), ""));
            mAreaList.addAll(list);
            // Non-null once initSpinner has run; the notify makes the spinner show the new
            // entries.
            if (mAreaAdapter != null) {
                mAreaAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Relies on TeacherHelper returning a mutable list; with no student info the result holds only
     * the "all" entry.
     */
    private List<CommonCodeItemBean> getGradeList() {
        List<CommonCodeItemBean> beans = TeacherHelper.getGradeList();
        beans.add(0, new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_grade), ""));
        return beans;
    }

    private List<CommonCodeItemBean> getTitleList() {
        List<CommonCodeItemBean> beans = new ArrayList<>();
        beans.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_title), ""));
        // Titles come from the PROFESSIONAL_TITLE code table, after the "all" entry.
        beans.addAll(SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE));
        return beans;
    }

    private List<CommonCodeItemBean> getGenderList(){
        List<CommonCodeItemBean> beans = new ArrayList<>();
        // Fixed list whose labels are literal escapes rather than string resources; the codes are
        // "", "M" and "F".
        beans.add(new CommonCodeItemBean("\u5168\u90e8\u6027\u522b", ""));
        beans.add(new CommonCodeItemBean("\u7537", "M"));
        beans.add(new CommonCodeItemBean("\u5973", "F"));
        return beans;
    }

    private List<CommonCodeItemBean>getHonoraryList(){
        List<CommonCodeItemBean> beans = new ArrayList<>();
        beans.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_honorary), ""));
        // Honorary titles come from the HONORARY_TITLE code table, after the "all" entry.
        beans.addAll(SlpDataStoreFactory.getCodeList(CodeTable.HONORARY_TITLE));
        return beans;
    }

    /**
     * Each spinner is null-checked here, unlike in initSpinner.
     */
    public void setSpinnerEnable(boolean enable) {
        if (mSpCourse != null) {
            mSpCourse.setClickable(enable);
        }
        if (mSpGrade != null) {
            mSpGrade.setClickable(enable);
        }
        if (mSpTitle != null) {
            mSpTitle.setClickable(enable);
        }
        if (mSpArea != null) {
            mSpArea.setClickable(enable);
        }
        if (mSpGender != null) {
            mSpGender.setClickable(enable);
        }
        if (mSpHonorary != null) {
            mSpHonorary.setClickable(enable);
        }
    }

    /**
     * 获取科目筛选条件
     */
    public String getSelectedCourseCode() {
        // Each getter returns null until its spinner first reports a selection, and "" while "all"
        // is selected.
        return mSelectedCourseCode;
    }

    /**
     * 获取年级筛选条件
     */
    public String getSelectedGradeCode() {
        return mSelectedGradeCode;
    }

    /**
     * 获取职称筛选条件
     */
    public String getSelectedTitleCode() {
        return mSelectedTitleCode;
    }

    /**
     * 获取地区筛选条件
     */
    public String getSelectedAreaCode() {
        return mSelectedAreaCode;
    }
    /**
     * 获取性别筛选条件
     */
    public String getSelectedGenderCode() {
        return mSelectedGenderCode;
    }
    /**
     * 获取荣誉称号筛选条件
     */
    public String getSelectedHonoraryCode() {
        return mSelectedHonoraryCode;
    }

    public void setOnSpinnerSelectListener(TeacherSearchFilter.OnSpinnerSelectListener mListener) {
        // Replaces any earlier listener; passing null stops the notifications.
        this.mListener = mListener;
    }
}
