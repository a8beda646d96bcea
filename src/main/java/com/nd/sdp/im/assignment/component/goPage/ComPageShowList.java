/*
 * Opens the assignment main list for one group. The group id is taken from the page URI's "gid"
 * parameter, and the jump is skipped if that parameter is missing or empty.
 */
package com.nd.sdp.im.assignment.component.goPage;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.assignment.component.CompPage_Base;
import com.nd.sdp.im.assignment.ui.main.AssignmentMainActivity;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class ComPageShowList  extends CompPage_Base {
    /**
     * This is the lower-case key that the factory matches "show_list" URIs against.
     */
    private static final String PAGE_SHOW_LIST = "show_list";
    private static final String TAG = "ComPageShowList";

    private static final String KEY_GROUP_ID = "gid";

    public ComPageShowList() {

    }

    @Override
    public String getPageName() {
        return PAGE_SHOW_LIST;
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        Map<String, String> param = pageUri.getParam();

        // A missing parameter map, or an empty gid, is only logged, and no screen opens.
        if (param == null) {
            Logger.e("CustomerService", "param is null");
            return;
        }

        String groupId = param.get(KEY_GROUP_ID);

        if (TextUtils.isEmpty(groupId)) {
            Logger.e("CustomerService", "app key is empty");
            return;
        }


        // The group id is passed as the raw string from the URI, with no parsing or checking of
        // its format.
        AssignmentMainActivity.start(context, groupId);
    }
}
