/*
 * Splits a content string into rich-text pieces and embedded media, and stacks a view for each
 * piece, in order, inside one vertical container. onCreateView inflates the container and passes
 * the configured content to hasMediaType. If the content has no `{video:...}` marker and no
 * `<video>`/`<audio>` tag, it becomes one rich-text view. Otherwise it is cut around those pieces.
 * Text pieces become rich-text views, and tag pieces become players straight away. Marker pieces
 * are resolved asynchronously: getVideoInfo loads metadata, then a local and a remote URL lookup
 * race, and MediaViewInfo's success flag lets only the first non-empty URL list build the player.
 */
package com.nd.hy.android.ele.exam.media.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.ele.exam.media.common.ContentType;
import com.nd.hy.android.ele.exam.media.manager.UrlInfoManager;
import com.nd.hy.android.ele.exam.media.model.MediaResource;
import com.nd.hy.android.ele.exam.media.model.MediaViewInfo;
import com.nd.hy.android.ele.exam.media.utils.HtmlTagAttrUtils;
import com.nd.hy.android.ele.exam.media.utils.SplitUtil;
import com.nd.hy.android.ele.exam.media.view.richtext.MediaRichTextView;
import com.nd.hy.android.ele.exam.media.view.richtext.RichTextDisplayProxy;
import com.nd.hy.android.ele.platform.data.model.VideoFileUrl;
import com.nd.hy.android.ele.platform.data.model.VideoResource;
import com.nd.hy.android.ele.platform.data.store.VideoQueryStore;
import com.nd.hy.android.ele.platform.data.store.VideoQueryUrlStore;
import com.nd.hy.ele.exam.media.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <Description> 内容视图
 */
public class VideoContentView {
    private FragmentActivity mFragmentActivity;
    private RichTextDisplayProxy mRichTextDisplayProxy;
    /**
     * Number of media items placed so far. It is part of each item's resource index and grows
     * after every marker or tag, whether or not that item later loads.
     */
    private int curIndex  = 0;

    private VideoViewConfig mVideoViewConfig;

    private LayoutInflater mLayoutInflater;
    private View mRootView;
    private LinearLayout mLlContentContainer;
    /**
     * A video marker: an ASCII or full-width opening brace, the word video, a colon, then at least
     * 36 characters taken lazily up to the first ASCII or full-width closing brace. This form is
     * the delimiter handed to SplitUtil.
     */
    private static final String VIDEO_ID_PATTERN = "((\\{|｛)\\s*video\\s*:.{36,}?(\\}|｝))";
    /**
     * The leading and trailing [\s\S]* make String.matches, which must match the whole string,
     * work as a "contains a marker" test even across line breaks.
     */
    private static final String VIDEO_ID_MATCH = "([\\s\\S]*)((\\{|｛)\\s*video\\s*:.{36,}?(\\}|｝))([\\s\\S]*)";
    /**
     * A video or audio element with a double-quoted src. Since `.` does not cross line breaks, a
     * tag whose opening part spans lines is not matched.
     */
    private static final String MEDIA_TAG_PATTERN = "(<(video|audio)(.*)src\\s*=\\s*\"(.*?)\"(.*?)>(.*?)</(video|audio)>)";
    private static final String MEDIA_TAG_MATCH = "([\\s\\S]*)(<(video|audio)(.*)src\\s*=\\s*\"(.*?)\"(.*?)>(.*?)</(video|audio)>)([\\s\\S]*)";
    private static final String VIDEO_TAG_MATCH = "([\\s\\S]*)(<video(.*)src\\s*=\\s*\"(.*?)\"(.*?)>(.*?)</video>)([\\s\\S]*)";
    /**
     * Only the audio variant is tested here: a piece that contains an audio element is treated as
     * audio, and anything else as video.
     */
    private static final String AUDIO_TAG_MATCH = "([\\s\\S]*)(<audio(.*)src\\s*=\\s*\"(.*?)\"(.*?)>(.*?)</audio>)([\\s\\S]*)";

    /**
     * Every player built by addMediaView, in creation order. getBaseQuizMediaViewList returns this
     * live list.
     */
    private List<BaseQuizMediaView> baseQuizMediaViewList = new ArrayList<>();

    /**
     * Captures the activity and wraps the configured rich-text display in a proxy. No views exist
     * until onCreateView runs.
     */
    public VideoContentView(VideoViewConfig videoViewConfig) {
        mFragmentActivity = videoViewConfig.getFragmentActivity();
        mVideoViewConfig = videoViewConfig;
        mRichTextDisplayProxy = new RichTextDisplayProxy(videoViewConfig.getRichTextDisplay());
    }

    /**
     * Holds only the view created by the latest addMediaView call and is overwritten for each
     * media item.
     */
    View mView;

    /**
     * Must run before any other work, because hasMediaType needs mLayoutInflater and
     * mLlContentContainer. A second call builds a new tree and appends more players, while
     * curIndex keeps counting from its old value.
     */
    public View onCreateView() {
        mLayoutInflater = LayoutInflater.from(mFragmentActivity);
        mRootView = mLayoutInflater.inflate(R.layout.ele_exam_media_content_container, null);
        mLlContentContainer = (LinearLayout) mRootView.findViewById(R.id.ll_container);
        hasMediaType(mVideoViewConfig);
        return mRootView;
    }

    public View getmRootView() {
        return mRootView;
    }

    /**
     * A null content throws at the first matches call. The non-media path uses
     * setRichTextWithListener, while split pieces use setRichText with a position type.
     */
    private void hasMediaType(VideoViewConfig videoViewConfig) {
        String content = videoViewConfig.getContent();
        if (!(content.matches(VIDEO_ID_MATCH) || content.matches(MEDIA_TAG_MATCH))) {
            MediaRichTextView contentRichTextView = getContentRichTextView();
            mLlContentContainer.addView(contentRichTextView);
            mRichTextDisplayProxy.setRichTextWithListener(mFragmentActivity, contentRichTextView, content, videoViewConfig);

        } else {
            int curSub_index;
            String[] srcArray = null;
            // When both kinds are present, the content is first cut by video markers, and each
            // resulting piece that holds a media tag is cut again by MEDIA_TAG_PATTERN. The
            // flattened list keeps text, markers and tags in their original order.
            if (content.matches(VIDEO_ID_MATCH) && content.matches(MEDIA_TAG_MATCH)) {
                List<String> videoNdrLinkList = new ArrayList<>();
                List<String> splitStr = SplitUtil.splitList(content, VIDEO_ID_PATTERN, true);
                for (String str : splitStr) {
                    if (str.matches(MEDIA_TAG_MATCH)) {
                        List<String> arrayList = SplitUtil.splitList(str, MEDIA_TAG_PATTERN, true);
                        videoNdrLinkList.addAll(arrayList);
                    } else {
                        videoNdrLinkList.add(str);
                    }
                }
                srcArray = videoNdrLinkList.toArray(new String[videoNdrLinkList.size()]);
            } else if (content.matches(VIDEO_ID_MATCH)) {
                srcArray = SplitUtil.split(content, VIDEO_ID_PATTERN, true);
            } else if (content.matches(MEDIA_TAG_MATCH)) {
                // Content with tags but no markers uses the one-argument SplitUtil.split.
                srcArray = SplitUtil.split(content);
            }
            // If splitting yields no array, nothing is added to the container.
            if (srcArray == null) {
                return;
            }
            for (int j = 0; j < srcArray.length; j++) {
                String video_temp = srcArray[j];
                // A parent config contributes 0 and a child contributes its parent_index. Example:
                // a child with parent_index 2 and sub_index 1, on its third media item (curIndex
                // 2), gets resource index 2+2+1 = 5.
                curSub_index = mVideoViewConfig.isParent() ? 0 : mVideoViewConfig.getParent_index();
                if (video_temp != null && video_temp.matches(VIDEO_ID_MATCH)) {
                    // 初始化视频窗口视图
                    FrameLayout videoFrameLayout = (FrameLayout) mLayoutInflater.inflate(R.layout.ele_exam_media_content_video, null);
                    mLlContentContainer.addView(videoFrameLayout);
                    TextView loadingFailTextView = (TextView) videoFrameLayout.findViewById(R.id.tv_media_loading);
                    // 获取VideoId并获得视频信息
                    String videoStr = video_temp.trim();
                    // Splitting on a colon or a closing brace turns "{video:abc}" into ["{video",
                    // "abc"], so element 1 is the id. An id that contains a colon is cut at that
                    // colon.
                    String videoId = videoStr.split(":|(\\}|｝)")[1];
                    Ln.d("videoId:%1$s", videoId);
                    videoId = videoId.trim();
                    MediaViewInfo mediaViewInfo = new MediaViewInfo(videoId, videoFrameLayout, loadingFailTextView);
                    // A blank id goes straight to the failure text. showLoadingFail attaches a
                    // retry click only when the id is non-empty, so no retry is offered here.
                    if (!TextUtils.isEmpty(videoId)) {
                        getVideoInfo(mediaViewInfo, curIndex + curSub_index + mVideoViewConfig.getSub_index() );
                    } else {
                        showLoadingFail(mediaViewInfo, curIndex + curSub_index + mVideoViewConfig.getSub_index());
                    }
                    curIndex++;
                } else if (video_temp != null && video_temp.matches(MEDIA_TAG_MATCH)) {
                    FrameLayout videoFrameLayout = (FrameLayout) mLayoutInflater
                            .inflate(R.layout.ele_exam_media_content_video, null);
                    mLlContentContainer.addView(videoFrameLayout);
                    boolean isAudio = video_temp.matches(AUDIO_TAG_MATCH);
                    // The last argument carries the resource index into the parameter named
                    // videoType. isAudio uses the same 1/0 encoding that addMediaView reads as
                    // mediaType.
                    addNdrMediaView(isAudio? 1 : 0, video_temp, videoFrameLayout, curIndex + curSub_index + mVideoViewConfig.getSub_index());
                    curIndex++;
                } else {
                    // Pieces that are neither a marker nor a tag are shown as text, and their
                    // position j in the array decides how they are trimmed.
                    showRichTextView(j, srcArray, videoViewConfig);
                }
            }
        }
    }


    /**
     * The first piece (j == 0) loses a leading <p> or <span><p>. The last piece gets one prepended
     * when it ends with the matching close. Middle pieces are passed unchanged. A one-element
     * array takes only the first branch.
     */
    private void showRichTextView(int j, String[] srcArray, VideoViewConfig videoViewConfig) {
        String temp = srcArray[j];
        MediaRichTextView contentRichTextView = getContentRichTextView();
        mLlContentContainer.addView(contentRichTextView);
        if (j == 0) {
            mRichTextDisplayProxy.setRichText(mFragmentActivity, contentRichTextView, restoreBeforeContent(temp), ContentType.FIRST, videoViewConfig);
        } else if (j == srcArray.length - 1) {
            mRichTextDisplayProxy.setRichText(mFragmentActivity, contentRichTextView, restoreAfterContent(temp), ContentType.LAST, videoViewConfig);
        } else {
            mRichTextDisplayProxy.setRichText(mFragmentActivity, contentRichTextView, temp, ContentType.MIDDLE, videoViewConfig);
        }
    }

    /**
     * Each call inflates a new text view and gives it the config's image alignment and LaTeX click
     * listener.
     */
    private MediaRichTextView getContentRichTextView() {
        MediaRichTextView mediaRichTextView = (MediaRichTextView) mLayoutInflater
                .inflate(R.layout.ele_exam_media_content_text, null);
        mediaRichTextView.setImageAlign(mVideoViewConfig.getImageAlign());
        mediaRichTextView.setOnLatexClickListener(mVideoViewConfig.getOnLatexClickListener());
        return mediaRichTextView;
    }

    /**
     * 添加平台视频
     */
     private void addBasePlatformMediaView(MediaViewInfo mediaViewInfo,
            List<VideoFileUrl> videoFileUrls, int resource_index) {
        // The success flag is set before building, so the other URL lookup's callback, which also
        // runs on the main thread, skips building a second player.
        mediaViewInfo.setGetVideoUrlSuccess(true);
        VideoResource videoResource = mediaViewInfo.getVideoResource();
        // The URL entries are converted according to the video type, and the cover and id come
        // from the metadata loaded in getVideoInfo.
        MediaResource mediaResource = new MediaResource.Builder()
                .setUrlInfoList(UrlInfoManager.transformUrlInfo(videoFileUrls, videoResource.getVideoType()))
                .setFrontCoverUrl(videoResource.getFrontCoverUrl())
                .setMediaId(videoResource.getVideoId())
                .build();

        // The platform video type is passed as mediaType, so a value of 1 builds an audio player
        // and any other value builds a video player.
        addMediaView(mediaResource, videoResource.getVideoType(), mediaViewInfo.getVideoFrameLayout(), resource_index);
    }

    /**
     * 添加标签中的音视频
     */
     private void addNdrMediaView(int isAudio, String video_temp,
            FrameLayout videoFrameLayout, int videoType) {
        // The element name picked here is used to read both the src and resourceid attributes from
        // the tag text.
        String Tag = isAudio == 0 ? "video" : "audio";
        String url = HtmlTagAttrUtils.getHtmlTagAttr(video_temp, Tag, "src");
        String resourceId = HtmlTagAttrUtils.getHtmlTagAttr(video_temp, Tag, "resourceid");
        Ln.d("url=" + url + " resourceId=" + resourceId);
        List<MediaResource.UrlInfo> urlInfoList = new ArrayList<>();
        // A tag yields exactly one URL entry and no cover image.
        MediaResource.UrlInfo urlInfo = new MediaResource.UrlInfo(url);
        urlInfoList.add(urlInfo);

        MediaResource mediaResource = new MediaResource.Builder()
                .setUrlInfoList(urlInfoList)
                .setMediaId(resourceId)
                .build();
        addMediaView(mediaResource, isAudio, videoFrameLayout, videoType);
    }

    /**
     * 添加媒体视图
     */
    private void addMediaView(MediaResource mediaResource, int mediaType, FrameLayout videoFrameLayout, int videoType) {
        // The player is added to the list before create is called, so it stays listed even when
        // create returns null.
        if(mediaType == 1){ // 音频
            ExamQuizAudioView examQuizAudioView = new ExamQuizAudioView(mFragmentActivity, mediaResource,
                    mVideoViewConfig.getAudioCtrBarPluginPath(), mVideoViewConfig.getMediaViewLoadListener(), mVideoViewConfig.isInterruptible());
            baseQuizMediaViewList.add(examQuizAudioView);
            mView = examQuizAudioView.create(mVideoViewConfig.isParent(), videoType);

        }else { //视频
            ExamQuizVideoView examQuizVideoView =  new ExamQuizVideoView(mFragmentActivity, mediaResource,
                    mVideoViewConfig.getVideoPluginPath(), mVideoViewConfig.getMediaViewLoadListener(), mVideoViewConfig.isInterruptible());
            baseQuizMediaViewList.add(examQuizVideoView);
            mView = examQuizVideoView.create(mVideoViewConfig.isParent(), videoType);
        }
        // The frame is emptied first so that its inflated loading or failure text is replaced by
        // the player.
        if (mView != null && videoFrameLayout != null) {
            videoFrameLayout.removeAllViews();
            videoFrameLayout.addView(mView);
        }
    }

    public List<BaseQuizMediaView> getBaseQuizMediaViewList() {
        return baseQuizMediaViewList;
    }

    /**
     * 获取视频信息
     */
    private void getVideoInfo(final MediaViewInfo mediaViewInfo, final int resource_index) {
        // The cached store is read first, and the network is queried only when the cache emits
        // null. The work runs on an io thread and results arrive on the main thread.
        final VideoQueryStore videoQueryStore = VideoQueryStore.get(mediaViewInfo.getVideoId());
        videoQueryStore.query().flatMap(new Func1<VideoResource, Observable<VideoResource>>() {
            @Override
            public Observable<VideoResource> call(VideoResource videoResource) {
                if (videoResource != null) {
                    return Observable.just(videoResource);
                }
                return videoQueryStore.network();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoResource>() {
                    @Override
                    public void call(VideoResource videoResource) {
                        // Both URL lookups start together. Whichever first delivers a non-empty
                        // list builds the player, and the success flag blocks the other.
                        if (videoResource != null) {
                            mediaViewInfo.setVideoResource(videoResource);
                            getLocalVideoUrls(mediaViewInfo, resource_index);
                            getRemoteVideoUrls(mediaViewInfo, resource_index);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A metadata failure shows the failure text, with a retry when the id is
                        // non-empty.
                        showLoadingFail(mediaViewInfo, resource_index, throwable);
                    }
                });
    }

    /**
     * 获取本地视频地址 并加载
     */
    private void getLocalVideoUrls(final MediaViewInfo mediaViewInfo, final int resource_index) {
        VideoQueryUrlStore.get(mediaViewInfo.getVideoId())
                .query()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<VideoFileUrl>>() {
                    @Override
                    public void call(List<VideoFileUrl> videoFileUrls) {
                        // Local results count only if no player has been built yet. Local errors
                        // are ignored, so failure is reported only by the remote path or the
                        // metadata step.
                        if (videoFileUrls != null && !videoFileUrls.isEmpty()
                                && !mediaViewInfo.isGetVideoUrlSuccess()) {
                            addBasePlatformMediaView(mediaViewInfo, videoFileUrls, resource_index);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 获取远程视频地址 并加载
     */
    private void getRemoteVideoUrls(final MediaViewInfo mediaViewInfo, final int resource_index) {
        VideoQueryUrlStore.get(mediaViewInfo.getVideoId())
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<VideoFileUrl>>() {
                    @Override
                    public void call(List<VideoFileUrl> videoFileUrls) {
                        if (videoFileUrls != null && !videoFileUrls.isEmpty()) {
                            if (!mediaViewInfo.isGetVideoUrlSuccess()) {
                                addBasePlatformMediaView(mediaViewInfo, videoFileUrls, resource_index);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A remote error is shown only when no URL list has loaded, so a player
                        // already built from local URLs is left in place.
                        if (!mediaViewInfo.isGetVideoUrlSuccess()) {
                            showLoadingFail(mediaViewInfo, resource_index, throwable);
                        }
                    }
                });
    }

    private void showLoadingFail(MediaViewInfo mediaViewInfo, final int resource_index) {
        showLoadingFail(mediaViewInfo, resource_index, null);
    }

    /**
     * Without a tip view nothing happens, and the throwable is not printed. A retry click shows
     * the loading text. If offline, it toasts and calls this method again, restoring the failure
     * text and listener. If online, it disables the view against repeated taps and reruns
     * getVideoInfo.
     */
    private void showLoadingFail(final MediaViewInfo mediaViewInfo, final int resource_index, final Throwable throwable) {
        final TextView tvLoadingAndTip = mediaViewInfo.getLoadingAndTipTextView();
        if (tvLoadingAndTip == null) {
            return;
        }
        final String videoId = mediaViewInfo.getVideoId();
        tvLoadingAndTip.setText(R.string.ele_exam_media_loading_fail);
        if (!TextUtils.isEmpty(videoId)) {
            tvLoadingAndTip.setEnabled(true);
            tvLoadingAndTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvLoadingAndTip.setText(R.string.ele_exam_media_loading);
                    if (!NetStateManager.onNet2()) {
                        Toast.makeText(mFragmentActivity, mFragmentActivity.getString(R.string.ele_exam_media_network_error), Toast.LENGTH_SHORT)
                                .show();
                        showLoadingFail(mediaViewInfo, resource_index, throwable);
                        return;
                    }
                    tvLoadingAndTip.setEnabled(false);
                    getVideoInfo(mediaViewInfo, resource_index);
                }
            });
        }
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * The offsets 3 and 9 are the lengths of "<p>" and "<span><p>". For example, "<p>Intro"
     * becomes "Intro", and "<span><p>Intro" also becomes "Intro".
     */
    private String restoreBeforeContent(String temp) {
        if (temp == null) {
            return null;
        }
        if (temp.startsWith("<p>")) {
            temp = temp.substring(3, temp.length());
        } else if (temp.startsWith("<span><p>")) {
            temp = temp.substring(9, temp.length());
        }
        return temp;
    }

    /**
     * "tail</p>" becomes "<p>tail</p>". "x</p></span>" ends with "</span>", so it fails the first
     * test and becomes "<span><p>x</p></span>".
     */
    private String restoreAfterContent(String temp) {
        if (temp == null) {
            return null;
        }
        if (temp.endsWith("</p>")) {
            temp = "<p>" + temp;
        } else if (temp.endsWith("</p></span>")) {
            temp = "<span><p>" + temp;
        }
        return temp;
    }
}
