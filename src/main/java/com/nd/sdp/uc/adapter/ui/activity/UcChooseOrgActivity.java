/*
 * Shows the organizations the current user belongs to, pre-ticks the one matching the current
 * organization user, and switches to the row the user confirms. Each resume starts GetNodePathTask
 * on the network executor, and its result fills NodePathAdapter. Tapping a row only moves the
 * tick. The confirm menu item either finishes at once, when the ticked row is already current, or
 * runs SubmitTask to exchange the token. Both tasks hold the activity weakly and share one
 * progress dialog. onDestroy cancels both tasks and dismisses the dialog.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.auth.NdUcUtil;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UcChooseOrgActivity extends UcResultActivity {
	private final String TAG = "UcChooseOrgActivity";

	private NodePathAdapter mAdapter;
	/**
	 * Task handles are kept so onDestroy can cancel them. mSubmitTask is also cancelled when the
	 * user cancels the progress dialog.
	 */
	private AsyncTask mGetNodePathTask;
	private AsyncTask mSubmitTask;
	/**
	 * Built lazily by showProgress and set back to null by dismissProgress, so the next
	 * showProgress builds a new dialog.
	 */
	private ProgressDialog mProgressDlg;
	/**
	 * Read from the "choose" intent extra. It picks the title and decides whether a successful
	 * switch also sends a logout event.
	 */
	private boolean mIsChooseUser;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The inflated menu supplies the confirm item that onOptionsItemSelected recognises by its
		// title.
		getMenuInflater().inflate(R.menu.uc_component_activity_choose_user_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The item is matched by its title text against the "yes" string, not by id. Any other
		// item falls through to super.
		if (TextUtils.equals(item.getTitle(), getString(R.string.uc_component_yes))) 
		{
			// Without a network the click is consumed and the screen stays open.
			if (!UcComponentUtils.JudgeNetWorkStatus(this)) {
				GlobalToast.showToast(this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
				return true;
			}

			// A tick position of -1 means no row has been ticked yet, so the click does nothing.
			if (mAdapter != null && mAdapter.getTickPosition() >= 0) {
				NodePath selectedOrg = mAdapter.getItem(mAdapter.getTickPosition());
				// Choosing the organization that is already current finishes with RESULT_OK and
				// makes no network call.
				if (isSelected(selectedOrg)) {
					//选中的组织和当前登录用户选择的组织相同，不用更新
					Logger.i(TAG, "选择组织与当前相同，不用更新");
					setPageResult(RESULT_OK, null);
					finish();
				} else if(UCManager.getInstance().getCurrentUser() != null) {
					// The chosen row's user id becomes org[0] in SubmitTask.doInBackground. When
					// there is no current user, nothing is submitted.
					mSubmitTask =
							new SubmitTask(UcChooseOrgActivity.this).executeOnExecutor(
									ExecutorsHelper.instance().getNetworkExecutor(), selectedOrg.getUserId());
				}
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_component_activity_choose_user);

		UcComponentUtils.useDataAnalytics(this);

		mIsChooseUser = getIntent().getBooleanExtra("choose", false);

		setTitle(mIsChooseUser ? R.string.uc_component_choose_organization : R.string.uc_component_switch_organization);

		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Loading on every resume refreshes the list whenever the screen returns to the
		// foreground. Each load replaces the mGetNodePathTask reference.
		initData();
	}

	private void initData() {
		Logger.d(TAG, "加载关联组织！");
		mGetNodePathTask =
				new GetNodePathTask(UcChooseOrgActivity.this).executeOnExecutor(
						ExecutorsHelper.instance().getNetworkExecutor());
	}

	@Override
	protected void onDestroy() {
		if (mGetNodePathTask != null) {
			// A cancelled AsyncTask skips onPostExecute, so no callback touches this activity
			// after it is destroyed.
			mGetNodePathTask.cancel(true);
			mGetNodePathTask = null;
		}

		if (mSubmitTask != null) {
			mSubmitTask.cancel(true);
			mSubmitTask = null;
		}

		// Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
		dismissProgress();
		super.onDestroy();
	}

	private void initView() {
		// 不允许进行上一级操作
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		ListView list = (ListView) findViewById(android.R.id.list);
		mAdapter = new NodePathAdapter(this);
		list.setAdapter(mAdapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Only the tick moves here. The switch waits for the confirm menu item.
				mAdapter.setTickPosition(i);
				mAdapter.notifyDataSetChanged();

			}
		});
	}

	/**
	 * 获取的组织是否与当前选中组织相同
	 * @param orgNodePath 返回的组织节点路径
	 * @return true相同
	 */
	private boolean isSelected(NodePath orgNodePath) {
		boolean isSelected = false;
		// Returns false when there is no organization user. Otherwise it compares the row's user
		// id with the organization user's current id.
		ICurrentUser orgCurrentUser = NdUc.getIAuthenticationManager().getOrgUser();
		if(orgCurrentUser == null) {
			return false;
		}
		if (orgNodePath.getUserId() == orgCurrentUser.getCurrentUserId()) {
			isSelected = true;
		}

		return isSelected;
	}

	private void showProgress(int messageResId) {
		if (mProgressDlg == null) {
			mProgressDlg = new ProgressDialog(this);
			mProgressDlg.setTitle(null);
			mProgressDlg.setCanceledOnTouchOutside(false);
			// Cancelling the dialog cancels only the submit task, not a running load.
			mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					cancelTask(mSubmitTask);
					dismissProgress();
				}
			});
		}
		// A non-positive resource id keeps the dialog's previous message.
		if (messageResId > 0) {
			mProgressDlg.setMessage(getString(messageResId));
		}
		mProgressDlg.show();
	}

	private void dismissProgress() {
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	private void cancelTask(AsyncTask task) {
		// Only a task in the RUNNING state is cancelled.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}

	/**
	 * Loads node paths in the background and returns null when offline or when the SDK throws. A
	 * null or empty result closes the activity with a network error toast.
	 */
	static class GetNodePathTask extends AsyncTask<Void, Void, List<NodePath>> {
		private String TAG = "GetNodePathTask";
		private WeakReference<UcChooseOrgActivity> activityWeakReference;

		public GetNodePathTask(UcChooseOrgActivity activity) {
			this.activityWeakReference = new WeakReference<>(activity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (activityWeakReference.get() != null) {
				activityWeakReference.get().showProgress(R.string.uc_component_loading);
			}
		}

		@Override
		protected List<NodePath> doInBackground(Void... params) {
			if (UcComponentUtils.JudgeNetWorkStatus(activityWeakReference.get())) {
				Logger.d(TAG, "网络可用。");
				try {
					return NdUcUtil.getNodePath();
				} catch (NdUcSdkException e) {
					Logger.w(TAG, e.getMessage());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<NodePath> nodePaths) {
			final UcChooseOrgActivity activity = activityWeakReference.get();
			if (activity != null) {
				// A null list covers both offline and SDK failure, and an empty list is treated
				// the same way.
				if (nodePaths == null || nodePaths.isEmpty() || activity.mAdapter == null) {
					Logger.d(TAG, "没有组织或网络请求失败，退出");
					GlobalToast.showToast(activity, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
					activity.finish();
				} else {
					int size = nodePaths.size();
					Logger.d(TAG, "组织节点数=" + size);
					activity.mAdapter.setDatas(nodePaths);

					//初始化选中状态
					int tickPosition = 0;
					for (int i = 0; i < size; ++i) {
						NodePath nodePath = nodePaths.get(i);
						if (activity.isSelected(nodePath)) {
							//满足条件跳出循环
							tickPosition = i;
							break;
						}
					}
					activity.mAdapter.setTickPosition(tickPosition);
					activity.mAdapter.notifyDataSetChanged();
				}

				// The dialog is dismissed in both branches, including after finish.
				activity.dismissProgress();
			}
		}
	}

	/**
	 * Exchanges the personal token for the organization token of the given user id. Success sets
	 * RESULT_OK and closes the screen.
	 */
	static class SubmitTask extends AsyncTask<Long, Void, Boolean> {
		private String TAG = "SubmitTask";
		private WeakReference<UcChooseOrgActivity> activityWeakReference;

		public SubmitTask(UcChooseOrgActivity activity) {
			this.activityWeakReference = new WeakReference<>(activity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (activityWeakReference.get() != null) {
				activityWeakReference.get().showProgress(R.string.uc_component_loading);
			}
		}

		@Override
		protected Boolean doInBackground(Long... org) {
			boolean result = false;
			// With no current user there is nothing to exchange, so the result is treated as
			// success.
			if (UCManager.getInstance().getCurrentUser() != null) {
				try {
					NdUcUtil.exchangeTokenOfPerson2Org(org[0]);
					result = true;
				} catch (NdUcSdkException e) {
					Logger.w(TAG, "更新当前组织失败：" + e.getMessage());
				}
			} else {
				result = true;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			final UcChooseOrgActivity activity = activityWeakReference.get();
			if (activity != null) {
				activity.dismissProgress();
				if (result) {
					activity.setPageResult(RESULT_OK, null);
					// Only in switch mode, not choose mode, does a successful switch send a logout
					// event.
					if (!activity.mIsChooseUser) {
						UcComponentUtils.sendLogoutEvent(AppContextUtils.getContext(), false);
					}
					activity.finish();
				} else {
					// On failure the activity stays open so the user can retry.
					GlobalToast.showToast(activity, R.string.uc_component_switch_user_fail, Toast.LENGTH_SHORT);
				}
			}
		}
	}

	/**
	 * Holds a row's views, stored as the row view's tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		ImageView ivIdentity;
		ImageView ivTick;
		TextView tvIdentity;
	}

	private class NodePathAdapter extends BaseAdapter {

		private Context mContext;
		private List<NodePath> mDatas = new ArrayList<>();
		/**
		 * Stays -1 until a load sets a tick, which blocks confirmation until then.
		 */
		private int mTickPosition = -1;

		public NodePathAdapter(Context c) {
			mContext = c;
		}

		/**
		 * A null list leaves the current rows unchanged. Otherwise the rows are replaced by
		 * copying into the adapter's own list.
		 */
		public void setDatas(List<NodePath> nodePathIdentity) {
			if (nodePathIdentity != null) {
				mDatas.clear();
				mDatas.addAll(nodePathIdentity);
			}
		}

		public void setTickPosition(int position) {
			mTickPosition = position;
		}

		public int getTickPosition() {
			return mTickPosition;
		}

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public NodePath getItem(int i) {
			return mDatas.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.uc_component_identity_item, null);
				holder = new ViewHolder();
				holder.ivIdentity = (ImageView) convertView.findViewById(R.id.iv_identity);
				holder.ivTick = (ImageView) convertView.findViewById(R.id.iv_tick);
				holder.tvIdentity = (TextView) convertView.findViewById(R.id.tv_identity);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (position == mTickPosition) {
				holder.ivTick.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE, not GONE, keeps the tick's space so the text stays aligned across
				// rows.
				holder.ivTick.setVisibility(View.INVISIBLE);
			}
			String displayTxt = getDisplayText(position);
			holder.tvIdentity.setText(displayTxt);

			// The tag is set for both new and recycled views.
			convertView.setTag(holder);
			return convertView;
		}

		/**
		 * 获取显示文案
		 *
		 * @param position
		 * @return 节点路径
		 */
		private String getDisplayText(int position) {
			// Joins node names with "->". For example, nodes A, B and C give "A->B->C", and a null
			// or empty path gives "".
			StringBuilder builder = new StringBuilder();
			NodePath selectedOrg = getItem(position);
			if (selectedOrg != null && selectedOrg.getNodePath() != null && !selectedOrg.getNodePath().isEmpty()) {
				List<Node> nodeList = selectedOrg.getNodePath();
				for (Node node : nodeList) {
					if (builder.length() > 0) {
						builder.append("->");
					}
					builder.append(node.getNodeName());
				}
			}
			return builder.toString();
		}
	}
}
