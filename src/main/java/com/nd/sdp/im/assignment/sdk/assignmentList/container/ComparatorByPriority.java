/*
 * Orders assignments by ascending getPriority() and breaks ties by ascending getDeadTime().
 */
package com.nd.sdp.im.assignment.sdk.assignmentList.container;

import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

import java.util.Comparator;

/**
 * 该类的意义为比较两个Assignment的紧急度的大小。<br>
 * 以Priority为优先，Deadline为次优先进行比较。
 */
public class ComparatorByPriority<T extends IAssignment> implements Comparator<T> {

	@Override
	public int compare(IAssignment first, IAssignment second) {
		if(first.getPriority()>second.getPriority()){
			return 1;
		}else if(first.getPriority()<second.getPriority()){
			return -1;
		}else {
			// Priorities are equal here. For example, priorities 2 and 2 with dead times 100 and
			// 200 give -1, so the earlier dead time sorts first.
			if(first.getDeadTime()>second.getDeadTime()){
				return 1;
			}else if(first.getDeadTime()<second.getDeadTime()){
				return -1;
			}
		}
		return 0;
	}

}
