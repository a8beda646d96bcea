package com.nd.sdp.im.assignment.ui.assignment.create;

import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.assignment.IEditableAssignmentView;

import java.util.List;

/**
 * @brief 新建待办 UI接口协议
 * 
 */
public interface ICreateNewAssignmentPresenter {

	/**
	 * 创建指定内容的待办
	 * 
	 * @param content
	 * 
	 */
	void createAssignment(String content);
	
	/**
	 * 销毁时调用 
	 */
	void onDestroy();
	
	/**
	 * UI层需要实现的接口
	 * 
	 */
	public static interface IView extends IEditableAssignmentView {

		/**
		 * @brief 获取群组ID, 如果不为空, 则会创建群组待办
		 * @note 创建群组待办时, 对应的接收人列表必须为空
		 * @return 群组ID
		 */
		String getGroupID();
		
		/**
		 * @brief 获取待办接收人用户ID列表 
		 * @note 创建群组待办时, 对应的接收人列表必须为空 
		 * @return 接收人用户ID列表
		 */
		List<Long> getRecvUserIDs();
		
		/**
		 * @brief 获取待办接收者群组ID列表
		 * @return 接收者群组ID列表
		 */
		List<Long> getRecvGroupIDs();
		
		/**
		 * 成功创建时调用
		 * 
		 * @param assignment
		 */
		void onCreateSuccess(ICreatedAssignment assignment);
		
		/**
		 * 创建失败时调用
		 * 
		 * @param e
		 */
		void onCreateFailed(Throwable e);
	}
}
