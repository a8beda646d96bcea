/*
 * Unpacks a batch response for subclasses. They hear when adding begins, get each item's result in
 * list order, and hear when adding ends. The first item whose status is not 200 ends the batch
 * through failMethod instead.
 */
package com.nd.sdp.slp.sdk.network;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.bean.BatchGetResultInfo;
import com.nd.sdp.slp.sdk.network.bean.BatchGetResultItemInfo;

import java.lang.ref.Reference;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * 批量请求回调
 */
@Deprecated
public abstract class IBatchBizCallback<T, V extends IToastView> extends IBizCallback<BatchGetResultInfo, V> {

	protected static final ObjectMapper objMapper = new ObjectMapper();

	protected Class<T> mResultClass;

	public IBatchBizCallback(Class<T> resultClass){
		this(null, resultClass);
	}

	public IBatchBizCallback(Reference<V> viewRef, Class<T> resultClass) {
		super(viewRef);
		mResultClass = resultClass;
	}

	/**
	 * 请求成功添加结果
	 * @param result
	 */
	public abstract void addResponseItem(Object result);

	/**
	 * 添加开始
	 */
	public abstract void onAddBegin();

	/**
	 * 添加结束
	 */
	public abstract void onAddFinish();

	private static boolean isEmpty(List<?> list){
		return list==null || list.isEmpty();
	}

	@Override
	public final void onSuccess(BatchGetResultInfo result) {
		List<BatchGetResultItemInfo> results = result.getResults();
		onAddBegin();
		if(!isEmpty(results)){
			for(BatchGetResultItemInfo itemInfo : results){
				// Compares the status with String.valueOf(200), so only the exact string "200"
				// counts as success.
				if(itemInfo.getHttp_status().equals(String.valueOf(HttpURLConnection.HTTP_OK))){
					addResponseItem(itemInfo.getResult());
				}else{
					//fail code
					failMethod();
					// Returning skips onAddFinish. Items before the failing one were already
					// passed to addResponseItem, and later items are never read.
					return;
				}
			}
		}
		onAddFinish();
	}

	protected void failMethod(){
		onFailure(499, "", "");
	}


}
