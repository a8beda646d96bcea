package com.nd.sdp.im.assignment.sdk.assignmentList.container;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

import java.util.List;

/**
 * 该接口主要为Assignment的内存容器。该容器为线程安全类型。
 */
public interface IContainer<T extends IAssignment> {

	/**
	 * 将数据增加到容器中。该操作为线程安全
	 * 
	 * @param data
	 *            任务数据
	 */
	void add(T data);

	/**
	 * 将多个数据增加到容器中。该操作为线程安全
	 * 
	 * @param data
	 *            任务数据列表
	 */
	void addBatch(List<T> data);

	/**
	 * 删除容器中指定的任务。该操作为线程安全
	 * 
	 * @param seqID
	 *            任务Key值
	 * @return 删除的任务数据，如果为空则返回null
	 */
	T remove(String seqID);

	/**
	 * 删除容器中多个任务。该操作为线程安全
	 * 
	 * @param seqID
	 *            任务Key值
	 * @return 删除的任务数据数组
	 */
	List<T> removeBatch(List<String> seqID);

	/**
	 * 根据Senquence ID获取Assignment。该操作为线程安全
	 * 
	 * @param seqID
	 *            senquence Id:唯一ID
	 * @return 返回得到的任务，如果没有，则返回Null。
	 */
	T get(String seqID);


	/**
	 * Looks up by assignment ID, case-insensitively in the default implementation, and returns
	 * null when nothing matches.
	 */
	T getByTaskID(String taskId);
	/**
	 * 清除该队列中所有的任务。该操作为线程安全
	 */
	void clear();

	/**
	 * Returns a copy of the current contents; it is empty when nothing is stored.
	 */
	List<T> getData();
}
