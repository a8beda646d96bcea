/*
 * Abstract factory that supplies a node view binder for an item view at a given tree level.
 */
package com.nd.sdp.slp.sdk.view.widget.treeview.base;

import android.view.View;

public abstract class BaseNodeViewFactory {
	public abstract BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
