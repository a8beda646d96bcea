/*
 * A data-binding view model for the report favorites list that keeps the filter state (report
 * type, course) and turns each report into display values. It hands its own list to the
 * `FavoritesViewModel` base through `getListInstance`. The filter buttons call back into the
 * `SlpReportFavoritesFragment` view. Per-row helpers map a report's status to a color and a
 * code-table label, and look up course names and logos.
 */
package com.nd.slp.favorites.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.fragment.SlpReportFavoritesFragment;
import com.nd.slp.favorites.network.bean.ReportFavorites;

public class ReportFavoritesViewModel extends FavoritesViewModel<SlpReportFavoritesFragment> {

    public final ObservableField<Boolean> isFilterExpand = new ObservableField<Boolean>();
    public final ObservableList<CommonCodeItemBean> reportTypes = new ObservableArrayList<>();
    public final ObservableField<CommonCodeItemBean> currentReportType = new ObservableField<>();
    public final ObservableList<CommonCodeItemBean> courses = new ObservableArrayList<>();
    public final ObservableField<CommonCodeItemBean> currentCourse = new ObservableField<>();
    /**
     * Private, but `getListInstance` returns this one instance each time, so whatever fills the
     * list writes into it.
     */
    private final ObservableList<ReportFavorites> reportFavorites = new ObservableArrayList<>();

    public int flowItemBRId = com.nd.slp.favorites.BR.model;
    /**
     * Stays null until set from outside, and until then `getCourseLogo` returns null.
     */
    public SlpSystemConfig config;

    public void checkCourse(CommonCodeItemBean item) {
        currentCourse.set(item);
    }

    public void checkReportType(CommonCodeItemBean item) {
        currentReportType.set(item);
    }

    @Override
    protected int getVariableId() {
        return com.nd.slp.favorites.BR.viewModel;
    }

    @Override
    public int getFavoritesItemLayoutId() {
        return R.layout.slp_favorite_recycelview_item_slp_favorites_report;
    }

    @Override
    public int getFavoritesItemBRId() {
        return com.nd.slp.favorites.BR.model;
    }

    @Override
    public String getTransferViewModelName() {
        return "viewModel";
    }

    @Override
    public ObservableList<ReportFavorites> getListInstance() {
        return reportFavorites;
    }

    @Override
    public boolean isShowFilter() {
        return true;
    }

    public void onClickFilterCancel() {
        getView().onClickFilterCancel();
    }

    /**
     * Closes the filter panel first, then asks the view to reload from 0 using the selections now
     * held in `currentReportType` and `currentCourse`.
     */
    public void doFilter() {
        getView().onClickFilterCancel();
        getView().requestData(0, false);
    }

    /**
     * Only puts each selection back on the first entry of its list and does not reload. An empty
     * list leaves its current selection as it is.
     */
    public void doReset() {
        if (reportTypes.size() > 0) {
            currentReportType.set(reportTypes.get(0));
        }
        if (courses.size() > 0) {
            currentCourse.set(courses.get(0));
        }
    }

    /**
     * The product is truncated, not rounded. For example, 3 dp at density 1.5 gives 4.5, which
     * becomes 4 px.
     */
    public int dpToPix(int dp) {
        float density = getView().getResources().getDisplayMetrics().density;
        return (int)(dp * density);
    }

    /**
     * A null status and any status not listed here both fall back to the normal text color.
     */
    public int getStatusColor(ReportFavorites report) {
        String status = report.getStatus();
        if (status == null ) {
            return R.color.slp_sdk_normal_text;
        }
        switch (status) {
            case "Ready":
                return R.color.slp_fav_exam_status_ready;
            case "Submit":
                return R.color.slp_fav_exam_status_submit;
            case "UnjoinAndFinished":
                return R.color.slp_fav_exam_status_unjoin_and_finished;
            case "ReportCompleted":
                return R.color.slp_main_color;
            default:
                return R.color.slp_sdk_normal_text;
        }
    }

    /**
     * A null status yields an empty label. Any other status is shown by its name in the
     * `EXAM_STATUS` code table.
     */
    public String getStatusLabel(ReportFavorites report) {
        String status = report.getStatus();
        if (status == null) {
            return "";
        }
        return SlpDataStoreFactory.getItemName(CodeTable.EXAM_STATUS, report.getStatus());
    }

    /**
     * Returns false when no report type is chosen yet. It also returns false when the chosen
     * type's code is `UNITTEST`.
     */
    public boolean isDisplayEndDate() {
        return currentReportType.get() != null && !currentReportType.get().getCode().equals("UNITTEST");
    }

    public String getEndDate(ReportFavorites info) {
        if (info.getEnd_date() == null) {
            return "";
        }
        return null;
    }

    /**
     * The logo URL is built from the config value and the report's course code.
     */
    public String getCourseLogo(ReportFavorites report) {
        if (config != null) {
            return CourseLogoBiz.getNormalImageUrl(config.getValue(), report.getCourse());
        }
        return null;
    }

    /**
     * A null course gives an empty name. Any other course is resolved through the `COURSE` code
     * table.
     */
    public String getCourseName(ReportFavorites report) {
        if (report.getCourse() == null) {
            return "";
        }
        return SlpDataStoreFactory.getItemName(CodeTable.COURSE, report.getCourse());
    }
}
