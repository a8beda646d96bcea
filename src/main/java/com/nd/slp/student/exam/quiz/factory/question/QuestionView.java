/*
 * Renders a quiz question as rich text with embedded media. It puts a bold type label and, in some
 * exam states, the score at the start of the body. createView must run first, because it sets the
 * request service, data, HTML and root view that the other methods use. For English courses,
 * autoPlay collects media resource ids from the HTML and pairs them by index with cover and
 * play-button ImageViews found in the view tree. It then asks the server for each resource's play
 * count, one request at a time, and updates each cover from the result. Complex questions share a
 * parent resource count through static fields on NewPlayTimesPluginHelper.
 */
package com.nd.slp.student.exam.quiz.factory.question;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.ele.exam.media.listener.MediaViewLoadListener;
import com.nd.hy.android.ele.exam.media.utils.HtmlTagAttrUtils;
import com.nd.hy.android.ele.exam.media.utils.SplitUtil;
import com.nd.hy.android.ele.exam.media.view.BaseQuizMediaView;
import com.nd.hy.android.ele.exam.media.view.VideoContentView;
import com.nd.hy.android.ele.exam.media.view.VideoViewConfig;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.exam.base.util.HtmlTagUtil;
import com.nd.slp.exam.base.view.quiz.UnderDotSpan;
import com.nd.slp.exam.base.view.quiz.UnderWaveSpan;
import com.nd.slp.exam.teacher.entity.mark.ExamMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionCardInfo;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionSubBean;
import com.nd.slp.student.exam.network.bean.ExamResourcePlayCount;
import com.nd.slp.student.exam.quiz.QuizDataConfig;
import com.nd.slp.student.exam.quiz.QuizMode;
import com.nd.slp.student.exam.quiz.RenderUtil;
import com.nd.slp.student.exam.quiz.factory.IViewCreator;
import com.nd.slp.student.exam.util.EmptyUtil;
import com.nd.slp.student.exam.util.ExamUtil;
import com.nd.slp.student.exam.widget.plugin.NewPlayTimesPluginHelper;
import com.velsavan.android.rt.RichTextView;
import com.velsavan.android.rt.convert.style.ISpanGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 考试-试题 类
 */
public class QuestionView implements IViewCreator {
    private static final String AUDIO_CTRL_BAR_PLUGIN_PATH = "slp_exam_audio.xml";
    private static final String AUDIO_PLAYABLE_CTRL_BAR_PLUGIN_PATH = "slp_exam_playable_audio.xml";
    private static final String VIDEO_PLAYABLE_PLUGIN_PATH = "slp_exam_video.xml";
    private VideoContentView videoContentView;
    private String mHtmlString = "";
    /**
     * Matches a brace-delimited video reference whose content after the colon is at least 36
     * characters; ASCII and full-width braces are both accepted.
     */
    private static final String VIDEO_ID_PATTERN = "((\\{|｛)\\s*video\\s*:.{36,}?(\\}|｝))";
    /**
     * Matches a video or audio element with a src attribute and a closing tag.
     */
    private static final String MEDIA_TAG_PATTERN = "(<(video|audio)(.*)src\\s*=\\s*\"(.*?)\"(.*?)>(.*?)</(video|audio)>)";

    /**
     * Wraps VIDEO_ID_PATTERN in leading and trailing any-character groups, so String.matches,
     * which needs a whole-string match, works as a contains-test.
     */
    private static final String VIDEO_ID_MATCH = "([\\s\\S]*)((\\{|｛)\\s*video\\s*:.{36,}?(\\}|｝))([\\s\\S]*)";
    /**
     * Same contains-test wrapping for MEDIA_TAG_PATTERN.
     */
    private static final String MEDIA_TAG_MATCH = "([\\s\\S]*)(<(video|audio)(.*)src\\s*=\\s*\"(.*?)\"(.*?)>(.*?)</(video|audio)>)([\\s\\S]*)";

    /**
     * Cover ImageViews and play-button ImageViews are paired by list index. Both are filled in
     * view-tree order by fillViewList.
     */
    private List<ImageView> mIvCoverList = new ArrayList<>();
    private List<ImageView> mIvCoverButtonList = new ArrayList<>();
    private List<String> parentResources = new ArrayList<>();
    private View mRootView;
    private int mPlayTimes = 0;
    private QuizDataConfig data;
    /**
     * Index of the resource being processed in the auto-play chain, used both for the cover lists
     * and for play-count matching.
     */
    int autoPlayPosition = 0;
    private ExamRequestService mRequestService;

    @Override
    public void createView(ViewGroup viewGroup, final QuizDataConfig data) {
        mRequestService = RequestClient.buildService(data.getContext(), ExamRequestService.class);
        this.data = data;
        ExamQuestionBean info = data.getQuestionBean();

        int questionType = data.getQuestionType();
        String body;
        double score = 0;
        // The score is the sum of the sub-item scores. The sum is kept as a double, so fractional
        // parts are kept: 1.5 + 1.5 gives 3.
        if (ExamUtil.isComplexQuestion(questionType)) {
            // Complex questions render the parent body; other types render the current
            // sub-question's body.
            body = info.getComplex_body();
            if (info !=null && info.getSub_items() != null)
                for (ExamQuestionSubBean examQuestionSubBean : info.getSub_items()) {
                    score += examQuestionSubBean.getScore();
                }
        } else {
            ExamQuestionSubBean subBean = data.getSubQuestion();
            body = subBean.getBody();
            // For type 20, blank markers in the body are followed by underscores before rendering.
            if (20 == questionType) {
                body = convertCompletionBody(body);
            }
            // Here the score is cut to a whole number first, so a sub-score of 2.5 is shown as 2.
            score = (int) subBean.getScore();
        }

        String typeText = ExamUtil.getQuestionTypeText(data.getContext(), questionType);
        if (!EmptyUtil.isEmpty(typeText)) {
            String preText = "";
            QuestionCardInfo questionCardInfo = data.getQuestionCardInfo();
            // A sequence prefix is added only under the single-number rule for sub-questions. For
            // example, virtualPosition 3 gives "3、" before the type text.
            if (questionCardInfo != null && questionCardInfo.isSingleQuestionNumRule && questionCardInfo.isSubQuestion) {
                int questionIndex = questionCardInfo.virtualPosition;
                preText = questionIndex + "、";
            }
            // Type 50, an empty status, and the "Ready" and "Submit" statuses show only the label.
            // Any other status adds the score. A score of 3.0 is shown as "(3分)" and 2.5 as
            // "(2.5分)".
            if (questionType == 50 || TextUtils.isEmpty(data.getExamStatus())) {
                body = insertQuizTypeTextHtml(preText + typeText, body);
            } else if (data.getExamStatus().equals("Ready") || data.getExamStatus().equals("Submit")) {
                body = insertQuizTypeTextHtml(preText + typeText, body);
            } else {
                body = insertQuizTypeTextHtml(preText + typeText + " ("
                        + (score == Math.floor(score) ? String.valueOf((long) score) : String.valueOf(score))
                        + "分)", body);
            }

        }
        String ctrlBar;
        String plugins = null;
        boolean enableMuteButton = true;
        // In normal response mode, English courses get the playable audio bar, the video plugin
        // and interruptible set to false. Other courses get the plain audio bar, no video plugin
        // and interruptible set to true. Other modes get no control bar.
        if (data.getMode() == QuizMode.NORMAL_RESPONSE) {
            boolean isEnCourse = ExamUtil.isEnCourse(data.getCourse());
            ctrlBar = isEnCourse ? AUDIO_PLAYABLE_CTRL_BAR_PLUGIN_PATH : AUDIO_CTRL_BAR_PLUGIN_PATH;
            plugins = isEnCourse ? VIDEO_PLAYABLE_PLUGIN_PATH : null;
            enableMuteButton = !isEnCourse;
        } else {
            ctrlBar = null;
        }
        mHtmlString = HtmlTagUtil.tagProcess(body, AppFactoryUtils.getComponentEnvCsStaticApi());
        // For complex questions, the media resources in the parent body are counted and stored in
        // a static field. That count is passed as the parent index below and is also the offset
        // used by getPlayTimes. Outside English courses getResourceId returns an empty list, so
        // the count is 0.
        if (ExamUtil.isComplexQuestion(questionType)) {
            String complexTagProcessString = HtmlTagUtil.tagProcess(data.getQuestionBean().getComplex_body(),
                    AppFactoryUtils.getComponentEnvCsStaticApi());
            parentResources = getResourceId(complexTagProcessString,data);
            NewPlayTimesPluginHelper.parentResourceNum = parentResources.size();
        }

        videoContentView = RenderUtil.getMediaRichView(new VideoViewConfig.Builder()
                .setFragmentActivity((FragmentActivity) data.getContext())
                .setContent(mHtmlString)
                .setParent(data.isShowParentQuestion())
                .setParent_index(NewPlayTimesPluginHelper.parentResourceNum)
                .setSub_index(data.getSubQuestionPosition())
                .setMediaViewLoadListener(new MediaViewLoadListener() {
                    @Override
                    public void onMediaLoadSuccess(int parentCount, int subCount) {
                        // The sub-resource count reported after media load is kept in a static
                        // field shared with the play-times helper.
                        NewPlayTimesPluginHelper.resource_index = subCount;
                    }
                })
                .setVideoPluginPath(plugins)
                .setAudioCtrBarPluginPath(ctrlBar)
                .setInterruptible(enableMuteButton)
                .setmOnImageClickListener(new RichTextView.OnImageClickListener() {
                    @Override
                    public void onImageClick(String url) {
                        AppFactoryUtils.goPictureExplorerActivity(data.getContext(), url);
                    }
                })
                .setOnLatexClickListener(latex -> {
                    if (!TextUtils.isEmpty(latex)) {
                        AppFactoryUtils.goLatexPreviewActivity(data.getContext(), latex);
                    }
                })
                .setSpanGenerator(new ISpanGenerator() {
                    @Override
                    public List<Object> gen(String key, String value) {
                        List<Object> spans = new ArrayList<>();
                        switch (value) {
                            case "wave":
                                spans.add(new UnderWaveSpan(data.getContext().getResources()));
                                break;
                            case "dot":
                                spans.add(new UnderDotSpan(data.getContext().getResources()));
                                break;
                        }
                        return spans;
                    }
                })
                .build(), (FragmentActivity) data.getContext(), R.dimen.slp_text_size_small, R.color.slp_black_text);

        // The root view is kept so that getCoverView can later walk it for cover images.
        viewGroup.addView(mRootView = videoContentView.getmRootView());
    }

    /**
     * Skips any media view that lacks a player, an active video or an engine, and returns true if
     * a later view is playing.
     */
    public boolean isVideoPlaying() {
        for (BaseQuizMediaView baseQuizMediaView : videoContentView.getBaseQuizMediaViewList()) {
            if (baseQuizMediaView.getCurVideoPlayer() == null ||
                    baseQuizMediaView.getCurVideoPlayer().getActiveVideo() == null ||
                    baseQuizMediaView.getCurVideoPlayer().getVideoEngine() == null) {
                continue;
            }
            Video video = baseQuizMediaView.getCurVideoPlayer().getActiveVideo();
            // A playing engine counts only when the media view's layout id equals the "layoutId"
            // extra stored on the active video.
            if (baseQuizMediaView.getCurVideoPlayer().getVideoEngine().getVideoState() == VideoState.Playing &&
                    baseQuizMediaView.getVideoLayoutId() == (int) video.getExtra("layoutId")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Restarts the whole chain: it rebuilds the id list from the current HTML, rescans the cover
     * views and starts again at position 0.
     */
    public void autoPlay() {
        List<String> resourceIdList = getResourceId(mHtmlString, data);
        getCoverView();
        autoPlayPosition = 0;
        startPlay(resourceIdList);
    }

    /**
     * Handles the head of the list, then removes it, moves autoPlayPosition on and calls itself
     * from the callback. A failed request advances the same way, so the chain stops only on an
     * empty list, an empty id, or a position outside the paired cover lists.
     */
    private void startPlay(List<String> resourceIdList) {

        if (resourceIdList == null || resourceIdList.size() == 0) {
            return;
        }
        String s = resourceIdList.get(0);
        // Each entry ends with a five-letter kind suffix added by getResourceId. For example,
        // "abc123video" gives the id "abc123", and the suffix is checked again below.
        String resourceId = s.substring(0, s.length() - 5);
        if (TextUtils.isEmpty(resourceId)) {
            return;
        }

        // The chain also stops when the cover and button lists differ in size, because their
        // entries are paired by index.
        if (mIvCoverList.size() <= autoPlayPosition || mIvCoverButtonList.size() <= autoPlayPosition
                || mIvCoverButtonList.size() != mIvCoverList.size()) {
            return;
        }

        // The request runs on the io scheduler, and results are delivered on the main thread so
        // the callback can change views.
        mRequestService.getResourcePlayCount(data.getmExamId(), resourceId, data.getQuestionBean().getId(),
                data.getSessionId()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(resourcePlayCounts -> {
                    final ImageView imageView = mIvCoverList.get(autoPlayPosition);
                    final ImageView ivButton = mIvCoverButtonList.get(autoPlayPosition);
                    mPlayTimes = getPlayTimes(autoPlayPosition, resourcePlayCounts);
                    // When the exam is in "Ready" state and the resource has already been played,
                    // the play button is hidden, the cover is shown but not clickable, and its
                    // container height is set for video or audio. Otherwise the button is shown
                    // and the cover is clickable.
                    if (mPlayTimes >= 1 && "Ready".equals(data.getExamStatus())) {
                        ivButton.setVisibility(View.GONE);
                        ViewGroup parent = null;
                        if (imageView.getParent() instanceof ViewGroup) {
                            parent = (ViewGroup) imageView.getParent();
                            parent.setVisibility(View.VISIBLE);
                        }
                        imageView.setClickable(false);
                        if (s.substring(s.length() - 5).equalsIgnoreCase("video")) {
                            imageView.setImageResource(R.drawable.slp_exam_video_cover_view);
                            if (parent != null) {
                                parent.getLayoutParams().height = data.getContext().getResources().getDimensionPixelOffset(R.dimen.slp_ready_question_video_height);
                            }
                        } else {
                            imageView.setImageResource(R.drawable.slp_exam_audio_cover_view);
                            if (parent != null) {
                                parent.getLayoutParams().height = data.getContext().getResources().getDimensionPixelOffset(R.dimen.slp_ready_question_audio_height);
                            }
                        }
                    } else {
                        ivButton.setVisibility(View.VISIBLE);
                        imageView.setClickable(true);
                        imageView.setBackground(null);
                    }
                    resourceIdList.remove(0);
                    autoPlayPosition++;
                    startPlay(resourceIdList);
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Log.d("QuestionView", "autoplay failed, examId:" +
                                data.getmExamId() + ", resourceId:" +
                                resourceId + ",qid:" +
                                data.getQuestionBean().getId() + ",sessionId:" +
                                data.getSessionId());
                        resourceIdList.remove(0);
                        autoPlayPosition++;
                        startPlay(resourceIdList);
                    }
                });
    }

    /**
     * Returns the play count of the first entry whose resource_index matches, or 0 if none does.
     * For a complex question shown without its parent, the index is offset: parentResourceNum 2,
     * sub-question position 1 and autoPlayPosition 0 look for index 3. Otherwise the given
     * position is used directly.
     */
    public int getPlayTimes(int position, List<ExamResourcePlayCount> resourcePlayCounts) {
        for (ExamResourcePlayCount data1 : resourcePlayCounts) {
            if (ExamUtil.isComplexQuestion(data.getQuestionBean().getQuestion_type())) {
                if (!data.isShowParentQuestion()) {
                    if (NewPlayTimesPluginHelper.parentResourceNum + data.getSubQuestionPosition() + autoPlayPosition == data1.getResource_index()) {
                        return data1.getPlay_count();
                    }
                } else {
                    if (position == data1.getResource_index()) {
                        return data1.getPlay_count();
                    }
                }
            } else {
                if (position == data1.getResource_index()) {
                    return data1.getPlay_count();
                }
            }
        }
        return 0;
    }

    private List<String> getResourceId(String html, QuizDataConfig data) {
        List<String> resourceId = new ArrayList<>();
        // Ids are collected only for English courses and non-empty HTML; otherwise the list is
        // empty.
        if (TextUtils.isEmpty(html) || !ExamUtil.isEnCourse(data.getCourse())) {
            return resourceId;
        }
        if (html.matches(VIDEO_ID_MATCH) || html.matches(MEDIA_TAG_MATCH)) {
            String[] mediaTagStrs = null;
            // When both kinds appear, the HTML is first split on video references, and each piece
            // that still contains a media tag is split again. This keeps the ids in document
            // order.
            if (html.matches(VIDEO_ID_MATCH) && html.matches(MEDIA_TAG_MATCH)) {
                List<String> mediaStrList = new ArrayList<>();
                List<String> mediaTagIdList = SplitUtil.splitList(html, VIDEO_ID_PATTERN, true);
                for (String mediaTag : mediaTagIdList) {
                    if (mediaTag.matches(MEDIA_TAG_MATCH)) {
                        mediaStrList.addAll(SplitUtil.splitList(mediaTag, MEDIA_TAG_PATTERN, true));
                    } else {
                        mediaStrList.add(mediaTag);
                    }
                }
                mediaTagStrs = mediaStrList.toArray(new String[mediaStrList.size()]);
            } else if (html.matches(VIDEO_ID_MATCH)) {
                mediaTagStrs = SplitUtil.split(mHtmlString, VIDEO_ID_PATTERN, true);
            } else if (html.matches(MEDIA_TAG_MATCH)) {
                mediaTagStrs = SplitUtil.split(mHtmlString);
            }
            if (mediaTagStrs == null) {
                return resourceId;
            }
            for (int i = 0; i < mediaTagStrs.length; i++) {
                String str = mediaTagStrs[i];
                if (str == null) {
                    continue;
                }
                if (str.matches(VIDEO_ID_MATCH)) {
                    str = str.trim();
                    // Splitting on the colon or a closing brace leaves the id as the second piece.
                    // For example, "{video: X…}" gives " X…", which is trimmed and then gets the
                    // "video" suffix.
                    String[] temp = str.split(":|(\\}|｝)");
                    temp[1] = temp[1].trim();
                    String id = temp[1] + "video";
                    resourceId.add(id);
                } else if (str.matches(MEDIA_TAG_MATCH)) {
                    // A media tag gives the value of its audio resourceid, its video resourceid,
                    // or both, each with its kind suffix; an empty attribute adds nothing.
                    String audioId = HtmlTagAttrUtils.getHtmlTagAttr(str, "audio", "resourceid");
                    String videoId = HtmlTagAttrUtils.getHtmlTagAttr(str, "video", "resourceid");

                    if (!TextUtils.isEmpty(audioId)) {
                        resourceId.add(audioId + "audio");
                    }
                    if (!TextUtils.isEmpty(videoId)) {
                        resourceId.add(videoId + "video");
                    }
                }
            }
        }
        return resourceId;
    }

    private void getCoverView() {
        mIvCoverList.clear();
        mIvCoverButtonList.clear();
        fillViewList((ViewGroup) mRootView);
    }

    /**
     * Depth-first walk. ImageViews with an id become covers, and ImageViews without an id that are
     * tagged "play_button" become play buttons.
     */
    private void fillViewList(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                fillViewList((ViewGroup) viewGroup.getChildAt(i));
            } else if (viewGroup.getChildAt(i) instanceof ImageView) {
                ImageView imageView = (ImageView) viewGroup.getChildAt(i);
                if (imageView.getId() != -1) {
                    mIvCoverList.add(imageView);
                } else {
                    if (imageView.getTag().equals("play_button")) {
                        mIvCoverButtonList.add(imageView);
                    }
                }
            }
        }
    }

    /**
     * Puts the label in bold right after the first opening p tag. For example, "<p>Body</p>" with
     * "单选" becomes "<p><b>单选 </b>Body</p>". A null body returns null.
     */
    private String insertQuizTypeTextHtml(String typeText, String sourceBody) {
        Log.d("sourceBody",sourceBody);
        if (sourceBody == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(sourceBody);
        String html = String.format("<b>%s </b>", typeText);
        String[] htmlStartRegexArr = HTML_START_REGEX_ARR;
        for (String regex : htmlStartRegexArr) {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(sourceBody);
            if (matcher.find()) {
                int index = matcher.end();
                builder.insert(index, html);
                break;
            }
        }
        // If no p tag was found, the label is put at the very start of the body.
        if (builder.indexOf(html) < 0) {
            //没有匹配到p标签
            builder.insert(0, html);
        }
        return builder.toString();
    }

    /**
     * 将填空符【1】、【2】替换成正常的______显示
     */
    private String convertCompletionBody(String sourceBody) {
        final String FILL_IN_PATTERN = "【\\d+】";
        StringBuffer stringBuffer = new StringBuffer();

        Pattern pattern = Pattern.compile(FILL_IN_PATTERN);
        Matcher matcher = pattern.matcher(sourceBody);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Each marker is kept and followed by six underscores. For example, "A【1】B" becomes
            // "A【1】______B".
            String fillStr = sourceBody.substring(start, end) + "______";
            matcher.appendReplacement(stringBuffer, fillStr);
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    /**
     * Matches an opening p or P tag with any attributes.
     */
    private final String[] HTML_START_REGEX_ARR = new String[]{"<[pP][^>]*>"};

    /**
     * The marking overload builds nothing for this view.
     */
    @Override
    public void createView(ViewGroup viewGroup, QuizDataConfig data, ExamMarkInfo markInfo, int scoreMode) {

    }

    @Override
    public void destroy() {

    }
}
