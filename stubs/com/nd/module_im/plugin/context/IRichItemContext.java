// Stand-in for the maker's IM module: a chat row of a rich-text message.
package com.nd.module_im.plugin.context;

import android.widget.TextView;

public interface IRichItemContext extends ITextItemContext {
    TextView getMessageTextView();
}
