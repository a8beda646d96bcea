/*
 * Turns a resource catalog entry into an opened document image viewer or video player. Documents
 * are looked up by asset id in a per-presenter cache, otherwise fetched; the first image-group
 * file and the first host then give the image paths. Videos take two requests: the video info
 * picks the file matching the catalog type (MP4 for video, MP3 for audio), then a URL request for
 * that file's quality, audio index and type is filtered the same way. The first URL is played
 * after a network check that asks for confirmation on mobile data. Loading dialogs and toasts go
 * through the view, and the network callbacks check that the view is still attached.
 */
package com.nd.slp.exam.teacher.presenter;

import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.base.BasePresenter;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.constant.EDocumentFileType;
import com.nd.slp.exam.teacher.constant.EDocumentType;
import com.nd.slp.exam.teacher.constant.EResCatalogType;
import com.nd.slp.exam.teacher.constant.EVideoFileType;
import com.nd.slp.exam.teacher.entity.resource.DocumentFileInfo;
import com.nd.slp.exam.teacher.entity.resource.DocumentUrlInfo;
import com.nd.slp.exam.teacher.entity.resource.ResourceCatalogInfo;
import com.nd.slp.exam.teacher.entity.resource.VideoFileInfo;
import com.nd.slp.exam.teacher.entity.resource.VideoInfo;
import com.nd.slp.exam.teacher.entity.resource.VideoUrlInfo;
import com.nd.slp.exam.teacher.presenter.viewintf.IBaseResourceView;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.teacher.exam.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 资源查看基类
 */
public abstract class BaseResourcePresenter<T extends IBaseResourceView> extends BasePresenter<T> {

    //视频链接缓存
    private Map<String, VideoUrlInfo> mVideoUrlMap = new HashMap<>();
    //文档链接缓存
    private Map<String, DocumentUrlInfo> mDocumentUrlMap = new HashMap<>();

    /**
     * 检查资源转码状态
     *
     * @return 是否允许打开
     * "转码状态。
     * 1：允许打开、
     * 0：转码中、
     * 9：失败"
     */
    protected boolean checkResourceTranscode(ResourceCatalogInfo resourceInfo) {
        // A null resource, or any status other than "1", "0" or "9", falls through to false
        // without a toast; e.g. status "9" shows the failure toast and returns false.
        if (resourceInfo != null) {
            switch (resourceInfo.getStatus()) {
                case "1":
                    // 允许打开
                    return true;
                case "0":
                    // 转码中
                    getView().showToast(R.string.slp_te_resource_transcoding);
                    break;
                case "9":
                    // 转码失败
                    getView().showToast(R.string.slp_te_resource_transcode_error);
                    break;
            }
        }
        return false;
    }

    /**
     * 打开文档，从缓存中找，如果没有则请求到再打开
     *
     * @param resourceInfo 资源信息
     */
    private void openDocumentMethod(ResourceCatalogInfo resourceInfo) {
        //缓存中获取
        final String assetId = resourceInfo.getAsset_id();
        // A cache hit opens at once with no request or loading dialog; entries live as long as
        // this presenter and are only ever added, never removed.
        if (mDocumentUrlMap.containsKey(assetId)) {
            openDocument(mDocumentUrlMap.get(assetId));
            return;
        }

        //请求到再打开
        getDocumentUrl(assetId, new IGetDocumentInfo() {
            @Override
            public void onSuccess(String documentId, DocumentUrlInfo documentUrlInfo) {
                mDocumentUrlMap.put(documentId, documentUrlInfo);
                openDocument(documentUrlInfo);
            }

            // Nothing to do here: getDocumentUrl has already dismissed the loading dialog and, for
            // an empty result, shown a toast.
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 打开视频，从缓存中找，如果没有则请求到再打开
     *
     * @param resourceInfo 资源信息
     */
    private void openVideoMethod(ResourceCatalogInfo resourceInfo, EResCatalogType catalogType) {
        //缓存中获取
        final String assetId = resourceInfo.getAsset_id();
        // Cached URLs skip both requests; on this path the title comes from the catalog entry
        // instead of the server's video info.
        if (mVideoUrlMap.containsKey(assetId)) {
            openVideoCheckNet(resourceInfo.getTitle(), mVideoUrlMap.get(assetId));
            return;
        }

        //请求到再打开
        getVideoInfo(assetId, catalogType, true, new IGetVideoInfo() {
            @Override
            public void onSuccess(String videoId, String title, VideoUrlInfo videoUrlInfo) {
                mVideoUrlMap.put(videoId, videoUrlInfo);
                openVideoCheckNet(title, videoUrlInfo);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * 打开文档图片浏览
     *
     * @param documentUrlInfo 当前文档内容
     */
    private void openDocument(DocumentUrlInfo documentUrlInfo) {
        // A null or empty path list means toDucumentImageFiles has already shown a toast
        // explaining why, so nothing opens.
        List<String> imgPathList = toDucumentImageFiles(documentUrlInfo);
        if (!EmptyUtil.isEmpty(imgPathList)) {
            // The paths are wrapped in a JSONArray and handed to the image viewer with the
            // document title.
            IntentHelp.openDocumentImages(getView().getViewActivity(), documentUrlInfo.getTitle(),
                    new JSONArray(imgPathList));
        }
    }

    //获取文档的图片路径
    protected List<String> toDucumentImageFiles(DocumentUrlInfo documentUrlInfo) {
        // Both lists must be non-empty because the first host is read below to build the paths.
        if (EmptyUtil.isEmpty(documentUrlInfo.getHosts()) || EmptyUtil.isEmpty(documentUrlInfo.getFiles())) {
            getView().showToast(R.string.slp_te_no_data);
            return null;
        }

        // Only the Document type is shown as images; any other resolved type gets the
        // unsupported-type toast.
        EDocumentType documentType = EDocumentType.valueOf(documentUrlInfo.getDocument_type());
        if (documentType != null && documentType == EDocumentType.Document) {
            DocumentFileInfo imageGroupFile = getDocumentImageGroup(documentUrlInfo.getFiles());
            if (imageGroupFile != null) {
                // Only the first host is used, even when several are returned.
                String host = documentUrlInfo.getHosts().get(0);
                return CommonBiz.getImageGroupPaths(host, imageGroupFile);
            } else {
                getView().showToast(R.string.slp_te_no_data);
                LogUtil.e(TAG, "openDocument have no image data");
            }
        } else {
            getView().showToast(R.string.slp_te_unsupport_document_type);
        }
        return null;
    }

    /**
     * 检测网络状态并打开视频
     *
     * @param videoTitle   视频标题
     * @param videoUrlInfo 视频地址
     */
    private void openVideoCheckNet(String videoTitle, VideoUrlInfo videoUrlInfo) {
        // A null info or empty URL list shows the no-data toast; otherwise only the first URL is
        // played.
        if (videoUrlInfo == null || EmptyUtil.isEmpty(videoUrlInfo.getUrls())) {
            getView().showToast(R.string.slp_te_no_data);
            return;
        }

        String videoUrl = videoUrlInfo.getUrls().get(0);
        openVideoCheckNet(videoTitle, videoUrl);
    }

    /**
     * 检测网络状态并打开视频
     *
     * @param videoTitle 视频标题
     * @param videoUrl   视频地址
     */
    private void openVideoCheckNet(String videoTitle, String videoUrl) {
        if (EmptyUtil.isEmpty(videoUrl)) {
            getView().showToast(R.string.slp_te_no_data);
            return;
        }

        // When checkNetWork returns false nothing is opened here.
        if (NetWorkUtil.checkNetWork(true)) {
            if (NetWorkUtil.isMobileNetworkActive(getView().getViewActivity())) {
                // On a mobile network the view is asked to confirm first; openVideo is public and
                // can be invoked once the user agrees.
                getView().confirmPlayVideoInMobileNetwork(videoTitle, videoUrl);
            } else {
                openVideo(videoTitle, videoUrl);
            }
        }
    }

    /**
     * 打开视频
     *
     * @param videoTitle 视频标题
     * @param videoUrl   视频地址
     */
    public void openVideo(String videoTitle, String videoUrl) {
        IntentHelp.openVideo(getView().getViewActivity(), videoTitle, videoUrl);
    }

    /**
     * 获取文档播放资源链接
     *
     * @param info            文档资源信息
     * @param getDocumentInfo 回调
     */
    protected void getDocumentUrl(ResourceCatalogInfo info, IGetDocumentInfo getDocumentInfo) {
        // The catalog type is only checked for being resolvable and is not passed on; when it is
        // null no request is made and the callback is not called.
        EResCatalogType resCatalogType = CommonBiz.getResourceType(info);
        String documentId = info.getAsset_id();
        if (resCatalogType != null) {
            getDocumentUrl(documentId, getDocumentInfo);
        }
    }

    /**
     * 获取文档播放资源链接
     *
     * @param documentId      文档ID
     * @param iGetDocumentInfo 回调
     */
    protected void getDocumentUrl(final String documentId, final IGetDocumentInfo iGetDocumentInfo) {
        // The dialog is dismissed on every response below (success with or without data, and
        // failure), provided the view is still attached.
        getView().showLoading(R.string.slp_te_init_data_document);
        SlpTeacherNetBiz.getDocumentUrl(documentId, new IBizCallback<DocumentUrlInfo, T>(getViewRef()) {
            @Override
            public void onSuccess(DocumentUrlInfo result) {
                // Unlike onFailure, a view that has detached by success time means the callback is
                // not notified at all.
                if (getView() != null) {
                    getView().dismissLoading();
                    if (result != null) {
                        if (iGetDocumentInfo != null) {
                            iGetDocumentInfo.onSuccess(documentId, result);
                        }
                    } else {
                        getView().showToast(R.string.slp_te_no_data);
                        if (iGetDocumentInfo != null) {
                            iGetDocumentInfo.onFail();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, String errorBody) {
                // The base failure handling runs first; the caller is then notified even if the
                // view has detached.
                super.onFailure(code, message, errorBody);
                if (getView() != null) {
                    getView().dismissLoading();
                }
                if (iGetDocumentInfo != null) {
                    iGetDocumentInfo.onFail();
                }
            }
        });
    }

    //获取图片组信息
    private DocumentFileInfo getDocumentImageGroup(List<DocumentFileInfo> documentFileInfoArray) {
        // Files are scanned in order and the first whose type resolves to image is returned;
        // unknown types are passed over, and a null or image-less list gives null.
        if (documentFileInfoArray != null) {
            for (DocumentFileInfo documentFileInfo : documentFileInfoArray) {
                EDocumentFileType documentFileType = CommonBiz.getDocumentFileType(documentFileInfo);
                if (documentFileType != null && documentFileType == EDocumentFileType.image) {
                    return documentFileInfo;
                }
            }
        }
        return null;
    }

    /**
     * 获取主观题播放资源链接
     *
     * @param resourceCatalogInfo 主观题题目信息
     * @param getVideoInfo        回调
     */
    protected void getVideoInfo(ResourceCatalogInfo resourceCatalogInfo, IGetVideoInfo getVideoInfo) {
        // Unlike the document overload, an unresolvable catalog type reports onFail; this path
        // does not show the loading dialog.
        EResCatalogType resCatalogType = CommonBiz.getResourceType(resourceCatalogInfo);
        String videoId = resourceCatalogInfo.getAsset_id();
        if (resCatalogType != null) {
            getVideoInfo(videoId, resCatalogType, false, getVideoInfo);
        } else {
            if (getVideoInfo != null) {
                getVideoInfo.onFail();
            }
        }
    }

    //获取视频链接
    protected void getVideoInfo(final String videoId, final EResCatalogType resType, boolean isShowLoading,
                          final IGetVideoInfo iGetVideoInfo) {
        // Callers passing false show no dialog here, but dismissLoading is still called on every
        // response.
        if (isShowLoading) {
            getView().showLoading(R.string.slp_te_init_data_video);
        }
        SlpTeacherNetBiz.getVideo(videoId, new IBizCallback<VideoInfo, T>(getViewRef()) {
            @Override
            public void onSuccess(VideoInfo result) {
                if (getView() != null) {
                    // A null result or an empty file list falls through to the no-video toast and
                    // onFail.
                    if (result != null && !EmptyUtil.isEmpty(result.getFiles())) {
                        VideoFileInfo videoFileInfo = filterVideoFileInfo(result.getFiles(), resType);
                        if (videoFileInfo != null) {
                            // A matching file starts the URL request, which then reports success
                            // or failure itself, so this path returns before the onFail call
                            // below.
                            getVideoUrl(videoId, resType, result.getTitle(), videoFileInfo, iGetVideoInfo);
                            getView().dismissLoading();
                            return;
                        } else {
                            // No file matched the catalog type, e.g. an audio resource whose files
                            // hold only MP4 entries.
                            LogUtil.e(BaseResourcePresenter.this.TAG, "getVideoInfo unknown type '" + resType + "'");
                            getView().showToast(R.string.slp_te_unsupport_video_type);
                        }

                    } else {
                        getView().showToast(R.string.slp_te_no_video_data);
                    }
                    getView().dismissLoading();
                    if (iGetVideoInfo != null) {
                        iGetVideoInfo.onFail();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, String errorBody) {
                super.onFailure(code, message, errorBody);
                if (getView() != null) {
                    getView().dismissLoading();
                }
                if (iGetVideoInfo != null) {
                    iGetVideoInfo.onFail();
                }
            }
        });
    }

    //获取音视频资源链接
    private void getVideoUrl(final String videoId, final EResCatalogType resType, final String title, VideoFileInfo videoFileInfo, final IGetVideoInfo iGetVideoInfo) {
        // The chosen file's quality, audio index and type are sent as strings to select its URLs.
        SlpTeacherNetBiz.getVideoUrl(videoId, String.valueOf(videoFileInfo.getQuality()),
                String.valueOf(videoFileInfo.getAudio_index()),
                String.valueOf(videoFileInfo.getType()),
                new IBizCallback<List<VideoUrlInfo>, T>(getViewRef()) {
                    @Override
                    public void onSuccess(List<VideoUrlInfo> result) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            if (result != null) {
                                // filterVideoUrlInfo returns null when no entry matches the type;
                                // that null still reaches onSuccess, and openVideoCheckNet then
                                // shows the no-data toast.
                                VideoUrlInfo videoUrlInfo = filterVideoUrlInfo(result, resType);
                                if (iGetVideoInfo != null) {
                                    iGetVideoInfo.onSuccess(videoId, title, videoUrlInfo);
                                }
                            } else {
                                getView().showToast(R.string.slp_te_no_video_data);
                                if (iGetVideoInfo != null) {
                                    iGetVideoInfo.onFail();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, String errorBody) {
                        super.onFailure(code, message, errorBody);
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                        if (iGetVideoInfo != null) {
                            iGetVideoInfo.onFail();
                        }
                    }
                });
    }

    /**
     * 过滤资源类型，查询资源
     * 视频 - mp4文件
     * 音频 - mp3文件
     *
     * @param videoFileInfoArray 资源列表
     * @return 音视频
     */
    protected VideoFileInfo filterVideoFileInfo(List<VideoFileInfo> videoFileInfoArray, EResCatalogType resType) {
        // Scans in order, skipping null entries and unknown types (logged). It returns the first
        // MP4 for a video resource or the first MP3 for an audio resource, e.g. [mp3, mp4] with
        // video gives the mp4; any other catalog type always yields null.
        if (videoFileInfoArray != null) {
            for (VideoFileInfo fileInfo : videoFileInfoArray) {
                if (fileInfo != null) {
                    EVideoFileType videoFileType = CommonBiz.getVideoFileType(fileInfo.getType());
                    if (videoFileType == null) {
                        LogUtil.e(TAG, "filterVideoFileInfo unknown type '" + fileInfo.getType() + "'");
                        continue;
                    }
                    //资源类型与视频类型对应，防止音频与视频类型不对应
                    if (resType == EResCatalogType.video && videoFileType == EVideoFileType.MP4File) {
                        // 视频
                        return fileInfo;
                    } else if (resType == EResCatalogType.audio && videoFileType == EVideoFileType.MP3File) {
                        // 音频
                        return fileInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Applies the same MP4/MP3 matching as filterVideoFileInfo to the returned URL entries, so the
     * played URL agrees with the catalog type.
     */
    protected VideoUrlInfo filterVideoUrlInfo(List<VideoUrlInfo> videoFileInfoArray, EResCatalogType resType) {
        if (videoFileInfoArray != null) {
            for (VideoUrlInfo fileInfo : videoFileInfoArray) {
                if (fileInfo != null) {
                    EVideoFileType videoFileType = CommonBiz.getVideoFileType(fileInfo.getType());
                    if (videoFileType == null) {
                        LogUtil.e(TAG, "filterVideoUrlInfo unknown type '" + fileInfo.getType() + "'");
                        continue;
                    }
                    //资源类型与视频类型对应，防止音频与视频类型不对应
                    if (resType == EResCatalogType.video && videoFileType == EVideoFileType.MP4File) {
                        // 视频
                        return fileInfo;
                    } else if (resType == EResCatalogType.audio && videoFileType == EVideoFileType.MP3File) {
                        // 音频
                        return fileInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Result of the two-step video lookup; onSuccess may receive a null URL info when no URL entry
     * matched the type.
     */
    public interface IGetVideoInfo {
        void onSuccess(String videoId, String videoTitle, VideoUrlInfo videoUrlInfo);
        void onFail();
    }

    /**
     * Result of a document lookup; onSuccess gets the requested id echoed back and a non-null
     * result.
     */
    public interface IGetDocumentInfo {
        void onSuccess(String documentId, DocumentUrlInfo documentUrlInfo);
        void onFail();
    }
}
