/*
 * Keeps assignments in an ArrayList in insertion order, keyed by sequence id compared without
 * regard to case. Every public method is synchronized on the instance and delegates to private
 * helpers. The helpers take no lock of their own and depend on being called from inside those
 * methods.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.container;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 默认容器实现类。排序方式为不排序。
 */
public class DefaultContainerImpl<T extends IAssignment> implements IContainer<T>{
	/**
	 * Holds at most one entry per sequence id, because every insertion goes through addSingle,
	 * which removes any existing match before appending.
	 */
	private List<T> mData = null;
	public DefaultContainerImpl() {
		mData = new ArrayList<T>();
	}

	@Override
	public synchronized void add(T data) {
		addSingle(data);
	}

	/**
	 * A replacement removes the old entry and appends the new one, so an updated assignment moves
	 * to the end of the list and does not keep its old position.
	 */
	private void addSingle(T data) {
		T oldData = get(data.getSeqID());
		if (oldData == null) {
			mData.add(data);
		} else {
			remove(data.getSeqID());
			mData.add(data);
		}
	}

	@Override
	public synchronized void addBatch(List<T> data) {
		for (T item : data) {
			this.addSingle(item);
		}
	}

	@Override
	public synchronized T remove(String seqID) {
		return removeSingle(seqID);
	}

	/**
	 * Scans the whole list and removes every entry whose sequence id matches without regard to
	 * case. Returns the last one removed, or null when nothing matched.
	 */
	private T removeSingle(String seqID) {
		if (mData == null) {
			return null;
		} else {
			T data = null;
			Iterator<T> iterator = mData.iterator();
			while (iterator.hasNext()) {
				T ref = iterator.next();
				if (ref.getSeqID().equalsIgnoreCase(seqID)) {
					iterator.remove();
					data = ref;
				}
			}

			return data;
		}
	}

	/**
	 * Ids with no entry are skipped, so the result can be shorter than the input list.
	 */
	@Override
	public synchronized List<T> removeBatch(List<String> seqID) {
		List<T> result = new ArrayList<T>();
		for (String id : seqID) {
			T data = removeSingle(id);
			if (data == null) {
				continue;
			}

			result.add(data);
		}

		return result;
	}

	@Override
	public synchronized T get(String seqID) {
		if (mData == null) {
			return null;
		}

		for (T item : mData) {
			if (item.getSeqID().equalsIgnoreCase(seqID)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public synchronized T getByTaskID(String taskID) {
		if (mData == null) {
			return null;
		}
		for (T item : mData) {
			if (item.getAssignmentID().equalsIgnoreCase(taskID)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public synchronized void clear() {
		if(mData != null) {
			mData.clear();
		}
	}

	@Override
	public synchronized List<T> getData() {
		// Returns a new list, so callers can iterate or change it without holding the lock. The
		// assignment objects themselves are shared.
		return new ArrayList<T>(mData);
	}
}
