/*
 * Lets the current user choose which organization node serves as their identity. On create,
 * GetNodeTask loads the user's nodes and current node id off the main thread, fills
 * IdentityAdapter and ticks the row that matches the current node; if no list is returned, the
 * page closes. Tapping a row moves the tick. The menu item titled uc_component_yes starts
 * UpdateNodeIdTask, which makes the ticked node current and clears the UCManager cache, then
 * finishes the page on success or shows a toast on failure. Both tasks share one progress dialog,
 * and onDestroy cancels both tasks and dismisses the dialog.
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
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户身份选择Activity
 */
public class UcChooseIdentityActivity extends UcResultActivity {

	private final String TAG = "UcChooseIdentityActivity";
	private ProgressDialog mProgressDlg;
	private IdentityAdapter mAdapter;
	/**
	 * The load task is kept in a field so a reload can cancel the previous load and onDestroy can
	 * cancel it too.
	 */
	private AsyncTask mGetNodeTask;
	private UpdateNodeIdTask mTask;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.uc_component_activity_choose_identity_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is matched by its title text, not by id, so the menu title must equal this
		// string resource exactly.
		if (TextUtils.equals(item.getTitle(), getString(R.string.uc_component_yes))) {
			if (!UcComponentUtils.JudgeNetWorkStatus(this)) {
				GlobalToast.showToast(this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
				return true;
			}

			// Nothing is saved while the list is empty. A save already in progress is cancelled
			// before a new one starts.
			if(mAdapter != null && !mAdapter.isEmpty()){
				if(mTask != null){
					mTask.cancel(true);
				}
				mTask = new UpdateNodeIdTask();
				mTask.execute();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uc_component_activity_choose_identity);
		UcComponentUtils.useDataAnalytics(this);
		setTitle(R.string.uc_component_choose_identity);
		initView();
		initData();
	}

	private void initData() {
		// Without a network the list stays empty and only a toast appears; nothing here retries
		// the load.
		if (!UcComponentUtils.JudgeNetWorkStatus(this)) {
			GlobalToast.showToast(this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
			return;
		}
		if (mGetNodeTask != null) {
			mGetNodeTask.cancel(true);
		}
		mGetNodeTask = new GetNodeTask().execute();
	}

	@Override
	protected void onDestroy() {
		dismissProgress();

		// Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so neither task
		// touches the destroyed activity.
		if (mGetNodeTask != null) {
			mGetNodeTask.cancel(true);
			mGetNodeTask = null;
		}

		if(mTask != null){
			mTask.cancel(true);
			mTask = null;
		}
		super.onDestroy();
	}

	// 初始化view
	private void initView() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		ListView mListView = (ListView) findViewById(R.id.lv_identity);
		mAdapter = new IdentityAdapter(this);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mAdapter.setTickPosition(position);
			}
		});
	}

	class ViewHolder {
		public ImageView ivIdentity;//显示类别图标
		public ImageView ivTick;//显示当前身份
		public TextView tvIdentity;//显示类别名称
	}

	// listView item适配器
	class IdentityAdapter extends BaseAdapter {
		private Context mContext;
		private List<OrgNode> mDatas = new ArrayList<OrgNode>();
		/**
		 * Index of the ticked row. setDatas resets it to 0, so the first row stays chosen until
		 * the current node is found.
		 */
		private int mTickPosition = 0;

		public IdentityAdapter(Context context) {
			mContext = context;
		}

		/**
		 * The data is copied into the adapter's own list, and a null list simply empties it.
		 * Callers must call notifyDataSetChanged themselves.
		 */
		public void setDatas(List<OrgNode> datas) {
			mDatas.clear();
			if (datas != null) {
				mDatas.addAll(datas);
			}
			mTickPosition = 0;
		}

		public void setTickPosition(int index) {
			mTickPosition = index;
			this.notifyDataSetChanged();
		}

		public int getTickPosition() {
			return mTickPosition;
		}

		@Override
		public int getCount() {
			return mDatas.size();
		}

		@Override
		public OrgNode getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// The holder is created only for a new row and read back from the tag on reuse. The
			// tag is set at the end of both branches.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.uc_component_identity_item, null);
				holder.ivIdentity = (ImageView) convertView.findViewById(R.id.iv_identity);
				holder.ivTick = (ImageView) convertView.findViewById(R.id.iv_tick);
				holder.tvIdentity = (TextView) convertView.findViewById(R.id.tv_identity);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 显示当前身份
			if (position == mTickPosition) {
				holder.ivTick.setVisibility(View.VISIBLE);
			} else {
				holder.ivTick.setVisibility(View.INVISIBLE);
			}

			String identityText = getIdentityText(position);
			// A row shows the node name alone, or the name with the trimmed full name on a second
			// line.
			if (TextUtils.isEmpty(identityText)) {
				holder.tvIdentity.setText(getItem(position).getNodeName());
			} else {
				holder.tvIdentity.setText(getItem(position).getNodeName() + "\n" + identityText);
			}

			convertView.setTag(holder);
			return convertView;
		}

		/***
		 * 获取要显示的部门名称：full_name以|分隔，
		 * 从配置项"choose_identity_org_name_level"指定的层级(取值大于等于0且小于分隔数时有效，否则从0开始)
		 * 拼接到末尾；full_name为空或只有1级时直接返回full_name
		 *
		 * @param position
		 * @return
		 */
		private String getIdentityText(int position) {
			getItem(position).getNodeName();

			IConfigBean configBean = UcComponentUtils.getConfigBean();
			int nameLevel = configBean.getPropertyInt("choose_identity_org_name_level", 0);
			String fullName = getItem(position).getNodeFullName();
			String[] names = null;
			StringBuffer result = new StringBuffer();

			if (TextUtils.isEmpty(fullName)) {
				return fullName;
			}

			// The pipe is escaped because split takes a regular expression.
			names = fullName.split("\\|");

			if (names.length == 1) {
				return fullName;
			}

			int startIndex = 0;
			// An out-of-range level falls back to 0, and the parts are joined with no separator.
			// For example, "A|B|C" gives "BC" at level 1 and "ABC" at level 5.
			if (nameLevel >= 0 && nameLevel < names.length) {
				startIndex = nameLevel;
			}

			for (int i = startIndex; i < names.length; i++) {
				result.append(names[i]);
			}

			return result.toString();
		}
	}

	// 获取所有的节点数据
	class GetNodeTask extends AsyncTask<Void, Void, Void> {
		List<OrgNode> mNodes = null;
		long mNodeId = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			UcChooseIdentityActivity.this.showProgress(R.string.uc_component_getting_identity);
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Both the node list and the current id are read on the background thread.
			mNodes = UcComponentUtils.getNodeItems();
			mNodeId = UcComponentUtils.getNodeId();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A null list or a missing adapter closes the page. An empty list keeps the page open
			// with no rows.
			if (null != mNodes && mAdapter != null) {
				mAdapter.setDatas(mNodes);
				mAdapter.notifyDataSetChanged();
				int position = 0;
				// If no node matches the current id, the tick stays on row 0, where setDatas left
				// it.
				for (OrgNode node : mNodes) {
					if (mNodeId == node.getNodeId()) {
						mAdapter.setTickPosition(position);
						break;
					}
					position++;
				}
			} else {
				Logger.e(TAG, "没有身份可选择,关闭页面");
				finish();
			}

			UcChooseIdentityActivity.this.dismissProgress();
		}
	};

	class UpdateNodeIdTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress(R.string.uc_component_setting_identity);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			if (mAdapter != null) {
				// The ticked row is read here; the adapter was non-empty when
				// onOptionsItemSelected started this task.
				OrgNode node = mAdapter.getItem(mAdapter.getTickPosition());
				long nodeId = node.getNodeId();
				long oldNodeId = UcComponentUtils.getNodeId();
				// Choosing the node that is already current returns TRUE, so the page closes
				// without any account call.
				if(nodeId == oldNodeId){
					Logger.i(TAG, "选择节点与当前节点相同，不用更新");
					return Boolean.TRUE;
				}

				try {
					// With no current user nothing changes, but TRUE is still returned and the
					// page closes.
					if (UCManager.getInstance().getCurrentUser() != null) {
						UCManager.getInstance().getCurrentUser().setCurrentNode(nodeId);

						Logger.w(TAG, "更新当前节点成功，清除缓存");

						// The cache is cleared only after setCurrentNode returns without an
						// exception.
						UCManager.getInstance().clearCache();
					}
					return Boolean.TRUE;
				} catch (AccountException | DaoException e) {
					Logger.w(TAG, "更新当前节点失败：" + e.getMessage());
					return Boolean.FALSE;
				}
			}

			return Boolean.TRUE;
		}

		@Override
		protected void onPostExecute(Boolean isSuccess) {
			super.onPostExecute(isSuccess);
			dismissProgress();

			if (isSuccess) {
				UcChooseIdentityActivity.this.finish();
			} else {
				GlobalToast.showToast(UcChooseIdentityActivity.this, R.string.uc_component_choose_identity_fail, Toast.LENGTH_SHORT);
			}
		}
	}

	public void showProgress(int resId) {
		// The dialog is built lazily and reused by both tasks. dismissProgress sets it to null, so
		// the next call builds a fresh one.
		if (mProgressDlg == null) {
			mProgressDlg = new ProgressDialog(this);
			mProgressDlg.setTitle(null);
			mProgressDlg.setCanceledOnTouchOutside(false);
			// Backing out of the dialog cancels only the save task, then dismisses the dialog.
			mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					cancelTask(mTask);
					dismissProgress();
				}
			});
		}

		// When resId is zero or negative, no message is set.
		if (resId > 0) {
			mProgressDlg.setMessage(getString(resId));
		}
		mProgressDlg.show();
	}

	private void dismissProgress() {
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	public boolean cancelTask(AsyncTask task) {
		boolean result = false;
		// Only a RUNNING task is cancelled, which returns true. Null, pending and finished tasks
		// return false.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
			result = true;
		}
		return result;
	}

}
