// Stand-in for the maker's IM module: a chat row of a file message.
package com.nd.module_im.plugin.context;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface IFileItemContext extends IChatItemContext {
    RelativeLayout getFileContentView();

    TextView getFileNameView();

    TextView getFileSizeView();

    TextView getFileStateView();

    TextView getFileRemainTimeView();

    ProgressBar getFileProgressBar();
}
