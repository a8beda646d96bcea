// Stand-in for the maker's user-info view SDK (com.nd.sdp.userinfoview): a user's header in a list: the user's name
// above the view the caller adds (such as a time).
package com.nd.sdp.userinfoview.group;

import android.view.View;

public interface IUserInfoGroupView {
    View getView();
}
