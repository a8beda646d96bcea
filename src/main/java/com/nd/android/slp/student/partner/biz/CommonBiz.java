/*
 * Static helpers shared by the partner screens cover enum parsing, current-user checks, date and
 * thumbnail URL formatting, and filling TextViews with user or code-table names. displayUserName
 * works with RealNameCacheBiz and SlpStudentNetBiz. It shows a cached name at once, or shows the
 * uid and fetches the real name over the network, then writes the result into the cache. The class
 * keeps no state of its own; the caches live in the singletons it calls.
 */
package com.nd.android.slp.student.partner.biz;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.android.slp.student.partner.constant.EResCatalogType;
import com.nd.android.slp.student.partner.entity.ResourceCatalogInfo;
import com.nd.android.slp.student.partner.utils.DateUtil;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonBiz {

    private static final String TAG = "CommonBiz";

    public static void init() {
    }

    public static void reset() {
    }

    /**
     * Enum类型转换
     */
    public static <T extends Enum<T>> T getEnumType(Class<T> cls, String strVal) {
        // Null or empty input gives null. A non-empty string that matches no constant makes
        // Enum.valueOf throw IllegalArgumentException.
        return TextUtils.isEmpty(strVal) ? null : Enum.valueOf(cls, strVal);
    }

    /**
     * get current user id
     */
    public static long getCurrentUid() {
        //把string转为long
        long userId = -1;
        // Only NullPointerException is caught, for example when user info or its id is null, and
        // in that case -1 is returned.
        try {
            userId = Long.parseLong(UserInfoBiz.getInstance().getUserInfo().getId());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * 是否为当前用户
     */
    public static boolean isSelf(long userId) {
        return getCurrentUid() == userId;
    }

    /**
     * 将数据库时间改为统一样式 (yyyy-MM-dd HH:mm, 今天/昨天加时间)
     *
     * @param strTime 数据库时间
     */
    public static String getCommonDateString(String strTime) {
        Date dateTime = DateUtil.dbDatetimeToStringDate(strTime);
        // Formatting to this pattern puts the date in the first ten characters and a space at
        // index 10, so substring(11) yields the "HH:mm" part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        strTime = sdf.format(dateTime);
        String strTimeArr = strTime.substring(11);
        String strDay = DateUtil.getWitchDate(strTime);
        // When getWitchDate reports today or yesterday, the date part is replaced by that word
        // followed by the time; otherwise the full "yyyy-MM-dd HH:mm" string is returned.
        if (DateUtil.CN_DAY_TODAY.equals(strDay)) {
            strTime = DateUtil.CN_DAY_TODAY + strTimeArr;
        } else if (DateUtil.CN_DAY_YESTODAY.equals(strDay)) {
            strTime = DateUtil.CN_DAY_YESTODAY + strTimeArr;
        }
        return strTime;
    }

    public static String getRealNameForCache(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            // On a cache miss the uid itself is returned, and displayUserName relies on that to
            // detect a miss; null comes back only for an empty uid.
            return RealNameCacheBiz.instance().contain(uid) ? RealNameCacheBiz.instance().get(uid) : uid;
        }
        return null;
    }

    public static void displayUserName(Context context, String uid, TextView tvView) {
        if (tvView == null) {
            return;
        }
        final String realName = getRealNameForCache(uid);

        if (realName != null) {
            // A name equal to the uid means the cache had no entry (or held the uid as the name).
            // The uid is shown as a placeholder while the real name is fetched.
            if (uid.equals(realName)) {
                List<String> uids = new ArrayList<>();
                uids.add(uid);
                // The tag records which uid the view is waiting for. If the view is reused for
                // another uid first, setRealName drops the late result.
                tvView.setTag(uid);
                tvView.setText(realName);
                // The pending request holds the view only weakly, so it does not keep a destroyed
                // screen's views alive.
                final WeakReference<TextView> tvReference = new WeakReference<>(tvView);
                SlpStudentNetBiz.getUserName(uids, new IRestfulCallback<List<UserInfo>>() {
                    @Override
                    public void onSuccess(List<UserInfo> list) {
                        if (!EmptyUtil.isEmpty(list)) {
                            RealNameCacheBiz.instance().putAll(list);
                            setRealName(list.get(0).getReal_name());
                        } else {
                            // An empty response clears the text instead of leaving the uid shown.
                            setRealName(null);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg, String errorDetail) {
                        // On failure the uid placeholder is written back.
                        setRealName(realName);
                    }

                    private void setRealName(String realName) {
                        TextView tvView = tvReference.get();
                        if (tvView != null && tvView.getTag().toString().equals(uid)) {
                            tvView.setText(realName);
                        }
                    }
                });
            } else {
                tvView.setTag(uid);
                tvView.setText(realName);
            }
        }
    }

    /**
     * 根据原图url 转换成缩略图连接
     *
     * @param imgurl  原图url
     * @param csWidth 缩略图宽度
     */
    public static String getCsThumbnailUrl(String imgurl, int csWidth) {
        // Strings that do not start with "http", and strings already carrying a size parameter,
        // are returned unchanged.
        if (TextUtils.isEmpty(imgurl) || !imgurl.startsWith("http")) {
            LogUtil.e(TAG, "getCsThumbnailUrl imgurl not legal");
            return imgurl;
        }
        if (imgurl.contains("size=")) {
            LogUtil.e(TAG, "getCsThumbnailUrl imgurl already contains 'size' params: url=" + imgurl);
            return imgurl;
        }
        // A URL without a query gets "?size=120" appended for width 120; one that already has "?"
        // gets "&size=120".
        String paramFlag = imgurl.contains("?") ? "&" : "?";
        return imgurl + paramFlag + "size=" + csWidth;
    }

    /**
     * 获取资源库资源类型
     */
    public static EResCatalogType getResourceType(ResourceCatalogInfo resCatalogInfo) {
        EResCatalogType eResCatalogType = null;
        if (resCatalogInfo != null && !TextUtils.isEmpty(resCatalogInfo.getType())) {
            eResCatalogType = getEnumType(EResCatalogType.class, resCatalogInfo.getType());
        }
        return eResCatalogType;
    }

    public static void displayCodeTypeName(CodeTable codeTableCode, String strCodeType, int actionResId, TextView tvView) {
        if (tvView == null) return;
        Map<String, CommonCodeItemBean> preferenceItems = SlpDataStoreFactory.getCodeItemMap(codeTableCode);
        // When the table is empty or lacks the code, the raw code is shown as the name.
        if (!EmptyUtil.isEmpty(preferenceItems) && preferenceItems.containsKey(strCodeType)) {
            strCodeType = preferenceItems.get(strCodeType).getName();
        }
        // actionResId 0 means no wrapper text. Any other id is a string resource formatted with
        // the name as its argument, read through the application context.
        if (actionResId == 0) {
            tvView.setText(strCodeType);
        } else {
            tvView.setText(AppFactory.instance().getApplicationContext().getResources().getString(actionResId, strCodeType));
        }
    }

    public static String[] getCourseNames(List<CommonCodeItemBean> courseBeens) {
        List<String> courseNames = new ArrayList<>();
        int nSize = courseBeens.size();
        for (int index = 0; index < nSize; index++) {
            courseNames.add(courseBeens.get(index).getName());
        }
        // The names keep the order of the beans; a bean with a null name gives a null entry.
        return courseNames.toArray(new String[nSize]);
    }

    public static String getRealAvatarUrl(long id){
        return CsManager.getRealAvatar(id, null, 120);
    }
}
