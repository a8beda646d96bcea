/*
 * Adds favorites to a server-side collection and reads back favorites, tags and favorite status.
 * There are two add paths. One reads flat keys from a MapScriptable; the other parses a JSON
 * message stored under "message" into a CollectionsEvent. Both resolve file content to a dentry id
 * and md5 through TransmitDaoManager uploads, build a typed Favorite, and post it through
 * CollectionsHttpCom. The Context overloads run the blocking adds on an IO scheduler and report
 * the outcome as toasts on the main thread, while the list and tag queries page through the server
 * until a short page comes back.
 */
package com.nd.module_collections.sdk.operator;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;
import com.nd.contentService.ContentService;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.AudioFavorite;
import com.nd.module_collections.sdk.bean.Capture;
import com.nd.module_collections.sdk.bean.CollectionsEvent;
import com.nd.module_collections.sdk.bean.ContentType;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.bean.FavoriteTag;
import com.nd.module_collections.sdk.bean.FileFavorite;
import com.nd.module_collections.sdk.bean.GpsFavorite;
import com.nd.module_collections.sdk.bean.ImageFavorite;
import com.nd.module_collections.sdk.bean.LinkFavorite;
import com.nd.module_collections.sdk.bean.RichTextFavorite;
import com.nd.module_collections.sdk.bean.TextFavorite;
import com.nd.module_collections.sdk.bean.VideoFavorite;
import com.nd.module_collections.sdk.http.CollectionsHttpCom;
import com.nd.module_collections.sdk.model.result.ResultGetFavoriteList;
import com.nd.module_collections.sdk.model.result.ResultGetUsersBySourceId;
import com.nd.module_collections.sdk.model.result.ResultPostSources;
import com.nd.module_collections.sdk.model.result.ResultTagList;
import com.nd.module_collections.sdk.operator.abs.AbstractFavoriteOperator;
import com.nd.module_collections.sdk.transmitters.TransmitDaoManager;
import com.nd.module_collections.sdk.util.JsonUtil;
import com.nd.module_collections.ui.utils.TagsUtils;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提供收藏内容操作对外接口
 */
public class FavoriteOperator extends AbstractFavoriteOperator {

    /**
     * Log tag for most messages here; convertCollectionsEvent logs its own warnings and the raw
     * JSON under other tags.
     */
    private static final String TAG = "FavoriteOperator";

    /**
     * Private, and every member is static, so the class is only used through its static methods.
     */
    private FavoriteOperator() {
    }

    /**
     * 收藏：一般需要的参数
     * @param context
     * @param pare content_type支持：
     *             1、TEXT：收藏文字
     *             2、RICHTEXT：收藏富文本
     *             3、LINK：收藏链接
     *             4、IMAGE：收藏图片
     *             5、FILE：收藏文件
     *             6、GPS：收藏位置
     *             7、AUDIO：音频
     *             8、VIDEO：视频
     * @return  Subscription
     */
    public static Subscription addFavorite(final Context context, final MapScriptable pare) {

        // Wraps the blocking addFavorite(pare) so uploads and the POST run on Schedulers.io() and
        // the result handlers run on the Android main thread; the returned Subscription can be
        // unsubscribed to drop the toast.
        return Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                // Skips all work if the subscriber unsubscribed before the IO thread got to run.
                if (!subscriber.isUnsubscribed()) {
                    Favorite favorite = null;
                    try {
                        // The synchronous overload returns null when the content type is unknown
                        // or a required field is missing, and throws on upload or HTTP failure.
                        favorite = FavoriteOperator.addFavorite(pare);
                        // Passes pare and the returned favorite to TagsUtils.setTagData, the same
                        // call the synchronous overload makes just before it returns.
                        TagsUtils.setTagData(pare, favorite);
                    } catch (ResourceException e) {
                        // ResourceException comes from the HTTP layer and DaoException from the
                        // upload layer; both reach onError, which shows the exception as a toast.
                        subscriber.onError(e);
                    } catch (DaoException e) {
                        subscriber.onError(e);
                    }
                    // A null favorite is still delivered as a value, and onNext turns it into the
                    // wrong-parameter toast.
                    subscriber.onNext(favorite);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Favorite>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Turns any upload or HTTP failure into a user-visible toast through
                // ToastExceptionUtils.
                ToastExceptionUtils.toastException(context, e);
            }

            @Override
            public void onNext(Favorite favorite) {
                // Null means the synchronous add rejected the input before posting anything.
                if (favorite != null) {
                    // When the favorite has tag view enabled, TagsUtils shows its own success UI
                    // instead of the plain success toast.
                    if (favorite.isTagview_enable()) {
                        TagsUtils.showFavoriteSuccess(context, favorite);
                    } else {
                        ToastUtils.display(context, R.string.collections_add_success);
                    }
                } else {
                    ToastUtils.display(context, R.string.collections_wrong_param);
                }
            }
        });
    }

    /**
     * 添加收藏，根据pare中的参数添加收藏，根据不同content_type决定操作
     *
     * @param pare
     * @return
     * @throws DaoException
     * @throws ResourceException
     */
    public static Favorite addFavorite(MapScriptable pare) throws DaoException, ResourceException {

        // Start of the total timing that is logged when the add completes.
        long start = System.currentTimeMillis();

        Log.i(TAG, "addFavorite :: 收藏开始 [" + start + "]");

        // Only the upper-case names below trigger the upload step, because the comparison is an
        // exact equals.
        String contentType = parseString(pare.get("content_type"));
        // These five types carry a binary resource or preview image that must become a dentry;
        // TEXT, RICHTEXT and GPS skip uploading and are built with null dentry id and md5.
        boolean uploadFile = "AUDIO".equals(contentType) || "IMAGE".equals(contentType) || "FILE".equals(contentType) || "LINK".equals(contentType) || "VIDEO".equals(contentType);

        Dentry dentry = null;
        String dentryID;
        String md5;
        dentryID = null;
        md5 = null;

        // The mime value is appended as the extension. For example, filename "report" with mime
        // "pdf" becomes "report.pdf", and a missing filename becomes "no_name.pdf". The rewritten
        // name is stored back into pare, so the favorite built later uses it too.
        if (uploadFile) {

            // 传递进来的参数没有类型后缀，则加上
            if (TextUtils.isEmpty(parseString(pare.get("filename")))) {
                // 没有传递文件名
                pare.put("filename", "no_name." + parseString(pare.get("mime")));
                Log.w(TAG, "添加收藏未传fileName参数");
            } else if (parseString(pare.get("filename")).indexOf(".") < 0) {
                // 没有扩展名
                pare.put("filename", parseString(pare.get("filename")) + "." + parseString(pare.get("mime")));
                Log.w(TAG, "添加收藏未传fileName没有扩展名");
            }

            // 上传
            long start1 = System.currentTimeMillis();
            Log.i(TAG, "addFavorite :: 上传开始 [" + start1 + "]");
            // Source keys are checked in the order md5, local_path, dentryid, url, and only the
            // first one present is used. If none is present, dentryID and md5 stay null and the
            // favorite is built without a resource.
            if (pare.containsKey("md5")) {
                // 根据md5秒传
                dentry = TransmitDaoManager.quickUploadByMd5(parseString(pare.get("md5")), parseString(pare.get("filename")));
                dentryID = parseString(dentry.getDentryId());
                md5 = parseString(pare.get("md5"));
            } else if (pare.containsKey("local_path")) {

                // 根据路劲上传，先尝试秒传，失败则普通上传
                try {
                    // A DaoException from the quick attempt is swallowed and replaced by a full
                    // synchronous upload of the same file; a failure there propagates to the
                    // caller.
                    dentry = TransmitDaoManager.quickUpload(parseString(pare.get("local_path")), parseString(pare.get("filename")));
                } catch (DaoException e) {
                    dentry = TransmitDaoManager.normalUploadSync(parseString(pare.get("local_path")), parseString(pare.get("filename")));
                }
                dentryID = parseString(dentry.getDentryId());
                // For path uploads the md5 is taken from the resulting dentry's inode, since pare
                // supplied none.
                md5 = dentry.getINode().getMd5();

            } else if (pare.containsKey("dentryid")) {
                //dentryid 秒传
                dentry = TransmitDaoManager.getDentryById(parseString(pare.get("dentryid")));
                md5 = dentry.getINode().getMd5();
                dentry = TransmitDaoManager.quickUploadByMd5(md5, parseString(pare.get("filename")));
                dentryID = parseString(dentry.getDentryId());
            } else if (pare.containsKey("url")) {
                // 外链
                dentryID = parseString(pare.get("url"));
                md5 = null;
            }


            // Upload timing is logged even when no source key matched and nothing was uploaded.
            long end1 = System.currentTimeMillis();
            Log.i(TAG, "addFavorite :: 上传结束，耗时-->" + parseString(end1 - start1));

        }

        // 创建Favorite，具体对象由具体内容类型决定
        Favorite f = newInstanceFavorite(pare, dentryID, md5);
        // A null here means newInstanceFavorite rejected the input (unknown type, FILE without
        // size, LINK without link, AUDIO with a bad size), so nothing is posted.
        if (f == null) {
            return null;
        }

        long start2 = System.currentTimeMillis();
        Log.i(TAG, "addFavorite :: 提交收藏，post请求开始 [" + start2 + "]");

        // The favorite returned by the server, not the local one, is what the caller receives.
        Favorite result = CollectionsHttpCom.postAddFavorite(f);

        long end2 = System.currentTimeMillis();
        Log.i(TAG, "addFavorite :: 提交收藏，post完成，耗时-->" + parseString(end2 - start2));

        // Applies pare's tag settings to the server result so the caller's success UI can use
        // them.
        TagsUtils.setTagData(pare, result);

        long end = System.currentTimeMillis();
        Log.i(TAG, "addFavorite :: 收藏完成，总耗时-->" + parseString(end - start));
        return result;
    }

    /**
     * 添加收藏，根据用户从消息接口获取的json添加收藏，不需要对json进行解析
     *
     * @param pare json message，放在key "message" 下
     */
    public static Subscription addFavoriteUsingJson(final Context context, final MapScriptable pare) {

        // Same threading and toast handling as addFavorite(Context, pare), but it feeds the
        // JSON-message path; that path copies margintop and tagview_enable onto the result itself
        // instead of calling TagsUtils.setTagData.
        return Observable.create(new Observable.OnSubscribe<Favorite>() {
            @Override
            public void call(Subscriber<? super Favorite> subscriber) {
                // Does nothing once the subscriber has unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    Favorite favorite = null;
                    try {
                        // Returns null for unparseable messages, unsupported types, missing
                        // content or invalid video sizes; those end in the wrong-parameter toast.
                        favorite = FavoriteOperator.addFavoriteUsingJson(pare);
                    } catch (ResourceException e) {
                        subscriber.onError(e);
                    } catch (DaoException e) {
                        subscriber.onError(e);
                    }

                    // The null-or-favorite result is handed to the main-thread subscriber below.
                    subscriber.onNext(favorite);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Favorite>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Upload and HTTP failures from the JSON path end here as toasts.
                ToastExceptionUtils.toastException(context, e);
            }

            @Override
            public void onNext(Favorite favorite) {
                // Same success handling as the flat-key path: tag-view UI when enabled, otherwise
                // the plain success toast.
                if (favorite != null) {
                    if (favorite.isTagview_enable()) {
                        TagsUtils.showFavoriteSuccess(context, favorite);
                    } else {
                        ToastUtils.display(context, R.string.collections_add_success);
                    }
                } else {
                    ToastUtils.display(context, R.string.collections_wrong_param);
                }
            }
        });
    }

    /**
     * 添加收藏，根据用户从消息接口获取的json添加收藏
     *
     * @param pare
     * @return
     * @throws DaoException
     * @throws ResourceException
     */
    public static Favorite addFavoriteUsingJson(MapScriptable pare) throws DaoException, ResourceException {
        // Null when pare has no "message" JSONObject or JsonUtil cannot map it onto
        // CollectionsEvent.
        CollectionsEvent collectionsEvent = convertCollectionsEvent(pare);
        if (collectionsEvent == null) {
            Log.w(TAG, "addFavoriteUsingJson:collectionsEvent is null");
            return null;
        } else {
            String content_type = collectionsEvent.getContent_type();

            // ContentType decides which type strings are accepted; anything it rejects ends the
            // add with null before any upload.
            if (!ContentType.isSupportedType(content_type)) {
                Log.w(TAG, "Unsupported content type:" + content_type);
                return null;
            }

            // Every type, including TEXT, reads its data from the content bean, so a missing bean
            // rejects the add.
            CollectionsEvent.ContentBean content = collectionsEvent.getContent();
            if (content == null) {
                Log.w(TAG, "The content of favorite may not be null.");
                return null;
            }

            // 有些文件没有扩展名，传递进来的参数没有类型后缀，则加上
            String mime = content.getMime();
            // fileName is the upload name for the resource and gets the same mime-extension
            // fallback as the flat-key path: an empty title with mime "png" becomes "no_name.png".
            String fileName = content.getTitle();
            if (TextUtils.isEmpty(fileName)) {
                // 没有传递文件名
                fileName = "no_name." + mime;
            } else if (!fileName.contains(".")) {
                // 没有扩展名
                fileName = fileName + "." + mime;
            }
            // LINK keeps its title as given, because there the title is the link's text; fileName
            // is still used as the preview image's upload name.
            if (!"LINK".equals(content_type)) {
                content.setTitle(fileName);
            }

            // These start null, so TEXT and RICHTEXT, or a type whose bean is absent, reach
            // getDentry with nothing to upload and get a null dentry.
            String md5 = null;
            String localPath = null;
            String dentryid = null;

            // LINK shares the image bean with IMAGE, because a link's optional preview image is
            // uploaded like an image.
            if ("IMAGE".equals(content_type) || "LINK".equals(content_type)) {
                CollectionsEvent.ContentBean.ImageBean image = content.getImage();
                if (image != null) {
                    md5 = image.getMd5();
                    localPath = image.getLocal_path();
                    dentryid = image.getDentryid();
                }

            } else if ("AUDIO".equals(content_type)) {
                CollectionsEvent.ContentBean.AudioBean audio = content.getAudio();
                if (audio != null) {
                    md5 = audio.getMd5();
                    localPath = audio.getLocal_path();
                    dentryid = audio.getDentryid();
                }

            } else if ("VIDEO".equals(content_type)) {
                // 检查capture size
                CollectionsEvent.ContentBean.CaptureBean capture = collectionsEvent.getContent().getCapture();
                // A video may arrive without a capture bean; in that case createVideoFavorite
                // later rejects it, because its capture stays null. A capture that is present must
                // have a non-empty size above 0, so "0" or "-1" ends the add here.
                if (capture != null) {
                    if (TextUtils.isEmpty(capture.getSize())) {
                        Log.w(TAG, "collections error:The size of capture for VIDEO is illegal, size is null");
                        return null;
                    } else if (Long.valueOf(capture.getSize()) <= 0) {
                        Log.w(TAG, "collections error:The size of capture for VIDEO is illegal, size=0");
                        return null;
                    }
                }

                // The video bean supplies the source of the video file itself; the capture bean is
                // resolved separately inside createVideoFavorite.
                CollectionsEvent.ContentBean.VideoBean video = content.getVideo();
                if (video != null) {
                    md5 = video.getMd5();
                    localPath = video.getLocal_path();
                    dentryid = video.getDentryid();
                }

                // 检查size
                CollectionsEvent.ContentBean videoContent = collectionsEvent.getContent();
                // The video's own size must also be non-empty and above 0; this check runs after
                // the source fields are read but before anything is uploaded.
                if (videoContent != null) {
                    if (TextUtils.isEmpty(videoContent.getSize())) {
                        Log.w(TAG, "collections error:The size of VIDEO is illegal, size is null");
                        return null;
                    } else if (Long.valueOf(videoContent.getSize()) <= 0) {
                        Log.w(TAG, "collections error:The size of VIDEO is illegal, size=0");
                        return null;
                    }
                }

            } else if ("FILE".equals(content_type)) {
                // FILE reads its source fields from the file bean; a missing bean leaves them
                // null, and createFileFavorite then rejects the add.
                CollectionsEvent.ContentBean.FileBean file = content.getFile();
                if (file != null) {
                    md5 = file.getMd5();
                    localPath = file.getLocal_path();
                    dentryid = file.getDentryid();
                }

            }
            // Resolves the resource with the order md5, local path, dentry id, uploading under
            // fileName. The result is null when all three are empty.
            Dentry dentry = getDentry(md5, localPath, dentryid, fileName);
            if (dentry != null) {
                // When a dentry was resolved, its inode md5 and its id replace the values read
                // from the bean, so the favorite points at the dentry that was just created.
                md5 = dentry.getINode().getMd5();
                dentryid = parseString(dentry.getDentryId());
            }
            // Dispatches on the exact content_type string; this builder has no GPS branch, so a
            // GPS message returns null from here.
            Favorite f = newInstanceFavorite(collectionsEvent, dentryid, md5);

            if (f == null) {
                Log.w(TAG, "The favorite is null");
                return null;
            }
            // The add is posted only after every check and upload has succeeded.
            Favorite result = CollectionsHttpCom.postAddFavorite(f);
            // margintop and tagview_enable come from the message, not from the server, and are
            // copied onto the result for the main-thread success handler.
            if (result != null) {
                result.setMargintop(collectionsEvent.getMargintop());
                result.setTagview_enable(collectionsEvent.isTagview_enable());
            }

            return result;
        }
    }

    /**
     * 批量获取收藏状态
     * 每次请求最多50个，超过则分批获取后合并
     *
     * @param pare 收藏的source_ids
     */
    public static ResultPostSources batchGetBySid(MapScriptable pare) throws ResourceException {
        // source_ids is expected to hold a list of strings under that key.
        List<String> strings0 = (ArrayList<String>) pare.get("source_ids");

        // A missing or empty id list returns null without any request.
        if (strings0 != null && strings0.size() > 0) {
            List<String> strings1 = new ArrayList<String>();
            ResultPostSources result0 = new ResultPostSources();
            int index = 0;
            int step = 50;

            // Each pass sends one window [index, min(index+50, size)) and merges its total and
            // list into result0. For example, 120 ids give windows 0–50, 50–100 and 100–120, which
            // is three requests, with the totals added together.
            while (true) {

                // Each pass refills strings1 with the full id list before narrowing it to the
                // current window.
                strings1.clear();
                strings1.addAll(strings0);

                strings1 = strings1.subList(index, (index + step) > strings0.size() ? strings0.size() : (index + step));
                // One HTTP request per window; a failure throws out of the loop and discards the
                // partial merge.
                ResultPostSources result1 = CollectionsHttpCom.postSources(strings1);

                // The combined total is the sum of each batch's total, and the lists are
                // concatenated in batch order.
                result0.setTotal(result0.getTotal() + result1.getTotal());
                result0.getList().addAll(result1.getList());

                // The loop ends once index reaches or passes the list size, so the last window may
                // be shorter than 50.
                index += step;
                if (index >= strings0.size()) {
                    break;
                }
            }

            return result0;
        }
        // Callers get null, not an empty result, when there were no ids.
        return null;
    }

    /**
     * Converts the "message" JSONObject in pare into a CollectionsEvent. Parse errors are logged
     * and turned into a null return rather than thrown.
     */
    private static CollectionsEvent convertCollectionsEvent(MapScriptable pare) {
        CollectionsEvent message = null;
        // pare is expected to carry the message as an org.json JSONObject.
        Object o = pare.get("message");
        JSONObject jsonObject = (JSONObject) o;
        if (jsonObject != null) {
            String messageInfo = jsonObject.toString();
            Log.d("Collections ", messageInfo);
            try {
                // Round-trips through the JSON text so JsonUtil can map it onto the
                // CollectionsEvent bean.
                message = JsonUtil.parseObj(messageInfo, CollectionsEvent.class);
            } catch (Exception e) {
                Log.w(TAG, "Convert json into CollectionsEvent object error:" + e);
            }
        } else {
            // Logged under a different tag from TAG; a missing or null message also yields null.
            Log.w("CollectionsComponent", "convertCollectionsEvent:" + "the pare may not contain the key 'message' or the value maybe null");
        }
        return message;
    }

    /**
     * Builds an image favorite only when both the md5 and the dentry id are non-empty; otherwise
     * it logs and returns null. Width, height and size are converted from the bean's values by the
     * inherited parse helpers.
     */
    private static Favorite createImageFavorite(CollectionsEvent.ContentBean content, String dentryid, String md5) {
        Favorite favorite = null;
        if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(dentryid)) {
            String title = content.getTitle();
            String mime = content.getMime();
            int width = parseInt(content.getWidth());
            int height = parseInt(content.getHeight());
            long size = parseLong(content.getSize());
            Map extra_data = content.getExtra_data();
            favorite = new ImageFavorite(dentryid, title, mime, width, height, md5, size, extra_data);
        } else {
            Log.w(TAG, "[createImageFavorite]The md5 or image url is null");
        }

        return favorite;
    }

    /**
     * Same rule as the image builder: both the md5 and the dentry id must be non-empty, or the
     * result is null.
     */
    private static Favorite createFileFavorite(CollectionsEvent.ContentBean content, String dentryid, String md5) {
        Favorite favorite = null;
        if (!(TextUtils.isEmpty(md5)) && !(TextUtils.isEmpty(dentryid))) {
            String title = content.getTitle();
            String mime = content.getMime();
            long size = parseLong(content.getSize());
            Map extra_data = content.getExtra_data();
            favorite = new FileFavorite(dentryid, title, mime, size, md5, extra_data);
        } else {
            Log.w(TAG, "[createFileFavorite]The md5 or file url is null");
        }
        return favorite;
    }

    /**
     * Needs only non-empty text; no dentry or md5 is involved.
     */
    private static Favorite createTextFavorite(CollectionsEvent.ContentBean content) {
        Favorite favorite = null;

        String text = content.getText();
        Map extra_data = content.getExtra_data();
        if (!TextUtils.isEmpty(text)) {
            favorite = new TextFavorite(text, extra_data);
        } else {
            Log.w(TAG, "[createTextFavorite]The text is null");
        }
        return favorite;
    }

    /**
     * Needs only non-empty rich text; the warning reuses the plain-text builder's wording.
     */
    private static Favorite createRichTextFavorite(CollectionsEvent.ContentBean content) {
        Favorite favorite = null;

        String richText = content.getRich_text();
        Map extra_data = content.getExtra_data();
        if (!TextUtils.isEmpty(richText)) {
            favorite = new RichTextFavorite(richText, extra_data);
        } else {
            Log.w(TAG, "[createTextFavorite]The text is null");
        }
        return favorite;
    }

    /**
     * Only the link URL is required. The dentry id and md5 belong to an optional preview image and
     * may both be null.
     */
    private static Favorite createLinkFavorite(CollectionsEvent.ContentBean content, String dentryid, String md5) {
        Favorite favorite = null;
        String link = content.getLink();
        if (TextUtils.isEmpty(link)) {
            Log.w(TAG, "[createLinkFavorite]The link url is null");
        } else {
            String text = content.getText();
            String linkWeb = content.getLink_web();
            String linkForWeb = content.getLinkForWeb();

            String title = content.getTitle();
            Map extra_data = content.getExtra_data();
            // The title passed here is the link title, which addFavoriteUsingJson left unchanged
            // for LINK.
            favorite = new LinkFavorite(link, dentryid, text, linkWeb, linkForWeb, md5, title, extra_data);

            // Preview image metadata is set only when a preview dentry exists, so a link without
            // an image carries no image size or mime.
            if (!TextUtils.isEmpty(dentryid)) {
                String mime = content.getMime();
                int width = parseInt(content.getWidth());
                int height = parseInt(content.getHeight());
                long size = parseLong(content.getSize());
                ((LinkFavorite) favorite).setImageSize(size);
                ((LinkFavorite) favorite).setImageWidth(width);
                ((LinkFavorite) favorite).setImageHeight(height);
                ((LinkFavorite) favorite).setImageAlt(content.getAlt());
                ((LinkFavorite) favorite).setImageMime(mime);

            }
        }
        return favorite;
    }

    /**
     * Requires both a dentry id and an md5; duration and size are converted by the inherited parse
     * helpers.
     */
    private static Favorite createAudioFavorite(CollectionsEvent.ContentBean content, String dentryid, String md5) {
        Favorite favorite = null;

        if (!TextUtils.isEmpty(dentryid) && !TextUtils.isEmpty(md5)) {
            String title = content.getTitle();
            String mime = content.getMime();
            long size = parseLong(content.getSize());
            int dura = parseInt(content.getDura());
            Map extra_data = content.getExtra_data();
            favorite = new AudioFavorite(dentryid, title, mime, dura, size, md5, extra_data);

        } else {
            Log.w(TAG, "[createAudioFavorite]The md5 or audio url is null");
        }
        return favorite;
    }

    /**
     * Builds a video favorite in two stages. First the capture thumbnail is resolved to its own
     * dentry and a Capture is built from it; then the video is built only if that Capture exists
     * and the video's dentry id and md5 are both non-empty. Any missing piece returns null.
     */
    private static Favorite createVideoFavorite(CollectionsEvent.ContentBean content, String dentryid, String md5) throws DaoException {
        Favorite favorite = null;
        Capture capture;
        // The capture bean describes the thumbnail image that must accompany every video favorite.
        CollectionsEvent.ContentBean.CaptureBean videoThumbnailUrl = content.getCapture();

        if (videoThumbnailUrl != null) {
            // The thumbnail goes through getDentry with the same order (md5, local path, dentry
            // id) and is uploaded under the video's title.
            Dentry thumbnailDentry = getDentry(videoThumbnailUrl.getMd5(), videoThumbnailUrl.getLocal_path(), videoThumbnailUrl.getDentryid(), content.getTitle());
            if (thumbnailDentry != null) {
                String thumbnailDentryId = parseString(thumbnailDentry.getDentryId());
                String thumbnailMd5 = thumbnailDentry.getINode().getMd5();
                // The thumbnail's dentry must yield both an id and an md5, or no Capture is built
                // and the video is rejected.
                if (TextUtils.isEmpty(thumbnailDentryId) || TextUtils.isEmpty(thumbnailMd5)) {
                    capture = null;
                } else {
                    capture = new Capture();
                    capture.image = thumbnailDentryId;
                    capture.md5 = thumbnailMd5;
                    capture.mime = videoThumbnailUrl.getMime();
                    capture.width = parseInt(videoThumbnailUrl.getWidth());
                    capture.height = parseInt(videoThumbnailUrl.getHeight());
                    capture.size = parseLong(videoThumbnailUrl.getSize());
                    capture.alt = videoThumbnailUrl.getAlt();
                }
            } else {
                capture = null;
            }

        } else {
            capture = null;
        }

        // All three conditions must hold; for example, a video whose thumbnail had no md5, local
        // path or dentry id ends here with null.
        if (capture != null && !TextUtils.isEmpty(dentryid) && !TextUtils.isEmpty(md5)) {
            String title = content.getTitle();
            String mime = content.getMime();
            int width = parseInt(content.getWidth());
            int height = parseInt(content.getHeight());
            long size = parseLong(content.getSize());
            int dura = parseInt(content.getDura());
            Map extra_data = content.getExtra_data();
            favorite = new VideoFavorite(dentryid, title, mime, width, height, size, capture, dura, md5, extra_data);
        } else {
            Log.w(TAG, "[createVideoFavorite]The Thumbnail, md5 or video url is null");
        }
        return favorite;
    }

    /**
     * 删除同步收藏
     *
     * @param favid
     * @return
     * @throws ResourceException
     */
    public static boolean deleteFavorite(String favid) throws ResourceException {
        // Returns true whenever the request does not throw; a failed delete surfaces only as
        // ResourceException.
        CollectionsHttpCom.deleteFavorite(favid);
        return true;
    }

    /**
     * 获取标签列表
     *
     * @return
     * @throws ResourceException
     */
    public static ResultTagList getTagList() throws ResourceException {
        // Single request passed straight through to the HTTP layer.
        return CollectionsHttpCom.getTagList();
    }

    /**
     * Resolves one resource to a dentry with md5 checked first, then local path, then dentry id.
     * It returns null when all three are empty, and the later branches are skipped once an earlier
     * one matches.
     */
    private static Dentry getDentry(String md5, String local_path, String dentryid, String filename) throws DaoException {
        Dentry dentry = null;
        // With an md5, the dentry is created from the md5 alone under filename, with no local file
        // needed.
        if (!TextUtils.isEmpty(md5)) {
            dentry = TransmitDaoManager.quickUploadByMd5(md5, filename);
        } else if (!TextUtils.isEmpty(local_path)) {
            try {
                // The quick upload is tried first.
                dentry = TransmitDaoManager.quickUpload(local_path, filename);
            } catch (DaoException e) {
                // Any DaoException from the quick attempt falls back to a full synchronous upload;
                // an exception from this call propagates.
                dentry = TransmitDaoManager.normalUploadSync(local_path, filename);
            }
        } else if (!TextUtils.isEmpty(dentryid)) {
            // An existing dentry id is used only to read its inode md5.
            dentry = TransmitDaoManager.getDentryById(dentryid);
            md5 = dentry.getINode().getMd5();
            // The returned dentry is a new one created from that md5 under filename, not the
            // dentry that was looked up.
            dentry = TransmitDaoManager.quickUploadByMd5(md5, filename);
        }
        return dentry;
    }

    /**
     * 获取收藏列表 —— 用业务控制的分页，简单使用
     *
     * @param source
     * @param offset
     * @param limit
     * @return
     * @throws ResourceException
     */
    public static List<Favorite> getFavoriteList(String source, int offset, int limit) throws ResourceException {
        // Caller-controlled paging for the given source, with an empty uid.
        return getFavoriteList("", source, offset, limit);
    }

    /**
     * 获取收藏列表 —— 每页20条，逐页拉取全部收藏
     *
     * @param source 来源
     * @return
     * @throws ResourceException
     */
    public static List<Favorite> getFavoriteList(String source) throws ResourceException {
        // Fetches every favorite of a source in pages of 20.
        List<Favorite> list = new ArrayList<>();
        int offset = 0;
        int limit = 20;
        List<Favorite> subList;

        // Stops at the first page shorter than 20. For example, 45 favorites give pages of 20, 20
        // and 5, which is three requests; exactly 40 needs a fourth request that returns an empty
        // page.
        do {
            subList = getFavoriteList("", source, offset, limit);
            list.addAll(subList);
            offset += limit;
        } while (subList.size() >= limit);

        return list;
    }

    /**
     * 获取服务器标签下的收藏列表
     *
     * @param tagId 标签Id
     * @return 收藏列表
     * @throws ResourceException
     */
    public static List<Favorite> getFavoriteListByTag(String tagId) throws ResourceException {
        // Same page-of-20 loop as getFavoriteList(source), filtered by tag.
        List<Favorite> list = new ArrayList<>();
        int offset = 0;
        int limit = 20;
        List<Favorite> subList;

        // The loop ends on the first page with fewer than 20 items; a failing request throws and
        // discards what was collected.
        do {
            subList = getFavoriteListByTag(tagId, offset, limit);
            list.addAll(subList);
            offset += limit;
        } while (subList.size() >= limit);

        return list;
    }

    /**
     * @param uid
     * @param source 来源
     * @param offset
     * @param limit
     * @return
     * @throws ResourceException
     */
    private static List<Favorite> getFavoriteList(String uid, String source, int offset, int limit) throws ResourceException {
        // Returns the list inside the server result; the uid is passed through unchanged.
        return CollectionsHttpCom.getFavoriteList(uid, source, offset, limit).getList();
    }

    /**
     * 取多个来源的收藏列表
     *
     * @param uid
     * @param sources 来源
     * @param sid     对应sources。
     * @param offset
     * @param limit
     * @return
     * @throws ResourceException
     */
    public static List<Favorite> getFavoriteList(String uid, List<String> sources, List<String> sid, int offset, int limit) throws ResourceException {
        // Queries several sources at once; sid is passed alongside sources as given.
        ResultGetFavoriteList result = CollectionsHttpCom.getFavoriteList(uid, sources, sid, offset, limit);
        // Unlike the other list methods, a null server result becomes a null list here.
        return result == null ? null : result.getList();
    }

    /**
     * @param tagId
     * @param offset
     * @param limit
     * @return
     * @throws ResourceException
     */
    private static List<Favorite> getFavoriteListByTag(String tagId, int offset, int limit) throws ResourceException {
        // One page for a tag; the paging loop in getFavoriteListByTag drives the offset.
        ResultGetFavoriteList result = CollectionsHttpCom.getFavoriteListByTag(tagId, offset, limit);
        return result.getList();
    }

    private static String getIconUrl(String icon) throws DaoException {
        String iconUrl = "";
        // An empty icon gives an empty URL rather than null.
        if (TextUtils.isEmpty(icon)) {
            iconUrl = "";
        } else if (icon.startsWith("http://") || icon.startsWith("https://")) {
            // Web URLs need no upload and are returned as they are.
            return icon;
        } else if (icon.startsWith("dentryid://")) {
            // 支持dentryid
            Dentry dentry = TransmitDaoManager.getDentryById(icon.replace("dentryid://", ""));
            // Like getDentry's dentry id branch, this creates a new dentry from the looked-up md5,
            // but under the dentry's own name, and links to the new id.
            dentry = TransmitDaoManager.quickUploadByMd5(dentry.getINode().getMd5(), dentry.getName());
            String dentryid = parseString(dentry.getDentryId());
            iconUrl = ContentService.instance.getDownloadFileUrl(dentryid);
        } else if (icon.startsWith("file://")) {
            // 支持本地文件
            String localPath = icon.replace("file://", "");
            File f = new File(localPath);
            String fileName = f.getName();
            Dentry dentry;
            try {
                // A quick upload is tried first, and its dentry id becomes the download URL.
                dentry = TransmitDaoManager.quickUpload(localPath, fileName);
                String dentryid = parseString(dentry.getDentryId());
                iconUrl = ContentService.instance.getDownloadFileUrl(dentryid);
            } catch (DaoException e) {
                // A DaoException from the quick attempt falls back to a normal synchronous upload.
                dentry = TransmitDaoManager.normalUploadSync(localPath, fileName);
                // If the normal upload returns no dentry, the icon URL stays "".
                if (dentry != null) {
                    String dentryid = parseString(dentry.getDentryId());
                    iconUrl = ContentService.instance.getDownloadFileUrl(dentryid);
                }
            }
        }
        // The empty string is returned for every case that produced no URL.
        return iconUrl;
    }

    /**
     * 获取收藏某条信息的用户列表
     *
     * @param pare
     * @return
     * @throws ResourceException
     */
    public static ResultGetUsersBySourceId getUsersBySourceId(MapScriptable pare) throws ResourceException {
        // Reads the users who favorited one source, with paging taken from pare.
        String sourceId = parseString(pare.get("source_id"));
        // Without a source_id, no request is made and null is returned.
        if (TextUtils.isEmpty(sourceId)) {
            return null;
        } else {
            // The defaults are offset 0 and limit 20, overridden only when pare gives a non-empty
            // value.
            int offset = 0;
            int limit = 20;
            // Integer.valueOf throws NumberFormatException if the offset or limit text is not a
            // whole number.
            if (!TextUtils.isEmpty(parseString(pare.get("offset")))) {
                offset = Integer.valueOf(parseString(pare.get("offset")));
            }
            if (!TextUtils.isEmpty(parseString(pare.get("limit")))) {
                limit = Integer.valueOf(parseString(pare.get("limit")));
            }
            // The last argument is passed as null.
            return CollectionsHttpCom.getUsersBySourceId(sourceId, offset, limit, null);
        }
    }

    /**
     * Builds a typed Favorite from pare's flat keys, using the dentry id and md5 already resolved
     * by addFavorite. It returns null for an unknown type, a FILE without size, a LINK without
     * link or an AUDIO with a missing or non-positive size. Shared fields are set at the end, and
     * resolving the icon there may upload a file.
     */
    private static Favorite newInstanceFavorite(MapScriptable pare, String dentryid, String md5) throws DaoException {
        Favorite f;
        // Unlike the upload check in addFavorite, the type here is matched ignoring case.
        String contentType = parseString(pare.get("content_type"));

        // Numeric fields are passed through the parse helpers with 0 as the default argument; the
        // title comes from the filename normalized by addFavorite.
        if (contentType.equalsIgnoreCase("IMAGE")) {
            f = new ImageFavorite(dentryid, parseString(pare.get("filename")),
                    parseString(pare.get("mime")),
                    parseInt(parseString(pare.get("width")), 0),
                    parseInt(parseString(pare.get("height")), 0),
                    md5,
                    parseLong(parseString(pare.get("size")), 0),
                    parseMap(pare.get("extra_data")));
        } else if (contentType.equalsIgnoreCase("FILE")) {
            // FILE requires that a size key be present, though its value is still parsed with 0 as
            // the default.
            if (pare.get("size") == null) {
                return null;
            }
            // The dentry id and md5 may be null here if pare gave no source key.
            f = new FileFavorite(dentryid, parseString(pare.get("filename")),
                    parseString(pare.get("mime")),
                    parseLong(parseString(pare.get("size")), 0),
                    md5,
                    parseMap(pare.get("extra_data")));
        } else if (contentType.equalsIgnoreCase("TEXT")) {
            // The text is taken as is; this builder does not check it for emptiness.
            f = new TextFavorite(parseString(pare.get("text")),
                    parseMap(pare.get("extra_data")));
        } else if (contentType.equalsIgnoreCase("RICHTEXT")) {
            f = new RichTextFavorite(parseString(pare.get("rich_text")),
                    parseMap(pare.get("extra_data")));
        } else if (contentType.equalsIgnoreCase("LINK")) {
            // A link is required; the dentry id and md5 describe only an optional preview image.
            if (TextUtils.isEmpty(parseString(pare.get("link")))) {
                return null;
            }
            // The favorite's title argument comes from link_title, not from filename.
            f = new LinkFavorite(parseString(pare.get("link")),// 链接地址
                    dentryid,// dentryid, 可选，链接要收藏的展示图
                    parseString(pare.get("text")),// text,
                    parseString(pare.get("link_web")),
                    parseString(pare.get("link_for_web")),
                    md5,
                    parseString(pare.get("link_title")),
                    parseMap(pare.get("extra_data")));
            // Preview image fields are copied only when a preview dentry exists, and each one only
            // when its img_ key is present.
            if (!TextUtils.isEmpty(dentryid)) {
                if (pare.containsKey("img_size")) {
                    long size = parseLong(parseString(pare.get("img_size")), 0);
                    ((LinkFavorite) f).setImageSize(size);
                }
                if (pare.containsKey("img_width")) {
                    int width = parseInt(parseString(pare.get("img_width")), 0);
                    ((LinkFavorite) f).setImageWidth(width);
                }
                if (pare.containsKey("img_height")) {
                    int height = parseInt(parseString(pare.get("img_height")), 0);
                    ((LinkFavorite) f).setImageHeight(height);
                }
                if (pare.containsKey("img_alt")) {
                    String alt = parseString(pare.get("img_alt"));
                    ((LinkFavorite) f).setImageAlt(alt);
                }
                if (pare.containsKey("img_mime")) {
                    String mime = parseString(pare.get("img_mime"));
                    ((LinkFavorite) f).setImageMime(mime);
                }

            }
        } else if (contentType.equalsIgnoreCase("AUDIO")) {
            // The size is read as a number from any type. A value that does not parse, or a
            // value of 0 or less, rejects the favorite.
            if (pare.get("size") == null) {
                Log.w(TAG, "collections error:The size for AUDIO is illegal, size is null");
                return null;
            } else if (parseDouble(parseString(pare.get("size")), 0) <= 0) {
                Log.w(TAG, "collections error:The size for AUDIO is illegal, size=0");
                return null;
            }
            f = new AudioFavorite(dentryid, parseString(pare.get("filename")),
                    parseString(pare.get("mime")),
                    parseInt(parseString(pare.get("dura")), 0),
                    parseLong(parseString(pare.get("size")), 0),
                    md5,
                    parseMap(pare.get("extra_data")));
        } else if (contentType.equalsIgnoreCase("VIDEO")) {
            // The capture is read from pare as a ready-made Capture object, and the video has no
            // size check on this path.
            f = new VideoFavorite(dentryid, parseString(pare.get("filename")),
                    parseString(pare.get("mime")),
                    parseInt(parseString(pare.get("width")), 0),
                    parseInt(parseString(pare.get("height")), 0),
                    parseLong(parseString(pare.get("size")), 0),// 上传视频的大小 // 有些没有
                    (Capture) pare.get("capture"),
                    parseInt(parseString(pare.get("dura")), 0),
                    md5,
                    parseMap(pare.get("extra_data")));
        } else if (contentType.equalsIgnoreCase("GPS")) {
            // The location is stored as an address plus x and y coordinates, each parsed with 0 as
            // the default.
            f = new GpsFavorite(parseString(pare.get("address")),
                    parseDouble(parseString(pare.get("x")), 0),
                    parseDouble(parseString(pare.get("y")), 0),
                    parseMap(pare.get("extra_data")));
        } else {
            // Any other content type gives null, so the caller posts nothing.
            return null;
        }

        // These shared fields are set for every type, whatever its content.
        f.setSourceUid(parseString(pare.get("source_uid")));
        f.setSourceId(parseString(pare.get("source_id")));
        f.setSource(parseString(pare.get("source")));
        f.setTitle(parseString(pare.get("title")));

        // Tags may be a List or a String[]; any other type is ignored and leaves the tags unset.
        if (pare.containsKey("tags")) {
            Object tags = pare.get("tags");
            if (tags instanceof List<?>) {
                f.setTags((List) tags);
            } else if (tags instanceof String[]) {
                // The array is wrapped with Arrays.asList before it is stored as the tag list.
                String[] temp = (String[]) tags;
                if (temp != null) {
                    f.setTags(Arrays.asList(temp));
                }
            }
        }

        f.setScore(parseString(pare.get("score")));

        // catalog_ids is applied only when it is a primitive long array.
        if (pare.containsKey("catalog_ids") && pare.get("catalog_ids") instanceof long[]) {
            f.setCatalog_ids((long[]) pare.get("catalog_ids"));
        }

        // Icon resolution can upload a local or dentry-backed file, so this can throw DaoException
        // after the favorite has been built.
        f.setIcon(getIconUrl(parseString(pare.get("icon"))));

        return f;
    }

    /**
     * JSON-path counterpart of the builder above. It hands each content type to its create* method
     * and then copies the shared fields from the event onto the result. A null content bean, an
     * unhandled type or a failed builder gives null.
     */
    private static Favorite newInstanceFavorite(CollectionsEvent collectionsEvent, String dentryid, String md5) throws DaoException {
        Favorite f = null;

        // addFavoriteUsingJson already checked the content bean, but this method checks it again
        // itself.
        CollectionsEvent.ContentBean content = collectionsEvent.getContent();
        if (content == null) {
            Log.w(TAG, "[newInstanceFavorite]The content of favorite is null.");
            return null;
        } else {
            // Types are matched exactly and case-sensitively here.
            String content_type = collectionsEvent.getContent_type();
            // Each create* method applies its own required-field checks and may return null.
            if ("IMAGE".equals(content_type)) {
                f = createImageFavorite(content, dentryid, md5);
            } else if ("FILE".equals(content_type)) {
                f = createFileFavorite(content, dentryid, md5);
            } else if ("TEXT".equals(content_type)) {
                f = createTextFavorite(content);
            } else if ("RICHTEXT".equals(content_type)) {
                f = createRichTextFavorite(content);
            } else if ("LINK".equals(content_type)) {
                f = createLinkFavorite(content, dentryid, md5);
            } else if ("AUDIO".equals(content_type)) {
                f = createAudioFavorite(content, dentryid, md5);
            } else if ("VIDEO".equals(content_type)) {
                f = createVideoFavorite(content, dentryid, md5);
            }
            // The shared fields are copied only onto a favorite that was successfully built.
            if (f != null) {
                f.setSourceUid(collectionsEvent.getSource_uid());
                f.setSourceId(collectionsEvent.getSource_id());
                f.setSource(collectionsEvent.getSource());
                f.setTitle(collectionsEvent.getTitle());
                f.setTags(collectionsEvent.getTags());
                f.setScore(collectionsEvent.getScore());
                f.setCatalog_ids(collectionsEvent.getCatalog_ids());
                // Icon resolution here may upload a file, as in the flat-key builder.
                f.setIcon(getIconUrl(collectionsEvent.getIcon()));
            }
        }
        return f;
    }

    /**
     * 批量获取收藏状态
     *
     * @param sourceIds
     * @return
     * @throws ResourceException
     */
    public static ResultPostSources getFavoriteStatus(List<String> sourceIds) throws ResourceException {
        // Sends all ids in one request, without the 50-id batching that batchGetBySid applies.
        return CollectionsHttpCom.postSources(sourceIds);
    }

    /**
     * Collects every tag of a user by paging 20 at a time, advancing the offset by the number of
     * items actually returned.
     */
    public static List<String> getFavoriteTag(String uid) throws ResourceException {
        List<String> result = new ArrayList<>();
        boolean hasMore = true;

        int index = 0;
        int step = 20;
        List<String> items;
        // Stops on a null item list or a page shorter than 20. For example, 45 tags take three
        // requests of 20, 20 and 5.
        while (hasMore) {
            // A failing request throws and discards the tags gathered so far.
            FavoriteTag tagList = CollectionsHttpCom.getUserFavoriteTag(uid, index, step);
            items = tagList.getItems();
            if (items != null) {
                result.addAll(items);
                // The offset grows by the number of items received, not by the fixed step.
                index += items.size();
            }
            // A null list ends the loop without advancing, which prevents refetching the same
            // offset forever.
            if (items == null || items.size() < step) {
                hasMore = false;
            }
        }
        return result;
    }

}
