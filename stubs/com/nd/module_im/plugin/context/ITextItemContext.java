// Stand-in for the maker's IM module: a chat row of a text message.
package com.nd.module_im.plugin.context;

import android.widget.TextView;

public interface ITextItemContext extends IChatItemContext {
    TextView getMessageTextView();

    void setLinkColor(int color);
}
