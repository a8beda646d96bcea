/*
 * Static helpers for the teacher exam screens. They fill TextViews with user and class names or
 * formatted text, map server strings onto enums and drawables, build image paths, avatar URLs and
 * URL-encoded strings, and wipe cached session data. Name and class lookups read in-memory caches
 * first. A missing user name is fetched over the network, cached, and written to the view only if
 * that view is still bound to the same uid. Enum parsing goes through getEnumType, which turns
 * empty or unmatched strings into null.
 */
package com.nd.slp.exam.teacher.biz;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo;
import com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo;
import com.nd.slp.exam.teacher.constant.EDocumentFileType;
import com.nd.slp.exam.teacher.constant.EKnowledgeUtsStatus;
import com.nd.slp.exam.teacher.constant.EPaperMarkType;
import com.nd.slp.exam.teacher.constant.EResCatalogType;
import com.nd.slp.exam.teacher.constant.EVideoFileType;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.resource.DocumentFileInfo;
import com.nd.slp.exam.teacher.entity.resource.ResourceCatalogInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.slp.exam.teacher.utils.StringUtil;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CommonBiz {
    public static final String TAG = CommonBiz.class.getSimpleName();

    /**
     * 所有数据初始化
     */
    public static void reset() {
        // Empties the exam data, the cached user and class info and the current teaching period in
        // one call, so later lookups start from nothing.
        ExamDataBiz.instance().reset();
        UserInfoCacheBiz.instance().clear();
        EduPeriodCacheBiz.getInstance().clear();
    }

    /**
     * 试卷批阅状态
     */
    public static EPaperMarkType getPaperMark(PaperInfo paper) {
        if (paper == null) {
            return null;
        }

        // The paper counts as unmarked while more answers were submitted than marked. For example,
        // 30 submitted and 28 marked gives UNMARK, and equal counts give MARKED.
        return paper.getSubmit_count() > paper.getMark_count() ? EPaperMarkType.UNMARK : EPaperMarkType.MARKED;
    }

    /**
     * 去除得分没有小数情况下 .0部分
     */
    public static String getScoreFormat(float score) {
        // With one decimal kept, 85.0 formats as "85.0" and cutting the last two characters gives
        // "85", while 85.5 stays "85.5".
        String res = StringUtil.format(score, "##0.0");
        if (res.endsWith("0")) {
            return res.substring(0, res.length() - 2);
        }
        return res;
    }

    /**
     * On a cache miss the uid itself comes back, and displayUserName relies on that to detect the
     * miss; a null or empty uid gives null.
     */
    public static String getRealNameForCache(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            if (RealNameCacheBiz.instance().contain(uid)) {
                return RealNameCacheBiz.instance().get(uid);
            }
            return uid;
        }
        return null;
    }


    public static void displayUserName(final Context context, final String uid, final TextView tv) {
        displayUserName(context, uid, tv, null);
    }


    /**
     * Shows the cached real name at once. On a cache miss it shows tempName (or the uid), asks the
     * server for the name, caches the reply and updates the view; an empty uid leaves the view
     * untouched.
     */
    public static void displayUserName(final Context context, final String uid, final TextView tv, final String tempName) {
        if (tv == null) {
            return;
        }
        final String realname = getRealNameForCache(uid);

        if (realname != null) {
            // Equality means the cache had no entry, because getRealNameForCache returned the uid.
            if (uid.equals(realname)) {
                List<String> uids = new ArrayList<>();
                uids.add(uid);
                // The tag records which uid this view was last bound to, so the async reply can
                // tell whether the view has since been reused for someone else.
                tv.setTag(uid);
                if (tempName == null) {
                    tv.setText(realname);
                } else {
                    tv.setText(tempName);
                }

                // Held weakly so the pending request does not keep the view and its screen alive.
                final WeakReference<TextView> tvReference = new WeakReference<>(tv);

                SlpTeacherNetBiz.getUserName(uids, new IRestfulCallback<List<UserInfo>>() {

                    @Override
                    public void onSuccess(List<UserInfo> userInfos) {
                        if (!EmptyUtil.isEmpty(userInfos)) {
                            RealNameCacheBiz.instance().putAll(userInfos);
                            // Only one uid was requested, so the first entry is taken as its name;
                            // an empty reply clears the text.
                            setRealName(userInfos.get(0).getReal_name());
                        } else {
                            setRealName(null);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, String errorDetail) {
                        // On failure the text goes back to its value from before the request,
                        // which here is the uid.
                        setRealName(realname);
                    }

                    private void setRealName(String real_name) {
                        TextView textView = tvReference.get();
                        if (textView != null) {
                            if (textView.getTag().toString().equals(uid)) {
                                textView.setText(real_name);
                            }
                        }
                    }
                });

            } else {
                tv.setText(realname);
            }
        }
    }

    /**
     * 资源目录类型
     */
    public static EResCatalogType getResourceType(final ResourceCatalogInfo catalog) {
        if (catalog == null || TextUtils.isEmpty(catalog.getType())) {
            return null;
        }

        return getEnumType(EResCatalogType.class, catalog.getType().toLowerCase()); // 有大写的命名，统一改为小写
    }

    /**
     * 文件类型
     */
    public static EDocumentFileType getDocumentFileType(final DocumentFileInfo dfile) {
        if (dfile == null || TextUtils.isEmpty(dfile.getType())) {
            return null;
        }

        return getEnumType(EDocumentFileType.class, dfile.getType());
    }

    public static EVideoFileType getVideoFileType(final int value) {
        return EVideoFileType.valueOf(value);
    }

    /**
     * 枚举转换
     */
    public static <T extends Enum<T>> T getEnumType(Class<T> clazz, String value) {
        // Matching is by exact, case-sensitive constant name. An unknown name is logged instead of
        // thrown, so callers must null-check.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Enum.valueOf(clazz, value);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        return null;
    }

    /**
     * 获取图集绝对路径
     */
    public static List<String> getImageGroupPaths(String baseUrl, DocumentFileInfo item) {
        // Each path is baseUrl + item path + separator + file name, so base "B", path "p/q" and
        // name "1.png" give "Bp/q/1.png". No separator goes between base and path, so baseUrl must
        // end with one.
        List<String> list = new ArrayList<>();
        for (String image : item.getFile_names()) {
            list.add(baseUrl + item.getPath() + File.separator + image);
        }
        return list;
    }

    public static void displayClassName(final String classId, final TextView tvClassName) {
        if (tvClassName == null) {
            return;
        }
        // Tag and blank text are set first so a reused view never keeps a previous class name; an
        // id absent from the current course's classes leaves the text empty.
        tvClassName.setTag(classId);
        tvClassName.setText("");

        final List<SimpleClassInfo> classList = UserInfoCacheBiz.instance().getClassListForCurCourse();
        if (!EmptyUtil.isEmpty(classList)) {
            for (final SimpleClassInfo classInfo : classList) {
                if (classId.equals(classInfo.getClass_id())) {
                    tvClassName.setText(classInfo.getClass_name());
                    break;
                }
            }
        }
    }

    /**
     * Same lookup as displayClassName, returning null when no class in the current course has this
     * id.
     */
    public static String getClassName(final String classId) {

        final List<SimpleClassInfo> classList = UserInfoCacheBiz.instance().getClassListForCurCourse();
        if (!EmptyUtil.isEmpty(classList)) {
            for (final SimpleClassInfo classInfo : classList) {
                if (classId.equals(classInfo.getClass_id())) {
                    return classInfo.getClass_name();
                }
            }
        }
        return null;
    }

    public static String getPeriodByClassId(final String classId) {
        List<SimpleClassInfo> classList = UserInfoCacheBiz.instance().getClassListForCurCourse();
        if (!EmptyUtil.isEmpty(classList)) {
            for (final SimpleClassInfo info : classList) {
                // A null classId matches nothing and gives null.
                if (classId != null && classId.equals(info.getClass_id())) {
                    return info.getEdu_period();
                }
            }
        }

        return null;
    }

    public static long getCurrentUid() {
        // -1 stands for no logged-in user. A null anywhere in the chain raises
        // NullPointerException, which is logged and swallowed.
        long uid = -1L;
        try {
            uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        } catch (NullPointerException ne) {
            Log.e(TAG, ne.getMessage());
        }
        return uid;
    }

    public static void setText(TextView tv, int format, boolean isHtml, Object arg) {
        // A format of 0 means no string resource, so arg is shown through toString; otherwise arg
        // fills the resource's format string, and isHtml renders the result as HTML.
        String msg = format == 0 ? arg.toString() : AppFactory.instance().getApplicationContext().getResources().getString(format, arg);
        if (isHtml) {
            tv.setText(Html.fromHtml(msg));
        } else {
            tv.setText(msg);
        }
    }

    public static int getUtsStatusResId(String uts) {
        // The expired icon is the fallback for an empty or unrecognised status; a recognised
        // status without its own case gets the unknown icon.
        int resId = R.drawable.slp_te_ic_expired;
        if (!TextUtils.isEmpty(uts)) {
            EKnowledgeUtsStatus status = CommonBiz.getEnumType(EKnowledgeUtsStatus.class, uts);
            if (status != null) {
                switch (status) {
                    case up:
                        resId = R.drawable.slp_te_ic_up;
                        break;

                    case not_up:
                        resId = R.drawable.slp_te_ic_no_up;
                        break;

                    case outstanding:
                        resId = R.drawable.slp_te_ic_outstanding;
                        break;

                    case good:
                        resId = R.drawable.slp_te_ic_good;
                        break;

                    case excellence:
                        resId = R.drawable.slp_te_ic_excellence;
                        break;

                    default:
                        resId = R.drawable.slp_te_ic_unknown;
                        break;
                }
            }
        }
        return resId;
    }

    public static String getRealAvatarUrl(long uid) {
        return getRealAvatarUrl(uid, 120);
    }

    public static String getRealAvatarUrl(long uid, int size) {
        return CsManager.getRealAvatar(uid, null, size);
    }

    /**
     * 数据为空页面
     */
    public static View getEmptyView(Context context) {
        return getEmptyView(context, 0);
    }

    public static View getEmptyView(Context context, int msgId) {
        // Centered 16sp text; a zero msgId leaves it blank and disabled.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        if (msgId != 0) {
            tv.setText(msgId);
        } else {
            tv.setText("");
            tv.setEnabled(false);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    public static String encode(String str) {
        // Null passes through unchanged; other strings are URL-encoded as UTF-8.
        if (str == null) {
            return str;
        }
        return encode(str, "utf-8");
    }

    public static String encode(String str, String enc) {
        if (str == null) {
            return str;
        }
        try {
            // An unsupported encoding name is logged and yields an empty string, not null.
            return URLEncoder.encode(str, enc);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        }
        return "";
    }

}
