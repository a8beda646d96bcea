/*
 * Supplies the main container's tab list and tab bar look. getMainAcTabInfo loads a TabAllInfo and
 * caches it in a field, and each later getter reads its value from that cache first. When the
 * cached value is empty, a getter falls back to a property of the given component's config bean,
 * and then to a built-in default. So getMainAcTabInfo should run first; until then the getters see
 * a null cache and use only component properties and defaults. A null componentBase skips the
 * property fallback.
 */
package com.nd.component.mvc.data;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.nd.component.MainContainerActivityHelper;
import com.nd.component.R;
import com.nd.component.TabItemInfo;
import com.nd.component.dynamictab.DynamicTabShowUtil;
import com.nd.component.dynamictab.TabAllInfo;
import com.nd.component.utils.MainComponentTagsUtils;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;

public class MainActivityRepository implements IDataSource {
    /**
     * Set only by getMainAcTabInfo and replaced on each call; null before the first call.
     */
    private TabAllInfo tabAllInfo;
    /**
     * ARGB defaults for tab text. getTextColor also treats them as markers: when both parsed
     * colors equal these values, it uses the color resource instead.
     */
    private static final int DEFAULT_TEXT_NORMAL_COLOR = 0xff666666;
    private static final int DEFAULT_TEXT_PRESS_COLOR = 0xff38ADFF;

    @Override
    public ArrayList<ITabInfo> getMainAcTabInfo(Context context, String pageId, String cfgNo, String reportId) {
        // Every call reloads the config and overwrites the cached field that the getters below
        // read.
        tabAllInfo = MainContainerActivityHelper.getMainTabInfo(context, pageId, reportId);
        if (tabAllInfo == null) {
            // A missing config is fatal here, unlike an empty tab list, which only logs a warning.
            throw new IllegalArgumentException(" tab 页面初始化的时候无法识别，请在编辑器检查配置是否正常 pageId" + pageId);
        }

        ArrayList<TabItemInfo> tabItemInfos = tabAllInfo.getTabInfoList();
        // A new list is returned, so adding or removing entries does not touch the list held in
        // tabAllInfo; the item objects themselves are shared.
        ArrayList<ITabInfo> iTabItemInfos = new ArrayList <>();
        if (tabItemInfos == null || tabItemInfos.size() == 0) {
            Logger.w("MainActivityRepository", " tab 页面初始化的时候无法识别，请在编辑器检查配置是否正常 pageId" + pageId);
        } else {
            iTabItemInfos.addAll(tabItemInfos);
        }

        return iTabItemInfos;
    }

    @Override
    public int initNewItemData(Activity activity, String pageId, boolean needclear) {
        return MainComponentTagsUtils.getNewTabCount(activity, pageId, needclear);
    }

    @Override
    public boolean getComponentPropertyBool(ComponentBase componentBase, String proKey, boolean defaultValue) {
        // The caller's default is returned when componentBase or its config bean is null;
        // otherwise the bean is given the default to use for a missing key. The int and string
        // variants below follow the same pattern.
        boolean result = defaultValue;
        if (componentBase != null) {
            IConfigBean configBean = componentBase.getComponentConfigBean();
            if (configBean != null) {
                result = configBean.getPropertyBool(proKey, defaultValue);
            }
        }
        return result;
    }

    @Override
    public int getComponentPropertyInt(ComponentBase componentBase, String proKey, int defaultValue) {
        int result = defaultValue;
        if (componentBase != null) {
            IConfigBean configBean = componentBase.getComponentConfigBean();
            if (configBean != null) {
                result = configBean.getPropertyInt(proKey, defaultValue);
            }
        }

        return result;

    }

    @Override
    public String getComponentProperty(ComponentBase componentBase, String proKey, String defaultValue) {
        String result = defaultValue;
        if (componentBase != null) {
            IConfigBean configBean = componentBase.getComponentConfigBean();
            if (configBean != null) {
                result = configBean.getProperty(proKey, defaultValue);
            }
        }

        return result;
    }

    @Override
    public int getDefaultTabIndex(ComponentBase componentBase, int maxsize, int defaultValue) {
        // Precedence is the cached config, then the component property "default_tab_index", then
        // defaultValue.
        String tabIndexStr = "";
        if (tabAllInfo != null) {
            tabIndexStr = tabAllInfo.getTabDefaultIndex();
        }
        // 如果没有拉到配置，同时假设属性值之前有人再用，就取以前的值，做兼容
        if (TextUtils.isEmpty(tabIndexStr) && componentBase != null) {
            tabIndexStr = getComponentProperty(componentBase, "default_tab_index", "");
            Logger.w("MainActivityRepository", "getDefaultTabIndex tab index属性为空，取maincomponent组件中的值，做兼容,index = " + tabIndexStr);
        }

        int result = defaultValue;
        if (!TextUtils.isEmpty(tabIndexStr)) {
            try {
                // Text that is not a number, such as "abc", throws here, and the method keeps
                // defaultValue.
                result = Integer.parseInt(tabIndexStr);
            } catch (Exception e) {
                result = defaultValue;
                Logger.w("MainActivityRepository", "getDefaultTabIndex 转换异常，取默认值 ，e:" + e.getMessage());
            }
        } else {
            Logger.w("MainActivityRepository", "getDefaultTabIndex index 配置都为空，取默认值：" + defaultValue);
        }

        // Accepted range is 0 to maxsize inclusive. For example, with maxsize 4, a configured "7"
        // is replaced by defaultValue.
        if (result < 0 || result > maxsize) {
            Logger.w("MainActivityRepository", "配置的值不合法(小于0或者大于最大值),取默认值，当前配置的值为：" + result + " 最大值 maxsize =" + maxsize);
            result = defaultValue;
        }
        // A second check is needed because defaultValue itself may be out of range. For example,
        // with defaultValue -1 and maxsize 4, the result becomes 0.
        if (result < 0 || result > maxsize) {
            result = 0;
        }
        Logger.d("MainActivityRepository", "打开应用时默认的TAB位置（从0开始）：" + result);
        return result;
    }

    @Override
    public ColorStateList getTextColor(Context context, ComponentBase componentBase) {
        // Each color is resolved on its own: the cached config first, then the tabbar text color
        // properties, then the default constant.
        String textNormalColor = "";
        String textPressColor = "";
        if (tabAllInfo != null) {
            textNormalColor = tabAllInfo.getTextNormalColor();
            textPressColor = tabAllInfo.getTextSelectColor();
        }
        Logger.i("MainActivityRepository", "getTextColor tabAllInfo textNormalColor = " + textNormalColor + ",textPressColor = " + textPressColor);
        if (TextUtils.isEmpty(textNormalColor) && componentBase != null) {
            Logger.i("MainActivityRepository", "getTextColor tabAllInfo textNormalColor 为空，使用框架自定义的颜色 ");
            textNormalColor = getComponentProperty(componentBase, "tabbar_item_text_color", null);
        }

        if (TextUtils.isEmpty(textPressColor) && componentBase != null) {
            Logger.i("MainActivityRepository", "getTextColor tabAllInfo textPressColor 为空，使用框架自定义的颜色 ");
            textPressColor = getComponentProperty(componentBase, "tabbar_item_selected_text_color", null);
        }

        LogHandler.i("MainActivityRepository", "textNormalColor = " + textNormalColor);
        int textNormalColorValue = DEFAULT_TEXT_NORMAL_COLOR;
        // An unparseable color string keeps the default constant instead of failing.
        if (!TextUtils.isEmpty(textNormalColor)) {
            try {
                textNormalColorValue = MainComponentUtils.getColorFromHex(textNormalColor);
            } catch (Exception e) {
                textNormalColorValue = DEFAULT_TEXT_NORMAL_COLOR;
                e.printStackTrace();
            }
        }
        LogHandler.i("MainActivityRepository", "textPressColor = " + textPressColor);
        int textPressColorValue = DEFAULT_TEXT_PRESS_COLOR;
        if (!TextUtils.isEmpty(textPressColor)) {
            try {
                textPressColorValue = MainComponentUtils.getColorFromHex(textPressColor);
            } catch (Exception e) {
                e.printStackTrace();
                textPressColorValue = DEFAULT_TEXT_PRESS_COLOR;
            }
        }

        ColorStateList colorStateList;
        // This branch is taken when neither color was configured or parsed, and also when a
        // configured color happens to equal its default constant.
        if (textPressColorValue == DEFAULT_TEXT_PRESS_COLOR && textNormalColorValue == DEFAULT_TEXT_NORMAL_COLOR) {
            colorStateList = null;

            try {
                // The skin lookup is tried first; if it throws or returns null, the app's own
                // resource is used.
                colorStateList = CommonSkinUtils.getColorStateList(context, R.color.maincom_foot_text_color);
            } catch (Exception e) {
                Logger.w("MainActivityRepository", e.getMessage());
            }

            if (colorStateList == null) {
                colorStateList = context.getResources().getColorStateList(R.color.maincom_foot_text_color);
            }

            int defaultColor = colorStateList.getDefaultColor();
            // Reads the color for the pressed state, or the default color when the list defines
            // none, and builds a fresh list from the two.
            int[] attrSelected = new int[] {android.R.attr.state_pressed};
            int selectColor = colorStateList.getColorForState(attrSelected, defaultColor);
            return MainContainerActivityHelper.createColorStateList(defaultColor, selectColor);
        } else {
            // If only one color was configured, the other side uses its default constant.
            return MainContainerActivityHelper.createColorStateList(textNormalColorValue, textPressColorValue);
        }
    }

    @Override
    public int getContainerBgColor(Context context, ComponentBase componentBase) {
        String tabBgColor = "";
        if (tabAllInfo != null) {
            tabBgColor = tabAllInfo.getTabBgColor();
        }
        Logger.i("MainActivityRepository", "getContainerBgColor tabAllInfo tabBgColor = " + tabBgColor);
        // Falls back to the "tabbar_background_color" property only when the cached value is
        // empty.
        if (TextUtils.isEmpty(tabBgColor) && componentBase != null) {
            tabBgColor = getComponentProperty(componentBase, "tabbar_background_color", null);
        }

        Logger.i("MainActivityRepository", "tabBgColor = " + tabBgColor);
        if (!TextUtils.isEmpty(tabBgColor)) {
            try {
                return MainComponentUtils.getColorFromHex(tabBgColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // White is returned when nothing is configured or the hex string fails to parse.
        return Color.WHITE;
    }

    @Override
    public int getContainerBgResId(Context context, ComponentBase componentBase) {
        String path = "";
        if (tabAllInfo != null) {
            path = tabAllInfo.getTabBgImage();
        }

        Logger.d("MainActivityRepository", "getContainerBgResId tabAllInfo path = " + path);
        if (TextUtils.isEmpty(path) && componentBase != null) {
            path = getComponentProperty(componentBase, "tabbar_background_image_android", null);
        }

        // -1 means no background image; a path made only of whitespace also yields -1.
        int resId = -1;
        if (path != null && path.trim().length() > 0) {
            resId = ProtocolUtils.getDrawableId(context, path);
        }

        return resId;
    }

    @Override
    public String getContainerBgPath(Context context) {
        Logger.i("MainActivityRepository", "getContainerBgPath ");
        // Returns "" when no config is cached; unlike the other getters, there is no component
        // property fallback here.
        String path = "";
        if (tabAllInfo != null) {
            String tabDyBgImage = tabAllInfo.getTabDyBgImage();
            Logger.i("MainActivityRepository", "getContainerBgPath tabAllInfo getTabDyBgImage = " + tabDyBgImage);
            path = DynamicTabShowUtil.getRealImagePath(context, tabDyBgImage);
        }
        return path;
    }

    @Override
    public int getDefaultContainerBgResId() {
        // A fixed drawable that does not depend on any config.
        return R.drawable.com_nd_smartcan_appfactory_main_component_tabbar_background_image_android;
    }

    @Override
    public boolean isCustomTabPages() {
        // Always false for this data source.
        return false;
    }
}
