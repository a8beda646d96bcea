/*
 * Downloads one favorite's stored file to a local path on a worker thread and reports a failed
 * start to a listener on the main thread. start creates one DownloadThread, whose run passes the
 * local path from LocalFileUtil.getPath, the favorite's dentry id and mListener to
 * TransmitDaoManager.doDownload, then keeps the returned task id in mTaskId. pause and stop act on
 * that task id, so they do nothing until start has run. When doDownload throws, the thread posts a
 * message to mHander, which calls onTransmitFailed with the favorite.
 */
package com.nd.module_collections.sdk.transmitters.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nd.contentService.utils.ContentServiceExceptionUtils;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.transmitters.TransmitDaoManager;
import com.nd.module_collections.sdk.util.LocalFileUtil;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.util.AppContextUtils;

public class DownloadTransmitter {

	protected static final int EXCEPTION_FAILD = 111111;

	public interface TransmitListener
	{
		void onTransmitFailed(Favorite favorite, DownloadTransmitterException exception);
	}

	private TransmitListener mTransmitListener;
	private IDataProcessListener mListener;
	private Favorite mFavorite;
	private Context mContext;
	private String mTaskId;
	private DownloadThread mThread;

	/**
	 * Bound to the main looper, so onTransmitFailed runs on the UI thread even though the
	 * exception is caught on DownloadThread.
	 */
	protected Handler mHander = new Handler(AppContextUtils.getContext().getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == EXCEPTION_FAILD) {
				Bundle bundle = msg.getData();
				Favorite favorite = bundle.getParcelable("favorite");
				TransmitListener listener = mTransmitListener;
				if (listener != null) {
					listener.onTransmitFailed(favorite , new DownloadTransmitterException());
				}
			}
		}
	};


	public DownloadTransmitter(Context context , Favorite favorite , IDataProcessListener listener){
		this.mContext = context;
		this.mFavorite = favorite;
		this.mListener = listener;
	}

	/**
	 * Only the first call creates the thread; later calls return true without starting another,
	 * even after the first has ended.
	 */
	public boolean start(){
		if(mThread == null){
			mThread = new DownloadThread();
			mThread.start();
		}
		return true;
	}

	public void close(){
		if(null != mThread){
			mThread.interrupt();
		}
		return;
	}

	public void stop(){
		if(mThread != null){
			// mTaskId is written only when doDownload returns on the worker thread, so until then
			// it still holds its initial null.
			TransmitDaoManager.stopTransmit(mTaskId);
		}
	}

	public void pause(){
		if(mThread != null){
			TransmitDaoManager.pauseTransmit(mTaskId);
		}
	}

	public void setTransmitListener(TransmitListener transmitListener){
		this.mTransmitListener = transmitListener;
	}

	public void unregisterListener(){
		this.mTransmitListener = null;
		this.mListener = null;
	}

	public static String getDownloadError(Context context, Throwable e){
		String msg = ContentServiceExceptionUtils.getDisplayMessage(context, e);
		if(TextUtils.isEmpty(msg)){
			msg = context.getResources().getString(R.string.collections_network_unavailable);
		}
		return msg;
	}

	private class DownloadThread extends Thread {
		@Override
		public void run() {
			try {
				mTaskId = TransmitDaoManager.doDownload(LocalFileUtil.getPath(mContext, mFavorite).getAbsolutePath(),
						Favorite.getDentryId(mFavorite), "", mListener);
			} catch (Exception e) {
				// The favorite travels in the bundle under "favorite", the same key handleMessage
				// reads back.
				Message msg = mHander.obtainMessage();
				msg.what = EXCEPTION_FAILD;
				Bundle bundle = new Bundle();
				bundle.putParcelable("favorite" , mFavorite);
				msg.setData(bundle);
				mHander.sendMessage(msg);
				e.printStackTrace();
			}
		}
	}
}
