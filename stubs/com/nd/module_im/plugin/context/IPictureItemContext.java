// Stand-in for the maker's IM module: a chat row of a picture message.
package com.nd.module_im.plugin.context;

import android.widget.RelativeLayout;

import com.nd.module_im.common.widget.MaskShapImageView;

public interface IPictureItemContext extends IChatItemContext {
    RelativeLayout getPictureContentView();

    MaskShapImageView getPictureImageView();
}
