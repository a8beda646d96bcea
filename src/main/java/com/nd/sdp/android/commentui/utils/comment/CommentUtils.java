/*
 * Text and data helpers for the comment UI. Raw text becomes spannables with links and emotions,
 * timestamps become relative or dated labels, and a length counter compares content against a
 * limit using ContentUtils' word count. For the input box, a touch listener raises the keyboard on
 * taps. receiveAtUser inserts an @ tag for a picked user, reading the in-memory user cache first
 * and otherwise loading asynchronously behind a blocking progress dialog. The remaining methods
 * check create-page parameters, attach parsed addition data and counters to fetched comments,
 * build reply parameters, and report post results through toasts and an AppFactory event.
 */
package com.nd.sdp.android.commentui.utils.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.censorsdk.utils.CensorCheckUtil;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.sdp.android.commentui.R;
import com.nd.sdp.android.commentui.bean.CommentInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListAddationInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamExtraParamInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamInfo;
import com.nd.sdp.android.commentui.bean.cmpparam.CommentListParamSourceParamInfo;
import com.nd.sdp.android.commentui.business.UserExt;
import com.nd.sdp.android.commentui.utils.common.CommonUtils;
import com.nd.android.backpacksystem.helper.FastDateFormat;
import com.nd.sdp.android.commentui.utils.common.InputMethodUtils;
import com.nd.sdp.android.commentui.widget.LoadDataProgressDialog;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.ContentUtils;
import utils.SocialCommonToastUtil;
import utils.wbAtUtils.WbAtView;

public class CommentUtils {

    /**
     * Also passed to ContentUtils.getWordCount as its limit argument.
     */
    public static final int MAX_SIZE_OF_TWEET = 140; //当前一条微博内容最大字节数
    private static final String TAG = CommentUtils.class.getSimpleName();
    public static final int MAX_SIZE_COMMENT_POST_SIZE = 20;//每次拉取数据上限

    public static SpannableString resolveAll(Context context, String content,
                                             int textSize, int drawSize, ContentUtils.IClickContentListener listener) {
        return ContentUtils.resolveAll(context, content, textSize, drawSize, listener);
    }

    public static Spannable resolveSmiley(CharSequence text, int emotionDefaultSize) {
        // The same size is used for emotion width and height, and the decoder's result is cast to
        // Spannable, so any other return type would throw ClassCastException.
        return (Spannable) EmotionManager.getInstance().decode(text, emotionDefaultSize, emotionDefaultSize);
    }

    /**
     * 时间转换
     *
     * @param context context
     * @param createMilliSec convert time
     * @return converted time as string
     */
    public static String format2HumanTime(Context context, long createMilliSec) {
        // A creation time in the future gives a negative difference, which leaves passedMinute at
        // 0 and shows "just now".
        long passedMilliSec = System.currentTimeMillis() - createMilliSec;
        long passedMinute = 0;
        if (passedMilliSec > 0) {
            passedMinute = passedMilliSec / 60000L;
        }
        String result;
        // Under an hour the label is relative: 0 minutes shows the just-now string, and for
        // example 45 minutes shows the minutes-before string formatted with 45.
        if (passedMinute < 60) {
            if (passedMinute == 0) {
                result = context.getResources().getString(R.string.comment_just_now);
            } else {
                result = context.getResources().getString(R.string.comment_minutes_before, passedMinute);
            }
        } else {
            StringBuilder sb = new StringBuilder();
            String formatStr;
            Calendar currentCalendar = Calendar.getInstance();
            Calendar createCalendar = Calendar.getInstance();
            createCalendar.setTimeInMillis(createMilliSec);
            // From one hour on the label is a formatted date chosen by calendar position. An
            // earlier year gets the full date; otherwise the day-of-year difference picks the
            // today, yesterday or month-day pattern. Example: a comment created 90 minutes ago on
            // the same day gives dayOffset 0 and the today pattern.
            int yearOffset = currentCalendar.get(Calendar.YEAR) - createCalendar.get(Calendar.YEAR);
            if (yearOffset > 0) {
                formatStr = "yyyy-MM-dd HH:mm";
            } else {
                int dayOffset = currentCalendar.get(Calendar.DAY_OF_YEAR) - createCalendar.get(Calendar.DAY_OF_YEAR);
                if (dayOffset == 0) {
                    // The today and yesterday patterns are resource strings passed to
                    // FastDateFormat as format patterns.
                    formatStr = context.getResources().getString(R.string.comment_today_hm);
                } else if (dayOffset == 1) {
                    formatStr = context.getResources().getString(R.string.comment_yesterday_hm);
                } else {
                    formatStr = "MM-dd HH:mm";
                }
            }
            sb.append(FastDateFormat.getInstance(formatStr, null, null).format(createMilliSec));
            result = sb.toString();
        }
        return result;
    }

    /**
     * 判断字数，并设字数范围
     *
     * @param limit 最大数
     * @param normalColor 字数范围内时，textview颜色
     * @param overColor   字数范围外时，textview颜色
     */
    public static void judgeLengthIsOutOfRang(Context context, String content, int limit, int normalColor,
                                              int overColor, int overTip, TextView txlNum) {
        // Only the first element of the count is used here.
        float[] result = getWordCount(content, false);
        // txt is the room left. Example with limit 140: a count of 100 shows "40" in normalColor.
        // A count of 150 gives txt -10 and shows the overTip string formatted with 10 in
        // overColor.
        float txt = limit - result[0];

        if (txt >= 0) {
            txlNum.setTextColor(normalColor);
            txlNum.setText(String.valueOf(limit - Math.round(result[0])));
        } else {
            txlNum.setTextColor(overColor);
            // overTip is a string resource id whose format takes one integer, the amount over the
            // limit.
            txlNum.setText(String.format(context.getResources().getString(overTip),
                    (int) -Math.floor(txt)));
        }
    }

    /**
     * 获取字符串长度
     * @param includeA boolean
     */
    public static float[] getWordCount(String str, boolean includeA) {
        // ContentUtils returns int counts, which are widened to float here.
        int[] count = ContentUtils.getWordCount(str,includeA,MAX_SIZE_OF_TWEET);
        return new float[]{count[0], count[1]};
    }

    public interface OnTouchCallback {
        void onTouch();
    }

    /**
     * 输入框键盘弹出touch
     */
    public static class ShowInputTouchListener implements View.OnTouchListener{
        /**
         * These fields hold the down point and the farthest point reached on each axis. They are
         * reset on every ACTION_DOWN, so one instance tracks one gesture at a time.
         */
        private float down_x = 0f;//按下时x误差值,用于区别拖动操作;
        private float down_y = 0f;//按下时y误差值
        private float up_x = 0f;//放开时x误差值,用于区别拖动操作;
        private float up_y = 0f;//放开时y误差值
        /**
         * Per-axis pixel threshold below which a gesture counts as a tap rather than a drag.
         */
        private static final int LIMIT = 20; //误差范围
        private EditText editText ;
        private Context context ;
        private LinearLayout mSmileyLayout;
        private OnTouchCallback mOnTouchCallback;
        //因为有编辑框在一个布局内,所以多了一个行为参数
        public ShowInputTouchListener(Context context, EditText editText, LinearLayout mSmileyLayout, OnTouchCallback onTouchCallback) {
            this.editText = editText;
            this.context = context;
            this.mSmileyLayout = mSmileyLayout;
            this.mOnTouchCallback = onTouchCallback;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action){
                case MotionEvent.ACTION_DOWN:
                    down_x = event.getX();
                    down_y = event.getY();
                    // Starting up at the down point makes a gesture with no movement measure zero
                    // on both axes.
                    up_x = down_x;
                    up_y = down_y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float curX = event.getX();
                    // up_x and up_y are replaced only by a point farther from the down point, so
                    // they hold the farthest excursion, not the last position. A finger that
                    // drifts 30 px away and comes back still counts as a drag.
                    if(Math.abs(curX - down_x) > Math.abs(up_x - down_x)){
                        up_x = curX;
                    }
                    float curY = event.getY();
                    if(Math.abs(curY - down_y) > Math.abs(up_y - down_y)){
                        up_y = curY;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: down at (100,100) with the farthest point at (112,95) gives 12 and
                    // 5, both under 20, so the keyboard is shown.
                    if(Math.abs(up_x - down_x) < LIMIT && Math.abs(up_y - down_y) < LIMIT){
                        InputMethodUtils.showSoftInputMethod(context, editText);
                        // With a callback the caller decides what to hide; without one the
                        // listener itself hides a visible smiley panel.
                        if (mOnTouchCallback != null) {
                            mOnTouchCallback.onTouch();
                        } else {
                            if(null != mSmileyLayout && mSmileyLayout.isShown()){
                                mSmileyLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling, such
            // as placing the cursor, still runs.
            return false;
        }
    }

    /**
     * 输入框接受用户输入,并对@处理
     *
     * @param data
     * @param editContent
     */
    public static void receiveAtUser(final Context context, Intent data, EmotionAppcompatEditText editContent) {
        // Does nothing when any argument is null or when the result has no "uid" string extra.
        if (context == null || data == null || editContent == null) return;
        // 获取uid，查询后取出会员名
        String uid = data.getStringExtra("uid");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        try {
            long userUid = 0;
            try {
                 // A non-numeric uid is only logged, and the lookup continues with uid 0.
                 userUid = Long.parseLong(uid);
            } catch (NumberFormatException e) {
                Logger.e(TAG, e.getMessage());
            }

            // A user already in the memory cache is inserted at once on the calling thread.
            // Otherwise the load runs asynchronously and the tag appears later.
            User user = UserExt.getUserFromUcMemCache(userUid);
            if (user != null) {
                String nickName = UserExt.getNickName(user);
                String atTag = WbAtView.getMTagString(nickName, user.getUid());
                WbAtView.insertAtName(context, atTag, editContent);
            } else {
                // The context is converted to an Activity because the asynchronous path shows a
                // progress dialog bound to it.
                receiveAtUserAsync(StyleUtils.contextThemeWrapperToActivity(context), userUid, editContent);
            }
        } catch (Exception e) {
            // Any failure, including during tag insertion, is logged and swallowed, so the caller
            // gets no signal.
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 接收@人操作(异步获取获取user,并显示at标签)
     * @param context
     * @param userUid
     * @param edtContent
     */
    public static void receiveAtUserAsync(final Activity context, final long userUid, final EmotionAppcompatEditText edtContent) {
        final LoadDataProgressDialog mProgressDialog = new LoadDataProgressDialog(context);
        // The dialog is shown before loading and hidden in both onCompleted and onError, so it
        // closes however the load ends.
        mProgressDialog.lockLoadData_Block("");
        Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                // The user is fetched on the io scheduler and delivered on the main thread, where
                // the EditText may be changed.
                subscriber.onNext(UserExt.getUserFromUc(userUid,false));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {


            @Override
            public void onCompleted() {
                mProgressDialog.unLockLoadData_Block();
            }

            @Override
            public void onError(Throwable e) {
                mProgressDialog.unLockLoadData_Block();
            }

            @Override
            public void onNext(User user) {
                // Builds the tag from the nickname and uid in the same way as the cached path in
                // receiveAtUser.
                String nickName = UserExt.getNickName(user);
                String atTag = WbAtView.getMTagString(nickName, user.getUid());
                WbAtView.insertAtName(context, atTag, edtContent);
            }
        });

    }

    ////////////////////////////////////////////////////////////////
    //处理评论发送成功、失败通知动作
    ///////////////////////////////////////////////////////////////


    /**
     * 通过triggerEvent发送评论发送状态。
     * @param context context
     * @param postType 发送状态："2" 表示发送失败
     * @param failMsg 失败信息
     * @param objectId objectId
     * @param bizType bizType
     * @param e
     */
    public static void sendCommentPostStatus(Context context, String postType, String failMsg, String objectId, String bizType,DaoException e) {
        MapScriptable params = new MapScriptable();
        params.put("code", postType);
        // Only the code "2" adds an "error" entry taken from the DaoException; other codes send
        // content, object id and type alone.
        if(("2").equals(postType)){
            params.put("error", ErrMsgHelper.getDaoExceptionErrMsg(context,e));
        }
        params.put("content", failMsg);
        params.put("object_id", objectId);
        params.put("object_type",bizType);
        AppFactory.instance().triggerEvent(context, "socialevent_create_comment", params);
    }



    /**
     * 评论发送失败通知动作
     *
     * @param context
     */
    public static void commentPostFailNotify(Context context, DaoException e) {
        // A censor message extracted from the exception takes priority; the general ErrMsgHelper
        // text is shown only when that message is empty.
        String msgFromCensor = CensorCheckUtil.resolveDaoException(e, context);
        if (!TextUtils.isEmpty(msgFromCensor)) {
            SocialCommonToastUtil.display(context, msgFromCensor);
        } else {
            SocialCommonToastUtil.display(context, ErrMsgHelper.getDaoExceptionErrMsg(context, e));
        }
    }

    /**
     * 评论发送成功通知动作
     *
     * @param context
     */
    public static void commentPostSuccessNotify(Context context) {
        String postSuccess = context.getResources().getString(R.string.comment_post_success);
        SocialCommonToastUtil.display(context, postSuccess);
    }


    /**
     * 校验传入参数
     * @param param
     */
    public static void paramCheck(CommentListParamInfo param ){
        // Each check runs only while the flag is still true, so the first failure skips the rest.
        // This order also keeps getSource().getContent() from running when the source is null.
        boolean isParamValid = true;
        //检查必穿参数
        if (param == null) {
            isParamValid = false;
        }
        if (isParamValid && TextUtils.isEmpty(param.getBizType())) { //业务标识
            isParamValid = false;
        }
        if (isParamValid && TextUtils.isEmpty(param.getObjectId())) { //话题object_id
            isParamValid = false;
        }
        if (isParamValid && param.getObjectUid() <= 0) {
            isParamValid = false;
        }
        if (isParamValid && TextUtils.isEmpty(param.getObjectType())) {
            isParamValid = false;
        }
        // editType must be 0 or 1, and type 1, the reply form built by generateReplyParamInfo,
        // also needs a positive reply uid and a non-empty reply nickname.
        if (isParamValid && (param.getEditType() < 0
                || param.getEditType() > 1)) {
            isParamValid = false;
        }
        if (isParamValid && param.getEditType() == 1 && param.getEditReplyUid() <= 0) {
            isParamValid = false;
        }
        if (isParamValid && param.getEditType() == 1 && TextUtils.isEmpty(param.getEditReplyNickName())) {
            isParamValid = false;
        }
        if (isParamValid && param.getSource() == null) {
            isParamValid = false;
        }
        if (isParamValid && TextUtils.isEmpty(param.getSource().getContent())) {
            isParamValid = false;
        }


        if (!isParamValid) {
            // One exception covers every failed field, with no indication of which field failed.
            throw new IllegalArgumentException("create comment param error");
        }
    }

    public static CommentListParamSourceParamInfo getSourceParamInfoForCommentInfo(CommentInfo info) throws ResourceException {
        if (info == null) {
            return null;
        }
        String strAddition = info.getAddition();
        if (TextUtils.isEmpty(strAddition)) {
            return null;
        }
        // The addition string is parsed into CommentListAddationInfo, and its info is returned; an
        // empty addition has already returned null.
        CommentListAddationInfo addationInfo = ClientResourceUtils.stringToObj(strAddition, CommentListAddationInfo.class);
        if (addationInfo != null) {
            return addationInfo.getInfo();
        }
        // If parsing yields null, an empty source info is returned, so null means no addition and
        // an empty object means nothing was parsed.
        return new CommentListParamSourceParamInfo();
    }

    public static void getSourceParamInfoForCommentInfos(List<CommentInfo> items) throws ResourceException {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (CommentInfo info : items) {
            // Each item's source info is overwritten, even with null. A ResourceException stops
            // the loop and leaves earlier items already updated.
            info.setSourceParamInfo(getSourceParamInfoForCommentInfo(info));
        }
    }

    public static void addCounterInfos(List<CommentInfo> items, CmtIrtObjectCounterList countLists) {
        if (countLists == null || items == null || items.isEmpty()) {
            return;
        }

        List<CmtIrtObjectCounter> counters = countLists.getItems();
        if (counters == null || counters.isEmpty()) {
            return;
        }

        for (CommentInfo info : items) {
            addCounterinfo(info,countLists);
        }
    }

    public static void addCounterinfo(CommentInfo info, CmtIrtObjectCounterList countLists) {
        if (info == null || countLists == null) {
            return;
        }

        List<CmtIrtObjectCounter> counters = countLists.getItems();
        if (counters == null || counters.isEmpty()) {
            return;
        }

        // Every counter is compared, so when ids repeat the last match wins. info.getId() must be
        // non-null because equals is called on it.
        for (CmtIrtObjectCounter temp : counters) {
            if (info.getId().equals(temp.getId())) {
                info.setObjectCount(temp);
            }
        }
    }

    public static CommentInfo getCommentInfo(String bean) {
        if (TextUtils.isEmpty(bean)) {
            return null;
        }
        String reference_id = null;
        String content = null;
        try {
            // The bean is a JSON object whose "reference_id" names the comment and whose "content"
            // holds the comment JSON as a string.
            JSONObject array = new JSONObject(bean);
            reference_id = array.getString("reference_id");
            content = array.getString("content");
        } catch (JSONException e) {
            // On a JSON error the fields read so far stay as they are and the missing ones stay
            // null, and the lookup below still runs with them.
            Logger.e(TAG, e.getMessage());
        }
        try {
            // A null or empty reference id skips the cache, and the content string is parsed
            // directly; parse errors are logged and null is returned.
            return CommentJsonUtil.getCommentExtBean(reference_id, content);
        } catch (ResourceException e) {
            Logger.e(TAG, e.getMessage());
        }

        return null;
    }

    /**
     * 更具点击评论 生成 参数
     * @param item
     * @param orgId
     * @param vorgid
     * @return
     * @throws ResourceException
     */
    public static CommentListParamInfo generateReplyParamInfo(CommentInfo item,long orgId,long vorgid) throws ResourceException{
        CommentListParamInfo info = new CommentListParamInfo();
        info.setBizType(item.getBizType());
        info.setObjectId(item.getObjectId());
        // Edit type 1 is the reply form, which paramCheck accepts only with a positive uid and a
        // non-empty nickname.
        info.setEditType(1);
        info.setObjectType(item.getObjectType());
        info.setEditReplyUid(item.getUid());
        String userNickName = UserExt.getNickNameFromUcMemCache(item.getUid()) ;
        // The name falls back from the cached nickname to the display name, then to the uid as
        // text.
        info.setEditReplyNickName(getUserNickName(item.getUid(), userNickName, item.getDisplayName()));

        CommentListParamExtraParamInfo extraparam = new CommentListParamExtraParamInfo();
        extraparam.setVorgId(vorgid);
        extraparam.setOrgId(orgId);
        extraparam.setObjectScopeId(item.getScopeId());
        extraparam.setObjectScopeType(item.getScopeType());
        info.setExtraParam(extraparam);
        // Throws ResourceException when the comment's addition cannot be parsed.
        info.setSource(getSourceParamInfoForCommentInfo(item));
        return info;
    }

    /**
     * 昵称显示（有vip 头像的时候 截取中间）
     * @param reviewNameTv
     */
    public static void nickNameShowForVip(TextView reviewNameTv){
        // With the vip component registered, long names are shortened in the middle; otherwise at
        // the end.
        if(isHavaVipComp()){
            reviewNameTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }else {
            reviewNameTv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * 判断是否注册了vip
     * @return
     */
    public static boolean isHavaVipComp(){
        return CommonUtils.isCmpRegister("com.nd.pbl.vip-component");
    }

    /**
     * 获取用户昵称
     * @param uid 用户uid
     * @param userNickName 用户昵称
     * @param displayName 显示名字
     * @return
     */
    public static String getUserNickName(long uid,String userNickName,String displayName) {
        String tempUserNickName = userNickName;
        // Example: uid 42 with no nickname and display name "Amy" gives "Amy"; with neither name
        // it gives "42".
        if (TextUtils.isEmpty(tempUserNickName)) {
            if (TextUtils.isEmpty(displayName)) {
                tempUserNickName = String.valueOf(uid);
            } else {
                tempUserNickName = displayName;
            }
        }
        return tempUserNickName;
    }
}
