/*
 * Drives six filter spinners found in the given activity's layout (course, grade, title, area,
 * gender and honorary title). Each is backed by an option list whose first entry is an "all"
 * choice with an empty code. On every selection change the matching listener copies the chosen
 * item's code into a field, then calls the optional OnSpinnerSelectListener, so callers read the
 * current filter through the getters. Most lists are built once in the constructor from user info,
 * TeacherHelper or the code-table store. The area list starts with only its "all" entry and is
 * filled later through setDataArea, and its spinner stays unclickable until a caller enables it.
 */
package com.nd.android.slp.doubleteacher.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.TeacherResearchActivity;
import com.nd.android.slp.doubleteacher.adapter.CommonCodeSpinnerAdapter;
import com.nd.android.slp.doubleteacher.helper.TeacherHelper;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherSearchFilter {

    /**
     * Fired after any of the six spinners changes selection, once the new code has already been
     * stored, so the callback can read every current code through the getters.
     */
    public interface OnSpinnerSelectListener {
        public void onSelectedChange();
    }

    private Context mContext;
    private Spinner mSpCourse;
    private Spinner mSpGrade;
    private Spinner mSpTitle;

    private List<CommonCodeItemBean> mCourseList;
    private List<CommonCodeItemBean> mGradeList;
    private List<CommonCodeItemBean> mTitleList;
    private List<CommonCodeItemBean> mAreaList;


    /**
     * Each selected code stays null until its spinner's first onItemSelected callback; picking an
     * "all" entry stores an empty string, not null.
     */
    private String mSelectedCourseCode, mSelectedGradeCode, mSelectedTitleCode, mSelectedAreaCode;
    private String mSelectedGenderCode;
    private String mSelectedHonoraryCode;

    private Spinner mSpArea;
    private CommonCodeSpinnerAdapter mAreaAdapter;
    private List<CommonCodeItemBean> mGrenderList;
    private Spinner mSpGender;
    private List<CommonCodeItemBean> mHonoraryList;
    private Spinner mSpHonorary;
    /**
     * False until setDataArea receives a non-null list; it is never reset to false.
     */
    private boolean mAreaDataLoaded;
    private OnSpinnerSelectListener mListener;

    /**
     * The activity's layout must contain all six spinner ids, since initSpinner uses every spinner
     * without a null check. Only the application context is kept, and it is used for string
     * lookups.
     */
    public TeacherSearchFilter(TeacherResearchActivity context) {
        mCourseList = new ArrayList<>();
        mContext = context.getApplicationContext();
        mSpCourse = (Spinner) context.findViewById(R.id.sp_course);
        mSpGrade = (Spinner) context.findViewById(R.id.sp_grade);
        mSpTitle = (Spinner) context.findViewById(R.id.sp_title);
        mSpArea = (Spinner) context.findViewById(R.id.sp_area);
        mSpGender = (Spinner) context.findViewById(R.id.sp_gender);
        mSpHonorary = (Spinner) context.findViewById(R.id.sp_honorary_title);
        initSpinner();
    }

    /**
     * Each option list must exist before the adapter built over it is created, so lists are filled
     * first and adapters and listeners attached afterwards.
     */
    private void initSpinner() {
        // 科目
        mCourseList.clear();
        mCourseList.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_course), ""));
        List<CommonCodeItemBean> myCourseCodeItemBeanList = UserInfoBiz.getInstance().getAllCourses();
        mCourseList.addAll(myCourseCodeItemBeanList);
        // 年级
        mGradeList = getGradeList();
        // 教师类型——》专业职称
        mTitleList = getTitleList();
        // 地区
        mAreaList = new ArrayList<>();
        // Until setDataArea runs, the area list holds only this entry, so the only possible
        // selection is position 0.
        mAreaList.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_area), ""));
        mGrenderList = getGenderList();
        mHonoraryList = getHonoraryList();

        // The area spinner starts unclickable; setSpinnerClickArea or setSpinnerEnable turns it
        // on.
        mSpArea.setClickable(false);
        mAreaAdapter = new CommonCodeSpinnerAdapter(mContext, mAreaList);
        mSpArea.setAdapter(mAreaAdapter);
        mSpCourse.setAdapter(new CommonCodeSpinnerAdapter(mContext, mCourseList));
        mSpCourse.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The spinner's selected position indexes mCourseList directly, so
                        // position 0 yields the "all" entry's empty code and position 1 the first
                        // course.
                        mSelectedCourseCode = mCourseList.get(mSpCourse.getSelectedItemPosition()).getCode();
                        if (null != mListener) {
                            mListener.onSelectedChange();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
        mSpGrade.setAdapter(new CommonCodeSpinnerAdapter(mContext, mGradeList));
        mSpGrade.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mSelectedGradeCode = mGradeList.get(mSpGrade.getSelectedItemPosition()).getCode();
                        if (null != mListener) {
                            mListener.onSelectedChange();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
        mSpTitle.setAdapter(new CommonCodeSpinnerAdapter(mContext, mTitleList));
        mSpTitle.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mSelectedTitleCode = mTitleList.get(mSpTitle.getSelectedItemPosition()).getCode();
                        if (null != mListener) {
                            mListener.onSelectedChange();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
        mSpArea.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Reads mAreaList, which setDataArea clears and refills, so the position
                        // is looked up against the current list contents.
                        mSelectedAreaCode = mAreaList.get(mSpArea.getSelectedItemPosition()).getCode();
                        if (null != mListener) {
                            mListener.onSelectedChange();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
        mSpGender.setAdapter(new CommonCodeSpinnerAdapter(mContext, mGrenderList));
        mSpGender.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mSelectedGenderCode = mGrenderList.get(mSpGender.getSelectedItemPosition()).getCode();
                        if (null != mListener) {
                            mListener.onSelectedChange();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
        mSpHonorary.setAdapter(new CommonCodeSpinnerAdapter(mContext, mHonoraryList));
        mSpHonorary.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mSelectedHonoraryCode = mHonoraryList.get(mSpHonorary.getSelectedItemPosition()).getCode();
                        if (null != mListener) {
                            mListener.onSelectedChange();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                }
        );
    }

    /**
     * Changes only the area spinner's clickability; the other five are untouched.
     */
    public void setSpinnerClickArea(boolean clickable){
        mSpArea.setClickable(clickable);
    }

    public boolean isAreaDataLoaded() {
        return mAreaDataLoaded;
    }

    /**
     * A null list is ignored, leaving the options and the loaded flag as they were. Otherwise the
     * list is rebuilt as the "all" entry followed by the given areas (two areas give three
     * options), and the adapter is notified. The stored selected area code is not recomputed here.
     */
    public void setDataArea(List<CommonCodeItemBean> areaList) {
        if (null == areaList) {
            return;
        }
        mAreaDataLoaded = true;
        mAreaList.clear();
        mAreaList.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_area), ""));
        mAreaList.addAll(areaList);
        if (mAreaAdapter != null) {
            mAreaAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取年级列表
     */
    private List<CommonCodeItemBean> getGradeList() {
        // Inserts the "all" entry at index 0 of the list TeacherHelper returns, so that list
        // itself gains the entry.
        List<CommonCodeItemBean> list = TeacherHelper.getGradeList();
        list.add(0, new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_grade), ""));
        return list;
    }

    /**
     * 获取专业职称列表
     */
    private List<CommonCodeItemBean> getTitleList() {
        List<CommonCodeItemBean> list = new ArrayList<>();
        list.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_title), ""));
        // Professional titles come from the code-table store and follow the "all" entry in store
        // order; honorary titles below are built the same way.
        List<CommonCodeItemBean> titles = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
        list.addAll(titles);
        return list;
    }

    /**
     * 获取性别列表
     */
    private List<CommonCodeItemBean> getGenderList() {
        List<CommonCodeItemBean> list = new ArrayList<>();
        // Gender has fixed options: all (empty code), then "M" and "F". Labels come from the
        // global app context rather than mContext.
        list.add(new CommonCodeItemBean(AppContextUtils.getContext().getResources()
                .getString(R.string.slp_teacher_dt_allgender), ""));
        list.add(new CommonCodeItemBean(AppContextUtils.getContext().getResources()
                .getString(R.string.slp_teacher_dt_man), "M"));
        list.add(new CommonCodeItemBean(AppContextUtils.getContext().getResources()
                .getString(R.string.slp_teacher_dt_woman), "F"));
        return list;
    }

    /**
     * 获取荣誉列表
     */
    private List<CommonCodeItemBean> getHonoraryList() {
        List<CommonCodeItemBean> list = new ArrayList<>();
        list.add(new CommonCodeItemBean(mContext.getString(R.string.slp_ot_teacher_all_honorary), ""));
        List<CommonCodeItemBean> honoraryCodes = SlpDataStoreFactory.getCodeList(CodeTable.HONORARY_TITLE);
        list.addAll(honoraryCodes);
        return list;
    }

    /**
     * Only course, grade, title and area are changed; the gender and honorary spinners are left as
     * they are. Each spinner is null-checked first.
     */
    public void setSpinnerEnable(boolean isEnable) {
        if (null != mSpCourse) {
            mSpCourse.setClickable(isEnable);
        }
        if (null != mSpGrade) {
            mSpGrade.setClickable(isEnable);
        }
        if (null != mSpTitle) {
            mSpTitle.setClickable(isEnable);
        }
        if (null != mSpArea) {
            mSpArea.setClickable(isEnable);
        }
    }

    /**
     * The getters return the last stored codes: an empty string means an "all" option is selected,
     * and null means that spinner's selection callback has not run yet.
     */
    public String getSelectedCourseCode() {
        return mSelectedCourseCode;
    }

    public String getSelectedGradeCode() {
        return mSelectedGradeCode;
    }

    public String getSelectedTitleCode() {
        return mSelectedTitleCode;
    }

    public String getSelectedAreaCode() {
        return mSelectedAreaCode;
    }

    public String getSelectedGenderCode() {
        return mSelectedGenderCode;
    }

    public String getSelectedHonoraryCode() {
        return mSelectedHonoraryCode;
    }

    /**
     * Passing null stops notifications, but selections still update the stored codes.
     */
    public void setOnSpinnerSelectListener(OnSpinnerSelectListener listener) {
        mListener = listener;
    }
}
