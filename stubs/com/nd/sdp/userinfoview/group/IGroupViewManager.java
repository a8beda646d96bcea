// Stand-in for the maker's user-info view SDK (com.nd.sdp.userinfoview): makes a user's header for a scope, and binds an
// existing one to another user.
package com.nd.sdp.userinfoview.group;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface IGroupViewManager {
    IUserInfoGroupView getGroupView(Context context, String scope, long uid, Map<String, String> extras, int type,
                                    View extraView);

    void bindGroupView(IUserInfoGroupView view, String scope, long uid, Map<String, String> extras, int type,
                       View extraView);
}
