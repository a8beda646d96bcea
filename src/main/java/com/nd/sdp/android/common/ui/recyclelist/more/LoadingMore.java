package com.nd.sdp.android.common.ui.recyclelist.more;

/**
 * Loading More Data.
 */
//加载更多类型
public class LoadingMore {

}
