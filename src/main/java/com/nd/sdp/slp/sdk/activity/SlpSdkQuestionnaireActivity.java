/*
 * Shows a paged list of questionnaires that can be filtered by status, after a chain of four token
 * requests. onCreate sets up the list, pull-to-refresh and scroll-to-end paging, then calls
 * initAuth. Each step's onNext starts the next one: a client-credentials token, a login that
 * returns a username and password, an RSA key used to encrypt that password, and a password grant
 * that yields the final access token before the status spinner is filled. mQuestionBean carries
 * values from step to step, and loadData does nothing until it holds a token. Every callback runs
 * on the main thread, so mData, the page counter and the loading state are changed from one thread
 * only.
 */
package com.nd.sdp.slp.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.adapter.SlpSdkQuestionnaireAdapter;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityQuestionnaireBinding;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkQuestionNaireRequestService;
import com.nd.sdp.slp.sdk.network.bean.SlpSdkQuestionBean;
import com.nd.sdp.slp.sdk.network.bean.SlpSdkQuestionnaireBean;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.nd.sdp.slp.sdk.vm.SlpSdkQuestionnaireItemModel;
import com.nd.sdp.slp.sdk.web.CommonWebActivity;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SlpSdkQuestionnaireActivity extends BaseBindingActivity {
    private SlpSdkQuestionnaireAdapter mAdapter;
    private static final String TAG = SlpSdkQuestionnaireActivity.class.getSimpleName();
    /**
     * Drives the state view bound in onCreate; the network callbacks move it between LOADING,
     * ERROR, EMPTY and FINISHED.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * Page size sent with every getQuestions request.
     */
    private static final int ROWS_PER_LOADING = 10;
    /**
     * One-based page counter. Because it is static, every instance of this activity shares it and
     * it keeps its value after the activity closes. Refresh and status changes reset it to 1,
     * reaching the last item increments it, and a failed or empty later page decrements it back.
     */
    private static int ROWS_PAGE = 1;
    /**
     * Status filter sent with each list request; it starts at 0 and only onStatusSelected changes
     * it.
     */
    private int mStatus;

    private static RSAPublicKey mPublicKey = null;

    /**
     * Gathers the token, user id, username, password, key result and encrypted password across the
     * auth chain. It is null until the first token call succeeds, and loadData checks for that.
     */
    private SlpSdkQuestionnaireBean mQuestionBean;

    /**
     * Basic authorization header built in onCreate; both the first and the last step of the chain
     * send it.
     */
    private String mAuth;
    /**
     * Backing list shared with the adapter; only setViewModel changes it.
     */
    private final List<SlpSdkQuestionnaireItemModel> mData = new ArrayList<>();

    private SlpSdkActivityQuestionnaireBinding mBinding;

    public static Intent getIntent(final Context context) {
        return new Intent(context, SlpSdkQuestionnaireActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_sdk_activity_questionnaire);
        mBinding.setActivity(this);
        setTitleBar(mBinding.titleViewStub, R.string.slp_sdk_questionnaire);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SlpSdkQuestionnaireAdapter(mData);
        mAdapter.setOnItemClickListener(new SlpSdkQuestionnaireAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, SlpSdkQuestionnaireItemModel model) {
                // Items open for answering unless their status is non-zero and they are complete;
                // only then do they open as a preview.
                String doStatus = "respondence";
                if (model.getIntStatus() != 0 && model.isComplete()) {
                    doStatus = "preview";
                }
                // mQuestionBean is set whenever an item can be clicked, because items are added
                // only by loadData, which returns early while the bean is null.
                String url = AppFactoryUtils.getGaojjQuestionSurvey()
                        + "?id=" + model.getId()
                        + "&origin=" + doStatus
                        + "&userId=" + UserInfoBiz.getInstance().getUid()
                        + "&auth=" + mQuestionBean.getAccessToken()
                        + "&from=android"
                        + "&client=phone";

                CommonWebActivity.start(SlpSdkQuestionnaireActivity.this, model.getName(), url);
            }
        });
        mBinding.myRecyclerView.setAdapter(mAdapter);
        mBinding.swipyrefreshlayout.setColorSchemeResources(R.color.slp_main_color);
        // Refresh requests page 1 at position 0, so setViewModel clears the list before filling
        // it.
        mBinding.swipyrefreshlayout.setOnRefreshListener(() -> {
            Log.d(TAG, "onRefresh..");
            ROWS_PAGE = 1;
            loadData(0, ROWS_PAGE);
        });
        mBinding.myRecyclerView.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {

            @Override
            public void onScrollUp() {
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(final int lastPosition) {
                Log.d(TAG, "onLastItemVisible..");
                // The counter moves before the request is sent. If that page fails or comes back
                // empty, it is decremented, so the next scroll asks for the same page again.
                // Example: with page 2 shown, scrolling sets 3; an empty reply puts it back to 2.
                ROWS_PAGE++;
                // startPosition is the count of real items, not counting the footer, so new rows
                // are appended after them and the list is not cleared.
                loadData(mAdapter.getRealItemCount(), ROWS_PAGE);
            }
        });

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        // Joins the client id and secret with a colon, as HTTP Basic auth expects. NO_WRAP keeps
        // the encoded value on one header line.
        String grantType = "questionnaire-client:" + AppFactoryUtils.getGaojjQuestionSecret();
        try {
            // If encoding throws, mAuth stays null and initAuth still runs with it.
            mAuth = "Basic " + Base64.encodeToString(grantType.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        initAuth();
    }

    private void initAuth() {
        SdkQuestionNaireRequestService service = RequestClient.buildServiceNoAuth(AppFactoryUtils.getGaojjQuestionAuth(), SdkQuestionNaireRequestService.class);
        // Client-credentials grant on the auth host. The returned bean becomes mQuestionBean and
        // is reused and filled in by the later steps.
        service.getAuthToken(mAuth, "client_credentials").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SlpSdkQuestionnaireBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure at any step ends the chain and shows the error state; nothing
                        // here retries.
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(SlpSdkQuestionnaireBean slpSdkQuestionnaireBean) {
                        mQuestionBean = slpSdkQuestionnaireBean;
                        loadLoginSlp();
                    }
                });
    }

    private void loadLoginSlp() {
        // Adds the user id to the bean before the bean is sent as the login body.
        mQuestionBean.setUserId(UserInfoBiz.getInstance().getUid());

        SdkQuestionNaireRequestService service = RequestClient.buildServiceNoAuth(AppFactoryUtils.getGaojjQuestionApi(), SdkQuestionNaireRequestService.class);
        // Login on the API host using the first step's bearer token.
        service.loginSlp("Bearer " + mQuestionBean.getAccessToken(), mQuestionBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SlpSdkQuestionnaireBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(SlpSdkQuestionnaireBean slpSdkQuestionnaireBean) {
                        // Only the username and password are copied from the reply; the token and
                        // other fields already in mQuestionBean stay as they are.
                        mQuestionBean.setPassword(slpSdkQuestionnaireBean.getPassword());
                        mQuestionBean.setUsername(slpSdkQuestionnaireBean.getUsername());
                        getRsa();
                    }
                });
    }

    private void getRsa() {
        SdkQuestionNaireRequestService service = RequestClient.buildServiceNoAuth(AppFactoryUtils.getGaojjQuestionAuth(), SdkQuestionNaireRequestService.class);
         service.getRsa("Bearer " + mQuestionBean.getAccessToken())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SlpSdkQuestionnaireBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(SlpSdkQuestionnaireBean slpSdkQuestionnaireBean) {
                        // The result field is read as a Base64 X.509 public key and passed to
                        // testPublicKeyEncrypt as pubKey.
                        mQuestionBean.setResult(slpSdkQuestionnaireBean.getResult());
                        // If encryption fails, the encrypted password is an empty string and the
                        // next request still sends it.
                        mQuestionBean.setRSAPassword(testPublicKeyEncrypt(mQuestionBean.getResult(), mQuestionBean.getPassword()));
                        postQustionApi();
                    }
                });
    }

    private void postQustionApi() {
        SdkQuestionNaireRequestService service = RequestClient.buildServiceNoAuth(AppFactoryUtils.getGaojjQuestionAuth(), SdkQuestionNaireRequestService.class);
        // Password grant with the Basic header, the username from the login step and the
        // RSA-encrypted password.
        service.getQuestionApi(mAuth, "password", mQuestionBean.getUsername(), mQuestionBean.getRSAPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SlpSdkQuestionnaireBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(SlpSdkQuestionnaireBean slpSdkQuestionnaireBean) {
                        // Replaces the client-credentials token with the password-grant token;
                        // loadData uses this one for every list request.
                        mQuestionBean.setAccessToken(slpSdkQuestionnaireBean.getAccessToken());
                        initSpinner();
                    }
                });
    }

    /**
     * Decodes the Base64 key into an X.509 spec, builds an RSA public key and encrypts targetStr
     * with PKCS#1 v1.5 padding. The result is Base64 with DEFAULT flags, which can insert line
     * breaks. Any exception, such as a malformed key or a null argument, returns an empty string.
     * With this padding the plaintext can be at most the key size minus 11 bytes, e.g. 117 bytes
     * for a 1024-bit key.
     */
    public String testPublicKeyEncrypt(final String pubKey, final String targetStr) {
        String encryChartset = "";
        try {
            // targetStr and pubKey are converted with the platform default charset via getBytes().
            byte[] keyBytes = Base64.decode(pubKey.getBytes(), Base64.DEFAULT);  //先base64解码
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);  //做个密钥转换
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encryChartset =Base64.encodeToString( cipher.doFinal(targetStr.getBytes()), Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryChartset;
    }

    private void initSpinner() {
        final List<String> spinnerList = new ArrayList<>();
        // Entry order must match the case numbers in onStatusSelected: all, in progress, stopped,
        // done as positions 0 to 3.
        spinnerList.add(getResources().getString(R.string.slp_sdk_questionnaire_all));
        spinnerList.add(getResources().getString(R.string.slp_sdk_questionnaire_ing));
        spinnerList.add(getResources().getString(R.string.slp_sdk_questionnaire_stop));
        spinnerList.add(getResources().getString(R.string.slp_sdk_questionnaire_ok));
        SlpArrayAdapter<String> dataAdapter = new SlpArrayAdapter<String>(mBinding.slpSdkQuestionSpinner.getContext(), spinnerList);
        dataAdapter.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        mBinding.slpSdkQuestionSpinner.setAdapter(dataAdapter);
    }

    /**
     * Converts the spinner position into the status value sent to the server. Positions 0 and 1
     * both send 0, 2 sends 1 and 3 sends 2. The list then reloads from its first page, as a refresh does.
     */
    public void onStatusSelected(AdapterView<?> adapterView, View view, int i) {
        switch (i) {
            case 0:
                mStatus = 0;
                break;
            case 1:
                mStatus = 0;
                break;
            case 2:
                mStatus = 1;
                break;
            case 3:
                mStatus = 2;
                break;
        }
        // Starting from position 0 makes setViewModel clear the old results before the filtered
        // ones arrive.
        ROWS_PAGE = 1;
        loadData(0, ROWS_PAGE);
    }

    private void loadData(final int startPosition, final int page) {
        // Calls made before the auth chain has set a token are ignored without feedback.
        if (mQuestionBean == null || TextUtils.isEmpty(mQuestionBean.getAccessToken())) {
            return;
        }

        String courseId = null;
        // Only users with the TEACHER role filter by their course; everyone else sends a null
        // courseId.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            courseId = UserInfoBiz.getInstance().getUserInfo().getCourse();
        }
        SdkQuestionNaireRequestService service = RequestClient.buildServiceNoAuth(AppFactoryUtils.getGaojjQuestionApi(), SdkQuestionNaireRequestService.class);
         service.getQuestions("Bearer " + mQuestionBean.getAccessToken(), mStatus, courseId, page, ROWS_PER_LOADING)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Subscriber<SlpSdkQuestionBean>() {
                     @Override
                     public void onCompleted() {

                     }

                     @Override
                     public void onError(Throwable e) {
                         mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                         // Clears the loading footer and the refresh spinner whatever page failed.
                         mAdapter.removeFooterView();
                         mBinding.swipyrefreshlayout.setRefreshing(false);
                         // Only appended pages roll the counter back; a failed first page leaves
                         // it at 1.
                         if (startPosition > 0) {
                             ROWS_PAGE--;
                         }
                     }

                     @Override
                     public void onNext(final SlpSdkQuestionBean bean) {
                         mBinding.swipyrefreshlayout.setRefreshing(false);
                         setViewModel(startPosition, bean);
                     }
                 });

    }

    private void setViewModel(final int startPosition, final SlpSdkQuestionBean bean) {
        // Position 0 means a first page, so the old rows are dropped before any new ones are
        // added.
        if (startPosition == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        // An empty first page shows the EMPTY state instead of a blank list.
        if (startPosition == 0 && (bean.getItems() == null || bean.getItems().size() <= 0)) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (startPosition > 0 && (bean.getItems() == null || bean.getItems().isEmpty())) {
            ROWS_PAGE--;
            showToast(R.string.sdk_common_no_more_data);
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        } else {
            for (SlpSdkQuestionBean.MyQuestionQuestionnaireBean model : bean.getItems()) {
                SlpSdkQuestionnaireItemModel item = new SlpSdkQuestionnaireItemModel(SlpSdkQuestionnaireActivity.this, model);
                mData.add(item);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        // Notifies the inserted range starting at startPosition. Example: with 10 rows shown, a
        // second page of 10 is announced as positions 10 to 19; an empty or null page announces
        // zero rows.
        mAdapter.notifyItemRangeInserted(startPosition, bean.getItems() == null ? 0 : bean.getItems().size());
        mAdapter.removeFooterView();
    }
}
