/*
 * Shows recommended teachers either for one fixed knowledge point or for a course picked from a
 * spinner of the student's grade courses. onCreate builds two cold observables; each subscription
 * runs a blocking network load on an IO thread and delivers the result on the main thread. With a
 * knowledge code, the view shows the course name and allows only pull-down refresh. Without one,
 * it fills the spinner first, and picking a course reloads the list. Pulling up then fetches
 * further pages, using the current list size as the offset. Every subscription goes into one
 * CompositeSubscription, which is released in onDetach.
 */
package com.nd.slp.student.ot.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.network.bean.GradeCourses;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.slp.student.network.datastore.ActionCodeStore;
import com.nd.slp.student.network.datastore.CommonCodeStore;
import com.nd.slp.student.network.datastore.IStoreLoadBack;
import com.nd.slp.student.network.realmdata.CommonCode;
import com.nd.slp.student.network.realmdata.CommonCodeItemBean;
import com.nd.slp.student.ot.OnlineTeacherActivity;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.adapter.CourseSpinnerAdapter;
import com.nd.slp.student.ot.adapter.RecommendTeacherAdapter;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.model.KnowledgeTeacherBean;
import com.nd.slp.student.ot.network.bean.RecommendKnowledgeTeachersBean;
import com.nd.smartcan.accountclient.UCManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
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
 * 在线老师 Fragment.
 * Use the {@link OnlineTeacherFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OnlineTeacherFragment extends Fragment {
    private static final String TAG = OnlineTeacherFragment.class.getName();
    /**
     * Bundle keys for the two values passed to newInstance and read back in onCreate.
     */
    private static final String ARG_COURSE_CODE = "ARG_COURSE_CODE";
    private static final String ARG_KNOWLEDGE_CODE = "ARG_KNOWLEDGE_CODE";
    /**
     * The course used for every teacher request; it comes from the arguments and is replaced
     * whenever a spinner course is chosen.
     */
    private String mSelectedCourseCode;
    private String mKnowledgeCode;
    /**
     * The offset read by the teacher observable when it is subscribed; refreshData sets it before
     * each subscription.
     */
    private int mOffset;

    private CompositeSubscription mCompositeSubscription;
    /**
     * The latest teacher-list subscription, kept so that the next refresh can drop it.
     */
    private Subscription mTeachersSubscription;

    private SwipyRefreshLayout mSwipyLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private Spinner courseSpinner;
    private ImageView mNoticeImage;
    private TextView mCourseNameView;

    /**
     * Both lists are shared with their adapters and changed in place, so each change must be
     * followed by notifyDataSetChanged.
     */
    private final List<GradeCourses> courseList = new ArrayList<>();
    private final List<KnowledgeTeacherBean> masterInfoItems = new ArrayList<>();
    private RecommendTeacherAdapter masterInfoAdapter;
    private CourseSpinnerAdapter courseSpinnerAdapter;

    private OnFragmentInteractionListener mListener;

    private Observable<RecommendKnowledgeTeachersBean> mResourceTagBeanObservable;
    private Observable<List<GradeCourses>> mGradeCoursesObservable;

    public OnlineTeacherFragment() {
        // The composite is created once per instance, in the constructor.
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param courseCode    课程code.
     * @param knowledgeCode 知识点code.
     * @return A new instance of fragment OnlineTeacherFragment.
     */
    public static OnlineTeacherFragment newInstance(String courseCode, String knowledgeCode) {
        OnlineTeacherFragment fragment = new OnlineTeacherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COURSE_CODE, courseCode);
        args.putString(ARG_KNOWLEDGE_CODE, knowledgeCode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built without newInstance. Both codes
        // then stay null, which selects the spinner mode.
        if (getArguments() != null) {
            mSelectedCourseCode = getArguments().getString(ARG_COURSE_CODE);
            mKnowledgeCode = getArguments().getString(ARG_KNOWLEDGE_CODE);
        }
        // 获取推荐老师列表Observable
        mResourceTagBeanObservable = Observable.create(
                new Observable.OnSubscribe<RecommendKnowledgeTeachersBean>() {
                    @Override
                    public void call(Subscriber<? super RecommendKnowledgeTeachersBean> subscriber) {
                        // mOffset is read at subscription time, not when the observable is built,
                        // so each refreshData call loads the page it set.
                        RecommendKnowledgeTeachersBean teachersBean = loadData(mOffset);
                        subscriber.onNext(teachersBean);
                        subscriber.onCompleted();
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // 获取年级课程列表Observable
        mGradeCoursesObservable = Observable.create(
                new Observable.OnSubscribe<List<GradeCourses>>() {
                    @Override
                    public void call(Subscriber<? super List<GradeCourses>> subscriber) {
                        // Any failure inside loadGradeCourses is rethrown and reaches the
                        // subscriber's onError; a successful load emits once and completes.
                        List<GradeCourses> gradeCoursesList = loadGradeCourses();
                        subscriber.onNext(gradeCoursesList);
                        subscriber.onCompleted();
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_online_teacher, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mNoticeImage = (ImageView) view.findViewById(R.id.slp_ot_notice_img);
        mCourseNameView = (TextView) view.findViewById(R.id.ot_recommend_teacher_course_name);
        courseSpinner = (Spinner) view.findViewById(R.id.ot_recommend_teacher_course_spinner);
        mSwipyLayout = (SwipyRefreshLayout) view.findViewById(R.id.ot_swipy_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.ot_recommend_teacher_recycler);

        mSwipyLayout.setOnRefreshListener(new MyOnRefreshListener());
        mSwipyLayout.setColorSchemeResources(OnlineTeacherActivity.SWIPY_COLOR_SCHEME);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        masterInfoAdapter = new RecommendTeacherAdapter(masterInfoItems);
        recyclerView.setAdapter(masterInfoAdapter);

        // A knowledge code fixes the course, so the spinner is hidden and only top refresh is
        // allowed. Otherwise both directions are enabled, so pulling from the bottom loads more.
        if (mKnowledgeCode != null) {
            courseSpinner.setVisibility(View.GONE);
            mSwipyLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
            getCourseName();
        } else {
            mCourseNameView.setVisibility(View.GONE);
            mSwipyLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
            initCourseSpinner();
        }
    }

    @UiThread
    private void getCourseName() {
        CommonCodeStore commonCodeStore = new CommonCodeStore();
        // Looks up the course name in the locally stored code table and shows the name of the
        // entry whose code matches the selected course. A lookup failure only writes a log entry.
        commonCodeStore.getDataByType("course", new IStoreLoadBack<CommonCode>() {
            @Override
            public void loadBack(CommonCode data) {
                if (data != null) {
                    List<CommonCodeItemBean> itemBeanList = data.getItems();
                    for (CommonCodeItemBean itemBean : itemBeanList) {
                        if (itemBean.getCode().equals(mSelectedCourseCode)) {
                            mCourseNameView.setText(itemBean.getName());
                        }
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.e("KbMapGridView", "本地缓存码表没找到couseJson");
            }
        });
        // The teacher list starts loading right away and does not wait for the name lookup.
        refreshData(0);
    }


    @UiThread
    private void initCourseSpinner() {
        // The spinner stays unclickable until the course load completes.
        courseSpinner.setClickable(false);
        courseSpinnerAdapter = new CourseSpinnerAdapter(courseList);
        courseSpinner.setAdapter(courseSpinnerAdapter);

        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected position is read back from the spinner rather than taken from the
                // callback argument. While the first page loads, only top refresh is allowed, and
                // refreshData's callbacks restore both directions afterwards.
                mSelectedCourseCode = courseList.get(courseSpinner.getSelectedItemPosition()).getCode();
                mSwipyLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
                mSwipyLayout.setRefreshing(true);
                refreshData(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // onNext replaces courseList and shows the error image when the result is null or empty.
        // onCompleted re-enables the spinner, clears the notice image only if courses were found,
        // and refreshes the spinner adapter. onError shows the error image and leaves the spinner
        // unclickable.
        Subscription mObservableSubscription = mGradeCoursesObservable.subscribe(new Subscriber<List<GradeCourses>>() {
            @Override
            public void onCompleted() {
                courseSpinner.setClickable(true);
                if (!courseList.isEmpty()) {
                    mNoticeImage.setImageResource(R.drawable.empty_shape);
                }
                courseSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                mNoticeImage.setImageResource(R.drawable.slp_ic_error);
            }

            @Override
            public void onNext(List<GradeCourses> gradeCoursesList) {
                courseList.clear();
                if (gradeCoursesList == null || gradeCoursesList.isEmpty()) {
                    mNoticeImage.setImageResource(R.drawable.slp_ic_error);
                } else {
                    courseList.addAll(gradeCoursesList);
                }
            }
        });
        mCompositeSubscription.add(mObservableSubscription);
    }

    /**
     * 获取所有课程数据.
     *
     * @return 获取到的课程列表
     */
    @WorkerThread
    private List<GradeCourses> loadGradeCourses() {
        List<GradeCourses> list = new ArrayList<>();
        OnlineTeacherService teacherService = RequestClient.buildService(OnlineTeacherService.class);
        // Makes two blocking calls in sequence: first the current user's info, then the courses
        // for that user's grade. A missing body or field raises NullPointerException. That
        // exception is wrapped like an IO failure, so the observable reports onError instead of
        // emitting.
        Call<UserInfo> userInfoCall = teacherService.getUserInfo(UCManager.getInstance().getCurrentUser().getUser().getUid());
        try {
            Response<UserInfo> userInfoResponse = userInfoCall.execute();
            UserInfo userInfo = userInfoResponse.body();
            Call<List<GradeCourses>> call = teacherService.getGradeCourses(userInfo.getStudent_info().getGrade());
            Response<List<GradeCourses>> response = call.execute();
            list.addAll(response.body());
            return list;
        } catch (IOException | NullPointerException e) {
            throw OnErrorThrowable.from(e);
        }
    }

    /**
     * 获取推荐老师列表.
     *
     * @param offset 分页起始值.
     * @return 推荐老师对象.
     */
    @WorkerThread
    private RecommendKnowledgeTeachersBean loadData(int offset) {
        // Failures here are only printed, and null is returned, so the subscriber receives
        // onNext(null) followed by onCompleted rather than onError.
        OnlineTeacherService teacherService = RequestClient.buildService(OnlineTeacherService.class);
        Call<RecommendKnowledgeTeachersBean> knowledgeTeachersBeanCall = teacherService.getRecommendKnowledgeTeachers(mSelectedCourseCode, mKnowledgeCode, offset);

        RecommendKnowledgeTeachersBean recommendKnowledgeTeachersBean = null;
        try {
            Response<RecommendKnowledgeTeachersBean> knowledgeTeachersBeanResponse = knowledgeTeachersBeanCall.execute();
            recommendKnowledgeTeachersBean = knowledgeTeachersBeanResponse.body();
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
        return recommendKnowledgeTeachersBean;
    }


    /**
     * 刷新推荐老师数据.
     *
     * @param offset 数据偏移量.
     */
    @UiThread
    private void refreshData(final int offset) {
        // Clears the notice image before loading. The knowledge code map is fetched separately and
        // handed to the adapter whenever it arrives.
        mOffset = offset;
        mNoticeImage.setImageResource(R.drawable.empty_shape);
        com.nd.sdp.slp.common.utils.Log.d(TAG, "refreshData() Teacher");
        ActionCodeStore actionCodeStore = new ActionCodeStore(mSelectedCourseCode);
        actionCodeStore.getKnodledgeCodeMap(new IStoreLoadBack<HashMap<String, String>>() {
            @Override
            public void loadBack(HashMap<String, String> data) {
                com.nd.sdp.slp.common.utils.Log.d(TAG, "getKnodledgeCodeMap date:" + mSelectedCourseCode);
                masterInfoAdapter.setCodeMap(data);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });

        // Removing a subscription from a CompositeSubscription also unsubscribes it, so a result
        // from an earlier refresh still in flight is no longer delivered.
        if (mTeachersSubscription != null) {
            mCompositeSubscription.remove(mTeachersSubscription);
        }
        Subscription mObservableSubscription = mTeachersSubscription = mResourceTagBeanObservable.subscribe(new Subscriber<RecommendKnowledgeTeachersBean>() {
            @Override
            public void onCompleted() {
                // Completion and error both end the refresh animation. In spinner mode they also
                // restore the bottom paging that course selection turned off.
                mSwipyLayout.setRefreshing(false);
                if (mKnowledgeCode == null) {
                    mSwipyLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
            }

            @Override
            public void onError(Throwable e) {
                mSwipyLayout.setRefreshing(false);
                if (mKnowledgeCode == null) {
                    mSwipyLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
                mNoticeImage.setImageResource(R.drawable.slp_ic_error);
            }

            @Override
            public void onNext(RecommendKnowledgeTeachersBean knowledgeTeachersBean) {

                // Offset 0 replaces the list, and any other offset appends a page. For example,
                // with 20 teachers shown, a bottom pull passes 20, the new items are appended
                // after them, and the list scrolls toward position 20.
                if (offset == 0) {
                    masterInfoItems.clear();
                }
                if (knowledgeTeachersBean != null) {
                    for (KnowledgeTeacherBean teacherBean : knowledgeTeachersBean.getItems()) {
                        masterInfoItems.add(teacherBean);
                    }
                }

                // An empty list overall shows the empty image. A non-empty list that got no new
                // items from this page shows a toast saying there is no more data.
                if (masterInfoItems.size() == 0) {
                    mNoticeImage.setImageResource(R.drawable.slp_ic_empty);
                } else {
                    if (knowledgeTeachersBean == null || knowledgeTeachersBean.getItems().size() == 0) {
                        Toast.makeText(getContext(), R.string.slp_ot_toast_no_more_data, Toast.LENGTH_SHORT).show();
                    }
                }
                masterInfoAdapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(offset);
            }
        });
        mCompositeSubscription.add(mObservableSubscription);
    }

    public void onButtonPressed(Uri uri) {
        // Forwards to the host only while the fragment is attached, since mListener is null after
        // onDetach.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to any other context throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        // Unsubscribing the composite stops every pending load from reaching this fragment's
        // views.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * 内部类:刷新监听器.
     */
    class MyOnRefreshListener implements SwipyRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            switch (direction) {
                case BOTTOM:
                    // A bottom pull asks for the page starting after the items already shown, and
                    // a top pull reloads from offset 0.
                    refreshData(masterInfoItems.size());
                    break;
                case TOP:
                    refreshData(0);
                    break;
                default:
                    break;
            }
        }
    }
}
