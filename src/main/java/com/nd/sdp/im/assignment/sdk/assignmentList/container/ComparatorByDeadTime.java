/*
 * Orders assignments by ascending getDeadTime(), so sorting with it puts the earliest dead time
 * first.
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.container;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

import java.util.Comparator;

/**
 * 该类的意义为比较两个Assignment的DeadLine的大小。
 */
public class ComparatorByDeadTime<T extends IAssignment> implements Comparator<T> {

	@Override
	public int compare(IAssignment first, IAssignment second) {
		if(first.getDeadTime()>second.getDeadTime()){
			return 1;
		}else if(first.getDeadTime()<second.getDeadTime()){
			return -1;
		}
		// Equal dead times give 0, so a stable sort such as Collections.sort keeps their input
		// order.
		return 0;
	}

}
