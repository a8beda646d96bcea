// Stand-in for the maker's IM module: a chat row of a video message.
package com.nd.module_im.plugin.context;

import android.widget.RelativeLayout;

public interface IVideoItemContext extends IChatItemContext {
    RelativeLayout getVideoContentView();
}
