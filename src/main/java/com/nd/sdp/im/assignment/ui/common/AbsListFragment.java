/*
 * A plain holder of a RecyclerView and a ProgressBar for subclasses to set and use.
 */
package com.nd.sdp.im.assignment.ui.common;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public class AbsListFragment {
	protected RecyclerView mRecyclerView;
	protected ProgressBar mProgressBar;
}
