/*
 * Base fragment that runs commands through CommandHandler after a network check and shows a
 * loading dialog while work is in progress. With isBlock true, results are passed on only while
 * the host activity exists and is not finishing, so callbacks do not reach a screen that is
 * closing. The dialog is made in onCreate when an activity is attached and released in onDestroy.
 * Every lock and unlock call does nothing while it is null.
 */
package com.nd.android.store.view.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.exception.CmdException;
import com.nd.android.store.exception.ErrorCode;
import com.nd.android.store.util.NetworkChecker;
import com.nd.android.store.view.commonView.LoadDataProgressDialog;
import com.nd.smartcan.frame.command.Command;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RetrieveDataCommand;

import java.util.Map;

abstract public class StoreBaseFragment extends Fragment {

	protected boolean mbGettingMore = false;

	private LoadDataProgressDialog mProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FragmentActivity activity = this.getActivity();
		if(activity != null)
		{
			mProgressDialog = new LoadDataProgressDialog(activity);
		}
	}

	/**
	 * Defaults to the blocking form, so results are dropped once the activity is gone or
	 * finishing.
	 */
	public <T> void postCommand(final Command<T> cmd, final ActivityCallback2<T> callback)
	{
		postCommand(cmd, callback, true);
	}

	/**
	 * Passed straight to CommandHandler, with no network check and no callback.
	 */
	public <T> void postCommand(final RetrieveDataCommand<T> cmd, final T key, final Map<String, Object> condition, boolean isBlock)
	{
		CommandHandler.postCommand(cmd, key, condition, isBlock);
	}

	/**
	 * @param cmd 指令
     * @param callback 回调接口
     * @param isBlock 为 true 时仅在界面未销毁时回调
     */
	public <T> void postCommand(final Command<T> cmd, final ActivityCallback2<T> callback, boolean isBlock)
	{
		// With no network the command is never posted and callback.onFail runs at once on the
		// calling thread with an APP_NO_NETWORK CmdException.
		if (NetworkChecker.isNetworkAvailable(this.getActivity()))
		{
			if (isBlock)
			{
				CommandHandler.postCommand(cmd, new CommandCallback<T>()
				{
					@Override
					public void onSuccess(T t)
					{
						// A late result is dropped without calling the callback at all, so the
						// caller gets neither success nor failure.
						if (StoreBaseFragment.this.getActivity() == null || StoreBaseFragment.this.getActivity().isFinishing())
						{
							return;
						}
						callback.onSuccess(t);
					}

					@Override
					public void onFail(Exception ex)
					{
						if (StoreBaseFragment.this.getActivity() == null || StoreBaseFragment.this.getActivity().isFinishing())
						{
							return;
						}
						callback.onFail(ex);
					}
				});
			}
			else
			{
				// The caller's callback is handed over as is and may run after the activity has
				// finished.
				CommandHandler.postCommand(cmd, callback);
			}

		}
		else
		{
			callback.onFail(new CmdException(this.getString(R.string.store_network_unavailable), null, null, ErrorCode.APP_NO_NETWORK));
		}
	}

	public void lockLoadData()
	{
		this.lockLoadData("");
	}

	public void lockLoadData(String loadingString)
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.lockLoadData(loadingString);
		}
	}

	public void lockLoadDataByBlock()
	{
		this.lockLoadDataByBlock("");
	}

	public void lockLoadDataByBlock(String loadingString)
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.lockLoadData_Block(loadingString);
		}
	}

	public void unLockLoadData()
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.unLockLoadData();
		}
	}

	public void unLockLoadDataByBlock()
	{
		if (mProgressDialog != null)
		{
			mProgressDialog.unLockLoadData_Block();
		}
	}

	@Override
	public void onDestroy()
	{
		if (mProgressDialog != null)
		{
			// Calls dismissProgress with false and then true, then drops the reference so any
			// later lock or unlock call does nothing.
			mProgressDialog.dismissProgress(false);
			mProgressDialog.dismissProgress(true);
			mProgressDialog = null;
		}
		super.onDestroy();
	}
}
