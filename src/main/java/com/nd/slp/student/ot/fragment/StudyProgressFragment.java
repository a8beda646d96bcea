/*
 * Shows a student's study progress as a paged list filtered by course and status, and opens a
 * player for a chosen item. onViewCreated wires the spinners and starts an IO-thread load of the
 * course list, which goes from the user's info to their grade's courses. Picking a course calls
 * refreshData, which subscribes to the progress observable built in onCreate; that observable
 * reads mOffset and both spinner positions, runs loadData off the main thread, and delivers rows
 * that replace or extend mDataList. A tapped study button records mSelectedPosition and starts a
 * player with request code 10, 11 or 12, and onActivityResult then fetches the learning log and
 * rewrites that row's progress. Every subscription joins one CompositeSubscription, which onDetach
 * unsubscribes.
 */
package com.nd.slp.student.ot.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.slp.student.mediaplay.MediaPptPlayingActivity;
import com.nd.slp.student.mediaplay.VideoPlayActivity;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.network.bean.GradeCourses;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.slp.student.ot.OnlineTeacherActivity;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.adapter.CourseSpinnerAdapter;
import com.nd.slp.student.ot.adapter.StudyProgressAdapter;
import com.nd.slp.student.ot.model.StudyProgressItemModel;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.LearningLogBean;
import com.nd.slp.res.network.bean.MicroCourseBean;
import com.nd.slp.student.ot.network.bean.StudyProgressBean;
import com.nd.smartcan.accountclient.UCManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorThrowable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link StudyProgressFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StudyProgressFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores its string argument and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG = StudyProgressFragment.class.getName();
    private String mParam1;

    private OnFragmentInteractionListener mListener;
    private Spinner statusSpinner;
    private Spinner courseSpinner;
    private CourseSpinnerAdapter courseSpinnerAdapter;
    /**
     * Backing list for the course spinner. After a successful load, position 0 holds the synthetic
     * "All" entry, so positions above 0 map to server courses. loadData also reads it on the IO
     * thread.
     */
    private final List<GradeCourses> mCourseList = new ArrayList<>();
    /**
     * Same list instance the recycler adapter renders. refreshData clears it for offset 0 and
     * appends otherwise, so its size is the offset of the next page.
     */
    private final List<StudyProgressItemModel> mDataList = new ArrayList<>();

    /**
     * Index-aligned resource arrays: the label at index i is shown in the status spinner, and the
     * code at index i is sent as the status filter. Index 0 means all statuses and sends null.
     */
    private String[] arrStatusCode;
    private String[] arrStatusLabel;

    /**
     * Reports load state by switching between the empty shape, error and empty-list drawables.
     */
    private ImageView mNoticeImage;

    private SwipyRefreshLayout mSwipyLayout;
    private RecyclerView recyclerView;
    private StudyProgressAdapter studyProgressAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * refreshData writes mOffset on the main thread before subscribing, and the progress
     * observable reads it when it runs. mSelectedPosition is the tapped row, kept so
     * onActivityResult can update that row when the player returns.
     */
    private int mOffset, mSelectedPosition;

    private Observable<List<GradeCourses>> mGradeCoursesObservable;
    private Observable<List<StudyProgressItemModel>> mStudyProgressListObservable;
    /**
     * Gathers the course, progress and learning-log subscriptions so onDetach can cancel them in
     * one call.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public StudyProgressFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment StudyProgressFragment.
     */
    public static StudyProgressFragment newInstance(String param1) {
        StudyProgressFragment fragment = new StudyProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the public constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

        // The observable is cold: each subscribe in refreshData runs call again on the IO
        // scheduler and reads mOffset and both spinner positions at that moment, so a new request
        // always reflects the current filters.
        mStudyProgressListObservable = Observable.create(new Observable.OnSubscribe<List<StudyProgressItemModel>>() {
            @Override
            public void call(Subscriber<? super List<StudyProgressItemModel>> subscriber) {
                subscriber.onNext(loadData(mOffset, courseSpinner.getSelectedItemPosition(), statusSpinner.getSelectedItemPosition()));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_study_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // One subscription emits the loaded course list and then completes, with the result
        // delivered on the main thread.
        mGradeCoursesObservable = Observable.create(new Observable.OnSubscribe<List<GradeCourses>>() {
            @Override
            public void call(Subscriber<? super List<GradeCourses>> subscriber) {
                subscriber.onNext(loadGradeCourses());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        mNoticeImage = (ImageView) view.findViewById(R.id.slp_ot_notice_img);

        statusSpinner = (Spinner) view.findViewById(R.id.ot_study_progress_micro_course_status_spinner);
        courseSpinner = (Spinner) view.findViewById(R.id.ot_study_progress_course_spinner);
        mSwipyLayout = (SwipyRefreshLayout) view.findViewById(R.id.ot_study_progress_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.ot_study_progress_recycler);
        // A swipe at the top reloads from offset 0, and a swipe at the bottom appends the next
        // page.
        mSwipyLayout.setOnRefreshListener(new MyOnRefreshListener());
        mSwipyLayout.setColorSchemeResources(OnlineTeacherActivity.SWIPY_COLOR_SCHEME);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares mDataList, so every change to it must be followed by a notify call on
        // this adapter.
        studyProgressAdapter = new StudyProgressAdapter(getContext(), mDataList);
        recyclerView.setAdapter(studyProgressAdapter);

        studyProgressAdapter.setOnItemClickListener(new StudyProgressAdapter.OnItemClickListener() {

            @Override
            public void onClickStudyButton(int position) {
                // Stored before playback so the result callback can find the same row.
                mSelectedPosition = position;
                playMicroCourse();
            }
        });

        // init spinners
        initStatusSpinner();
        // The status spinner is set up first so its arrays exist before any load reads them. Its
        // listener skips loading while mCourseList is empty, so the first list load comes through
        // the course spinner's selection listener calling refreshData(0).
        initCourseSpinner();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {

        // A progress refresh runs only when the player returns RESULT_OK and the stored position
        // still falls inside mDataList. The row's first asset supplies the asset type and id.
        if (resultCode == Activity.RESULT_OK && mSelectedPosition < mDataList.size()) {

            OnlineTeacherService service = RequestClient.buildService(OnlineTeacherService.class);

            Observable<LearningLogBean> learningLogBeanObservable = service.getLearningLog(
                    ((StudyProgressBean.ItemsBean.AssetItemsBean) mDataList.get(mSelectedPosition).getStudyItem().getItems()
                            .get(0)).getAsset_type(),
                    ((StudyProgressBean.ItemsBean.AssetItemsBean) mDataList.get(mSelectedPosition).getStudyItem().getItems()
                            .get(0)).getAsset_id(),
                    mDataList.get(mSelectedPosition).getStudyItem().getResource_id());

            // Added to the composite so a pending log request is cancelled on detach.
            Subscription subscription = learningLogBeanObservable.
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<LearningLogBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(getContext(), R.string.network_invalid, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(LearningLogBean result) {

                            if (result != null) {
                                float fltProgress = 0;
                                // The request code tells which player ran, as set in
                                // playMicroCourse. Documents use pages and video or audio use
                                // seconds: for example 3 unique pages of 12 gives 0.25. Any other
                                // code leaves the progress at 0.
                                switch (requestCode) {
                                    case 10: // document
                                        fltProgress = (float) result.getWatched_uniq_pages() / result.getTotal_pages();
                                        break;
                                    case 11: // video
                                        fltProgress = (float) result.getWatched_uniq_seconds() / result.getTotal_seconds();
                                        break;
                                    case 12: // audio
                                        fltProgress = (float) result.getWatched_uniq_seconds() / result.getTotal_seconds();
                                        break;
                                    default:
                                        break;
                                }
                                // The fraction is written to both the study item and its first
                                // asset, then the whole list is redrawn.
                                mDataList.get(mSelectedPosition).getStudyItem().setProgress(fltProgress);
                                ((StudyProgressBean.ItemsBean.AssetItemsBean) mDataList.get(mSelectedPosition).getStudyItem().getItems()
                                        .get(0)).setProgress(fltProgress);
                                studyProgressAdapter.notifyDataSetChanged();

                            }

                        }
                    });
            mCompositeSubscription.add(subscription);

        }
        // The superclass sees every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void playMicroCourse() {

        // Guards against a position left over from before the list was replaced or shortened.
        if (mSelectedPosition < mDataList.size()) {

            StudyProgressBean.ItemsBean.AssetItemsBean assetItemsBean = null;
            String resourceId = null;
            // Rows without assets keep assetItemsBean null, and rows with an empty resource id
            // fail the next check, so both start nothing.
            if(mDataList.get(mSelectedPosition).getStudyItem().getItems() !=null && mDataList.get(mSelectedPosition).getStudyItem().getItems().size()>0) {
                assetItemsBean = mDataList.get(mSelectedPosition).getStudyItem().getItems().get(0);
                resourceId = mDataList.get(mSelectedPosition).getStudyItem().getResource_id();
            }

            if (assetItemsBean != null && !TextUtils.isEmpty(resourceId)) {
                // The first asset's type chooses the player and request code: video is 11,
                // document is 10 and audio is 12. Audio also goes to VideoPlayActivity, and any
                // other type starts nothing.
                if ("video".equals(assetItemsBean.getAsset_type())) {
                    startActivityForResult(
                            VideoPlayActivity.getIntent(
                                    getContext(),
                                    assetItemsBean.getAsset_id(),
                                    mDataList.get(mSelectedPosition).getStudyItem().getResource_title(),
                                    resourceId,
                                    1), 11);
                } else if ("document".equals(assetItemsBean.getAsset_type())) {
                    startActivityForResult(
                            MediaPptPlayingActivity.getIntent(
                                    getContext(),
                                    assetItemsBean.getAsset_id(),
                                    resourceId,
                                    1), 10);
                } else if ("audio".equals(assetItemsBean.getAsset_type())) {
                    startActivityForResult(
                            VideoPlayActivity.getIntent(
                                    getContext(),
                                    assetItemsBean.getAsset_id(),
                                    mDataList.get(mSelectedPosition).getStudyItem().getResource_title(),
                                    resourceId,
                                    1), 12);
                }
            }
        }
    }

    private void initCourseSpinner() {
        // forbidden clicking while data is loading
        courseSpinner.setClickable(false);

        courseSpinnerAdapter = new CourseSpinnerAdapter(mCourseList);
        courseSpinner.setAdapter(courseSpinnerAdapter);
        // Any course selection restarts paging from offset 0 with the new filter.
        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                refreshData(0);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        Subscription subscription = mGradeCoursesObservable.subscribe(new Subscriber<List<GradeCourses>>() {
            @Override
            public void onCompleted() {
                // Completion re-enables the spinner, clears the notice image and shows whatever
                // onNext put in mCourseList.
                courseSpinner.setClickable(true);
                mNoticeImage.setImageResource(R.drawable.empty_shape);
                courseSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                mNoticeImage.setImageResource(R.drawable.slp_ic_error);
            }

            @Override
            public void onNext(List<GradeCourses> gradeCoursesList) {

                // Cleared before repopulating so a repeated load does not duplicate entries.
                mCourseList.clear();

                // With no courses, the list stays empty, which also keeps the status spinner's
                // listener from starting loads.
                if (gradeCoursesList == null || gradeCoursesList.isEmpty()) {
                    mNoticeImage.setImageResource(R.drawable.slp_ic_error);
                } else {
                    // add "All" item
                    GradeCourses allCourseBean = new GradeCourses();
                    // Synthetic first entry. loadData sends no course filter for position 0, so
                    // this code is sent only by its fallback branch.
                    allCourseBean.setCode("ALL_COURSES");
                    allCourseBean.setName(getResources().getString(R.string.slp_ot_all_courses_label));
                    mCourseList.add(0, allCourseBean);
                    mCourseList.addAll(gradeCoursesList);
                }
            }
        });

        mCompositeSubscription.add(subscription);

    }

    /**
     * 加载课程列表数据
     *
     * @return list of GradeCourses
     */
    @WorkerThread
    private List<GradeCourses> loadGradeCourses() {
        List<GradeCourses> list = new ArrayList<>();

        OnlineTeacherService service = RequestClient.buildService(OnlineTeacherService.class);
        // Two blocking calls in sequence: the current user's info supplies the grade, and the
        // grade selects the course list.
        Call<UserInfo> userInfoCall = service.getUserInfo(UCManager.getInstance().getCurrentUser().getUser().getUid());
        try {
            Response<UserInfo> userInfoResponse = userInfoCall.execute();
            UserInfo userInfo = userInfoResponse.body();
            Call<List<GradeCourses>> listCall =
                    service.getGradeCourses(userInfo.getStudent_info().getGrade());

            Response<List<GradeCourses>> listResponse = listCall.execute();

            list.addAll(listResponse.body());

        } catch (IOException | NullPointerException e) {
            // I/O failures and null bodies are rethrown as OnErrorThrowable, so the subscriber's
            // onError receives them and shows the error image.
            throw OnErrorThrowable.from(e);
        }

        return list;
    }

    private void initStatusSpinner() {

        // StudyStatusAdapter sizes the spinner from the label array, and loadData indexes the code
        // array by the same position, so the code array needs at least as many entries.
        arrStatusCode = getResources().getStringArray(R.array.ot_study_progress_micro_course_status_code);
        arrStatusLabel = getResources().getStringArray(R.array.ot_study_progress_micro_course_status_label);

        statusSpinner.setAdapter(new StudyStatusAdapter());
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // do nothing if list is empty
                if (!mCourseList.isEmpty()) {
                    refreshData(0);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @UiThread
    private void refreshData(final int offset) {

        // forbidden clicking while data is loading
        courseSpinner.setEnabled(false);
        // Both spinners stay disabled until onCompleted or onError, so filters cannot change
        // mid-request.
        statusSpinner.setEnabled(false);
        mNoticeImage.setImageResource(R.drawable.empty_shape);
        // Must be set before subscribing, because the observable reads this field when it runs.
        mOffset = offset;

        Subscription subscription = mStudyProgressListObservable.subscribe(new Subscriber<List<StudyProgressItemModel>>() {
            @Override
            public void onCompleted() {
                courseSpinner.setEnabled(true);
                statusSpinner.setEnabled(true);
                mSwipyLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                courseSpinner.setEnabled(true);
                statusSpinner.setEnabled(true);
                mSwipyLayout.setRefreshing(false);
                mNoticeImage.setImageResource(R.drawable.slp_ic_error);
            }

            @Override
            public void onNext(List<StudyProgressItemModel> list) {
                // Offset 0 means a fresh query whose rows replace the list; any other offset
                // appends a page.
                if (offset == 0) {
                    mDataList.clear();
                }

                if (list != null) {
                    mDataList.addAll(list);
                }

                // An empty list overall shows the empty image. An empty page after earlier rows
                // only toasts that there is no more data.
                if (mDataList.size() == 0) {
                    mNoticeImage.setImageResource(R.drawable.slp_ic_empty);
                } else if (list == null || list.size() == 0) {
                    Toast.makeText(getContext(), R.string.slp_ot_toast_no_more_data, Toast.LENGTH_SHORT).show();
                }

                studyProgressAdapter.notifyDataSetChanged();
                // Scrolls to the first row of the newly appended page, or to the top for a fresh
                // load.
                recyclerView.smoothScrollToPosition(offset);
            }
        });

        mCompositeSubscription.add(subscription);

    }

    /**
     * Forwards the uri to the host activity, but only while the fragment is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, TAG + "--onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, TAG + "--onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        // Stops every pending load so no callback touches views or the list after the fragment
        // leaves its activity.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }

    }

    /**
     * 加载数据列表
     *
     * @param offset offset
     * @return list
     */
    @WorkerThread
    private List<StudyProgressItemModel> loadData(int offset, final int courseSpinnerItemPosition
            , final int statusSpinnerItemPosition) {
        // Filled item by item, so any failure below returns only the rows gathered so far.
        List<StudyProgressItemModel> list = new ArrayList<>();

        OnlineTeacherService service = RequestClient.buildService(OnlineTeacherService.class);

        Call<StudyProgressBean> studyProgressBeanCall;

        // Position 0 in either spinner means no filter and sends null. For example, course
        // position 2 with status position 0 sends mCourseList[2]'s code and a null status.
        if (courseSpinnerItemPosition == 0 && statusSpinnerItemPosition == 0) {
            // All courses && All status
            studyProgressBeanCall = service.getStudyProgress(
                    UCManager.getInstance().getCurrentUser().getUser().getUid()
                    , null
                    , null
                    , offset);
        } else if (courseSpinnerItemPosition == 0 && statusSpinnerItemPosition > 0) {
            // All courses but With status
            studyProgressBeanCall = service.getStudyProgress(
                    UCManager.getInstance().getCurrentUser().getUser().getUid()
                    , null
                    , arrStatusCode[statusSpinnerItemPosition]
                    , offset);
        } else if (courseSpinnerItemPosition > 0 && statusSpinnerItemPosition == 0) {
            // All status but With courses
            studyProgressBeanCall = service.getStudyProgress(
                    UCManager.getInstance().getCurrentUser().getUser().getUid()
                    , mCourseList.get(courseSpinnerItemPosition).getCode()
                    , null
                    , offset);
        } else {
            // If the course position is beyond mCourseList, the "ALL_COURSES" code is sent with
            // the chosen status instead of a course code. For example, position 3 with a list of
            // two courses uses the fallback.
            String courseCode = "ALL_COURSES";
            if (courseSpinnerItemPosition >= 0 && null != mCourseList
                    && mCourseList.size() > courseSpinnerItemPosition) {
                courseCode = mCourseList.get(courseSpinnerItemPosition).getCode();
            }
            // With courses and status
            studyProgressBeanCall = service.getStudyProgress(
                    UCManager.getInstance().getCurrentUser().getUser().getUid()
                    , courseCode
                    , arrStatusCode[statusSpinnerItemPosition]
                    , offset);
        }

        try {
            // Blocking call, allowed here because loadData only runs on the IO scheduler.
            Response<StudyProgressBean> responseStudyProgressBean = studyProgressBeanCall.execute();

            StudyProgressBean bean = responseStudyProgressBean.body();

            final List<StudyProgressBean.ItemsBean> studyItems = bean.getItems();

            for (StudyProgressBean.ItemsBean studyItem : studyItems) {
                // One more blocking request per item fetches its micro-course details, so a page
                // of N items costs N+1 requests in sequence.
                Call<MicroCourseBean> microCourseBeanCall = service.getMicroCourse2(studyItem.getResource_id());
                Response<MicroCourseBean> responseMicroCourseBean = microCourseBeanCall.execute();
                MicroCourseBean microCourseBean = responseMicroCourseBean.body();

                list.add(new StudyProgressItemModel(studyItem, microCourseBean));

            }

        } catch (IOException | NullPointerException e) {
            // Errors are logged and swallowed, so the subscriber gets a partial or empty list
            // instead of onError. refreshData then shows the empty image or the no-more-data
            // toast.
            e.printStackTrace();
        }

        return list;
    }

    /**
     * This interface must be implemented by activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Spinner adapter backed by the status label array; item ids are simply the positions.
     */
    class StudyStatusAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arrStatusLabel.length;
        }

        @Override
        public Object getItem(int position) {
            return arrStatusLabel[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            // Inflates a fresh row from course_adapter_item for every position and fills in that
            // position's label.
            View view = mInflater.inflate(R.layout.course_adapter_item, null);
            if (view != null) {
                TextView micro_course_status_spinner_name = (TextView) view.findViewById(R.id.course_adapter_item_name);
                micro_course_status_spinner_name.setText(arrStatusLabel[position]);
            }
            return view;
        }
    }

    class MyOnRefreshListener implements SwipyRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {

            // TOP reloads the first page. BOTTOM uses the current row count as the offset, so 20
            // loaded rows request offset 20. Other directions are ignored.
            switch (direction) {
                case TOP:
                    refreshData(0);
                    break;
                case BOTTOM:
                    refreshData(mDataList.size());
                    break;
                default:
                    break;
            }
        }
    }
}
