/*
 * Shows the detail screen for one resource-centre resource. It reads the resource id, origin and
 * type from the launching intent and fetches either a micro-course followed by its resource
 * detail, or the resource detail alone. From these it builds a view model, a media preview
 * fragment, rows of downloadable files and a horizontal recommendation list. Every RxJava request
 * is added to one CompositeSubscription, which onDestroy unsubscribes; creator info uses a
 * Retrofit call instead. A popup off the title bar offers report, rating and
 * recommend-to-students, and data-bound click handlers cover favorite, share, follow, casting and
 * links to questions, discussions and votes. isOrigin, computed from the origin string, decides
 * which requests run and which evaluate type is sent.
 */
package com.nd.slp.res;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.ReceiveRecommendUnitExam;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.cs.DownloadUtil;
import com.nd.sdp.slp.sdk.biz.cs.OpenFileUtils;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.network.ErrorResponseBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.res.adapter.ResRecommendAdapter;
import com.nd.slp.res.databinding.SlpActivityResCenterResourceDetailBinding;
import com.nd.slp.res.databinding.SlpViewReportCommentBinding;
import com.nd.slp.res.fragment.ResCenterSelectStudentFragment;
import com.nd.slp.res.network.OnlineTeacherService;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.ShortRequestService;
import com.nd.slp.res.network.bean.CollectMasterPostBean;
import com.nd.slp.res.network.bean.EvaluateBodyBean;
import com.nd.slp.res.network.bean.EvaluateItemBean;
import com.nd.slp.res.network.bean.EvaluateListBean;
import com.nd.slp.res.network.bean.EvaluateSubItemBean;
import com.nd.slp.res.network.bean.MasterCollection;
import com.nd.slp.res.network.bean.MicroCourseBean;
import com.nd.slp.res.network.bean.ResourceDetailBean;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.slp.res.network.bean.ResourceListBean;
import com.nd.slp.res.network.bean.favorite.FavoriteQueryBean;
import com.nd.slp.res.network.bean.favorite.ShareBean;
import com.nd.slp.res.vm.ResourceDetailModel;
import com.nd.slp.res.vm.ResourceRecommendItemModel;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.slp.student.mediaplay.PPTPlayingFragment;
import com.nd.slp.student.mediaplay.VideoPlayFragment;
import com.nd.slp.student.mediaplay.model.UpdateProgressEvent;
import com.nd.slp.student.mediaplay.model.VideoClickEvent;
import com.nd.slp.student.mediaplay.video.BaseVideoComponentView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 资源中心资源详情页面
 */
public class ResourceDetailActivity extends BaseBindingActivity implements ResCenterSelectStudentFragment.OnSelectStudentFragmentListener {

    /**
     * Intent extra keys shared by the getIntent factories and onCreate. Changing a key on only one
     * side would leave the matching field null after launch.
     */
    private static final String ARG_RESOURCE_ID = "resource_id";
    private static final String ARG_RES_ORIGIN = "res_origin";
    private static final String ARG_RES_TYPE = "res_origin_type";
    private static final String ARG_RES_IDS = "res_ids";

    /**
     * Tag types compared with each tag's tag_type in getRecommendData when the course type maps to
     * "0". Both codes must be found before the related-recommend request is made.
     */
    private static final String ARG_TEACH_KNOWLEDGE = "knowledge";
    private static final String ARG_TEACH_ABILITY = "ability";

    /**
     * Sent as evaluate_type and as the star item's category. The choice follows isOrigin, not
     * whether a micro-course was actually loaded.
     */
    private static final String EVALUATE_TYPE_MICRO_COURSE = "micro_course";
    private static final String EVALUATE_TYPE_RES_PKG = "resource_package";
    private String mResourceId;
    private String mResOrigin;
    private String mResType;
    /**
     * SHARE_CONTENT is overwritten with the short link by doShare and read by shareVideo. Because
     * both fields are static, the value outlives this instance and is shared by every detail
     * screen in the process.
     */
    private static String SHARE_TITLE = "";
    private static String SHARE_CONTENT = "";
    /**
     * Appended to UrlManager.getBaseWeb() in onClickShare. It ends with "link_type=", so the
     * caller appends "local" or "other" directly, then the resource id and a language parameter.
     */
    private static String SHARE_URL = "/#!/login/default?client=phone&mode=debug&from_where=wechat&is_link=true&link_type=";
    private ResourceDetailBean mResourceDetailBean;
    /**
     * Bound to the state view in onCreate. loadData sets LOADING, setViewModel ends with FINISHED,
     * and either request failing sets ERROR, whose retry click calls loadData again.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Filled from the same intent extra as mRecommendList, so it holds whatever list the launching
     * screen passed, or null.
     */
    private List<ResourceRecommendItemModel> mListIds;//资源中心点击推荐使用

    /**
     * Non-null only after the micro-course request emitted a value. isMicroCourse tests this
     * field, so it chooses which bean feeds the model, the media view and the file rows.
     */
    private MicroCourseBean mMicroCourseBean;
    private ResourceDetailModel mResourceDetailModel;
    private SlpActivityResCenterResourceDetailBinding mBinding;
    private SlpViewReportCommentBinding mPopupBinding;
    private ResRequestService mRequestService;
    private ShortRequestService mRequestShareService;//短链分享 服务

    private CompositeSubscription mCompositeSubscription;
    private CompositeDisposable mCompositeDisposableSdk;
    private View mediaViewRightMenu;
    private FragmentManager mFragmentManager;
    /**
     * The fragment currently in media_layout: a VideoPlayFragment for video or audio, a
     * PPTPlayingFragment for documents. It stays null when there is no asset or the resource is
     * H5/third-party. Pause, orientation and back handling all check its type.
     */
    private Fragment mPreviewFragment;
    /**
     * Path of the file being downloaded. It is set when a download starts and cleared on success
     * or failure. The cancel button acts only while this path is set and mIsDownloading is true.
     */
    private String mDownLoadingFilePath;
    private boolean mIsDownloading;
    private ResRecommendAdapter mRecommendAdapter;
    /**
     * Size in bytes of the first catalog entry. showToastResSize shows it in whole megabytes on
     * mobile data.
     */
    private int mResSize;
    /**
     * Time in milliseconds of the last accepted cast click, or 0 before the first one. onClickDlna
     * uses it to allow one push per 10 seconds.
     */
    private long mDlnaTime;
    private final String TEACHER = "teacher";
    private final String SP_TEACHER = "SP_TEACHER";

    private UserInfo mCreatorInfo;
    private CommonTitleBar mCommonTitleBar;//标题栏
    /**
     * Backing list of mRecommendAdapter. The adapter receives this exact instance, so
     * loadRecommendData must clear and refill it in place; assigning a new list would detach it
     * from the adapter.
     */
    private List<ResourceRecommendItemModel> mRecommendList = new ArrayList<>();
    /**
     * Created on the first showAsDropDown and reused afterwards. Its content is mPopupBinding's
     * root, inflated once in onCreate.
     */
    private PopupWindow mPopuWindow;

    /**
     * Whether the user follows the creator. loadFollowStatus sets it from the server,
     * loadSwitchFollow reads it to choose delete or post, and initFollowText labels the button
     * from it.
     */
    private boolean mIsFollow = false;

    /**
     * MASTER is an origin value tested by isOrigin and isTeacherRes. LOCAL and OTHER are the
     * link_type values placed in the share URL.
     */
    private static final String LOCAL = "local";
    private static final String MASTER = "master";
    private static final String OTHER = "other";

    private static final String SHARE_TYPE = "text/plain";

    private static final String SHARE_EVENT = "event_socialshare_present_menu";

    /**
     * Carries only id and origin. With no type extra, mResType is null, and that null is sent with
     * the play record.
     */
    public static Intent getIntent(final Context context, final String resourceId, final String resOrigin) {
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra(ARG_RESOURCE_ID, resourceId);
        intent.putExtra(ARG_RES_ORIGIN, resOrigin);
        return intent;
    }

    public static Intent getIntent(final Context context, final String resourceId, final String resOrigin, final String resType) {
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra(ARG_RESOURCE_ID, resourceId);
        intent.putExtra(ARG_RES_ORIGIN, resOrigin);
        intent.putExtra(ARG_RES_TYPE, resType);
        return intent;
    }

    /**
     * Also passes a recommendation list, stored under ARG_RES_IDS. The cast to Serializable throws
     * ClassCastException if the list's runtime class is not Serializable, so callers must pass
     * something like an ArrayList of serializable items.
     */
    public static Intent getIntent(final Context context, final String resourceId, final String resOrigin, final String resType, List<ResourceRecommendItemModel> listIds) {
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra(ARG_RESOURCE_ID, resourceId);
        intent.putExtra(ARG_RES_ORIGIN, resOrigin);
        intent.putExtra(ARG_RES_TYPE, resType);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(ARG_RES_IDS, (Serializable) listIds);
        intent.putExtras(mBundle);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the title bar, loading state and popup are wired. The
        // fields below must all be set before loadData, because its callbacks use them.
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_res_center_resource_detail);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        //init
        mCommonTitleBar = new CommonTitleBar(getResources());
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        mCommonTitleBar.setRightImage(getResources(), R.drawable.slp_res_center_preview_title_right_btn);
        // Created before loadData runs, because every request subscription is added to it.
        // onDestroy unsubscribes it as a whole.
        mCompositeSubscription = new CompositeSubscription();
        mCompositeDisposableSdk = new CompositeDisposable();
        mResourceId = getIntent().getStringExtra(ARG_RESOURCE_ID);
        mResOrigin = getIntent().getStringExtra(ARG_RES_ORIGIN);
        mResType = getIntent().getStringExtra(ARG_RES_TYPE);
        // Both fields read the same extra. When it is present, setViewModel skips the
        // recommendation request and the adapter shows the passed items. When it is absent, an
        // empty list gives the adapter a non-null list to fill later.
        mListIds = (List<ResourceRecommendItemModel>) getIntent().getExtras().getSerializable(ARG_RES_IDS);
        mRecommendList = (List<ResourceRecommendItemModel>) getIntent().getExtras().getSerializable(ARG_RES_IDS);
        if (mRecommendList == null) {
            mRecommendList = new ArrayList<>();
        }
        // mRequestService serves all resource, favorite, evaluate and cast calls. The share
        // service is built on the short-link API base and is used only to shorten share URLs.
        mRequestService = RequestClient.buildService(getApplicationContext(), ResRequestService.class);
        mRequestShareService = RequestClient.buildService(com.nd.slp.sdk.networkx.RequestClient.getShortApi(), ShortRequestService.class);

        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mFragmentManager = this.getSupportFragmentManager();
        // Popup content is inflated once with no parent. The recommend row appears only for the
        // teacher role, because it opens the student picker.
        mPopupBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.slp_view_report_comment, null, false);
        mPopupBinding.slpResReportCommendRecommendLl.setVisibility(UserInfoBiz.getInstance().isMatchingRole("TEACHER") ? View.VISIBLE : View.GONE);
        mPopupBinding.setActivity(this);

        // mediaViewRightMenu没有地方通知，所用的每次布局的时候重新关联
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View tv_title_right_btn = findViewById(com.nd.slp.student.mediaplay.R.id.tv_title_right_btn);
                if (tv_title_right_btn != null && mediaViewRightMenu != tv_title_right_btn) {
                    mediaViewRightMenu = tv_title_right_btn;
                    mediaViewRightMenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pauses video playback before the menu opens, so the video does not
                            // keep playing behind the popup.
                            if (mPreviewFragment != null && mPreviewFragment instanceof VideoPlayFragment) {
                                VideoPlayFragment videoPlayFragment = (VideoPlayFragment) mPreviewFragment;
                                BaseVideoComponentView videoComponentView = videoPlayFragment.getVideoComponentView();
                                if (videoComponentView != null) {
                                    videoComponentView.ctrlVideoPause();
                                }
                            }
                            showAsDropDown(tv_title_right_btn);
                        }
                    });
                }
            }
        });

        //注册eventBus
        EventBus.getDefault().register(this);
        //load data
        loadData();
        // Starting at 0 means the first cast click is never throttled.
        mDlnaTime = 0;

        // A tap on a recommended card opens that resource in a new detail screen and closes this
        // one.
        mRecommendAdapter = new ResRecommendAdapter(mRecommendList, (view1, resourceRecommendItemModel) -> {
            startRecommendRes(resourceRecommendItemModel);
        });
        mBinding.rvRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvRecommend.setAdapter(mRecommendAdapter);
        // Registered last, after the adapter is set. Its receiver can show the size toast when the
        // connection changes to mobile data.
        initRegisterReceiver();

    }

    /**
     * Missing item data falls back to empty strings for id and origin. Here getIntent resolves to
     * the static four-argument factory, not Activity.getIntent(). It passes the current mResType
     * but no list, so the new screen fetches its own recommendations. finish() keeps detail
     * screens from stacking.
     */
    private void startRecommendRes(ResourceRecommendItemModel resourceRecommendItemModel) {
        String originRes = resourceRecommendItemModel.getItemBean() != null && !TextUtils.isEmpty(resourceRecommendItemModel.getItemBean().getOrigin()) ? resourceRecommendItemModel.getItemBean().getOrigin() : "";
        String resourceId = resourceRecommendItemModel.getItemBean() != null ? resourceRecommendItemModel.getItemBean().getId() : "";
        startActivity(getIntent(ResourceDetailActivity.this, resourceId, originRes, mResType));
        finish();

    }

    /**
     * Several actions are added, but onReceive acts only on CONNECTIVITY_ACTION. The permission
     * argument means only senders holding that permission can deliver to this receiver.
     */
    public void initRegisterReceiver() {
        IntentFilter netIntentFilter = new IntentFilter();
        //以太网开启/关闭
        netIntentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        //以太网连接/断开
        netIntentFilter.addAction("android.net.ethernet.STATE_CHANGE");
        //当前网络连接成功或断开
        netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //WiFi状态改变：开启/关闭
        netIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        //WiFi开启时监听 SSID
        netIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        //WiFi连接成功返回BSSID,连接失败返回NULL,当WifiManager.EXTRA_NETWORK_INFO中包含BSSID时,返回的WifiManager.EXTRA_BSSID才有效
        netIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Must be balanced by unregisterReceiver in onDestroy. That method also nulls the field so
        // it cannot be unregistered twice.
        registerReceiver(netReceiver, netIntentFilter, AppFactoryUtils.getSlpBroadcastPermissionName(this), null);
    }

    /**
     * On a connectivity change, checks whether the active network is available and of mobile type,
     * and if so repeats the size warning. Null intents, null actions and every other registered
     * action return without effect.
     */
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String myAction = intent.getAction();
            if (myAction != null && myAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) getSystemService(
                                Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                    if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        showToastResSize();
                    }
                }
            }
        }
    };

    /**
     * 接收视频点击事件
     *
     * @param event
     */
    public void onEventMainThread(final VideoClickEvent event) {
        // Event type 1 carrying false dismisses the popup. Type 0 acts as a back press, but only
        // in portrait. Any other type is ignored. The param is cast to Boolean, so type-1 events
        // must carry a Boolean or null.
        int type = event.getEventType();
        if (type == 1) {
            if (event.getParam() != null && !(Boolean) event.getParam()) {
                if (mPopuWindow != null) {
                    mPopuWindow.dismiss();
                }
            }
        } else if (type == 0) {
            int screenTypeIndex = getResources().getConfiguration().orientation;
            if (screenTypeIndex == Configuration.ORIENTATION_PORTRAIT) {
                onBackPressed();
            }
        }
    }

    /**
     * 请求服务端 数据
     */
    private void loadData() {
        // For origin resources, the micro-course is fetched first and the resource detail request
        // starts from its onCompleted, so setViewModel sees both beans. Other origins fetch only
        // the detail. A failure in either step sets ERROR.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        Subscription mainSubscription = isOrigin() ?
                mRequestService.getMicroCourse(mResourceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MicroCourseBean>() {
                            @Override
                            public void onCompleted() {
                                mCompositeSubscription.add(mRequestService.getResourceDetail(mResourceId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<ResourceDetailBean>() {
                                            @Override
                                            public void onCompleted() {

                                                // Runs after onNext has stored the detail bean, so
                                                // both beans are in place when the model is built.
                                                setViewModel();
                                            }

                                            @Override
                                            public void onError(final Throwable e) {
                                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                                            }

                                            @Override
                                            public void onNext(final ResourceDetailBean resourceDetailBean) {
                                                mResourceDetailBean = resourceDetailBean;
                                                if (resourceDetailBean != null) {
                                                    // Only the first catalog entry's size is used. With
                                                    // a null or empty catalog, mResSize keeps its
                                                    // previous value, which is 0 on the first load.
                                                    if (resourceDetailBean.getCatalog() != null && resourceDetailBean.getCatalog().size() > 0) {
                                                        //获取资源大小
                                                        mResSize = resourceDetailBean.getCatalog().get(0).getSize();
                                                    }
                                                    // Copies the detail's course type into the
                                                    // micro-course bean. getRecommendData checks the
                                                    // micro-course bean first and picks the
                                                    // recommendation endpoint from this value.
                                                    mMicroCourseBean.setNo_course_type(resourceDetailBean.getNo_course_type());
                                                }
                                                showToastResSize();
                                                getCreatorInfo(resourceDetailBean.getCreate_by());

                                            }


                                        }));


                            }

                            @Override
                            public void onError(final Throwable e) {
                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                            }

                            @Override
                            public void onNext(final MicroCourseBean microCourseBean) {

                                // Only stores the bean; the detail request is started from
                                // onCompleted.
                                mMicroCourseBean = microCourseBean;


                            }


                        }) :
                mRequestService.getResourceDetail(mResourceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResourceDetailBean>() {
                            @Override
                            public void onCompleted() {
                                setViewModel();
                            }

                            @Override
                            public void onError(final Throwable e) {
                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                            }

                            @Override
                            public void onNext(final ResourceDetailBean resourceDetailBean) {
                                // Same size rule as the origin path: the first catalog entry's
                                // size, or the previous value when the catalog is empty.
                                if (resourceDetailBean.getCatalog() != null && resourceDetailBean.getCatalog().size() > 0) {
                                    //获取多媒体资源信息
                                    mResSize = resourceDetailBean.getCatalog().get(0).getSize();
                                }
                                mResourceDetailBean = resourceDetailBean;
                                getCreatorInfo(mResourceDetailBean.getCreate_by());
                                showToastResSize();

                            }
                        });

        // Tracks whichever outer request was chosen, so onDestroy can cancel it.
        mCompositeSubscription.add(mainSubscription);

    }

    /**
     * 获取发布者信息
     *
     * @param userId
     */
    private void getCreatorInfo(String userId) {

        // Teachers never see the creator block, and no user-info request is made for them.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            mBinding.slpResTeacherinfoRl.setVisibility(View.GONE);
            return;
        }

        // The user id is Base64-encoded before the lookup. getBytes uses the platform default
        // charset, which is UTF-8 on Android.
        String loginBase64 = Base64.encodeToString(userId.getBytes(), Base64.DEFAULT);
        Call<UserInfo> mCall = com.nd.slp.sdk.networkx.RequestClient.buildService(SdkRequestService.class).getUserInfo(loginBase64);
        // Retrofit runs enqueue callbacks on the main thread on Android, so the views can be
        // updated directly here.
        mCall.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                mCreatorInfo = response.body();
                // Shows an empty name when the body is null or has no real name. The follow button
                // is enabled only for master/teacher origins with loaded creator info. Follow
                // status is requested only when a body arrived.
                mBinding.slpResDetailName.setText(mCreatorInfo != null && !TextUtils.isEmpty(mCreatorInfo.getReal_name()) ? mCreatorInfo.getReal_name() : "");
                mBinding.slpResDetailFollow.setEnabled(isTeacherRes());
                if (mCreatorInfo != null) {
                    loadFollowStatus(mCreatorInfo.getId());
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                // Failure is only logged; the name text stays as the layout set it and follow
                // status is not loaded.
                Log.e("TAG", t + "");

            }
        });
    }

    /**
     * Warns only on mobile data (getNetWorkStart returns 1). Integer division truncates: 5,500,000
     * bytes / 1024 = 5371, / 1024 = 5, so the toast shows "5M". Anything under 1 MiB shows "0M".
     */
    private void showToastResSize() {
        // 1：移动网络
        if (getNetWorkStart(this) == 1) {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.slp_res_recommend_network_4g_tips) + mResSize / 1024 / 1024 + "M", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Reads whether the user follows the given teacher id and relabels the button. An error counts
     * as not followed.
     */
    private void loadFollowStatus(String createId) {
        OnlineTeacherService service = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);
        Subscriber<MasterCollection> subscriber = new Subscriber<MasterCollection>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {
                mIsFollow = false;
                initFollowText();
            }

            @Override
            public void onNext(final MasterCollection masterCollection) {
                mIsFollow = masterCollection.isCollection();
                initFollowText();
            }
        };
        RequestClient.ioToMainThread(service.getMasterCollection(createId), subscriber);
    }

    /**
     * The label offers the opposite of the current state: cancel when followed, follow otherwise.
     */
    private void initFollowText() {
        mBinding.slpResDetailFollow.setText(mIsFollow ? getString(R.string.slp_res_detail_cancel_collection) : getString(R.string.slp_res_detail_collection));
    }

    /**
     * Follow state can change while another screen is in front. It is re-read only once creator
     * info with a non-empty id has loaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mCreatorInfo != null && !TextUtils.isEmpty(mCreatorInfo.getId())) {
            loadFollowStatus(mCreatorInfo.getId());
        }
    }

    /**
     * 关注
     *
     * @param createId
     */
    private void loadSwitchFollow(String createId) {

        // The button stays disabled until the request finishes. Every terminal callback re-enables
        // it, so repeated taps cannot send overlapping toggles.
        mBinding.slpResDetailFollow.setEnabled(false);
        OnlineTeacherService service = RequestClient.buildService(getApplicationContext(), OnlineTeacherService.class);
        // Deletes the follow when already followed, otherwise posts a new one. mIsFollow and the
        // label change only in onNext, so a failed request leaves both as they were.
        if (mIsFollow) {
            Subscriber<Void> subscriber = new Subscriber<Void>() {
                @Override
                public void onCompleted() {
                    mBinding.slpResDetailFollow.setEnabled(true);

                }

                @Override
                public void onError(final Throwable e) {
                    mBinding.slpResDetailFollow.setEnabled(true);
                }

                @Override
                public void onNext(final Void aVoid) {
                    mBinding.slpResDetailFollow.setEnabled(true);
                    mIsFollow = false;
                    mBinding.slpResDetailFollow.setText(getString(R.string.slp_res_detail_collection));
                    ToastUtil.showShort(getString(R.string.slp_res_detail_ready_cancel_collection));
                }
            };
            RequestClient.ioToMainThread(service.deleteCollection(createId), subscriber);
        } else {
            Subscriber<Void> subscriber = new Subscriber<Void>() {
                @Override
                public void onCompleted() {
                    mBinding.slpResDetailFollow.setEnabled(true);
                }

                @Override
                public void onError(final Throwable e) {
                    mBinding.slpResDetailFollow.setEnabled(true);
                }

                @Override
                public void onNext(final Void aVoid) {
                    mBinding.slpResDetailFollow.setEnabled(true);
                    mIsFollow = true;
                    mBinding.slpResDetailFollow.setText(getString(R.string.slp_res_detail_cancel_collection));
                    ToastUtil.showShort(getString(R.string.slp_res_detail_ready_collection));
                }
            };
            // The follow request body carries only the teacher id.
            CollectMasterPostBean bean = new CollectMasterPostBean();
            bean.setTeacher_id(createId);
            RequestClient.ioToMainThread(service.postCollectMaster(bean), subscriber);
        }
    }

    /**
     * 获取网络状态
     * 0：没有网络或其他网络
     * 1：移动网络
     * 2：WIFI网络
     *
     * @param context
     * @return
     */
    public static int getNetWorkStart(Context context) {
        // Returns 2 for Wi-Fi, 1 for mobile and 0 when disconnected. A connected network of any
        // other type falls through to netWorkState, which is still 0. Unlike the receiver, this
        // checks isConnected rather than isAvailable.
        int netWorkState = 0;
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 2;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 1;
            }
        } else {
            return 0;
        }
        return netWorkState;
    }

    /**
     * 设置 viewModel
     */
    private void setViewModel() {
        // Builds the model from the micro-course when it loaded, otherwise from the detail bean.
        // The origin string is passed through in both cases.
        if (isMicroCourse()) {
            mResourceDetailModel = new ResourceDetailModel(getResources(), mMicroCourseBean, mResOrigin);
        } else {
            mResourceDetailModel = new ResourceDetailModel(getResources(), mResourceDetailBean, mResOrigin);
        }

        //为推荐空模型占位
        if (mRecommendList != null && mRecommendList.size() > 0) {
            List<ResourceItemBean> mListItemBeen = new ArrayList<>();
            mListItemBeen.add(new ResourceItemBean());
            mResourceDetailModel.setRecordItemBeanList(mListItemBeen);
        } else {
            //加载推荐数据
            getRecommendData();
        }

        // The title comes from the model, so it matches whichever bean the model was built from.
        mCommonTitleBar.setTitle(mResourceDetailModel.getTitle());
        //query favorite status
        queryFavoriteStatus();
        mBinding.setModel(mResourceDetailModel);
        // H5 and third-party resources get no preview fragment; onClickH5Res opens them instead.
        if (!mResourceDetailModel.isH5orThirdRes()) {
            //set media fragment
            setMediaView();
        }
        int textsize = getResources().getDimensionPixelSize(R.dimen.slp_text_size_mid);
        // Courseware and study-material rows exist only for micro-courses. Each section's views
        // are removed first, so a retry through loadData does not duplicate rows.
        if (isMicroCourse()) {
            //课件资源
            if (mMicroCourseBean.getCoursewares() != null && !mMicroCourseBean.getCoursewares().isEmpty()) {
                mBinding.resourceDetailCourseWareItemLayout.removeAllViews();
                //设置间距
                int padding = getResources().getDimensionPixelSize(R.dimen.slp_res_center_resource_detail_item_padding_top_bottom);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                //添加课件区域View
                for (final MicroCourseBean.CoursewaresBean fileName : mMicroCourseBean.getCoursewares()) {
                    TextView mTextView = new TextView(this);
                    // The local path is external storage plus /download/ plus the last segment of
                    // the source name. For example, "a/b/notes.pdf" becomes
                    // ".../download/notes.pdf". downLoadResFile writes to the same path, so
                    // exists() is how this screen knows a file was downloaded.
                    final File file = new File(Environment.getExternalStorageDirectory().getPath() + "/download/" + toLocalFileName(fileName.getSource_file_name()));
                    String texts = file.exists() ? fileName.getSource_file_name() + getString(R.string.slp_res_center_download_ok) : fileName.getSource_file_name();
                    mTextView.setText(texts);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    mTextView.setTextColor(getResources().getColor(R.color.slp_black_text));
                    mTextView.setMaxLines(1);
                    mTextView.setSingleLine(true);
                    mTextView.setEllipsize(TextUtils.TruncateAt.END);
                    mTextView.setPadding(0, padding, 0, padding);
                    mTextView.setClickable(true);
                    mTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // exists() is checked at tap time, so a file removed after the row was
                            // built triggers a download instead of an open.
                            if (file.exists()) {
                                showOpenFileDialog(file);
                            } else {
                                downLoadFileDialog(fileName.getUrl(), fileName.getSource_file_name(), mTextView);
                            }
                        }
                    });
                    mBinding.resourceDetailCourseWareItemLayout.addView(mTextView, params);
                }
            }
            //辅导资源
            if (!(mMicroCourseBean.getStudy_materials() == null) && !mMicroCourseBean.getStudy_materials().isEmpty()) {
                mBinding.resourceDetailStudyResourceItemLayout.removeAllViews();
                //设置间距
                int paddingStudyMaterial = getResources().getDimensionPixelSize(R.dimen.slp_res_center_resource_detail_item_padding_top_bottom);
                LinearLayout.LayoutParams paramsStudyMaterial = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsStudyMaterial.gravity = Gravity.CENTER_VERTICAL;
                //添加辅导资源区域View
                for (final MicroCourseBean.CoursewaresBean fileNames : mMicroCourseBean.getStudy_materials()) {
                    TextView mTextViewStudyMaterial = new TextView(this);
                    final File file = new File(Environment.getExternalStorageDirectory().getPath() + "/download/" + toLocalFileName(fileNames.getSource_file_name()));
                    String textsName = file.exists() ? fileNames.getSource_file_name() + getString(R.string.slp_res_center_download_ok) : fileNames.getSource_file_name();
                    mTextViewStudyMaterial.setText(textsName);
                    mTextViewStudyMaterial.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                    mTextViewStudyMaterial.setTextColor(getResources().getColor(R.color.slp_black_text));
                    mTextViewStudyMaterial.setMaxLines(1);
                    mTextViewStudyMaterial.setSingleLine(true);
                    mTextViewStudyMaterial.setEllipsize(TextUtils.TruncateAt.END);
                    mTextViewStudyMaterial.setPadding(0, paddingStudyMaterial, 0, paddingStudyMaterial);
                    mTextViewStudyMaterial.setClickable(true);
                    mTextViewStudyMaterial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (file.exists()) {
                                showOpenFileDialog(file);
                            } else {
                                downLoadFileDialog(fileNames.getUrl(), fileNames.getSource_file_name(), mTextViewStudyMaterial);
                            }
                        }
                    });
                    mBinding.resourceDetailStudyResourceItemLayout.addView(mTextViewStudyMaterial, paramsStudyMaterial);
                }

            }
        }
        // Posts a play record each time the model is built. FINISHED is set last, so the content
        // view appears only after all views are filled.
        playRecordStatistics();
        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
    }

    /**
     * 拼接推荐条件加载推荐信息
     */
    private void getRecommendData() {
        String paramTeachAbility = "";
        String paramTeachKnowledge = "";
        if (mMicroCourseBean != null && mMicroCourseBean.getNo_course_type() != null) {
            String courseType = mMicroCourseBean.getNo_course_type();
            switch (courseType) {
                case "NONE":
                    courseType = "0";
                    break;
                case "STUS":
                    courseType = "1";
                    break;
                case "TCHS":
                    courseType = "2";
                    break;
                case "HIGE":
                    courseType = "3";
                    break;
                case "MIDE":
                    courseType = "4";
                    break;
                case "OTHER":
                    courseType = "5";
                    break;
                default:
                    courseType = "-1";
                    break;
            }

            // The "0" case needs both tag codes. For example, tags [ability A1, knowledge K1]
            // request with A1 and K1; ability tags alone make no request and leave the list empty.
            switch (courseType) {

                case "0":
                    List<MicroCourseBean.StandardsBean> standards = mMicroCourseBean.getStandards();
                    if (standards != null && standards.size() > 0) {
                        for (MicroCourseBean.StandardsBean standardsBean : standards) {

                            List<MicroCourseBean.StandardsBean.TagsBean> tagsBeanList = standardsBean.getTags();
                            if (tagsBeanList != null && tagsBeanList.size() > 0) {
                                // The break leaves only the inner tag loop. A later standard's
                                // first matching tag can therefore still replace a code before the
                                // check breaks again.
                                for (MicroCourseBean.StandardsBean.TagsBean tagsBean : tagsBeanList) {
                                    String tagType = tagsBean.getTag_type();
                                    if (TextUtils.equals(tagType, ARG_TEACH_ABILITY)) {
                                        paramTeachAbility = tagsBean.getTag_code();
                                    } else if (TextUtils.equals(tagType, ARG_TEACH_KNOWLEDGE)) {
                                        paramTeachKnowledge = tagsBean.getTag_code();
                                    }
                                    if (!TextUtils.isEmpty(paramTeachAbility) && !TextUtils.isEmpty(paramTeachKnowledge)) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(paramTeachAbility) && !TextUtils.isEmpty(paramTeachKnowledge)) {
                        Observable<ResourceListBean> personTokenXObservable = mRequestService.getResRelatedRecommend(mResourceId, paramTeachAbility, paramTeachKnowledge);
                        loadRecommendData(personTokenXObservable);
                    }

                    break;
                case "1":
                case "2":
                    // The micro-course path passes null for both subject arguments; the
                    // detail-bean path passes its two subjects.
                    Observable<ResourceListBean> personTokenXObservable = mRequestService.getGasResRelatedRecommend(mResourceId, mMicroCourseBean.getNo_course_type(), null, null, mMicroCourseBean.getTitle());
                    loadRecommendData(personTokenXObservable);
                    break;
                case "3":
                case "4":
                case "5":
                    // The special endpoint takes the course type, title and course from the same
                    // bean.
                    loadRecommendData(mRequestService.getSpecisResRelatedRecommend(mResourceId, mMicroCourseBean.getNo_course_type(), mMicroCourseBean.getTitle(), mMicroCourseBean.getCourse()));
                    break;
            }
        } else if (mResourceDetailBean != null && mResourceDetailBean.getNo_course_type() != null) {
            String courseType = mResourceDetailBean.getNo_course_type();
            switch (courseType) {
                case "NONE":
                    courseType = "0";
                    break;
                case "STUS":
                    courseType = "1";
                    break;
                case "TCHS":
                    courseType = "2";
                    break;
                case "HIGE":
                    courseType = "3";
                    break;
                case "MIDE":
                    courseType = "4";
                    break;
                case "OTHER":
                    courseType = "5";
                    break;
                default:
                    courseType = "-1";
                    break;
            }

            switch (courseType) {
                case "0":

                    List<ResourceDetailBean.StandardsBean> standards = mResourceDetailBean.getStandards();

                    if (standards != null && standards.size() > 0) {
                        for (ResourceDetailBean.StandardsBean standardsBean : standards) {

                            List<ResourceDetailBean.StandardsBean.TagsBean> tagsBeanList = standardsBean.getTags();
                            if (tagsBeanList != null && tagsBeanList.size() > 0) {
                                for (ResourceDetailBean.StandardsBean.TagsBean tagsBean : tagsBeanList) {
                                    String tagType = tagsBean.getTag_type();
                                    if (TextUtils.equals(tagType, ARG_TEACH_ABILITY)) {
                                        paramTeachAbility = tagsBean.getTag_code();
                                    } else if (TextUtils.equals(tagType, ARG_TEACH_KNOWLEDGE)) {
                                        paramTeachKnowledge = tagsBean.getTag_code();
                                    }

                                    if (!TextUtils.isEmpty(paramTeachAbility) && !TextUtils.isEmpty(paramTeachKnowledge)) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(paramTeachAbility) && !TextUtils.isEmpty(paramTeachKnowledge)) {
                        Observable<ResourceListBean> personTokenXObservable = mRequestService.getResRelatedRecommend(mResourceId, paramTeachAbility, paramTeachKnowledge);
                        loadRecommendData(personTokenXObservable);
                    }
                    break;
                case "1":
                case "2":
                    // Unlike the micro-course branch, this call sends the detail bean's first and
                    // second subjects.
                    Observable<ResourceListBean> personTokenXObservable = mRequestService.getGasResRelatedRecommend(mResourceId, mResourceDetailBean.getNo_course_type(), mResourceDetailBean.getTchs_one_subject(), mResourceDetailBean.getTchs_two_subject(), mResourceDetailBean.getTitle());
                    loadRecommendData(personTokenXObservable);
                    break;
                case "3":
                case "4":
                case "5":
                    loadRecommendData(mRequestService.getSpecisResRelatedRecommend(mResourceId, mResourceDetailBean.getNo_course_type(), mResourceDetailBean.getTitle(), mResourceDetailBean.getCourse()));
                    break;
            }
        }
    }

    /**
     * 请求推荐信息
     *
     * @param observable
     */

    private void loadRecommendData(Observable<ResourceListBean> observable) {
        // On a non-null result with items, sets the model's list and refills mRecommendList in
        // place. Null results leave everything unchanged, and an empty item list clears the cards.
        // Errors are only logged.
        Subscription mSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResourceListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", e + "");
                    }

                    @Override
                    public void onNext(ResourceListBean resourceListBean) {
                        if (resourceListBean != null && resourceListBean.getItems() != null) {
                            //获取推荐号
                            List<ResourceItemBean> mListItemBeen = resourceListBean.getItems();
                            mResourceDetailModel.setRecordItemBeanList(mListItemBeen);
                            // Clearing and notifying before refilling keeps the adapter consistent
                            // with the list while it is being rebuilt.
                            mRecommendList.clear();
                            mRecommendAdapter.notifyDataSetChanged();

                            if (resourceListBean.getItems().size() > 0) {
                                for (ResourceItemBean itemBean : resourceListBean.getItems()) {
                                    mRecommendList.add(new ResourceRecommendItemModel(itemBean));
                                }
                                mRecommendAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
        mCompositeSubscription.add(mSubscription);

    }

    /**
     * Offers to open an already-downloaded file. Any exception from OpenFileUtils is caught and
     * printed, and nothing is shown to the user.
     */
    private void showOpenFileDialog(final File file) {
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.slp_res_box_binding_dialog_title));
        builder.setMessage(R.string.slp_res_center_is_open_file);
        builder.setNegativeButton(R.string.slp_res_center_close, null);
        builder.setPositiveButton(R.string.slp_res_center_open_file, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    OpenFileUtils.openFile(ResourceDetailActivity.this, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Asks for confirmation first; only the positive button starts downLoadResFile with the row's
     * url, name and text view.
     */
    private void downLoadFileDialog(final String url, final String fileName, final TextView mTextView) {
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.slp_res_box_binding_dialog_title));
        builder.setMessage(R.string.slp_res_center_is_download);
        builder.setNegativeButton(R.string.slp_res_center_cancel, null);
        builder.setPositiveButton(R.string.slp_res_center_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downLoadResFile(url, fileName, mTextView);
            }
        });
        builder.create().show();
    }

    /**
     * Keeps only the last path segment of the name, so every file lands directly in /download/.
     * For example, "x/y/z.ppt" becomes "z.ppt"; null returns null.
     */
    private static String toLocalFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    /**
     * Shows a modal horizontal progress dialog from 0 to 100 that can be dismissed only by its
     * button. The download state flags are set before the request so the cancel handler can act on
     * them.
     */
    private void downLoadResFile(String url, final String fileName, final TextView mTextView) {
        mIsDownloading = true;
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getString(R.string.slp_res_center_downloading));
        progressDialog.setMessage(getString(R.string.slp_res_center_download_waiting));
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.slp_res_center_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel stops the download and deletes the partial file only while a download is
                // marked active with a known path.
                if (mIsDownloading && mDownLoadingFilePath != null) {
                    DownloadUtil.get().canCelDownLoad();
                    File saveFile = new File(mDownLoadingFilePath);
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }
                    dialog.dismiss();
                    return;
                }
            }
        });
        progressDialog.show();

        final String localFileName = toLocalFileName(fileName);
        final File file = new File(Environment.getExternalStorageDirectory().getPath() + "/download/" + localFileName);
        // Must equal the file path above: the cancel handler deletes by this string, while success
        // and failure use the File object.
        mDownLoadingFilePath = Environment.getExternalStorageDirectory().getPath() + "/download/" + localFileName;
        // DownloadUtil takes the folder and name separately. Success and failure update views
        // through runOnUiThread; progress updates go to the dialog directly.
        DownloadUtil.get().download(this, url, "/download/", localFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsDownloading = false;
                        mDownLoadingFilePath = null;
                        // Adds the same "downloaded" suffix that setViewModel uses for existing
                        // files, so the row's label matches what a rebuild would show.
                        mTextView.setText(fileName + getString(R.string.slp_res_center_download_ok));
                        showToast(getString(R.string.slp_res_center_download_success));
                        progressDialog.dismiss();
                        // Offers to open the file only when external storage is mounted.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        } else {
                            showOpenFileDialog(file);
                        }
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                progressDialog.setProgress(progress);

            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsDownloading = false;
                        mDownLoadingFilePath = null;
                        // Deletes any partial file on failure, so a later tap on the row triggers
                        // a fresh download rather than opening a broken file.
                        if (file.exists()) {
                            file.delete();
                        }
                        showToast(getString(R.string.slp_res_center_download_failed));
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * query favorite status
     */
    private void queryFavoriteStatus() {
        // Errors are ignored and the model keeps its previous favorite state. The null check
        // covers a result that arrives before any model exists.
        Subscription mSubscription = mRequestService.getFavoriteStatus("RESOURCE", mResourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FavoriteQueryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                    }

                    @Override
                    public void onNext(final FavoriteQueryBean favoriteQueryBean) {
                        if (mResourceDetailModel != null) {
                            mResourceDetailModel.setFavoriteQueryBean(favoriteQueryBean);
                        }
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * 设置播放器
     */
    private void setMediaView() {

        // The asset comes from the micro-course content or from the first catalog entry. An empty
        // asset id adds no fragment. Video and audio get the video player, documents get the PPT
        // player, and any other type gets nothing.
        String assetId = "";
        String type = "";
        String title = "";
        if (isMicroCourse()) {

            if (mMicroCourseBean.getContent() != null) {
                assetId = mMicroCourseBean.getContent().getAsset_id();
                type = mMicroCourseBean.getContent().getType();
                title = mMicroCourseBean.getTitle();
            }
        } else {
            if (mResourceDetailBean.getCatalog() != null && !mResourceDetailBean.getCatalog().isEmpty()) {
                assetId = mResourceDetailBean.getCatalog().get(0).getAsset_id();
                type = mResourceDetailBean.getCatalog().get(0).getType();
                title = mResourceDetailBean.getTitle();
            }
        }
        if (TextUtils.isEmpty(assetId)) {
            return;
        }
        if ("video".equals(type) || "audio".equals(type)) {
            // isOrigin is passed as 1 or 0 so the player can report progress under the right kind
            // of resource.
            int isOrigin = isOrigin() ? 1 : 0; //micro_course==1
            mPreviewFragment = VideoPlayFragment.getInstance(assetId, title, mResourceId, isOrigin);
            // commitAllowingStateLoss does not throw if the state has already been saved, which
            // matters because this runs from a network callback.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.media_layout, mPreviewFragment, ResourceDetailActivity.class.getName())
                    .commitAllowingStateLoss();
        } else if ("document".equals(type)) {
            int isOrigin = isOrigin() ? 1 : 0;
            mPreviewFragment = PPTPlayingFragment.getInstance(assetId, mResourceId, isOrigin, true);

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.media_layout, mPreviewFragment, ResourceDetailActivity.class.getName())
                    .commitAllowingStateLoss();
        }

    }


    /**
     * 播放记录
     */
    private void playRecordStatistics() {
        // Fire-and-forget: results are ignored and observed on the io scheduler, since no view is
        // touched.
        Subscription mSubscription = mRequestService
                .postResourcePlayRecord(mResourceId, mResType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * isOrigin decides whether a micro-course is requested; this method checks whether one
     * actually arrived.
     */
    private boolean isMicroCourse() {
        return mMicroCourseBean != null;
    }


    /**
     * Called when the activity handles a configuration change without being recreated. The preview
     * fragment relays the new orientation, and the title bar is shown only in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mPreviewFragment != null) {
            if (mPreviewFragment instanceof VideoPlayFragment) {
                VideoPlayFragment fragment = (VideoPlayFragment) mPreviewFragment;
                fragment.updateOrientation();
            } else if (mPreviewFragment instanceof PPTPlayingFragment) {
                PPTPlayingFragment fragment = (PPTPlayingFragment) mPreviewFragment;
                fragment.updateOrientation();
            }
        }

        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向

        boolean show = (ori == Configuration.ORIENTATION_PORTRAIT);
        showTitle(show);


    }

    /**
     * 显示title bar
     *
     * @param show
     */
    private void showTitle(boolean show) {
        View titleBar = findViewById(R.id.resource_preview_title_bar);
        if (titleBar != null) {
            titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 添加收藏
     *
     * @param view
     */
    private void doFavorite(final View view) {
        // Posts the favorite, then re-queries the status through flatMap so the model gets the
        // server's id and count. The view is re-enabled in onCompleted or onError.
        Subscription mSubscription = mRequestService.postFavorite("RESOURCE", mResourceId)
                .flatMap(new Func1<Void, Observable<FavoriteQueryBean>>() {
                    @Override
                    public Observable<FavoriteQueryBean> call(Void aVoid) {
                        return mRequestService.getFavoriteStatus("RESOURCE", mResourceId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FavoriteQueryBean>() {
                    @Override
                    public void onCompleted() {
                        view.setClickable(true);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(ResourceDetailActivity.this)) {
                            Toast.makeText(ResourceDetailActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG).show();
                        } else {
                            int errorMsgRid = R.string.slp_res_center_favorite_do_error;
                            ErrorResponseBean errorResponseBean = SdpErrorCodeUtil.getErrorResponseBean(e);
                            if (errorResponseBean != null && !TextUtils.isEmpty(errorResponseBean.getCode())) {
                                String errorCode = errorResponseBean.getCode();
                                switch (errorCode) {
                                    // ALREADY_COLLECTED refreshes the status without a toast; -1
                                    // acts as the "no message" marker. An invalid object gets its
                                    // own message, and every other error gets the generic one.
                                    case "FEP/ALREADY_COLLECTED":
                                        queryFavoriteStatus();
                                        errorMsgRid = -1;
                                        break;
                                    case "FEP/FAVORITE_OBJECT_INVALID":
                                        errorMsgRid = R.string.slp_res_center_favorite_do_error_invalid;//资源中心置为无效
                                        break;
                                }
                            }
                            if (errorMsgRid != -1) {
                                showToast(errorMsgRid);
                            }
                        }
                        view.setClickable(true);
                    }

                    @Override
                    public void onNext(final FavoriteQueryBean favoriteQueryBean) {
                        // A query that reports not-favorited still shows the error toast, but its
                        // bean is stored either way so the model matches the server.
                        if (favoriteQueryBean == null || !favoriteQueryBean.is_favorite()) {
                            showToast(R.string.slp_res_center_favorite_do_error);
                        }
                        mResourceDetailModel.setFavoriteQueryBean(favoriteQueryBean);
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * 取消收藏
     *
     * @param view
     */
    private void undoFavorite(final View view) {
        // Needs the favorite id held in the model; onClickFavorite calls this only when the bean
        // exists and is_favorite is true.
        Subscription mSubscription = mRequestService.deleteFavorite(mResourceDetailModel.getFavoriteQueryBean().getFavorite_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        view.setClickable(true);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(ResourceDetailActivity.this)) {
                            Toast.makeText(ResourceDetailActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG).show();
                        } else {
                            showToast(R.string.slp_res_center_favorite_undo_error);
                        }
                        view.setClickable(true);
                    }

                    @Override
                    public void onNext(final Void aVoid) {
                        // Updates the bean locally instead of re-querying: is_favorite false, id
                        // null, count minus one (for example 12 becomes 11).
                        FavoriteQueryBean mFavoriteQueryBean = mResourceDetailModel.getFavoriteQueryBean();
                        mFavoriteQueryBean.setIs_favorite(false);
                        mFavoriteQueryBean.setFavorite_id(null);
                        mFavoriteQueryBean.setFavorite_num(mFavoriteQueryBean.getFavorite_num() - 1);
                        mResourceDetailModel.setFavoriteQueryBean(mFavoriteQueryBean);

                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * The view is disabled until the request finishes. A null bean, for example when the status
     * query has not returned yet, takes the favorite path.
     */
    public void onClickFavorite(final View view) {
        view.setClickable(false);
        if (mResourceDetailModel.getFavoriteQueryBean() != null && mResourceDetailModel.getFavoriteQueryBean().is_favorite()) {
            undoFavorite(view);
        } else {
            doFavorite(view);
        }
    }

    public void onClickShare(final View view) {
        view.setClickable(false);
        // mResOrigin must be non-null here. "master" maps to link_type "other" and every other
        // origin to "local"; for example, origin "teacher" produces link_type=local.
        String isLocal = mResOrigin.equals(MASTER) ? OTHER : LOCAL;
        doShare(view, UrlManager.getBaseWeb() + SHARE_URL + isLocal + "&link_resource_id=" + mResourceId + "&" + SlpUrlTransferUtils.generateLanguageParam());
    }

    /**
     * 分享的短链接
     *
     * @param view
     */
    private void doShare(View view, String shareUrl) {
        // Shortens the share URL, stores the short link in SHARE_CONTENT, then hands title, short
        // link, introduction and image to sharePaper. A failure only toasts and re-enables the
        // view.
        Subscription mSubscription = mRequestShareService.postShareHttp(new ShareBean(shareUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShareBean>() {
                    @Override
                    public void onCompleted() {
                        view.setClickable(true);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        view.setClickable(true);
                        showToast(R.string.slp_res_center_share_undo_error);
                    }

                    @Override
                    public void onNext(final ShareBean shareBean) {
                        view.setClickable(true);
                        SHARE_CONTENT = shareBean.getShorturl() != null ? shareBean.getShorturl() : "";
                        // getIntroduction must be non-null, because toString is called on it.
                        sharePaper(mResourceDetailModel.getTitle(), SHARE_CONTENT, mResourceDetailModel.getIntroduction().toString(), mResourceDetailModel.getImageUrl());
                    }
                });
        mCompositeSubscription.add(mSubscription);

    }

    /**
     * 调用分享接口
     *
     * @param title
     * @param backUrl
     * @param content
     * @param img
     */
    public void sharePaper(String title, String backUrl, String content, String img) {
        // 用户开始分享
        shareCount();
        //新的分享
        MapScriptable evtParam = new MapScriptable<>();
        // Parameters for the AppFactory share event. An image URL takes priority; with no image
        // URL, a bundled logo drawable id is sent instead.
        evtParam.put("shareTitle", title);
        evtParam.put("shareContent", content);
        evtParam.put("shareJumpWebURL", backUrl);
        if (img != null) {
            evtParam.put("shareImgURL", img);
        } else {
            evtParam.put("shareImgResId", R.drawable.slp_res_center_student_white_bg_logo);
        }
        //触发分享事件
        AppFactory.instance().getIApfEvent().triggerEvent(this, SHARE_EVENT, evtParam);
    }

    /**
     * 分享视频
     */
    public void shareVideo() {
        // Counts the share, then opens the system chooser with SHARE_CONTENT as plain text. That
        // value is empty until some doShare call has succeeded.
        shareCount();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType(SHARE_TYPE);
        shareIntent.putExtra(Intent.EXTRA_TEXT, SHARE_CONTENT);
        startActivity(Intent.createChooser(shareIntent, SHARE_TITLE));
    }

    /**
     * 分享次数累计
     */
    private void shareCount() {
        // Fire-and-forget counter update; every outcome is ignored.
        Subscription mSubscription = mRequestService.putShareCount(mResourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                    }

                    @Override
                    public void onNext(final Void aVoid) {
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * Passes the detail bean. For origin resources this bean comes from the second request in
     * loadData.
     */
    public void onClickH5Res(View view) {
        //h5资源或三方资源
        startActivity(H5ResourceActivity.getIntent(this, mResourceDetailBean));
    }

    @Override
    public void onClickErrorState(View view) {
        // Retry from the error state repeats the whole load sequence, including the micro-course
        // step for origin resources.
        loadData();
    }

    @Override
    public void onClickTitleRight(View view) {
        showAsDropDown(view);
    }

    /**
     * The first click stamps the time. A click within 10 seconds shows the remaining whole
     * seconds: 3.4 s later gives 10 - 3400/1000 = 7. Otherwise the stamp moves forward and the
     * push proceeds, even if that push later fails.
     */
    public void onClickDlna(View view) {
        if (mDlnaTime == 0) {
            mDlnaTime = System.currentTimeMillis();
        } else {

            Long newTime = System.currentTimeMillis();
            if (newTime - mDlnaTime < 10 * 1000) {
                showToast(getResources().getString(R.string.slp_res_please_wait_for_again) + (10 - (newTime - mDlnaTime) / 1000) + getResources().getString(R.string.slp_res_a_second_click), Toast.LENGTH_LONG);
                return;
            }
            mDlnaTime = newTime;
        }
        if (mPreviewFragment != null) {
            if (mPreviewFragment instanceof VideoPlayFragment) {
                VideoPlayFragment videoPlayFragment = (VideoPlayFragment) mPreviewFragment;
                BaseVideoComponentView videoComponentView = videoPlayFragment.getVideoComponentView();
                if (videoComponentView != null) {
                    videoComponentView.ctrlVideoPause();
                }
            }
        }
        // The view stays disabled until onNext or onError re-enables it.
        view.setClickable(false);
        Subscription mSubscription = mRequestService.pushResource2GeHua(mResourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    // Maps server error codes: a device return error and an offline device each
                    // get their own toast; an empty mobile number or unbound device opens the
                    // binding prompt. Codes that are missing or unrecognised show the
                    // unknown-error toast.
                    @Override
                    public void onError(final Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(ResourceDetailActivity.this)) {
                            showToast(R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG);
                        } else {
                            boolean isShowUnknownError = true;
                            ErrorResponseBean errorResponseBean = SdpErrorCodeUtil.getErrorResponseBean(e);
                            if (errorResponseBean != null) {
                                String errorCode = errorResponseBean.getCode();
                                if ("FEP/GEHUA_RETURN_ERROR".equals(errorCode)) {
                                    isShowUnknownError = false;
                                    showToast(R.string.slp_res_box_binding_dialog_content2, Toast.LENGTH_LONG);
                                } else if ("FEP/EMPTY_USER_MOBILE".equals(errorCode) || "FEP/GEHUA_DEVICE_UNBOUND".equals(errorCode)) {
                                    isShowUnknownError = false;
                                    confirmBindGehua();
                                } else if ("FEP/GEHUA_DEVICE_OFFLINE".equals(errorCode)) {
                                    isShowUnknownError = false;
                                    showToast(R.string.slp_res_box_binding_offline_error, Toast.LENGTH_LONG);
                                }
                            }
                            if (isShowUnknownError) {
                                showToast(R.string.slp_res_center_resource_detail_dlna_unknown_error, Toast.LENGTH_LONG);
                            }
                        }
                        view.setClickable(true);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final Void aVoid) {
                        view.setClickable(true);
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    /**
     * Positive button opens the box binding screen; negative just closes the dialog.
     */
    private void confirmBindGehua() {
        SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.slp_res_box_binding_dialog_title));
        builder.setMessage(R.string.slp_res_center_resource_detail_dlna_no_gehua_tip);
        builder.setNegativeButton(R.string.slp_res_box_binding_dialog_cancel, null);
        builder.setPositiveButton(R.string.slp_res_box_binding_text, (dialog, which) -> {
            startActivity(new Intent(this, GHBoxBindingActivity.class));
        });
        builder.create().show();
    }

    /**
     * 处理举报项目点击事件
     */

    public void onClickReportItem() {
        // Fills the report page scheme with the resource id, opens it, then closes the popup.
        String scheme = String.format(SlpResCenterConstant.CMP_PAGE.RESOURCE_REPORT, mResourceId);
        AppFactory.instance().getIApfPage().goPage(ResourceDetailActivity.this, scheme);
        if (mPopuWindow != null) {
            mPopuWindow.dismiss();
        }
    }

    /**
     * A null evaluateId means no rating exists yet: the dialog gets a confirm button and stays
     * open (auto-dismiss off) until a post succeeds. With an existing id, the dialog shows only a
     * close button. The popup is dismissed in both cases.
     */
    private void showRatingBar(final int ratingValue, final String evaluateId) {

        final SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(this)
                .setMessage(evaluateId == null ? R.string.slp_res_center_evaluate : R.string.slp_res_center_evaluate_already)
                .showRatingBar()
                .setRatingValue(ratingValue)
                .asIndicator(false)
                .setAutoDismiss(false)
                .setNegativeButton(evaluateId == null ? R.string.slp_res_center_cancel : R.string.slp_res_center_close, null);
        if (evaluateId == null) {
            builder.setPositiveButton(getString(R.string.slp_res_center_ok), new DialogInterface.OnClickListener() {
                // Guards against double taps while a post is in flight. It is reset on completion,
                // on error and when the rating is under 1.
                boolean isClicked = false;

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    if (isClicked) {
                        return;
                    }
                    isClicked = true;
                    if (builder.getRatingValue() < 1) {
                        showToast(getString(R.string.slp_res_center_evalute_tip));
                        isClicked = false;
                    } else {
                        if (evaluateId == null) { //新增评价
                            EvaluateBodyBean bodyBean = new EvaluateBodyBean();
                            // Target owner is the loaded bean's creator, or the current user when
                            // that bean is null. The type follows isOrigin.
                            if (isOrigin()) {
                                bodyBean.setEvaluate_type(EVALUATE_TYPE_MICRO_COURSE);
                                if (mMicroCourseBean != null) {
                                    bodyBean.setTarget_owner(mMicroCourseBean.getCreate_by());
                                } else {
                                    bodyBean.setTarget_owner(UserInfoBiz.getInstance().getUserInfo().getId());
                                }
                            } else {
                                bodyBean.setEvaluate_type(EVALUATE_TYPE_RES_PKG);
                                if (mResourceDetailBean != null) {
                                    bodyBean.setTarget_owner(mResourceDetailBean.getCreate_by());
                                } else {
                                    bodyBean.setTarget_owner(UserInfoBiz.getInstance().getUserInfo().getId());
                                }
                            }
                            bodyBean.setTarget(mResourceId);
                            EvaluateSubItemBean subItemBean = new EvaluateSubItemBean();
                            subItemBean.setCategory(bodyBean.getEvaluate_type());
                            subItemBean.setType("star");
                            // A rating of 4 is sent as the single star item with value "4".
                            subItemBean.setValue(String.valueOf(builder.getRatingValue()));
                            List<EvaluateSubItemBean> subItemBeen = new ArrayList<>();
                            subItemBeen.add(subItemBean);
                            bodyBean.setItems(subItemBeen);

                            Subscription mSubscription = mRequestService
                                    .postEvaluateResource(bodyBean)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<EvaluateItemBean>() {
                                        @Override
                                        public void onCompleted() {
                                            isClicked = false;
                                        }

                                        @Override
                                        public void onError(final Throwable e) {
                                            e.printStackTrace();
                                            isClicked = false;
                                            if (!SlpNetworkManager.isNetwrokEnable(ResourceDetailActivity.this)) {
                                                Toast.makeText(ResourceDetailActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG).show();
                                            } else {
                                                showToast(getString(R.string.slp_res_center_evaluate_failure));
                                            }
                                        }

                                        @Override
                                        public void onNext(final EvaluateItemBean evaluateItemBean) {
                                            showToast(getString(R.string.slp_res_center_evaluate_success));
                                            isClicked = false;
                                            // Only a successful post closes the dialog, because
                                            // auto-dismiss is off.
                                            dialog.dismiss();
                                        }
                                    });

                            mCompositeSubscription.add(mSubscription);
                        } else { //编辑评价
                            EvaluateBodyBean bodyBean = new EvaluateBodyBean();
                            EvaluateSubItemBean subItemBean = new EvaluateSubItemBean();
                            if (isOrigin()) {
                                subItemBean.setCategory(EVALUATE_TYPE_MICRO_COURSE);
                            } else {
                                subItemBean.setCategory(EVALUATE_TYPE_RES_PKG);
                            }
                            subItemBean.setType("star");
                            subItemBean.setValue(String.valueOf(builder.getRatingValue()));
                            List<EvaluateSubItemBean> subItemBeen = new ArrayList<>();
                            subItemBeen.add(subItemBean);
                            bodyBean.setItems(subItemBeen);
                            Subscription mSubscription = mRequestService
                                    .putEvaluateResource(evaluateId, bodyBean)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<EvaluateItemBean>() {
                                        @Override
                                        public void onCompleted() {
                                            isClicked = false;
                                        }

                                        @Override
                                        public void onError(final Throwable e) {
                                            isClicked = false;
                                            e.printStackTrace();
                                            showToast(getString(R.string.slp_res_center_evaluate_failure));
                                        }

                                        @Override
                                        public void onNext(final EvaluateItemBean evaluateItemBean) {
                                            isClicked = false;
                                            showToast(getString(R.string.slp_res_center_evaluate_success));
                                            dialog.dismiss();
                                        }
                                    });
                            mCompositeSubscription.add(mSubscription);
                        }
                    }
                }
            });
            builder.create().show();
        } else {
            builder.create().show();
        }
        if (mPopuWindow != null) {
            mPopuWindow.dismiss();
        }
    }

    /**
     * Fetches the current user's evaluation of this resource. The first item's first value is
     * parsed as a double and truncated ("4.0" gives 4). A missing value or parse failure opens a
     * new rating dialog starting at 0.
     */
    public void onClickCommonItem() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        String evaluateType;
        if (isOrigin()) {
            evaluateType = EVALUATE_TYPE_MICRO_COURSE;
        } else {
            evaluateType = EVALUATE_TYPE_RES_PKG;
        }
        String userId = UserInfoBiz.getInstance().getUserInfo().getId();
        Subscription mSubscription = mRequestService.getEvaluates(evaluateType, mResourceId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvaluateListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        e.printStackTrace();
                        // Loading ends on error too; only a lost network gets a toast.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        if (!SlpNetworkManager.isNetwrokEnable(ResourceDetailActivity.this)) {
                            Toast.makeText(ResourceDetailActivity.this, R.string.slp_sdk_view_network_invalid, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onNext(final EvaluateListBean evaluateListBean) {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        if (evaluateListBean != null && evaluateListBean.getItems() != null && evaluateListBean.getItems().size() > 0) {
                            EvaluateItemBean evaluateId = evaluateListBean.getItems().get(0);
                            String thisEvaluateId = evaluateId.getId();
                            List<EvaluateSubItemBean> subItemBeen = evaluateId.getItems();
                            if (subItemBeen != null && subItemBeen.size() > 0) {
                                String ratingValue = subItemBeen.get(0).getValue();
                                try {
                                    double ratingValueDouble = Double.parseDouble(ratingValue);
                                    showRatingBar((int) ratingValueDouble, thisEvaluateId);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    showRatingBar(0, null);
                                }
                            } else {
                                showRatingBar(0, null);
                            }
                        } else {
                            showRatingBar(0, null);
                        }
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    public void onClickRecommendItem() {

        // Calls onPause directly before showing the picker; both picker callbacks call onResume to
        // balance it.
        onPause();
        if (mPopuWindow != null) {
            mPopuWindow.dismiss();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        ArrayList<String> resIds = new ArrayList<>();
        resIds.add(mResourceId);
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Sends a one-element id list and the cached user's course, or an empty string when no
        // course is cached.
        ResCenterSelectStudentFragment mResCenterSelectStudentFragment = ResCenterSelectStudentFragment.newInstance(resIds, UserInfoCacheBiz.instance().getUserInfo() != null && UserInfoCacheBiz.instance().getUserInfo().getCourse() != null ? UserInfoCacheBiz.instance().getUserInfo().getCourse() : "");

        mFragmentTransaction.replace(R.id.slp_res_center_resource_detail_filter_container, mResCenterSelectStudentFragment
                , ResCenterSelectStudentFragment.class.getName());
        // The back-stack name matches the name the picker callbacks pop inclusively, so both must
        // stay the same.
        mFragmentTransaction.addToBackStack(ResCenterSelectStudentFragment.class.getName());
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * True for the origins "master", "teacher" and "citycourse"; these load a micro-course and are
     * rated as micro_course.
     */
    private boolean isOrigin() {
        return MASTER.equals(mResOrigin) || TEACHER.equals(mResOrigin) || "citycourse".equals(mResOrigin);
    }

    public void showAsDropDown(View parent) {
        if (mPopuWindow == null) {
            mPopuWindow = new PopupWindow(mPopupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside touches and back dismiss the popup;
            // focusable lets it take the back key.
            mPopuWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopuWindow.setFocusable(true);
            mPopuWindow.setOutsideTouchable(true);
            mPopuWindow.update();
        }

        //显示在右侧
        int offsetX = (int) (getResources().getDisplayMetrics().density * -35);
        mPopuWindow.showAsDropDown(parent, offsetX, 0);
    }


    /**
     * Students only. Requires the model's micro-course bean with a unit test. On success, posts
     * the named event on the commons bus.
     */
    public void onClickMicroCourseUnitExam(View view) {
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            //领取单元测试
            new ReceiveRecommendUnitExam(view.getContext(), mResourceDetailModel.getMicroCourseBean().getUnit_test().getPaper_id(), "", new ReceiveRecommendUnitExam.OnReceiveListener() {
                @Override
                public void onReceive(final boolean isSuccess) {
                    if (isSuccess) {
                        com.nd.android.commons.bus.EventBus.postEvent("receive_recommend_unit_exam");
                    }
                }
            });
        }
    }

    /**
     * Gated by the access switch; opens the first question of the micro-course.
     */
    public void onClickMicroCourseQuestion(View view) {
        if (!isUserAccessActivityRes()) {
            return;
        }
        String scheme = String.format("cmp://com.nd.slp.page-redirect/micro_course.question?question_id=%1$s", mResourceDetailModel.getMicroCourseBean().getQuestions().get(0).getId());
        AppFactory.instance().getIApfPage().goPage(ResourceDetailActivity.this, scheme);
    }

    public void onClickDiscussion(View view) {
        if (!isUserAccessActivityRes()) {
            return;
        }
        // Uses the first discussion from the micro-course when one loaded, otherwise from the
        // detail bean; the title argument is a fixed string resource.
        String scheme = String.format("cmp://com.nd.social.forum/forumPostDetailPage?postId=%1$s&title=%2$s&theme=gjj",
                isMicroCourse() ? mResourceDetailModel.getMicroCourseBean().getDiscussions().get(0).getId() :
                        mResourceDetailModel.getResourceDetailBean().getDiscussions().get(0).getId(), getString(R.string.slp_res_center_forum_detail_title));
        AppFactory.instance().getIApfPage().goPage(ResourceDetailActivity.this, scheme);
    }

    public void onClickMicroCourseVoting(View view) {
        if (!isUserAccessActivityRes()) {
            return;
        }
        // Gated by the access switch; opens the first vote of the micro-course.
        String scheme = String.format("cmp://com.nd.social.component.ndvote/VoteDetail?scopeType=1&voteId=%1$s", mResourceDetailModel.getMicroCourseBean().getVotes().get(0).getId());
        AppFactory.instance().getIApfPage().goPage(ResourceDetailActivity.this, scheme);
    }

    /**
     * 根据开关配置判断是否可以访问
     */
    public boolean isUserAccessActivityRes() {
        boolean isCanAccess = true;
        String accessUrl = ServiceConfigsSwitchesCache.getResTurnOffMessage();// 如果给出提示，就拦住
        if (!TextUtils.isEmpty(accessUrl)) {
            isCanAccess = false;
            new SlpAlertDialog.Builder(this).setMessage(ServiceConfigsSwitchesCache.getResTurnOffMessage())
                    .setPositiveButton(R.string.slp_sdk_common_i_see, null).create().show();
        }
        return isCanAccess;
    }

    @Override
    public void onBackPressed() {
        // Reads the requested orientation, not the current one, so anything other than a forced
        // landscape counts as portrait.
        boolean isPortrait = getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (mPreviewFragment != null) {
            if (mPreviewFragment instanceof VideoPlayFragment) {
                VideoPlayFragment fragment = (VideoPlayFragment) mPreviewFragment;
                // The video fragment always sees back first, whatever the orientation.
                fragment.clickBackPressed();
            }
        }
        if (isPortrait) {
            if (mPreviewFragment != null) {
                //recycle
                try {
                    // Removing the fragment before finishing lets the player release itself. A
                    // failure is printed and the exit continues.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .remove(mPreviewFragment)
                            .commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setResult(RESULT_OK);
            // Posts the resource id so other screens can refresh progress for it.
            EventBus.getDefault().post(new UpdateProgressEvent(mResourceId));
            super.onBackPressed();
        } else {
            // In landscape the activity stays open; only a document fragment receives the back
            // press.
            if (mPreviewFragment != null && mPreviewFragment instanceof PPTPlayingFragment) {
                PPTPlayingFragment fragment = (PPTPlayingFragment) mPreviewFragment;
                fragment.clickBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every tracked request. Inner subscriptions were added too, so chained calls are
        // cancelled as well.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Pops the picker and everything above it by its back-stack name, then resumes to pair with
     * the manual onPause.
     */
    @Override
    public void onSelectStudentCancel() {
        mFragmentManager.popBackStack(ResCenterSelectStudentFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        this.onResume();
    }

    @Override
    public void onSelectStudentConfirm() {
        // Same pop and resume as cancel, after confirming the recommendation with a toast.
        showToast(R.string.slp_res_center_recommended_ok);
        mFragmentManager.popBackStack(ResCenterSelectStudentFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        this.onResume();
    }

    /**
     * 是否是老师的资源
     *
     * @return
     */
    private boolean isTeacherRes() {
        return mCreatorInfo != null && !TextUtils.isEmpty(mResOrigin) &&
                (mResOrigin.equals(MASTER) || mResOrigin.equals(TEACHER));
    }

    public void onClickUserAvatar(View view) {
        if (!isTeacherRes()) {
            return;
        }
        // Opens the teacher info page for the creator's id.
        String scheme = String.format(SlpComponent.DOUBLE_TEACHER.getComponentUri() + "/teacher_info?teacher_id=%1$s", mCreatorInfo.getId());
        AppFactory.instance().goPage(view.getContext(), scheme);
    }

    public void onClickFollowUser(View view) {
        if (!isTeacherRes()) {
            return;
        }
        loadSwitchFollow(mCreatorInfo.getId());
    }

    /**
     * Only status 2 counts as followed.
     */
    private boolean isFollow(int followStatus) {
        return followStatus == 2;
    }

}
