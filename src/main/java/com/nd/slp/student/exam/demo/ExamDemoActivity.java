/*
 * A developer screen for the exam module. It reads an exam id from a text field, or an exam id,
 * session id and question ids for error analysis, and either calls the exam request services
 * directly, showing the outcome as a toast, or opens another screen with those values. Several
 * actions first fetch the student's own exam record by id, then use its session id and question id
 * map for a second request, or pass the whole record on to the next screen. The request services
 * and the title bar are built in onCreate, and the network and title actions depend on that. On
 * start it also asks for four runtime permissions, and on request it renders a fixed HTML question
 * with its options.
 */
package com.nd.slp.student.exam.demo;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.nd.sdp.component.quiz.option.OptionItemGroup;
import com.nd.sdp.component.quiz.option.data.QuizOption;
import com.nd.sdp.slp.common.intf.ICheckPermissionListener;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.student.exam.ExamErrorAnalyseActivity;
import com.nd.slp.student.exam.ExamRecommendUnitTestActivity;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.ActivityExamDemoBinding;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.ExamRequestServiceV11;
import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamMineBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamStartAndSubmitBean;
import com.nd.slp.student.exam.quiz.RenderUtil;
import com.nd.slp.student.exam.util.ExamErrorMsgUtil;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamDemoActivity extends BaseBindingActivity {
    /**
     * Generated binding for the demo layout, set once in onCreate. getExamId and the
     * error-analysis handlers read their text fields through it, and onClickRenderQuestion adds
     * views to its activityDemo container.
     */
    private ActivityExamDemoBinding mBinding;

    /**
     * Used for the start, own-exam record and question requests; only onClickGetExamAnswers uses
     * the V11 service below.
     */
    private ExamRequestService mRequestService;
    private ExamRequestServiceV11 mRequestServiceV11;

    /**
     * Kept as a field so onClickChangeTitle changes the same title bar object that was handed to
     * the binding and to setTitleBar.
     */
    private CommonTitleBar mCommonTitleBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout and returns its binding in one step,
        // so mBinding exists before any line below reads it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_exam_demo);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        // Both services are built from the application context here, before any click handler can
        // issue a request.
        mRequestService = RequestClient.buildService(getApplicationContext(), ExamRequestService.class);
        mRequestServiceV11 = RequestClient.buildService(getApplicationContext(), ExamRequestServiceV11.class);

        // Exposes this activity to the layout through the binding's activity variable.
        mBinding.setActivity(this);

        mCommonTitleBar = new CommonTitleBar(getResources());
        mCommonTitleBar.setTitle("Demo");
        mBinding.setTitleBar(mCommonTitleBar);
        setTitleBar(mBinding.titleViewStub, mCommonTitleBar);

        // Four permissions are requested together under request code 9999; none of the callbacks
        // below reads requestCode.
        List<String> permissions = new ArrayList<String>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // The listener is set before checkEssentialPermission is called. A grant shows a raw
        // Toast, while denial and cancellation both show the same string resource.
        setCheckPermissionListener(new ICheckPermissionListener() {
            @Override
            public void onPermissionGranted(int requestCode) {
                Toast.makeText(ExamDemoActivity.this, "onPermissionGranted", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDenied(int requestCode) {
                showToast(R.string.slp_common_prompt_view_picture_permission_denied);
            }

            @Override
            public void onPermissionRequestCancel(int requestCode) {
                showToast(R.string.slp_common_prompt_view_picture_permission_denied);
            }
        });
        checkEssentialPermission(permissions, 9999);
    }

    /**
     * Returns the trimmed text of the exam id field with a leading exam_id= prefix removed.
     * Trimming happens first, so "  exam_id=42 " becomes "exam_id=42" and then "42". An empty
     * field yields an empty string, which callers send as is.
     */
    private String getExamId() {
        String examId = mBinding.slpDemoExamId.getText().toString().trim();

        // Accept input pasted with an "exam_id=" prefix
        if (examId.startsWith("exam_id=")) {
            // The prefix is 8 characters long, so the substring keeps everything after index 7,
            // the first '='.
            examId = examId.substring("exam_id=".length(), examId.length());
        }
        return examId;
    }

    /**
     * Sets the title to the current clock time in the HH:mm:ss.SSS pattern, for example
     * 14:05:09.123, so every tap produces a different title.
     */
    public void onClickChangeTitle(View view) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");
        mCommonTitleBar.setTitle(sdf.format(new java.util.Date(System.currentTimeMillis())));
    }

    public void onClickStartExam(View view) {
        // Sends the start request on the io scheduler and handles the result on the main thread,
        // where only the returned status is shown.
        Observable<ExamStartAndSubmitBean> observable = mRequestService.postExamStart(getExamId());

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamStartAndSubmitBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Connectivity is checked first, so a lost connection shows the network
                        // message. Otherwise the SDP native error code taken from the throwable is
                        // mapped to a message resource. Every subscriber in this class handles
                        // errors in this same two-way pattern.
                        if (!SlpNetworkManager.isNetwrokEnable(ExamDemoActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(ExamStartAndSubmitBean examStartBean) {
                        showToast("status = " + examStartBean.getStatus());
                    }
                });
    }

    public void onClickGetExamQuestions(View view) {
        // These are two chained requests. The own-exam record supplies the session id and, through
        // ExamUtil.getQidMap, the question id map that the question request needs. The final toast
        // shows only how many questions came back.
        Observable<ExamMineBean> observable = mRequestService.getMyExamsMine(getExamId());

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamMineBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(ExamDemoActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(ExamMineBean examMineBean) {
                        // This request is issued from the first request's onNext, so it starts
                        // only after the record has arrived. getExamId() reads the field again
                        // here, so it uses whatever text the field holds at this moment.
                        Observable<List<ExamQuestionBean>> observable = mRequestService.getExamQuestions(getExamId(),
                                examMineBean.getSession_id(),
                                ExamUtil.getQidMap(examMineBean));

                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<ExamQuestionBean>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (!SlpNetworkManager.isNetwrokEnable(ExamDemoActivity.this)) {
                                            showToast(R.string.network_invalid);
                                        } else {
                                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                                        }
                                    }

                                    @Override
                                    public void onNext(List<ExamQuestionBean> result) {
                                        showToast("result.size() = " + result.size());
                                    }
                                });
                    }
                });
    }

    public void onClickGetExamAnswers(View view) {
        // The same chain as onClickGetExamQuestions, except that the second request goes to the
        // V11 service and returns answers.
        Observable<ExamMineBean> observable = mRequestService.getMyExamsMine(getExamId());

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamMineBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(ExamDemoActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(ExamMineBean examMineBean) {
                        Observable<List<ExamAnswerBean>> observable = mRequestServiceV11.getExamAnswers(getExamId(),
                                examMineBean.getSession_id(),
                                ExamUtil.getQidMap(examMineBean));

                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<ExamAnswerBean>>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (!SlpNetworkManager.isNetwrokEnable(ExamDemoActivity.this)) {
                                            showToast(R.string.network_invalid);
                                        } else {
                                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                                        }
                                    }

                                    @Override
                                    public void onNext(List<ExamAnswerBean> result) {
                                        showToast("result.size() = " + result.size());
                                    }
                                });
                    }
                });
    }

    public void onClickShowQuestionCard(View view) {
        // Opens the question card with only the exam id; the session id and question ids are
        // passed as null, unlike in onClickErrorAnalyseCard.
        startActivity(ExamDemoQuestionCardActivity.getIntent(this, getExamId(), null, null));
    }

    public void onClickRenderQuestion(View view) {
        // A fixed HTML body that uses inline styles for bold, italic, underline, superscript and
        // subscript, a {video:...} placeholder paragraph and an image, so the view built by
        // RenderUtil.getMediaRichView can be checked against each kind of markup at once.
        String questionBody = "<span><p>对物质组成和结构的研究，是化学学科的重要内容。<span style=\"font-weight:bold\">一滴水中大约</span>有1.67×10<span style=\"vertical-align:super\">21</span>个水分子, <span style=\"text-decoration:underline\">___下划线___</span><span style=\"font-style:italic\">一滴水中大约</span>有<span style=\"font-weight:bold\">1.67×10</span><span style=\"font-weight:bold;vertical-align:super\">21</span>个水分子, <span style=\"font-weight:bold;font-style:italic\">一滴水中</span>大约有<span style=\"font-weight:bold;font-style:italic;text-decoration:underline\">1.67×10</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline;vertical-align:super\">21</span>个<span style=\"font-style:italic;text-decoration:underline\">水分子</span>, 镁离子(Mg<span style=\"vertical-align:super\">2＋</span>)与氯离子(Cl<span style=\"vertical-align:super\">－</span>)的<span style=\"font-weight:bold;font-style:italic;text-decoration:underline\">最外层电子数不相等</span>, Mg<span style=\"vertical-align:super\">2＋</span>柠檬酸(化学式为C<span style=\"vertical-align:sub\">6</span>H<span style=\"vertical-align:sub\">8</span>O<span style=\"vertical-align:sub\">7</span>)，<span style=\"font-weight:bold;font-style:italic;text-decoration:underline\">A．SO</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline;vertical-align:sub\">2</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline\">__B．H</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline;vertical-align:sub\">2</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline\">O</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline;vertical-align:sub\">2</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline\">__C．Fe</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline;vertical-align:sub\">3</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline\">O</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline;vertical-align:sub\">4</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline\">__D．KClO</span><span style=\"font-weight:bold;font-style:italic;text-decoration:underline;vertical-align:sub\">3</span></p><p><span style=\"font-weight:bold;font-style:italic;text-decoration:underline;vertical-align:sub\">{video:752c7312-4038-4615-894d-863299611f8c}</span></p><p>填写下表中的空白。</p><p><img style='vertical-align:middle' src='http://media.example/s/p/842/73aae1670b1c4ea5bf308beaf68ab5a4/7695cd74686642749e883b9b50f4ccba.001.png?v=20170614113723' /></p><p>①      ________\u00a0\u00a0 ②________③________\u00a0 ④________\u00a0\u00a0 ⑤________</p></span>";
        // Each tap appends another rendered view to activityDemo, and earlier ones stay in place.
        mBinding.activityDemo.addView(RenderUtil.getMediaRichView(this, questionBody, R.dimen.slp_text_size_mid, R.color.slp_black_text));

        // The group is inflated without a parent, so the layout attributes on the XML root are not
        // applied, and addView below gives it the container's default layout params.
        OptionItemGroup studentAnswer = (OptionItemGroup) LayoutInflater.from(this)
                .inflate(R.layout.slp_quiz_option_group, null);

        // Six HTML option contents, one of them containing an image, passed in this order to the
        // option builder.
        String[] options = new String[]{
                "<p>冰</p>",
                "<p>水</p>",
                "<p>“Cu”可以表示铜原子、铜元素、铜单质</p>",
                "<p>氯原子得到1个电子后形成<img style='vertical-align:middle' src='http://media.example/s/p/842/97e560fbf4d941d28986dad574ac5856/179aa64ec08540f6a69aa8fc8e8ffeb9.001.jpeg?v=20170614113711' /></p>",
                "<p>一样</p>",
                "<p>测试</p>"
        };
        // The option type is obtained from ExamUtil for the fixed code 10. The built option is
        // enabled and carries the six contents, which buildOptions applies to the group.
        int type = ExamUtil.getOptionQuestionType(10);
        QuizOption option = new QuizOption.Builder(type).enabled(true).content(options).build();
        studentAnswer.buildOptions(option);

        mBinding.activityDemo.addView(studentAnswer);
    }

    public void onClickUpload(View view) {
        // Fetches the own-exam record and hands the whole record to the upload screen, so that
        // screen opens only after a successful request. On failure a toast is shown and nothing
        // opens.
        Observable<ExamMineBean> observable = mRequestService.getMyExamsMine(getExamId());

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamMineBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(ExamDemoActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(ExamMineBean examMineBean) {
                        startActivity(ExamDemoUploadActivity.getIntent(ExamDemoActivity.this, examMineBean));
                    }
                });
    }

    public void onClickSubmitAnswer(View view) {
        // The same flow as onClickUpload, but the fetched record opens the answer submission
        // screen.
        Observable<ExamMineBean> observable = mRequestService.getMyExamsMine(getExamId());

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamMineBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!SlpNetworkManager.isNetwrokEnable(ExamDemoActivity.this)) {
                            showToast(R.string.network_invalid);
                        } else {
                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(ExamMineBean examMineBean) {
                        startActivity(ExamDemoSubmitAnswerActivity.getIntent(ExamDemoActivity.this, examMineBean));
                    }
                });
    }

    public void onClickTestRxJava(View view) {
        // Passes only the exam id; this handler makes no request itself.
        startActivity(ExamDemoRxJavaActivity.getIntent(this, getExamId()));
    }

    public void onClickTryService(View view) {
        startActivity(new Intent(this, ExamDemoServiceActivity.class));
    }

    public void onClickRecommendUnitTest(View view) {
        // Uses a fixed code instead of any field on the screen.
        startActivity(ExamRecommendUnitTestActivity.getIntent(this, "GEK010101"));
    }

    public void onClickErrorAnalyse(View view) {
        // Reads three separate trimmed fields and does not go through getExamId, so no exam_id=
        // prefix is stripped. The values are passed unchecked, empty strings included, together
        // with a fixed "EN" argument.
        String errExamId = mBinding.slpDemoErrorExamId.getText().toString().trim();
        String errExamSessionId = mBinding.slpDemoErrorSessionId.getText().toString().trim();
        String errQuestionIds = mBinding.slpDemoErrorQuestionId.getText().toString().trim();

        startActivity(ExamErrorAnalyseActivity.getIntent(this, "EN", errExamId, errExamSessionId, errQuestionIds));
    }

    public void onClickErrorAnalyseCard(View view) {
        String errExamId = mBinding.slpDemoErrorExamId.getText().toString().trim();
        String errExamSessionId = mBinding.slpDemoErrorSessionId.getText().toString().trim();
        String errQuestionIds = mBinding.slpDemoErrorQuestionId.getText().toString().trim();

        // The same three fields as onClickErrorAnalyse, sent to the question card screen instead.
        startActivity(ExamDemoQuestionCardActivity.getIntent(this, errExamId, errExamSessionId, errQuestionIds));
    }

    public void onClickRequestPermission(View view) {
        // Opens the screen that repeats the permission request and shows plain text results.
        startActivity(new Intent(this, ExamDemoPermissionActivity.class));
    }
}
