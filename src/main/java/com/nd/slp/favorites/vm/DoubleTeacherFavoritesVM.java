/*
 * Supplies the data-binding view model for the list of favorited double teachers: the item layout,
 * binding ids, the backing list, a course filter, and formatters that turn each teacher bean into
 * an avatar URL, a course icon, guide-status text and colour, a rating and counts. Filter actions
 * are forwarded to the fragment returned by getView, and most formatters read resources through
 * it, so they need an attached view. Professional-title codes and the default avatar are cached in
 * static fields shared by all instances.
 */
package com.nd.slp.favorites.vm;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.fragment.SlpDoubleTeacherFavoritesFragment;
import com.nd.slp.favorites.network.bean.DoubleTeacherFavoriteBean;
import com.nd.smartcan.content.CsManager;

import java.math.BigDecimal;
import java.util.List;

/**
 * Title: DoubleTeacherFavoritesVM
 */
public class DoubleTeacherFavoritesVM extends FavoritesViewModel<SlpDoubleTeacherFavoritesFragment> {
    public final ObservableField<Boolean> isFilterExpand = new ObservableField<>();

    // 学科列表
    public final ObservableList<CommonCodeItemBean> courses = new ObservableArrayList<>();

    // 当前选中学科
    public final ObservableField<CommonCodeItemBean> currentCourse = new ObservableField<>();

    /**
     * Loaded once from the code table on first use and kept for the life of the process; a null
     * result is retried on the next call, while an empty one is kept.
     */
    private static List<CommonCodeItemBean> sProfessionalList;
    /**
     * Built from the first caller's resources and reused by every instance after that.
     */
    private static Drawable sDefaultPlaceHold;

    /**
     * Same binding id that getFavoritesItemBRId returns, exposed as a field for layouts.
     */
    public int flowItemBRId = BR.model;

    @Override
    public boolean isShowFilter() {
        return true;
    }

    @Override
    public int getFavoritesItemLayoutId() {
        return R.layout.slp_favorite_item_favorites_double_teacher;
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getFavoritesItemBRId() {
        return BR.model;
    }

    private final ObservableList<DoubleTeacherFavoriteBean> doubleTeachers = new ObservableArrayList<>();

    @Override
    public ObservableList<DoubleTeacherFavoriteBean> getListInstance() {
        return doubleTeachers;
    }

    public void checkCourse(CommonCodeItemBean course) {
        // Only stores the choice; nothing is requested until doFilter runs.
        currentCourse.set(course);
    }

    /**
     * Only forwards to the fragment; no filter state changes here.
     */
    public void onClickFilterCancel() {
        getView().onClickFilterCancel();
    }

    /**
     * Closes the filter panel the same way cancel does, then asks the view to request the list
     * again with arguments 0 and false.
     */
    public void doFilter() {
        getView().onClickFilterCancel();
        getView().requestData(0, false);
    }

    /**
     * Picks the first course as the reset choice; with no courses loaded, the current selection
     * stays as it is.
     */
    public void doReset() {
        if (courses.size() > 0) {
            currentCourse.set(courses.get(0));
        }
    }

    @Override
    public String getTransferViewModelName() {
        return "viewModel";
    }

    /**
     * Maps a course code to its icon resource and returns 0 for any code not listed; the code must
     * be non-null, because switching on a null string throws NullPointerException.
     */
    public static int getCourseImageResid(String code) {
        int tipResour = 0;
        switch (code) {
            case "CN":
                tipResour = R.drawable.slp_favorites_ic_course_cn;
                break;
            case "MA":
                tipResour = R.drawable.slp_favorites_ic_course_ma;
                break;
            case "EN":
                tipResour = R.drawable.slp_favorites_ic_course_en;
                break;
            case "BI":
                tipResour = R.drawable.slp_favorites_ic_course_bi;
                break;
            case "CH":
                tipResour = R.drawable.slp_favorites_ic_course_ch;
                break;
            case "GE":
                tipResour = R.drawable.slp_favorites_ic_course_ge;
                break;
            case "PH":
                tipResour = R.drawable.slp_favorites_ic_course_ph;
                break;
            case "PO":
                tipResour = R.drawable.slp_favorites_ic_course_po;
                break;
            case "HI":
                tipResour = R.drawable.slp_favorites_ic_course_hi;
                break;
            case "DF":
                tipResour = R.drawable.slp_favorites_ic_course_df;
                break;
        }
        return tipResour;
    }

    public Drawable getCourseDrawable(DoubleTeacherFavoriteBean model) {
        int courseImageResid = getCourseImageResid(model.getCourse());
        // A course with no mapped icon gets no drawable instead of a failed resource lookup.
        if (courseImageResid == 0) {
            return null;
        }
        return getView().getResources().getDrawable(courseImageResid);
    }

    public boolean getLanguageEnvironment() {
        return AppFactoryUtils.isChineseLanguage();
    }

    public int dpToPix(int dp) {
        float density = getView().getResources().getDisplayMetrics().density;//通过手机的density比例来转换我们所需要的.
        // The cast truncates, e.g. 5 dp at density 1.5 gives 7.5, which becomes 7 pixels.
        return (int) (density * dp);
    }

    public String getHeadPhoto(DoubleTeacherFavoriteBean model) {
        if (model == null) {
            return null;
        }
        // The model id must be a numeric string; otherwise Long.parseLong throws
        // NumberFormatException.
        long teacherId = Long.parseLong(model.getId());
        // Requests the avatar URL for that id, with 120 as the size argument.
        return CsManager.getRealAvatar(teacherId, null, 120);
    }

    public Drawable getHeadPhotoPlaceHold() {
        if (sDefaultPlaceHold == null) {
            sDefaultPlaceHold = getView().getResources().getDrawable(R.drawable.slp_favorite_avatar_default_large);
        }
        return sDefaultPlaceHold;
    }

    public String getProfessional(DoubleTeacherFavoriteBean model) {
        if (model == null) {
            return null;
        }
        return getProfessionalTitleName(model.getProfessional_title());
    }

    public String getTeachYears(DoubleTeacherFavoriteBean model) {
        if (model == null) {
            return null;
        }
        // The string resource holds a format placeholder that receives the teaching years.
        return String.format(getView().getString(R.string.slp_favorites_teacher_teach_year), model.getTeach_years());
    }

    public Drawable getGuideStateBackground(DoubleTeacherFavoriteBean model) {
        if (model == null) {
            return null;
        }

        Drawable drawable = null;
        // Status codes are 0 leave, 10 free and 20 busy; any other value yields a null background,
        // which matches the empty label from getGuideState.
        int guideStatus = model.getGuide_status();

        if (guideStatus == 0) {
            drawable = getView().getResources().getDrawable(R.drawable.slp_favorites_button_bg_leave);
        } else if (guideStatus == 10) {
            drawable = getView().getResources().getDrawable(R.drawable.slp_favorites_button_bg_free);
        } else if (guideStatus == 20) {
            drawable = getView().getResources().getDrawable(R.drawable.slp_favorites_button_bg_busy);
        }

        return drawable;
    }

    public String getGuideState(DoubleTeacherFavoriteBean model) {
        if (model == null) {
            return null;
        }

        int guideStatus = model.getGuide_status();
        if (guideStatus == 0) {
            return getView().getString(R.string.slp_favorites_favorites_teacher_state_leave);
        } else if (guideStatus == 10) {
            return getView().getString(R.string.slp_favorites_favorites_teacher_state_free);
        } else if (guideStatus == 20) {
            return getView().getString(R.string.slp_favorites_favorites_teacher_state_busy);
        } else {
            return "";
        }
    }

    public float getEvaluate(DoubleTeacherFavoriteBean model) {
        if (model == null) {
            return 0;
        }
        // Rounded half up to one decimal place, e.g. 4.25 becomes 4.3 and 4.24 becomes 4.2.
        BigDecimal bigDecimal = new BigDecimal(model.getGuide_student_evaluate());
        return (float) bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public String getGuideStudent(DoubleTeacherFavoriteBean model) {
        if (model == null) {
            return null;
        }
        return String.format(getView().getString(R.string.slp_favorites_favorites_teacher_guide_student), model
                .getGuide_student_count());
    }

    /**
     * Resolves a title code to its display name: an empty code gives an empty string; a missing or
     * empty code list, or an unmatched code, gives the code itself; otherwise the first bean with
     * an equal code supplies the name.
     */
    public static String getProfessionalTitleName(String professionalTitleCode) {
        if (TextUtils.isEmpty(professionalTitleCode)) {
            return "";
        }
        String local = null;
        List<CommonCodeItemBean> professionalList = getProfessionalList();
        if (professionalList != null && !professionalList.isEmpty()) {
            for (CommonCodeItemBean bean : professionalList) {
                if (professionalTitleCode.equals(bean.getCode())) {
                    local = bean.getName();
                    break;
                }
            }
        } else {
            return professionalTitleCode;
        }
        if (local == null) {
            return professionalTitleCode;
        }
        return local;
    }

    private static List<CommonCodeItemBean> getProfessionalList() {
        if (sProfessionalList == null) {
            sProfessionalList = SlpDataStoreFactory.getCodeList(CodeTable.PROFESSIONAL_TITLE);
        }
        return sProfessionalList;
    }
}
