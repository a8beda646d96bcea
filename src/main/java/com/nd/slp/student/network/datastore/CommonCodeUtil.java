/*
 * Static read-only lookups over cached CommonCode rows. Each lookup opens Realm, detaches the row
 * of the given code_type and closes it again; getCourses keeps only items not marked hidden, and
 * getCourseName searches those items for a code.
 */
package com.nd.slp.student.network.datastore;

import android.content.Context;
import android.text.TextUtils;

import com.nd.slp.student.network.realmdata.CommonCode;
import com.nd.slp.student.network.realmdata.CommonCodeItemBean;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CommonCodeUtil {

    public static List<CommonCodeItemBean> getCourses(Context context){
        return getItems(context, "course");
    }

    public static String getCourseName(Context context, String courseCode) {
        String value = "";
        // An empty code returns "" without a query; any other code reaches the lookup, since value
        // is still empty at the second test.
        if (TextUtils.isEmpty(courseCode)){
            return value;
        } else if (TextUtils.isEmpty(value)) {
            value = getItemName(context, "course", courseCode);
        }
        return value;
    }


    /**
     * 获取可用字段列表
     */
    private static List<CommonCodeItemBean> getItems(Context context, String keyCodeType) {

        CommonCode commonCodes = loadByLocal(keyCodeType);
        List<CommonCodeItemBean> items = new ArrayList<CommonCodeItemBean>();
        if (null != commonCodes
                &&null != commonCodes.getItems()) {
            List<CommonCodeItemBean> codeItems = commonCodes.getItems();
            for (int i = 0; i < codeItems.size(); i++) {
                CommonCodeItemBean codeItem = codeItems.get(i);
                // Keeps an item only if hidden equals "false" ignoring case; "true", an empty
                // string or null all drop it.
                if (Boolean.toString(false).equalsIgnoreCase(codeItem.getHidden())) {
                    items.add(codeItem);
                }
            }
        }
        return items;
    }

    private static String getItemName(Context context, String keyCodeType,
                                      String itemCode) {
        List<CommonCodeItemBean> items = getItems(context,
                keyCodeType);
        for (CommonCodeItemBean item : items) {
            // Case-insensitive match where the first hit wins; no match, or an empty list, gives
            // "".
            if (item.getCode().equalsIgnoreCase(itemCode)) {
                return item.getName();
            }
        }
        return "";
    }

    private static CommonCode loadByLocal(String type) {
        Realm realm = Realm.getDefaultInstance();
        try {
            CommonCode commonCode = realm.where(CommonCode.class)
                    .equalTo("code_type", type)
                    .findFirst();
            return commonCode == null ? null : realm.copyFromRealm(commonCode);
        } finally {
            realm.close();
        }
    }
}
