/*
 * Static helpers shared by the double-teacher screens: clearing the module's cached data, building
 * avatar URLs, mapping resource type strings to EResCatalogType, and filling TextViews with names
 * looked up in DictTypeCacheBiz. displayCodeTypeName writes the raw code into the view first, then
 * replaces it with the dictionary name through setText, which handles optional string-resource
 * formatting and HTML. getEmptyView builds a plain centered TextView for empty list states.
 */
package com.nd.android.slp.doubleteacher.biz;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.slp.doubleteacher.config.EResCatalogType;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.CsManager;

import java.lang.ref.WeakReference;
import com.nd.android.slp.doubleteacher.model.CodeTitleInfo;
import com.nd.android.slp.doubleteacher.model.ResourceCatalogInfo;

public class CommonBiz
{
    public static final String TAG = CommonBiz.class.getSimpleName();

    /**
     * 重置
     */
    public static void reset() {
        ExamDataBiz.instance().reset();
        DictTypeCacheBiz.instance().reset();
        UserInfoCacheBiz.instance().clear();
        EduPeriodCacheBiz.getInstance().clear();
    }

    public static String getRealAvatarUrl(long uid)
    {
        // Uses 120 as the default cmp value handed to CsManager.
        return getRealAvatarUrl(uid, 120);
    }

    public static String getRealAvatarUrl(long uid, int cmp) {
        return CsManager.getRealAvatar(uid, null, cmp);
    }

    /**
     * 获取资源类型
     */
    public static EResCatalogType getResourceType(ResourceCatalogInfo resourceCatalogInfo)
    {
        // A null info or an empty type gives null, the same result as a type string that matches
        // no enum constant.
        if (resourceCatalogInfo == null || TextUtils.isEmpty(resourceCatalogInfo.getType()))
        {
            return null;
        }
        else
        {
            // The type is lowercased before lookup and Enum.valueOf is case-sensitive, so only
            // constants spelled in lowercase can match; a type "Video" is looked up as "video".
            return getEnumType(EResCatalogType.class, resourceCatalogInfo.getType().toLowerCase());
        }
    }

    /**
     * Returns null instead of throwing when the value is empty or names no constant of clazz; the
     * mismatch is only logged under TAG.
     */
    public static <T extends Enum<T>> T getEnumType(Class<T> clazz, String enumValue)
    {
        if (!TextUtils.isEmpty(enumValue))
        {
            try
            {
                return Enum.valueOf(clazz, enumValue);
            }
            catch (IllegalArgumentException e)
            {
                Log.e(TAG, e.getMessage());
            }
        }
        return null;
    }

    public static void displayCodeTypeName(String dictType, String code, TextView v)
    {
        CommonBiz.displayCodeTypeName(dictType, code, 0, false, v);
    }

    public static void displayCodeTypeName(String dictType, String code, int strResId, TextView v)
    {
        CommonBiz.displayCodeTypeName(dictType, code, strResId, false, v);
    }

    /**
     * 显示从数据字典中获取的名称
     *
     * @param strResId   需要填充占位符格式的内容，通过类似这样的形式"xxx:%s"配置进来
     */
    @Deprecated
    public static void displayCodeTypeName(final String dictType, final String code, final int strResId,
                                           final boolean containHtml, TextView v)
    {
        if (v == null)
        {
            return;
        }

        // An empty code shows empty text (or the resource formatted with "") and sets the tag to
        // "", so a lookup still pending for an earlier code no longer matches this view.
        if (TextUtils.isEmpty(code))
        { // 代码为空，显示空内容
            CommonBiz.setText(v, strResId, containHtml, "");
            v.setTag("");
            return;
        }

        final WeakReference<TextView> tvReference = new WeakReference<TextView>(v);

        // The raw code is shown and stored as the view tag at once; the callback compares against
        // this tag before overwriting the text.
        final String currentCode = code;
        CommonBiz.setText(v, strResId, containHtml, currentCode);
        v.setTag(currentCode);

        // getAsyncCodeTypeName runs the callback before it returns, loading the dictionary from
        // the data store first if needed. The view is held only through a WeakReference so the
        // callback does not keep it alive.
        DictTypeCacheBiz.instance().getAsyncCodeTypeName(
                new DictTypeCacheBiz.DictCodeCallback(dictType, code)
                {
                    @Override
                    protected void onSuccess(CodeTitleInfo codeTitle)
                    {
                        TextView tv = tvReference.get();
                        // Replaces the text only when the view still exists, its tag still equals
                        // this code (a view rebound to another code keeps its newer value) and a
                        // non-empty name was found; otherwise the raw code stays visible.
                        if (tv != null && tv.getTag().toString().equals(currentCode) && codeTitle != null
                                && !StringUtils.isEmpty(codeTitle.getName()))
                        {
                            CommonBiz.setText(tv, strResId, containHtml, codeTitle.getName());
                        }
                    }

                    @Override
                    protected void onFail()
                    {
                        LogUtil.e("displayTagName", "onFail");
                    }
                });
    }

    /**
     * With strResId 0 the value is str.toString(); otherwise str fills the resource's placeholder,
     * so a resource "xxx:%s" with "Math" gives "xxx:Math". containHtml then chooses between
     * Html.fromHtml and plain text.
     */
    public static void setText(TextView textView, int strResId, boolean containHtml, Object str) {
        String value = null;
        if (strResId == 0) {
            value = str.toString();
        } else {
            value = AppFactory.instance().getApplicationContext().getResources().getString(strResId, str);
        }
        if (containHtml) {
            textView.setText(Html.fromHtml(value));
        } else {
            textView.setText(value);
        }
    }

    public static View getEmptyView(Context context)
    {
        return getEmptyView(context, 0);
    }

    /**
     * Builds a centered 16sp TextView; with msgResId 0 it shows empty text and is disabled,
     * otherwise it shows the given string resource.
     */
    public static View getEmptyView(Context context, int msgResId)
    {
        TextView emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        if (msgResId != 0)
        {
            emptyView.setText(msgResId);
        }
        else {
            emptyView.setText("");
            emptyView.setEnabled(false);
        }
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        return emptyView;
    }
}
