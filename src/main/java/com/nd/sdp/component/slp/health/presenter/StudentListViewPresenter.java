/*
 * Loads the current user's classes, then each class's students one request at a time, and gives
 * the grouped result to the view as class entities. attachView creates the disposable container
 * and the service. refreshData starts loadClassesStudents, which stores the class list and a fresh
 * map and then calls loadStudents(0). loadStudents calls itself for the next index until the last
 * class. It then waits 1000 ms and runs an AsyncTask. The task converts the map with the
 * subclass's first item, sorts entities into class-list order and hands them to the view.
 */
package com.nd.sdp.component.slp.health.presenter;

import android.os.AsyncTask;
import android.os.Handler;

import com.nd.sdp.component.slp.health.network.HealthService;
import com.nd.sdp.component.slp.health.network.UrlManager;
import com.nd.sdp.component.slp.health.network.entity.SpClassExamStudent;
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo;
import com.nd.sdp.component.slp.health.widget.studentlist.StudentListView;
import com.nd.sdp.component.slp.health.widget.studentlist.StudentListViewHelper;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.smartcan.accountclient.UCManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StudentListViewPresenter<T extends IStudentListView> extends BasePresenter<T> {

    private HealthService mHealthService;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Class list from the last non-empty response; loadStudents positions index into it.
     */
    List<SpTeacherClassesNameIdInfo> mClassInfos;
    private UserInfo teacherInfo;
    /**
     * Hash order is not class order, which is why onPostExecute sorts the entities. It is replaced
     * with a new map on every class-list load.
     */
    Map<StudentListView.ClassInfo, List<SpClassExamStudent>> classStudentsMap = new HashMap<>();


    @Override
    public void attachView(T view) {
        super.attachView(view);
        // initData runs on every attach, so each attach gets a new CompositeDisposable after
        // detachView disposed the previous one.
        initData();
    }

    public void initData() {
        mCompositeDisposable = new CompositeDisposable();
        mHealthService = RequestClient.buildService(
                UrlManager.getSLPHealthApiHost(),
                HealthService.class);
    }


    @Override
    public void refreshData() {
        loadClassesStudents();
    }



    @Override
    public void detachView() {
        mCompositeDisposable.dispose();
        super.detachView();
    }


    /**获取老师的所有班级列表*/
    public void loadClassesStudents() {

        Disposable disposable =  mHealthService
                .getSpTeachersClasses(UCManager.getInstance().getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(spTeacherClassesNameIdInfo -> {

                    // A null or empty class list returns without showing an empty or failure view,
                    // so earlier content stays.
                    if(spTeacherClassesNameIdInfo == null || spTeacherClassesNameIdInfo.size() == 0){
                        return;
                    }
                    mClassInfos = spTeacherClassesNameIdInfo;
                    // A new map keeps students from an earlier refresh out of this build.
                    classStudentsMap = new HashMap<>();

                    loadStudents(0);

                }, throwable -> {
                    showFailureView();
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * Needs mClassInfos loaded and position in range. Example with 3 classes: 0 loads and calls 1,
     * 1 calls 2, and 2 equals 3 - 1, so it schedules the build. A failure at any position shows
     * the failure view and stops the chain.
     */
    public void loadStudents(final int position) {
        final int updatePosition = position + 1;
        Disposable disposable = mHealthService
                .getSpTeachersClassesStudent(mClassInfos.get(position).getClassId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(students -> {

                    // The last two ClassInfo fields are left empty.
                    StudentListView.ClassInfo classInfo = new StudentListView.ClassInfo(mClassInfos.get(position).getClassId(),
                            mClassInfos.get(position).getClassName(), "", "");

                    classStudentsMap.put(classInfo, students);

                    // After the last class, the entities are built after a 1000 ms delay. The
                    // Handler callback is not tracked by mCompositeDisposable, so it checks for a
                    // view before building.
                    if(position == mClassInfos.size() -1){
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                StudentListView.Student student = getFirstItemObject();
                                // The task keeps the map and list objects passed here; a later
                                // refresh assigns new objects to the fields and does not change
                                // these.
                                new TransferToClassEntityTask(classStudentsMap, student, mClassInfos).execute();
                            }
                        }, 1000);
                    }else {
                        loadStudents(updatePosition);
                    }
                }, throwable -> {
                    showFailureView();
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Called on the main thread just before the task starts, so subclasses may read the view.
     */
    public abstract StudentListView.Student getFirstItemObject();


    /**
     * A non-static inner class, so onPostExecute can call getView().
     */
    class TransferToClassEntityTask extends AsyncTask<Void, Void, List<StudentListView.ClassEntity>> {

        private StudentListView.Student student;
        private Map<StudentListView.ClassInfo, List<SpClassExamStudent>> map;
        private List<SpTeacherClassesNameIdInfo> mClasses;

        public TransferToClassEntityTask(Map<StudentListView.ClassInfo, List<SpClassExamStudent>> map, StudentListView.Student student,
                                         List<SpTeacherClassesNameIdInfo> mClasses) {
            this.map = map;
            this.student = student;
            this.mClasses = mClasses;
        }

        @Override
        protected List<StudentListView.ClassEntity> doInBackground(Void... params) {
            // Runs on a background thread; the grouping itself is done in StudentListViewHelper.
            List<StudentListView.ClassEntity> classEntityList = StudentListViewHelper.transferToClassEntity(map, student);
            return classEntityList;
        }

        @Override
        protected void onPostExecute(List<StudentListView.ClassEntity> entities) {
            // The view can detach while the background work runs.
            if (getView() == null) {
                return;

            }

            // A null result skips sorting and is still passed to the view.
            if (entities != null && mClasses != null) {
                // Ids in class-list order; the comparator ranks each entity by the position of its
                // class id here.
                final List<String> classIds = new ArrayList<>();
                for (int i = 0; i < mClasses.size(); i++) {
                    classIds.add(mClasses.get(i).getClassId());
                }

                // 按班级在班级列表中的顺序排序
                Collections.sort(entities, new Comparator<StudentListView.ClassEntity>() {

                    @Override
                    public int compare(StudentListView.ClassEntity o1, StudentListView.ClassEntity o2) {
                        String leftId = o1.getClassInfo().getClassId();
                        String rightId = o2.getClassInfo().getClassId();

                        int leftIndex = classIds.indexOf(leftId);
                        int rightIndex = classIds.indexOf(rightId);

                        // An id missing from the class list compares equal to anything, so that
                        // entity is not moved relative to others.
                        if (leftIndex == -1 || rightIndex == -1) {
                            return 0;
                        }

                        // Example: classIds [c7, c3, c9], comparing c9 (index 2) with c3 (index 1)
                        // gives 1, so c3 sorts first.
                        return leftIndex - rightIndex;
                    }
                });
            }

            getView().initStudentListView(entities);
        }
    }

}
