/*
 * Sends a forum post or a thread in the background and reports each step by local broadcast.
 * Callers use startPostSend or startThreadSend, which pack their arguments into extras of an
 * intent to this IntentService; onHandleIntent unpacks them by send type and starts a PostSendTask
 * or a ThreadSendTask. Each task broadcasts a sending state from onPreExecute, uploads images
 * (and, for posts, an attached video) and calls the forum service in doInBackground, then
 * broadcasts success or failure from onPostExecute and shows an error toast on failure. All
 * broadcasts share one action string and are told apart by the status and send-type extras, with
 * the post's local id or the thread id carried through every event of one send.
 */
package com.nd.schoollife.ui.community.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.android.utils.concurrent.NdTinyHttpAsyncTask;
import com.google.gson.Gson;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.file.IMFileUtils;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.dao.post.bean.ForumPostParam;
import com.nd.android.forum.dao.thread.bean.ForumThreadParam;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.ui.paths.ForumFileUploader;
import com.nd.schoollife.ui.common.media.MediaUtils;
import com.nd.schoollife.ui.common.media.PostTextUtils;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;

import lib.dependency.nd.com.forumui.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAndThreadSendService extends IntentService {
    private static final String TAG = PostAndThreadSendService.class.getName();

    /**
     * Values of the service_send_type extra, used both in the start intents and in the broadcasts.
     */
    public static final int SEND_TYPE_POST = 0;
    public static final int SEND_TYPE_THREAD = 1;

    /**
     * Values of the service_send_status extra; one send emits SENDING first, then SUCCESS or
     * FAILURE.
     */
    public static final int BROADCAST_SENDING = 1;
    public static final int BROADCAST_SUCCESS = 0;
    public static final int BROADCAST_FAILURE = 2;

    public PostAndThreadSendService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent == null){
            return;
        }
        // The default of -1 matches neither send type, so an intent without this extra is ignored.
        int type = intent.getIntExtra("service_send_type", -1);
        String forumId = intent.getStringExtra("LONG_TEAM_OR_COMMUNITY_ID");
        // For posts this is the local id; for threads it becomes the thread's post id in
        // ThreadSendTask.
        String localId = intent.getStringExtra("INT_POST_ID");
        ArrayList<String> imageList = intent.getStringArrayListExtra("service_image_list");
        String title = intent.getStringExtra("service_title");
        String content = intent.getStringExtra("service_content");
        // Defaults to true when missing; for posts it is passed to the comment switch once the
        // post exists.
        boolean isEnable = intent.getBooleanExtra("isEnable", true);
        AttachInfo attachInfo = (AttachInfo)intent.getSerializableExtra("service_forum_attachinfo");
        if(type == SEND_TYPE_POST){
            new PostSendTask(getApplicationContext(), forumId, title, content, imageList, localId, isEnable, attachInfo).execute2();
        }else if(type == SEND_TYPE_THREAD){
            String threadId = intent.getStringExtra("INT_THREAD_ID");
            // Arguments are reordered to fit the constructor: the community-id extra becomes the
            // section id and the post-id extra the thread's post id.
            new ThreadSendTask(getApplicationContext(), threadId, localId, content, forumId, imageList).execute2();
        }
    }

    /**
     * No sending broadcast is made here; the task's onPreExecute sends it. An empty postId makes
     * the task use the current time in milliseconds as the local id.
     */
    public static void startPostSend(Context context,
                                     String lTeamOrCommunityId,
                                     String title, String content, ArrayList<String> imgList, String postId, boolean isEnble, AttachInfo attachInfo){
        Intent iPostSend =new Intent(context, PostAndThreadSendService.class);
        iPostSend.putExtra("LONG_TEAM_OR_COMMUNITY_ID", lTeamOrCommunityId);
        iPostSend.putExtra("service_send_type", SEND_TYPE_POST);
        iPostSend.putExtra("service_image_list", imgList);
        iPostSend.putExtra("service_title", title);
        iPostSend.putExtra("service_content", content);
        iPostSend.putExtra("INT_POST_ID", postId);
        iPostSend.putExtra("isEnable", isEnble);
        iPostSend.putExtra("service_forum_attachinfo", attachInfo);
        context.startService(iPostSend);
    }

    /**
     * The section id travels under the same community-id key that carries a post's forum id; an
     * empty threadId is replaced by the current time in milliseconds.
     */
    public static void startThreadSend(Context context,
                                       String threadId,
                                       String sectionId,
                                       String content, ArrayList<String> imgList, String lPostId){
        Intent iPostSend =new Intent(context, PostAndThreadSendService.class);
        iPostSend.putExtra("INT_THREAD_ID", threadId);
        iPostSend.putExtra("LONG_TEAM_OR_COMMUNITY_ID", sectionId);
        iPostSend.putExtra("INT_POST_ID", lPostId);
        iPostSend.putExtra("service_send_type", SEND_TYPE_THREAD);
        iPostSend.putExtra("service_image_list", imgList);
        iPostSend.putExtra("service_content", content);
        context.startService(iPostSend);
    }

    /**
     * Carries every input of the send, keyed exactly like the service's own start extras, so a
     * receiver can read it with the same keys.
     */
    public static void broadcastPostSending(Context context, String forumId, String localId, String title, String content, ArrayList<String> imgList, boolean isEnble, AttachInfo attachInfo){
        Intent intent =new Intent("BROADCAST_SENDPOST_ACTION");
        intent.putExtra("service_send_status", BROADCAST_SENDING);
        intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", forumId);
        intent.putExtra("INT_POST_ID", localId);
        intent.putExtra("service_send_type", SEND_TYPE_POST);
        intent.putExtra("service_image_list", imgList);
        intent.putExtra("service_title", title);
        intent.putExtra("service_content", content);
        intent.putExtra("isEnable", isEnble);
        intent.putExtra("service_forum_attachinfo", attachInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A failure carries only the forum id and the local id, not the content.
     */
    public static void broadcastPostSendFailed(Context context, String forumId, String localId){
        Intent intent =new Intent("BROADCAST_SENDPOST_ACTION");
        intent.putExtra("service_send_status", BROADCAST_FAILURE);
        intent.putExtra("service_send_type", SEND_TYPE_POST);
        intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", forumId);
        intent.putExtra("INT_POST_ID", localId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The created post is serialized to JSON with Gson, so receivers must decode the
     * service_forum_post string themselves.
     */
    public static void broadcastPostSent(Context context, String forumId, String localId,  ForumPostInfo mPostInfo, boolean isEnble){
        Intent intent =new Intent("BROADCAST_SENDPOST_ACTION");
        intent.putExtra("service_send_status", BROADCAST_SUCCESS);
        intent.putExtra("service_send_type", SEND_TYPE_POST);
        intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", forumId);
        intent.putExtra("INT_POST_ID", localId);
        Gson gson = new Gson();
        intent.putExtra("service_forum_post", gson.toJson(mPostInfo));
        intent.putExtra("isEnable", isEnble);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Mirrors broadcastPostSending for threads, with no title, comment flag or attachment.
     */
    public static void broadcastThreadSending(Context context, String threadId,  String sectionId, String localId, String content, ArrayList<String> imgList){
        Intent intent =new Intent("BROADCAST_SENDPOST_ACTION");
        intent.putExtra("service_send_status", BROADCAST_SENDING);
        intent.putExtra("LONG_TEAM_OR_COMMUNITY_ID", sectionId);
        intent.putExtra("INT_THREAD_ID", threadId);
        intent.putExtra("INT_POST_ID", localId);
        intent.putExtra("service_send_type", SEND_TYPE_THREAD);
        intent.putExtra("service_image_list", imgList);
        intent.putExtra("service_content", content);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Unlike the sending broadcast, the failure omits the section id.
     */
    public static void broadcastThreadSendFailed(Context context, String threadId,  String localId){
        Intent intent =new Intent("BROADCAST_SENDPOST_ACTION");
        intent.putExtra("service_send_status", BROADCAST_FAILURE);
        intent.putExtra("service_send_type", SEND_TYPE_THREAD);
        intent.putExtra("INT_THREAD_ID", threadId);
        intent.putExtra("INT_POST_ID", localId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastThreadSent(Context context,  String threadId, ForumThreadInfo threadInfo){
        // A null thread sends nothing; ThreadSendTask only calls this when a thread was created,
        // so the guard matters only to other callers.
        if(threadInfo == null){
            return;
        }
        Intent intent =new Intent("BROADCAST_SENDPOST_ACTION");
        intent.putExtra("service_send_status", BROADCAST_SUCCESS);
        intent.putExtra("service_send_type", SEND_TYPE_THREAD);
        intent.putExtra("INT_THREAD_ID", threadId);
        // Here the post-id key holds the post id reported by the server, not the id the task was
        // given.
        intent.putExtra("INT_POST_ID", threadInfo.getPostId());
        Gson gson = new Gson();
        intent.putExtra("service_forum_thread", gson.toJson(threadInfo));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * One post send: the sending broadcast, then uploads and creation on a worker, then the result
     * broadcast. Fields written in doInBackground are read in onPostExecute.
     */
    private static class PostSendTask extends NdTinyHttpAsyncTask<Void, Void, Void> {

        private String forumId;
        private Context context;
        private String title;
        private String content;
        private ArrayList<String> imagePaths;
        /**
         * Stays null unless a step recorded a failure; it feeds the error toast.
         */
        private SquareErrorBean error;
        /**
         * Non-null only after createPost returned; onPostExecute treats it as the sole sign of
         * success.
         */
        private ForumPostInfo createdPost;
        private String postId; //用于标识本地创建的Post
        private boolean isEnble;
        private AttachInfo mAttachInfo;


        public PostSendTask(Context context, String forumId, String title, String content, ArrayList<String> imagePaths, String postId , boolean isEnble, AttachInfo attachInfo) {
            this.isEnble = isEnble;
            this.context = context;
            this.forumId = forumId;
            this.title = title;
            this.content = content;
            this.imagePaths = imagePaths;
            // The same postId is used by all three broadcasts of this send, so receivers can match
            // them.
            if (TextUtils.isEmpty(postId)) {
                this.postId = String.valueOf(System.currentTimeMillis());
            } else {
                this.postId = postId;
            }
            this.mAttachInfo = attachInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Goes out before any upload starts, so the pending state is announced even if every
            // later step fails.
            broadcastPostSending(context, forumId, postId, title, content, imagePaths, isEnble, this.mAttachInfo);
        }


        @Override
        protected Void doInBackground(Void... voids) {
            createPost2();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Success depends only on createdPost: if commentSwitch throws after createPost
            // succeeded, error is set yet the post is still reported as sent.
            if (createdPost != null) {
                PostTextUtils.recordPostTime(context);
                //创建帖子成功了
                broadcastPostSent(context, forumId, postId, createdPost, isEnble);
            } else {
                broadcastPostSendFailed(context, forumId, postId);
                //创建帖子失败了。。。
                MediaUtils.showErrorToast(context, error,
                        context.getString(R.string.forum_send_post_fail));
            }
            // Cleared after the last use; nothing in this task may read context after this line.
            context = null;
        }

        /**
         * Uploads each image in order, joins their ids with commas and builds an addition JSON
         * that maps each id to its extension plus an imageSize map of width and height. It then
         * uploads any video into the same JSON and creates the post. A failed upload returns early
         * with error set and createdPost null, so nothing is created.
         */
        private void createPost2() {
            String cate = "TEXT";
            // The category is always TEXT, even when images or a video are attached.
            StringBuilder category = new StringBuilder(cate);
            ForumFileUploader uploader = new ForumFileUploader();
            StringBuilder imgs = new StringBuilder();
            JSONObject mObjectAdd = new JSONObject();
            // A null or empty list skips all image work, giving an empty image list and no
            // imageSize key.
            if (imagePaths != null && imagePaths.size() > 0) {
                //有图
                JSONObject imageSize = new JSONObject();
                try {
                    for (int i = 0; i < imagePaths.size(); i++) {
                        String path = imagePaths.get(i);
                        //先上传图片
                        ForumImageInfo info = uploader.uploadImage(path);
                        // An invalid result stops the whole send at the first bad image; the
                        // images before it were already uploaded.
                        if (info != null && info.isValid()) {
                            try {
                                // Any file that is not a GIF is labelled jpg.
                                if (IMFileUtils.isGifFile(context, path)) {
                                    info.setExt("gif");
                                } else {
                                    info.setExt("jpg");
                                }
                                // With one image id a1 the addition ends as
                                // {"a1":"jpg","imageSize":{"a1":{"width":w,"height":h}}}.
                                mObjectAdd.put(info.getId(), info.getExt());
                                JSONObject whObj = new JSONObject();
                                whObj.put("width", info.getWidth());
                                whObj.put("height", info.getHeight());
                                imageSize.put(info.getId(), whObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Any failure returns early, so the first id appended always comes at
                            // i == 0 and the list never starts with a comma; ids a, b, c give
                            // "a,b,c".
                            if (i == 0) {
                                imgs.append(info.getId());
                            } else {
                                imgs.append(",");
                                imgs.append(info.getId());
                            }
                        } else {
                            //上传图片失败,则提交错误,并return
                            SquareErrorBean errorBean = new SquareErrorBean();
                            errorBean.setMsg(context.getString(R.string.FORUM_REQUIRE_ARGUMENT));
                            error = errorBean;
                            return;
                        }
                    }
                    try {
                        mObjectAdd.put("imageSize", imageSize);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (DaoException e) {
                    error = MediaUtils.toErrorBean(e);
                    return;
                }
            }
            if (mAttachInfo != null) {
                // The video upload writes into the same addition object; an empty result counts as
                // a failure.
                String result = uploader.uploadVideo(mAttachInfo, mObjectAdd);
                if (TextUtils.isEmpty(result)) {
                    SquareErrorBean errorBean = new SquareErrorBean();
                    errorBean.setMsg(context.getString(R.string.FORUM_REQUIRE_ARGUMENT));
                    error = errorBean;
                    return;
                }
            }
            ForumPostParam params = new ForumPostParam();
            params.setForumId(forumId);
            params.setContent(content);
            params.setImageList(imgs.toString());
            params.setTitle(title);
            params.setAddition(mObjectAdd.toString());
            params.setCategory(category.toString());
            try {
                // Both calls below block on the worker thread; commentSwitch needs the id of the
                // post just created, so it must follow createPost.
                createdPost = ForumServiceFactory.INSTANCE.getForumPostService().createPost(params);
                //处理评论开启/关闭状态
                CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().commentSwitch(
                        createdPost.getId(),
                        "",
                        "FORUM",
                        isEnble);
            } catch (DaoException e) {
                error = MediaUtils.toErrorBean(e);
            }
        }
    }

    /**
     * One thread send, built like PostSendTask but without a title, video or comment switch, and
     * with the section id stored in the addition JSON.
     */
    private static class ThreadSendTask extends NdTinyHttpAsyncTask<Void, Void, Void> {


        private Context context;
        private String threadId;
        private String postId;
        private String content;
        private ArrayList<String> imagePaths;
        private SquareErrorBean error;
        private ForumThreadInfo createdThread;
        private String sectionId; //圈子ID

        public ThreadSendTask(Context context, String threadId, String postId, String content, String sectionId, ArrayList<String> imagePaths) {
            this.context = context;
            this.content = content;
            this.sectionId = sectionId;
            this.imagePaths = imagePaths;
            this.postId = postId;
            // The generated or given threadId is carried by all three broadcasts of this send.
            if (TextUtils.isEmpty(threadId)) {
                this.threadId = String.valueOf(System.currentTimeMillis());
            } else {
                this.threadId = threadId;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            broadcastThreadSending(context, threadId, sectionId, postId, content, imagePaths);
        }


        @Override
        protected Void doInBackground(Void... voids) {
            createThread2();
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (createdThread != null) {
                //创建帖子成功了
                broadcastThreadSent(context, threadId, createdThread);
            } else {
                // The failure broadcast passes the post id that was given, not a server one,
                // because no thread exists.
                broadcastThreadSendFailed(context, threadId, postId);
                //创建帖子失败了。。。
                MediaUtils.showErrorToast(context, error,
                        context.getString(R.string.forum_send_thread_fail));
            }
            // Cleared after the last use; nothing in this task may read context after this line.
            context = null;
        }

        /**
         * The whole body sits in one try, so a DaoException from any upload or from createThread
         * sets error and leaves createdThread null.
         */
        private void createThread2() {
            try {
                ForumThreadParam params = new ForumThreadParam();
                StringBuilder imgs = new StringBuilder();//拼接多张图片,用逗号隔开
                JSONObject additionRoot = new JSONObject();
                JSONObject whRoot = new JSONObject();

                // Only null is skipped here: an empty list still adds an empty imageSize object
                // and sets an empty image list, unlike a post.
                if (imagePaths != null) {
                    ForumFileUploader uploader = new ForumFileUploader();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        String path = imagePaths.get(i);
                        //先上传图片
                        ForumImageInfo info = uploader.uploadImage(path);
                        if (info != null && info.isValid()) {
                            try {//有图
                                if (IMFileUtils.isGifFile(context, path)) {
                                    info.setExt("gif");
                                } else {
                                    info.setExt("jpg");
                                }
                                additionRoot.put(info.getId(), info.getExt());

                                //传高宽
                                JSONObject whObject = new JSONObject();
                                whObject.put("width", info.getWidth());
                                whObject.put("height", info.getHeight());
                                whRoot.put(info.getId(), whObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //上传图片失败,则提交错误,并return
                            SquareErrorBean errorBean = new SquareErrorBean();
                            errorBean.setMsg(context.getString(R.string.FORUM_REQUIRE_ARGUMENT));
                            error = errorBean;
                            return;
                        }
                        // A comma follows every id but the last; ids a and b give "a,b".
                        imgs.append(info.getId());
                        if (i < imagePaths.size() - 1) {
                            imgs.append(",");
                        }
                    }
                    try {
                        additionRoot.put("imageSize", whRoot);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    params.setImageList(imgs.toString());
                }
                params.setContent(content);
                params.setPostId(postId);
                try {
                    // Added after the images, so the addition holds image extensions, imageSize
                    // and sectionId; a null sectionId leaves the key out, because org.json removes
                    // a key put with null.
                    additionRoot.put("sectionId", sectionId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                params.setAddition(additionRoot.toString());

                String cate = "TEXT";
                StringBuilder category = new StringBuilder(cate);
                // As for posts, the category is always TEXT.
                params.setCategory(category.toString());
                //阻塞

                createdThread = ForumServiceFactory.INSTANCE
                        .getForumThreadService()
                        .createThread(params);

            } catch (DaoException e) {
                // The error bean is shown by onPostExecute, which also sends the failure
                // broadcast.
                error = MediaUtils.toErrorBean(e);
                return;
            }
        }


    }

}
