package com.nd.schoollife.ui.common.base.callback;

import com.nd.schoollife.ui.common.base.listener.ResultListener;

/** A screen that takes the results of the request tasks it starts. */
public interface TaskCallback extends ResultListener {
}
