/*
 * Gathers UI helpers for the assignment screens. They cover relative and absolute deadline text,
 * screen and bar heights, keeping selection lists in sync, and launching the photo picker, audio
 * recorder, contact chooser and file viewer. They also include string helpers for file extensions
 * and MIME types. Most methods are independent and static. The deadline-text methods first check
 * for the shared "no deadline" sentinel, and getTaskTimeForShow relies on isInSpecifiedDay for the
 * tomorrow, today and yesterday labels.
 */
package com.nd.sdp.im.assignment.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.android.social.audiorecorder.bean.AudioInfo;
import com.nd.android.social.audiorecorder.view.AudioRecordDialog;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentPriority;
import com.nd.sdp.im.assignment.ui.enumConst.AssignmentRemindTime;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * UI共用工具类
 */
public final class AssignmentUiUtils {

    /**
     * These request codes and the minute constant hold the same values as their namesakes in
     * AssignmentUiConstant.
     */
    public static final int REQUEST_CODE_CHOOSE_CONTACT = 4098;// 选择联系人
    public static final int REQUEST_CODE_PICK_PHOTO = 4097;// 选择图片
    public final static int REQUEST_CODE_DEADLINE = 4099;// 截止时间
    public static final int REQUEST_CODE_REMIND_TIME = 4100;// 提醒时间
    public static final long ONE_MINUTES_MS = 60 * 1000;//一分钟的毫秒数

    /**
     * 获取任务时间的显示（根据当前时间）
     *
     * @param context
     * @param timeStamp
     * @return 过期时间、截止时间的显示文本
     */
    public static String getTaskTimeForShow(Context context, long timeStamp, boolean withTime) {
        // The literal matches AssignmentTimeHandleUtils.MAX_DEAD_TIME. A timestamp equal to its
        // parsed value is shown as "no deadline" instead of a date.
        if (timeStamp == TimeUtils.getTimeByServerString("2222-01-01T00:00:00.000+0800")) {
            return context.getResources().getString(R.string.im_assignment_no_deadline);
        }
        StringBuilder sb = new StringBuilder();
        long now = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeStamp);
        Calendar mCurCalendar = Calendar.getInstance();
        mCurCalendar.setTimeInMillis(now);
        int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // Hour and minute are passed as integers to a format resource. When withTime is true, the
        // result is appended after a space to whichever day label is chosen below.
        String formatTime = context.getString(R.string.im_assignment_time_hhmm, mHour, minute);
        String timePoint = "";
        if (withTime) {
            timePoint = " " + formatTime;
        }


        // The checks run from tomorrow to today to yesterday, then fall back to month and day
        // within the current year, or to the full year, month and day. Example: with today being 5
        // June, a time on 6 June gives the tomorrow label, 3 June gives the month-day form, and
        // any date in another year includes the year.
        if (isInSpecifiedDay(mCalendar, 1)) {
            sb.append(context.getString(R.string.im_assignment_time_tomorrow)).append(timePoint);
        } else if (isInSpecifiedDay(mCalendar, 0)) {
            sb.append(context.getString(R.string.im_assignment_time_today)).append(timePoint);
        } else if (isInSpecifiedDay(mCalendar, -1)) {
            sb.append(context.getString(R.string.im_assignment_time_yesterday)).append(timePoint);
        } else if (mCalendar.get(Calendar.YEAR) == mCurCalendar.get(Calendar.YEAR)) {
            sb.append(context.getString(R.string.im_assignment_time_mmdd, mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH))).append(timePoint);

        } else {
            sb.append(context.getString(R.string.im_assignment_time_yymmdd, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH))).append(timePoint);

        }

        return sb.toString();
    }

    /**
     * 获取任务截止时间
     *
     * @param context
     * @param timeStamp
     * @param withDeadLineTime
     * @return 过期时间、截止时间的显示文本
     */
    public static String getTaskTimeForDeadTime(Context context, long timeStamp, boolean withDeadLineTime) {
        // Same no-deadline check as getTaskTimeForShow.
        if (timeStamp == TimeUtils.getTimeByServerString("2222-01-01T00:00:00.000+0800")) {
            return context.getResources().getString(R.string.im_assignment_no_deadline);
        }
        StringBuilder sb = new StringBuilder();
        long now = System.currentTimeMillis();
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(timeStamp);
        Calendar mCurCalendar = Calendar.getInstance();
        mCurCalendar.setTimeInMillis(now);

        //将他转换成日期
        Date endtime = new Date(timeStamp);

        //定义输出的模式
        SimpleDateFormat dateFm = new SimpleDateFormat(withDeadLineTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.getDefault());
        // 输出当前日期，使用模式dateFm
        String format = dateFm.format(endtime);

        // The result is an absolute date, "yyyy-MM-dd HH:mm" when withDeadLineTime is true and
        // "yyyy-MM-dd" otherwise, in the default locale and time zone. No today or tomorrow
        // wording is used.
        return format;

    }

    /**
     * 判断是否在规定的时间内，0代表当天，1代表明天
     *
     * @param cal
     * @param day
     */
    private static boolean isInSpecifiedDay(Calendar cal, int day) {
        //获取当前系统的时间戳
        long current = System.currentTimeMillis();
        //新建一个Canlendar对象start
        Calendar start = Calendar.getInstance();
        // Builds a window from 00:00:00 to 23:59:59 on the day shifted by day from now, so 1 means
        // tomorrow and -1 means yesterday. The millisecond field of both bounds keeps the current
        // value.
        start.setTimeInMillis(current);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.add(Calendar.DAY_OF_YEAR, day);
        //新建一个Canlendar对象end
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(current);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.add(Calendar.DAY_OF_YEAR, day);
        // Dividing every value by 1000 compares whole seconds. This drops the leftover
        // milliseconds in start and end, so a time of exactly 00:00:00.000 still counts as inside
        // the window.
        return cal.getTimeInMillis() / 1000 >= start.getTimeInMillis() / 1000 && cal.getTimeInMillis() / 1000 <= end.getTimeInMillis() / 1000;
    }

    /**
     * 获取优先级对应的图片id
     *
     * @param priority
     */
    public static int getPriorityIconId(int priority) {
        // Maps the three known priority values to their icons. Any other value returns 0, meaning
        // no drawable.
        if (priority == AssignmentPriority.Normal.getValue()) {
            return R.drawable.im_assignment_priority_one;
        } else if (priority == AssignmentPriority.Important.getValue()) {
            return R.drawable.im_assignment_priority_two;
        } else if (priority == AssignmentPriority.VeryImportant.getValue()) {
            return R.drawable.im_assignment_priority_three;
        } else {
            return 0;
        }
    }

    /**
     * 获取屏幕真实高度（含虚拟导航栏）
     *
     * @param context
     */
    public static int getDpi(Context context) {
        // Calls Display.getRealMetrics through reflection and reads its height, which includes the
        // navigation bar. If the call fails the exception is printed and 0 is returned.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int dpi = 0;
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 获取导航栏所占高度
     *
     * @param context
     */
    public static int getNavigationBarHeight(Context context) {
        // The full screen height minus the usable height. Example: 2340 - 2200 = 140 pixels.
        int screenHeightForNavigationBar = getDpi(context);
        int screenHeightForNoNavigationBar = getScreenHeight(context);
        return (screenHeightForNavigationBar - screenHeightForNoNavigationBar);
    }

    /**
     * 获取屏幕高度（不含虚拟导航栏）
     *
     * @param context
     */
    public static int getScreenHeight(Context context) {
        // getMetrics reports the usable display area, which leaves out the navigation bar, unlike
        // the real metrics used in getDpi.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取状态栏所占高度
     *
     * @param c
     */
    public static int getStatusBarHeight(Context c) {
        // Reads the status_bar_height resource id from the internal dimen class by reflection,
        // then resolves it to pixels. Returns -1 if any step throws.
        int x = -1, statusBarHeight = -1;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object obj = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = c.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 点击或者删除任务，维护任务集和变化集合
     *
     * @param originData 原始列表集合
     * @param allResult  列表集合（发生变化）
     * @param results    列表变化的集合
     * @param targetUid  需操作数据
     */
    public static <T> void maintainsListOfAdditions(List<T> originData, List<T> allResult, List<T> results, T targetUid) {
        // If the target is already in originData, the matching element from originData is what
        // gets added to allResult, and results is left alone. A target not in originData is
        // recorded in results as a new addition and also added to allResult. Matching relies on
        // equals.
        if (originData.contains(targetUid)) {
            allResult.add(originData.get(originData.indexOf(targetUid)));
        } else {
            results.add(targetUid);
            allResult.add(targetUid);
        }
    }


    /**
     * Acts only if the target is currently in allResult, and removes its first equal entry. If it
     * was part of originData, the original element goes into results as a deletion. A target added
     * during this session is only dropped from allResult.
     */
    public static <T> void maintainsListOfDeletions(List<T> originData, List<T> allResult, List<T> results, T targetUid) {
        if (allResult.contains(targetUid)) {
            allResult.remove(targetUid);
            if (originData.contains(targetUid)) {
                results.add(originData.get(originData.indexOf(targetUid)));
            }
        }
    }

    /**
     * 调用选择图片
     *
     * @param activity
     * @param requestCode
     * @param config
     */
    public static void callPhotoPicker(Activity activity, int requestCode, PickerConfig config) {
        // Starts the picker for a result. The selected images arrive in the activity's
        // onActivityResult under requestCode.
        PhotoPickerActivity.startWithConfig(activity, requestCode, config);
    }

    /**
     * 调用图片选择器
     *
     * @param maxCount             最多选择图片的数量
     * @param needOriginal         是否需要原图
     * @param selectImagesOriginal 多张图，是不是要原图
     * @param chooseImages         已选择的图片
     */
    public static PickerConfig getPickerConfig(int maxCount, boolean needOriginal, boolean selectImagesOriginal,
                                               ArrayList<String> chooseImages) {
        // Builds an image-only config with video disabled, carrying the given limit,
        // original-image flags and preselected paths.
        PickerConfig.Builder builder = new PickerConfig.Builder();
        builder = builder.setVideo(false)
                .setMaxCount(maxCount)
                .setNeedOriginal(needOriginal)
                .setSelectImagesOriginal(selectImagesOriginal)
                .setChooseImages(chooseImages);
        return builder.build();
    }

    /**
     * Same settings as getPickerConfig, plus the picker_choose label on the done button.
     */
    public static PickerConfig generateConfigOnlyImage(int maxSelectCount, boolean isSubHeight,
                                                       boolean selectAll, ArrayList<String> alreadyPath) {
        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(maxSelectCount)
                .setChooseImages(alreadyPath)
                .setNeedOriginal(isSubHeight)
                .setSelectImagesOriginal(selectAll)
                .setDoneTextRes(R.string.picker_choose)
                .setVideo(false)
                .build();

        return config;

    }

    /**
     * 调用AudioRecord录音
     *
     * @param activity
     * @param audioInfo
     * @param listener
     * @return AudioRecordDialog 录音组件
     */
    public static AudioRecordDialog callAudioRecord(Activity activity, AudioInfo audioInfo, AudioRecordDialog.IOnRecordDialogResultListener listener) {
        // Uses 180 as the default maximum record duration.
        return callAudioRecord(activity, audioInfo, 180, listener);
    }

    /**
     * The result listener and the maximum duration are set before show, so they apply to this
     * recording. The dialog is returned so the caller can keep hold of it.
     */
    public static AudioRecordDialog callAudioRecord(Activity activity, AudioInfo audioInfo, int recordSeconds,
                                                    AudioRecordDialog.IOnRecordDialogResultListener listener) {
        AudioRecordDialog audioRecorderDialog = new AudioRecordDialog(activity);
        audioRecorderDialog.setOnRecordDialogResultListener(listener);
        audioRecorderDialog.setMaxAudioDuration(recordSeconds);
        audioRecorderDialog.show(audioInfo);
        return audioRecorderDialog;
    }

    /**
     * 跳转联系人选择页面
     */
    public static void goContactChoosePageForResule(final Activity activity, final int requestCode,
                                                    List<String> selUserIDs, List<String> selGroupIDs, int size) {
        // CONTACT_CHOOSE_URI here resolves to this class's own field, not the one in
        // AssignmentUiConstant.
        PageUri pageUri = new PageUri(CONTACT_CHOOSE_URI);
        Map<String, String> params = new HashMap<>();

        // The user and group preselection parameters are added only when their lists are
        // non-empty, because genIDConcatString returns null for an empty list.
        String uidsStr = genIDConcatString(selUserIDs);
        if (!TextUtils.isEmpty(uidsStr)) {
            params.put("seluids", uidsStr);
        }

        String groupUidStr = genIDConcatString(selGroupIDs);
        if (!TextUtils.isEmpty(groupUidStr)) {
            params.put("selGids", groupUidStr);
        }

        // Caps the chooser at 50 users and 5 groups, passed as strings because the parameter map
        // is String to String.
        params.put("selectUserSize", "50");
        params.put("selectGroupSize", "5");
        pageUri.setParam(params);
        // The callback gives the page factory the request code and activity, so the chosen
        // contacts come back through that activity's onActivityResult.
        ICallBackListener callBackListener = new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        };

        AppFactory.instance().goPageForResult(pageUri, callBackListener);
    }

    public final static String CONTACT_CHOOSE_URI = "cmp://com.nd.social.im/chose_org_groups";

    /**
     * 将list中所有元素用逗号连接
     *
     * @param ids
     */
    private static String genIDConcatString(List<String> ids) {
        // Returns null for a null or empty list. Otherwise it joins the items with commas and no
        // trailing comma, for example ["a","b","c"] gives "a,b,c".
        if (ParamUtils.isListEmpty(ids)) {
            return null;
        }

        String idsStr = "";
        int len = ids.size();
        for (int i = 0; i < len; ++i) {
            idsStr += ids.get(i);
            if (i != len - 1) {
                idsStr += ",";
            }
        }
        return idsStr;
    }

    /**
     * 获取提醒时间的显示内容
     */
    public static String getRemindTimeForShow(Context mContext, List<AssignmentRemindTime> list) {
        // Joins each remind time's label with "/", for example two labels give "label1/label2".
        // Returns an empty string for a null or empty list.
        if (ParamUtils.isListEmpty(list)) {
            return "";
        }
        String remindTimeShow = "";
        int len = list.size();
        for (int i = 0; i < len; ++i) {
            remindTimeShow += list.get(i).getLabelRemindString(mContext);
            if (i < len - 1) {
                remindTimeShow += "/";
            }
        }
        return remindTimeShow;
    }

    /**
     * 打开文件
     *
     * @param remotePath 文件路径
     */
    public static void openFile(Context context, String remotePath) {
        // Both a null intent, meaning no handler for the type, and any exception while building or
        // starting it lead to the same "file type not supported" toast.
        try {
            File file = new File(remotePath);
            Intent intent = FileUtil.getOpenFileIntent(file);
            if (intent != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getString(R.string.im_assignment_not_support_file_type), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.im_assignment_not_support_file_type), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取文件后缀名
     *
     * @param VFSpath
     */
    public static String getFileExt(String VFSpath) {
        // Returns an empty string for empty input and null when no dot remains after the query is
        // removed.
        if (TextUtils.isEmpty(VFSpath)) {
            return "";
        }
        // Cuts off any query string first, so a dot inside the query cannot be taken as the
        // extension.
        if (VFSpath.contains("?")) {
            int pose = VFSpath.indexOf("?");
            VFSpath = VFSpath.substring(0, pose);

        }
        // Takes the text after the last dot, then trims it at the first "%" and then at the first
        // "/", and lowercases it. Example: "dir/photo.JPG?x=1" gives "jpg", and "a.png%20b" gives
        // "png".
        if (VFSpath.lastIndexOf(".") == -1) {
            return null;
        }

        String ext = VFSpath.substring(VFSpath.lastIndexOf(".") + 1);
        if (ext.contains("%")) {
            ext = ext.substring(0, ext.indexOf("%"));
        }
        if (ext.contains("/")) {
            ext = ext.substring(0, ext.indexOf("/"));
        }
        ext = ext.toLowerCase();
        return ext;
    }

    /**
     * 获取文件的MimeType
     *
     * @param path
     */
    public static String getMimeType(String path) {
        // Converts the path to a file Uri string before taking the extension, then looks it up in
        // the system MIME map. An unknown extension gives null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        Uri mUri = Uri.fromFile(file);
        String ext = MimeTypeMap.getFileExtensionFromUrl(mUri.toString());
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getMimeTypeFromExtension(ext);
    }
}
