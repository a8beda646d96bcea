package com.nd.sdp.im.assignment.ui.assignment.edit;

import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.assignment.IEditableAssignmentView;

/**
 * @brief 修改指定待办内容 UI接口协议
 * 
 */
public interface IModifyAssignmentPresenter {
	
	/**
	 * 初始化待办数据
	 * 
	 */
	void init();
	
	/**
	 * 提交修改
	 * 
	 */
	void modify();
	
	/**
	 * 获取待办信息
	 * 
	 * @return 待办信息
	 */
	ICreatedAssignment getAssignment();
	
	/**
	 * UI层需要实现的接口
	 * 
	 */
	public static interface IView extends IEditableAssignmentView {
		
		/**
		 * 数据加载错误
		 * 
		 * @param e     错误信息
		 */
		void onLoadFailed(Throwable e);

		/**
		 * @brief 数据加载成功
		 * 
		 * @param assignment 待办信息
		 */
		void onLoadSuccess(ICreatedAssignment assignment);

		/**
		 * @brief 修改失败
		 * 
		 * @param e          错误信息
		 */
		void onModifyFailed(Throwable e);
		
		/**
		 * @brief 修改成功
		 * 
		 * @param assignment  修改后的待办信息
		 */
		void onModifySuccess(ICreatedAssignment assignment);
	}
}
