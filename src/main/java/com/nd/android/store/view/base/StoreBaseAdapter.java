/*
 * Base RecyclerView adapter that keeps its own copy of a list of T and reports that list's size as
 * the real item count. Every row uses view type 0. Subclasses add addDataToFooter, and setData and
 * clear redraw the list.
 */
package com.nd.android.store.view.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.LoadMoreRecycleViewAdapter;

public abstract class StoreBaseAdapter<T, R extends RecyclerView.ViewHolder> extends LoadMoreRecycleViewAdapter
{
	protected Context mContext;
	protected List<T> mData;
	protected LayoutInflater mInflater;

	public StoreBaseAdapter(Context context)
	{
		super(context);
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public int getRealItemViewType(int position)
	{
		return 0;
	}

	@Override
	public int getRealItemCount()
	{
		return getCount();
	}

	@Override
	public long getItemId(int position)
	{
		if (mData != null)
		{
			return (long)position;
		}
		return 0L;
	}

	public int getCount()
	{
		if (mData != null)
		{
			return mData.size();
		}
		return 0;
	}

	/**
	 * Returns null for a null or empty list or a negative position; a position at or past size()
	 * still reaches List.get, so callers keep it below getCount().
	 */
	public T getItem(int position)
	{
		if (mData != null && mData.size() > 0 && position >= 0)
		{
			return mData.get(position);
		}
		return null;
	}

	public abstract void addDataToFooter(List<T> list);

	/**
	 * Copies the given list, so later changes to the caller's list do not reach the adapter; null
	 * becomes an empty list.
	 */
	public void setData(List<T> data)
	{
		if(data == null)
		{
			mData = new ArrayList<>();
		}
		else
		{
			mData = new ArrayList<>(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * Creates an empty list if none exists and returns the live list; changes made through it are
	 * not followed by notifyDataSetChanged.
	 */
	public List<T> getData()
	{
		if(mData == null)
		{
			mData = new ArrayList<>();
		}
		return mData;
	}

	public void clear()
	{
		if (mData != null && !mData.isEmpty())
		{
			mData.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy()
	{
		// Drops the list only when it has items; afterwards getCount returns 0 until setData or
		// getData makes a new one.
		if (mData != null && !mData.isEmpty())
		{
			mData.clear();
			mData = null;
		}
	}
}
