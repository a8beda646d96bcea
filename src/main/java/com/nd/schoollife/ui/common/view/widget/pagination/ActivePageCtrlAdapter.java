/*
 * Base adapter for paging by activity time. Subclasses supply the duplicate test, and updateData
 * merges each server page into mList according to the action code the list view last set: 99
 * replaces the list and 98 appends to it. It also decides hasMoreData through a HasMoreDataJudge,
 * which the list view reads through isShowLoadMoreView. The newest and oldest activity times are
 * kept in the ActivePageInfo, and getMaxActive and getMinActive read them back for the next
 * request.
 */
package com.nd.schoollife.ui.common.view.widget.pagination;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.nd.schoollife.bussiness.HasMoreDataJudge;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.ui.common.task.CallStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 定义一个Adapter模版，用于规范凡是需要分页控制的场景Adapter
 * 
 */
public abstract class ActivePageCtrlAdapter<T>  extends BaseAdapter
                                                                    implements CollectionDataUtil.DataDuplicate<T>, ILoadDataPageCtrl
{
	
	public static final String TAG = ActivePageCtrlAdapter.class.getSimpleName();

	/**
	 * 判断是否有更多数据的默认逻辑裁断类
	 */
	private static HasMoreDataJudge mDefaultJudge = new HasMoreDataJudge() {

		@Override
		public boolean judgeHasMoreData(List data, int pageSize) {
			// A full page means there may be more. With page size 20, 20 items gives true, 19
			// gives false, and a null list gives false.
			return data != null && data.size() >= pageSize;
		}

	};
	
	private CtrlViewCallBack mCallBack;

	private List<T> mList = new ArrayList<T>();
	protected Activity mActivity;
	
	//菜单栏前辈分页管理对象：
	private ActivePageInfo mPageInfo = null;

	//	构造函数：
    public ActivePageCtrlAdapter(Activity activity, ActivePageInfo pageInfo){
        super();
        mActivity = activity;
        mPageInfo = pageInfo;
    }

	public List<T> getList() {
		return mList;
	}
	
	// 99：刷新数据，98：加载更多
	private int actionMode = 99;
	
	/**
	 * 设置当前的操作行为模式为什么：
	 * @param action
	 */
	@Override
	public void setAction(int action) {
		// Only 99 and 98 change mList in updateData. Any other code leaves the list as it is, but
		// still updates the times and notifies.
		actionMode = action;
		AppLogger.verbose(TAG, "setAction=" + action);
	}

	//判断两个数据是否重复的抽象函数：
	protected abstract boolean isDuplicate(T fElem, T cElem);
	
	@Override
	public boolean isDataDuplicate(T fElem, T cElem) {
		return isDuplicate(fElem, cElem);
	}

	//获取当前的操作状态模式：
	protected int getActionMode(){
		return actionMode;
	}
	
	public void setPageSize(int size) {
		if (mPageInfo != null)
		mPageInfo.setSize(size);
	}

	//获取分页管理对象：
	private ActivePageInfo getPageInfo() {
		return mPageInfo;
	}

	/* 下面是获取最大和最小活跃时间，供前辈进行象限定时的一类参数 */

	//用于其他分页逻辑与互动类调整时间的上限：
	public long getMaxActive(CallStyle callStyle) {
		// Refresh and init ask for the newest data with a bound of 0, and every other style
		// returns -1.
		long retMaxActive = -1;

		switch (callStyle) {
		case CALL_STYLE_INIT:
		case CALL_STYLE_REFLASH:
			retMaxActive = 0;
			break;
		}

		return retMaxActive;
	}

	//用于其他分页逻进行辑与互动类调整时间的下限：
	public long getMinActive(CallStyle callStyle) {
		long retMinActive = -1;

		// Load-more, none and submit continue from the stored oldest time. The page info must not
		// be null here, since it is used without a check.
		switch (callStyle) {
		case CALL_STYLE_LOADMORE:
		case CALL_STYLE_NONE:
		case CALL_STYLE_SUBMIT:
			retMinActive = getPageInfo().getMinActive();
			break;
		}

		return retMinActive;
	}

	@Override
	public boolean isShowLoadMoreView() {
		// hasMoreData starts as true, so the first time the end is reached a load is tried before
		// any page has arrived.
		return hasMoreData;
	}

	/**
	 * 获取自定义每页显示个数
	 * @return 自定义每页显示个数
	 */
	public int getPageSize() {
		if(getPageInfo() != null) {
			return getPageInfo().getSize();
		}
		// Returns 0 when there is no page info.
		return 0;
	}
	
	public void updateData(List<T> data, long newMaxActive, long newMinActive, boolean isDeletePulicate) {
		updateData(data, newMaxActive, newMinActive, isDeletePulicate, null);
	}
	
	private boolean hasMoreData = true;

	/**
	 * 更新本地数据，并通知界面刷新
	 * @param data 从服务端通讯接口方法所获取的数据
	 * @param newMaxActive - 最大的活跃时间
	 * @param newMinActive - 最小的活跃时间
	 * @param isDeletePulicate 是否剔除重复
	 * @param judge 判断是否有更多数据的逻辑裁断类
	 */
	public void updateData(List<T> data, long newMaxActive, long newMinActive, boolean isDeletePulicate, HasMoreDataJudge judge) {
		// A null list or a missing page info returns early, leaving the list, hasMoreData and the
		// times unchanged.
		if (data == null) {
			AppLogger.error(TAG, "updateData(list) input params is null!");
			return;
		}
		
		if (getPageInfo() == null) {
			AppLogger.error(TAG, "PageInfo is null!");
			return;
		}
		
		if (mList == null) {
			mList = new ArrayList<T>();
		}
		
		//判断是否还有更多数据：
		if (judge != null) {
			// The judge gets only the new page, not the whole merged list.
			hasMoreData = judge.judgeHasMoreData(data, getPageInfo().getSize());
		} else {
			hasMoreData = mDefaultJudge.judgeHasMoreData(data, getPageInfo().getSize());
		}
		
		if (getActionMode() == 99){
			
			// Both branches replace the list, but duplicates are removed only when the page is
			// short. With size 20, 15 items are deduped keeping the first copy, while 20 items are
			// kept as they are even when the flag is set.
			if(data.size() < getPageInfo().getSize()){
				mList.clear();
				mList.addAll(data);
				if (isDeletePulicate){
					mList = CollectionDataUtil.removeDuplicate(mList, true, this);//刷新时剔除重复数据
				}
				
			}else{
				mList.clear();
				mList.addAll(data);
				
			}
			
		}else if (getActionMode() == 98){
			
			mList.addAll(data);
			if (isDeletePulicate){
				// Passing false keeps the last copy of each duplicate, so an item in the new page
				// wins over its older copy.
				mList = CollectionDataUtil.removeDuplicate(mList, false, this);
			}
			if(data.size() < getPageInfo().getSize())
			{
				if(null != mCallBack)
					mCallBack.processNoMoreData();
			}
			else
			{
				if(null != mCallBack)
					mCallBack.processHasMoreData();
			}
		}
		
		// The maximum only grows, or is set when it is still negative. For example, a stored -1
		// and a new 500 gives 500, and a stored 800 and a new 500 stays 800. A value of 0 or less
		// is ignored.
		if (newMaxActive > 0 && (newMaxActive > mPageInfo.getMaxActive() || mPageInfo.getMaxActive() < 0 )) // 得到最大的活跃时间
			mPageInfo.setMaxActive(newMaxActive);
		// The minimum is overwritten on every call with whatever value was passed in.
		mPageInfo.setMinActive(newMinActive); // 使用的是本次最后的活跃时间

		notifyDataSetChanged();// 通知执行本身更新
	}

	public interface CtrlViewCallBack
	{
		public void processHasMoreData();
		
		public void processNoMoreData();
	}

}
