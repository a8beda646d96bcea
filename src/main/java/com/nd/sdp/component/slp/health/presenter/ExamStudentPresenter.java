/*
 * Loads the students of one exam report, sorts them and keeps a searchable copy for the view.
 * Either initScale (exam and class ids) or initPhysical (a report item) stores the inputs and
 * builds the letter index before firstInitData. refreshData then picks a loader from mType.
 * "scale" goes to getScaleInitStudentList; any other value goes to getPhysicalInitStudentList,
 * which picks an endpoint by the item's exam type id. Every non-null response is sorted and passed
 * to initStudentList, which fills the full list and the view's list. doSearch later filters that
 * view list in place. Requests are held in mCompositeDisposable and cancelled in detachView.
 */
package com.nd.sdp.component.slp.health.presenter;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.component.slp.health.enums.ExamType;
import com.nd.sdp.component.slp.health.network.HealthService;
import com.nd.sdp.component.slp.health.network.SlpService;
import com.nd.sdp.component.slp.health.network.UrlManager;
import com.nd.sdp.component.slp.health.network.entity.ClassStudentScoreInfo;
import com.nd.sdp.component.slp.health.network.entity.SideReportReport;
import com.nd.sdp.component.slp.health.network.entity.SpClassExamStudent;
import com.nd.sdp.component.slp.health.network.entity.SpExamStudentInfo;
import com.nd.sdp.component.slp.health.util.EmptyUtil;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.sdk.networkx.RequestClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExamStudentPresenter extends BasePresenter<IExamStudentView> {

    /**
     * Number of letters added after the blank entry, "A" through "Z".
     */
    private final int mLetterNum = 26;

    /**
     * Index labels: a blank entry, "A" to "Z", then "#", which makes 28 entries.
     */
    private List<String> mLetterList;
    /**
     * Full sorted result of the last successful load; doSearch always filters from this, never
     * from mAdapterData. It stays null until an init method runs.
     */
    private List<SpExamStudentInfo> mSpExamStudentInfoList;
    /**
     * The same list object is given to the view and is cleared and refilled in place, so after a
     * search the view only needs notifyStudentListChanged.
     */
    private List<SpExamStudentInfo> mAdapterData = new ArrayList<>();

    private String mExamId;
    private String mClassId;
    /**
     * Compared with "scale" in refreshData, so an init method must run first or refreshData
     * dereferences null.
     */
    private String mType;
    /**
     * Set only by initPhysical; the physical loader reads its exam type id, exam id and range id.
     */
    private SideReportReport.Item mItem;
    private SlpService mSlpService;
    private HealthService mHealthService;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Scale mode setup. Only mSlpService is built here, which is all the scale loader uses.
     */
    public void initScale(Intent intent, Context context, String examId, String type, String classId) {

        mSlpService = RequestClient.buildService(SlpService.class);
        mType = type;
        mExamId = examId;
        mClassId = classId;
        mSpExamStudentInfoList = new ArrayList<>();

        initLetterList();

        firstInitData();
    }

    /**
     * Physical mode setup. HealthService points at the health API host and serves four exam types;
     * SlpService serves the HAND_FINACO type.
     */
    public void initPhysical(Intent intent, Context context, SideReportReport.Item item, String type) {

        mHealthService = RequestClient
                .buildService(UrlManager.getSLPHealthApiHost(), HealthService.class);
        mType = type;
        mItem = item;
        mSlpService = RequestClient.buildService(SlpService.class);
        mSpExamStudentInfoList = new ArrayList<>();

        initLetterList();

        firstInitData();
    }

    /**
     * Example: i = 0 gives (char)('A' + 0) = "A" and i = 25 gives "Z", between the blank first
     * label and the "#" last label.
     */
    private void initLetterList() {
        mLetterList = new ArrayList<>();
        mLetterList.add(" ");
        for (int i = 0; i < mLetterNum; i++) {
            mLetterList.add(String.valueOf((char) (('A') + i)));
        }
        mLetterList.add("#");
    }

    @Override
    public void refreshData() {
        if (mType.equals("scale")) {
            getScaleInitStudentList();
        } else {
            getPhysicalInitStudentList();
        }
    }

    private void getPhysicalInitStudentList() {
        Disposable disposable;
        // Each branch maps its response to SpExamStudentInfo rows, sorts them and shows them. The
        // first three read per-student scores from a pager. The last two get only ids and names.
        if (ExamType.HAND_FINACO.getType() == mItem.getHealthyExamTypeId()) {
            disposable = mSlpService
                    .getPhysicalHealths(mItem.getHealthyExamId(), "class", mItem.getRangeId(), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(physicalStudentExamPager -> {
                        // A null response shows the empty view; an empty item list still goes
                        // through initStudentList and ends in the success view with no rows.
                        if (physicalStudentExamPager != null) {
                            List<SpExamStudentInfo> dtoList = new ArrayList<>();
                            for (ClassStudentScoreInfo classStudentScoreInfo : physicalStudentExamPager.getClass_student_items()) {
                                // Each row takes the student's id as a string, name and real total
                                // score, plus the same report and exam fields from the pager.
                                dtoList.add(new SpExamStudentInfo(classStudentScoreInfo.getStudentId()
                                        .toString(), classStudentScoreInfo
                                        .getStudentName(), classStudentScoreInfo.getRealTotalScore(), physicalStudentExamPager
                                        .getBase_group_report_id(), physicalStudentExamPager
                                        .getHealthy_exam_id(), physicalStudentExamPager
                                        .getHealthy_exam_name(), physicalStudentExamPager
                                        .getHealthy_exam_type_id(), physicalStudentExamPager
                                        .getHealthy_exam_type_name()));
                            }

                            // Ordered by SpExamStudentInfo's natural ordering before display.
                            Collections.sort(dtoList);

                            initStudentList(dtoList);
                        } else {
                            showEmptyView();
                        }
                    }, throwable -> showFailureView());
        } else if (ExamType.SPORT_FUNC.getType() == mItem.getHealthyExamTypeId()) {
            disposable = mHealthService
                    .getSportAbilityExamStu(mItem.getHealthyExamId(), mItem.getRangeId(), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(physicalStudentExamPager -> {
                        if (physicalStudentExamPager != null) {
                            List<SpExamStudentInfo> dtoList = new ArrayList<>();
                            for (ClassStudentScoreInfo classStudentScoreInfo : physicalStudentExamPager.getClass_student_items()) {
                                dtoList.add(new SpExamStudentInfo(classStudentScoreInfo.getStudentId()
                                        .toString(), classStudentScoreInfo
                                        .getStudentName(), classStudentScoreInfo.getRealTotalScore(), physicalStudentExamPager
                                        .getBase_group_report_id(), physicalStudentExamPager
                                        .getHealthy_exam_id(), physicalStudentExamPager
                                        .getHealthy_exam_name(), physicalStudentExamPager
                                        .getHealthy_exam_type_id(), physicalStudentExamPager
                                        .getHealthy_exam_type_name()));
                            }

                            Collections.sort(dtoList);

                            initStudentList(dtoList);
                        } else {
                            showEmptyView();
                        }
                    }, throwable -> showFailureView());
        } else if (ExamType.NATION_FINACO.getType() == mItem.getHealthyExamTypeId()) {
            disposable = mHealthService
                    .getCountryHealthyExamStu(mItem.getHealthyExamId(), mItem.getRangeId(), true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(physicalStudentExamPager -> {
                        if (physicalStudentExamPager != null) {
                            List<SpExamStudentInfo> dtoList = new ArrayList<>();
                            for (ClassStudentScoreInfo classStudentScoreInfo : physicalStudentExamPager.getClass_student_items()) {
                                dtoList.add(new SpExamStudentInfo(classStudentScoreInfo.getStudentId()
                                        .toString(), classStudentScoreInfo
                                        .getStudentName(), classStudentScoreInfo.getRealTotalScore(), physicalStudentExamPager
                                        .getBase_group_report_id(), physicalStudentExamPager
                                        .getHealthy_exam_id(), physicalStudentExamPager
                                        .getHealthy_exam_name(), physicalStudentExamPager
                                        .getHealthy_exam_type_id(), physicalStudentExamPager
                                        .getHealthy_exam_type_name()));
                            }

                            Collections.sort(dtoList);

                            initStudentList(dtoList);
                        } else {
                            showEmptyView();
                        }
                    }, throwable -> showFailureView());
        } else if (ExamType.PHYSICAL_EXAM.getType() == mItem.getHealthyExamTypeId()) {
            disposable = mHealthService
                    .getSportSkillExamStu(mItem.getHealthyExamId(), mItem.getRangeId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(spClassExamStudentList -> {
                        if (spClassExamStudentList != null) {
                            List<SpExamStudentInfo> dtoList = new ArrayList<>();
                            for (SpClassExamStudent spClassExamStudent : spClassExamStudentList) {
                                // These endpoints give only id and name, so each row gets a fixed
                                // score of 1.0f and empty strings for the report and exam fields.
                                dtoList.add(new SpExamStudentInfo(spClassExamStudent
                                        .getStudent_id(), spClassExamStudent
                                        .getStudent_name(), (float) 1.0, "", "", "", "", ""));
                            }

                            Collections.sort(dtoList);

                            initStudentList(dtoList);
                        } else {
                            showEmptyView();
                        }
                    }, throwable -> showFailureView());
        } else if (ExamType.SPORT_SKILL.getType() == mItem.getHealthyExamTypeId()) {
            disposable = mHealthService
                    .getSportTechniqueExamStu(mItem.getHealthyExamId(), mItem.getRangeId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(spClassExamStudentList -> {
                        if (spClassExamStudentList != null) {
                            List<SpExamStudentInfo> dtoList = new ArrayList<>();
                            for (SpClassExamStudent spClassExamStudent : spClassExamStudentList) {
                                dtoList.add(new SpExamStudentInfo(spClassExamStudent
                                        .getStudent_id(), spClassExamStudent
                                        .getStudent_name(), (float) 1.0, "", "", "", "", ""));
                            }

                            Collections.sort(dtoList);

                            initStudentList(dtoList);
                        } else {
                            showEmptyView();
                        }
                    }, throwable -> showFailureView());
        } else {
            // Any other exam type id makes no request and leaves the view state as it was.
            return;
        }

        mCompositeDisposable.add(disposable);
    }

    private void getScaleInitStudentList() {
        // Requests students for this exam and class, passing the literal "Marked" and 1000.
        Disposable disposable = mSlpService
                .getSpStudents(mExamId, "Marked", 1000, mClassId)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
                .subscribe(spStudentsList -> {
                    if (spStudentsList != null) {
                        for (SpExamStudentInfo info : spStudentsList.getItems()) {
                            info.setName(info.getName());
                        }
                        // Sorted in place on the response list, which initStudentList then copies.
                        Collections.sort(spStudentsList.getItems());
                        initStudentList(spStudentsList.getItems());
                    } else {
                        showEmptyView();
                    }
                }, throwable -> {
                    showFailureView();
                });
        mCompositeDisposable.add(disposable);
    }

    private void initStudentList(List<SpExamStudentInfo> spExamStudentInfoList) {
        // A result that arrives after the view is gone, or a null list, is dropped without
        // touching either list.
        if (getView() == null || spExamStudentInfoList == null) {
            return;
        }
        // Both lists are cleared before filling, so a refresh replaces the rows instead of
        // appending to them.
        mSpExamStudentInfoList.clear();
        mSpExamStudentInfoList.addAll(spExamStudentInfoList);

        mAdapterData.clear();
        mAdapterData.addAll(mSpExamStudentInfoList);

        // The index gets the labels together with the same list object the student list shows.
        getView().initIndexLv(mLetterList, mAdapterData);
        getView().initStudentList(mAdapterData);

        showSuccessView();
    }

    public void doSearch(String key) {
        // With nothing loaded yet there is nothing to filter, and the view's list is left
        // untouched.
        if (EmptyUtil.isEmpty(mSpExamStudentInfoList)) {
            return;
        }

        mAdapterData.clear();

        boolean isContainKey;

        // An empty key restores every loaded student.
        if (EmptyUtil.isEmpty(key)) {
            mAdapterData.addAll(mSpExamStudentInfoList);
            getView().notifyStudentListChanged();
            return;
        }

        for (SpExamStudentInfo info : mSpExamStudentInfoList) {
            // Matches in either direction, case-sensitive. Example: key "Li" matches name "Li
            // Ming", and key "Li Ming Wang" also matches "Li Ming".
            isContainKey = info.getName()
                    .contains(key) || key.contains(info.getName());
            if (isContainKey) {
                mAdapterData.add(info);
            }

        }

        getView().notifyStudentListChanged();
    }

    @Override
    public void detachView() {

        // Cancels pending requests first, so their callbacks cannot update lists or views after
        // detaching.
        mCompositeDisposable.dispose();
        super.detachView();
    }
}
