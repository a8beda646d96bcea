/*
 * Lists recommended micro courses for one teacher, with pull-to-refresh at the top and load-more
 * at the bottom. launch passes teacher, course and knowledge values as extras, and onCreate builds
 * the list and starts the first page load. refreshData requests a page by offset, then on the main
 * thread replaces or extends mDataList and tells the adapter to redraw. Every request subscription
 * is collected so it can be cancelled in onDestroy.
 */
package com.nd.slp.student.ot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.biz.IntentHelp;
import com.nd.android.slp.doubleteacher.config.EResourceOriginType;

import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.ot.adapter.MicroCourseAdapter;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.RecommendMicroCourseBean;
import com.nd.slp.student.ot.network.bean.RecommendMicroCourseListBean;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MicroCourseActivity extends TitleActivity {
    private String TAG = MicroCourseActivity.class.getName();

    private static final String KEY_TEACHER_ID = "KEY_TEACHER_ID";
    private static final String KEY_TEACHER_NAME = "KEY_TEACHER_NAME";
    private static final String KEY_KNOWLEDGE = "KEY_KNOWLEDGE";
    private static final String KEY_COURSE_CODE = "KEY_COURSE_CODE";
    private static final String KEY_KNOWLEDGE_NAME = "KEY_KNOWLEDGE_NAME";

    /**
     * Holds the subscription from every refreshData call.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private String mTeacherId;
    private String mTeacherName;
    private String mCourseCode;
    private String mKnowledge;
    private String mKnowledgeName;

    private TextView teacherLabel;
    private ImageView mNoDataImage;

    private SwipyRefreshLayout mSwipyLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MicroCourseAdapter microCourseAdapter;
    /**
     * Passed to the adapter at creation; onNext changes it and then calls notifyDataSetChanged.
     * Its size is the offset for the next page.
     */
    private final List<RecommendMicroCourseBean> mDataList = new ArrayList<>();

    /**
     * Only the teacher id and course code are checked in onCreate; the other three values may be
     * absent and are then read as null.
     */
    public static void launch(Context context, String teacherId, String teacherName, String courseCode,
                              String knowledge,String knowledgeName) {
        Intent intent = new Intent(context, MicroCourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEACHER_ID, teacherId);
        bundle.putString(KEY_TEACHER_NAME, teacherName);
        bundle.putString(KEY_COURSE_CODE, courseCode);
        bundle.putString(KEY_KNOWLEDGE, knowledge);
        bundle.putString(KEY_KNOWLEDGE_NAME, knowledgeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_course);
        setTitleText(R.string.ot_micro_course_title);
        Intent intent = getIntent();
        // If either key is missing, the screen finishes without any view setup or request.
        if (intent.hasExtra(KEY_TEACHER_ID) && intent.hasExtra(KEY_COURSE_CODE)) {
            mTeacherId = intent.getStringExtra(KEY_TEACHER_ID);
            mTeacherName = intent.getStringExtra(KEY_TEACHER_NAME);
            mCourseCode = intent.getStringExtra(KEY_COURSE_CODE);
            mKnowledge = intent.getStringExtra(KEY_KNOWLEDGE);
            mKnowledgeName = intent.getStringExtra(KEY_KNOWLEDGE_NAME);

            teacherLabel = (TextView) findViewById(R.id.ot_micro_course_teacher_label);
            teacherLabel.setText(getString(R.string.slp_ot_micro_course_teacher_label, mTeacherName));

            mNoDataImage = (ImageView) findViewById(R.id.slp_ot_no_data_img);
            mNoDataImage.setVisibility(View.GONE);

            mSwipyLayout = (SwipyRefreshLayout) findViewById(R.id.ot_micro_course_refresh_layout);
            recyclerView = (RecyclerView) findViewById(R.id.ot_micro_course_recycler);
            mSwipyLayout.setOnRefreshListener(new MyOnRefreshListener());
            // Uses the color set defined on OnlineTeacherActivity, so both screens' refresh
            // spinners match.
            mSwipyLayout.setColorSchemeResources(OnlineTeacherActivity.SWIPY_COLOR_SCHEME);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            microCourseAdapter = new MicroCourseAdapter(mDataList);
            recyclerView.setAdapter(microCourseAdapter);
            microCourseAdapter.setOnItemClickListener(new MicroCourseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions outside the list are ignored; with 3 items held, position 3 or
                    // higher does nothing.
                    if (position < mDataList.size()){
                        RecommendMicroCourseBean model = mDataList.get(position);
                        // Opens the detail screen by item id, passing the origin as the name of
                        // the master enum constant.
                        IntentHelp.toMicroCourseDetailActivity(MicroCourseActivity.this, model.getId(), EResourceOriginType.master.name());
                    }
                }
            });
            // The spinner is shown by hand because the first load does not start from a pull
            // gesture.
            mSwipyLayout.setRefreshing(true);
            refreshData(0);
        } else {
            finish();
        }
    }


    private void refreshData(final int offset) {
        // Hides the empty-state image before each request; onNext shows it again if the list is
        // still empty.
        mNoDataImage.setVisibility(View.GONE);
        OnlineTeacherService service = RequestClient.buildService(OnlineTeacherService.class);
        // The offset is the count of items already held: 0 reloads from the start, while
        // mDataList.size() asks for the next page.
        Observable<RecommendMicroCourseListBean> observableBean = service.getRecommendMicroCourse(mTeacherId, offset);
        // The request runs on an io thread, and all callbacks run on the main thread, where the
        // views and mDataList are touched.
        Subscription subscription = observableBean.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendMicroCourseListBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipyLayout.setRefreshing(false);
                        // Lets the layout accept pulls at both ends again once a request ends,
                        // whether it succeeds or fails.
                        mSwipyLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwipyLayout.setRefreshing(false);
                        mSwipyLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
                        // Any failure shows this same message, and mDataList is left as it was.
                        Toast.makeText(MicroCourseActivity.this, R.string.network_invalid, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(RecommendMicroCourseListBean result) {
                        // A top refresh replaces the list; any other offset appends to it.
                        if (offset == 0) {
                            mDataList.clear();
                        }
                        if (result != null) {
                            mDataList.addAll(result.getItems());
                        }
                        // An empty list shows the empty-state image. A non-empty list with an
                        // empty page means the end was reached: for example, with 20 items held, a
                        // bottom pull that returns 0 items shows the toast and the list stays at
                        // 20.
                        if (mDataList.size() == 0) {
                            mNoDataImage.setVisibility(View.VISIBLE);
                        } else if (result == null || result.getItems().size() == 0){
                            Toast.makeText(MicroCourseActivity.this, R.string.slp_ot_toast_no_more_data, Toast.LENGTH_SHORT).show();
                        }
                        microCourseAdapter.notifyDataSetChanged();
                        // Scrolls to the first row of the page just loaded: 0 for a refresh, or
                        // the old size for a load-more, such as 20 when items were added from
                        // index 20.
                        recyclerView.smoothScrollToPosition(offset);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests so their callbacks do not run against a destroyed activity and
        // its views.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    class MyOnRefreshListener implements SwipyRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            // TOP reloads from offset 0, and BOTTOM asks for the page after the items already
            // loaded; any other direction is ignored.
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
