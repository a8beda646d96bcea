/*
 * Abstract factory that picks a row binder for a view by tree depth.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import android.view.View;

/**
 * ViewHolder工厂类
 */

public abstract class BaseNodeViewFactory {

    public abstract BaseNodeViewBinder getNodeViewBinder(View v, int level);
}
