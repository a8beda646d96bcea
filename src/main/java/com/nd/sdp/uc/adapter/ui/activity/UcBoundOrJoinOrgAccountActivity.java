/*
 * Offers a user who must join an organization two paths: bind an existing organization account, or
 * create a new account by picking an organization node. Each path opens another screen for a
 * result, and the two request codes tell those results apart in onActivityResult. This page closes
 * with RESULT_OK when the bind screen succeeds or when a positive node id comes back and the
 * background step after it completes. If that step fails with a submitted-application error code,
 * the page closes as cancelled with a message. Any other error shows a toast and keeps the page
 * open.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.uc.account.NdUcSdkException;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcBoundOrJoinOrgAccountActivity extends UcResultActivity {

	private static final String TAG = UcBoundOrJoinOrgAccountActivity.class.getSimpleName();
	/**
	 * The two request codes only need to differ so that onActivityResult can route each child
	 * screen's result.
	 */
	private static final int REQUEST_CODE_SEL_ORG_NODE = 2;
	private static final int REQUEST_CODE_BOUND_BY_ORG_ACCOUNT = 99;

	Button mBindUser;
	Button mCreateUser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.uc_component_activity_bound_or_json_org_account);
		setTitle(R.string.uc_component_join_org);

		// The default is true, so the create button shows unless the login page config turns it
		// off.
		boolean showCreateNewAccount = UcComponentUtils.getLoginPageConfig().getPropertyBool("show_create_new_account", true);

		mBindUser = (Button) findViewById(R.id.btn_bind_user);
		mCreateUser = (Button) findViewById(R.id.btn_create_user);

		// When the button is hidden it gets no click listener, so createUser can only run when the
		// option is enabled.
		if(!showCreateNewAccount) {
			mCreateUser.setVisibility(View.GONE);

		} else {
			mCreateUser.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					createUser();
				}
			});
		}

		mBindUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bindUser();
			}
		});
	}

	private void bindUser() {
		Intent intent = new Intent(UcBoundOrJoinOrgAccountActivity.this, UcBoundByOrgAccountActivity.class);
		this.startActivityForResult(intent, REQUEST_CODE_BOUND_BY_ORG_ACCOUNT);
	}

	// 打开组织节点选择页面
	private void createUser() {
		// The picker's result comes back under REQUEST_CODE_SEL_ORG_NODE, with the chosen id in
		// the nodeId extra.
		OrgTreeAdapterManager.getInstances().getUcOrgAdapter()
				 .startSelOrgNodeActivity(UcBoundOrJoinOrgAccountActivity.this, REQUEST_CODE_SEL_ORG_NODE,
						-1L, "", getString(R.string.uc_component_choose_organization), true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_SEL_ORG_NODE) {
			if (resultCode == RESULT_OK && data != null) {
				// A missing extra yields -1.
				final long nodeId = data.getLongExtra("nodeId", -1L);

				// Only ids above zero go on. A cancel, null data or a non-positive id leaves the
				// page open with no feedback.
				if (nodeId > 0) {
					// The callable runs on the network executor and the handlers run on the main
					// thread, because they show toasts and finish the activity.
					Observable
							.fromCallable(new Callable<Void>() {
								@Override
								public Void call() throws Exception {
									return null;
								}
							})
							.subscribeOn(Schedulers.from(ExecutorsHelper.instance().getNetworkExecutor()))
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Action1<Void>() {
								@Override
								public void call(Void v) {
                  setPageResult(RESULT_OK, null);
                  finish();
								}
							}, new Action1<Throwable>() {
								@Override
								public void call(Throwable t) {
									if (t instanceof NdUcSdkException) {
										NdUcSdkException exp = (NdUcSdkException) t;
										String errorCode = exp.getErrorCode();
										// This code is handled as a submitted application, not a
										// failure: the page closes as cancelled and passes a
										// message under INTERCEPTOR_TEXT.
										if (TextUtils.equals(errorCode, "UC/JOIN_ORG_APPLY_SUBMITTED")) {
											Intent intent = new Intent();
											intent.putExtra("INTERCEPTOR_TEXT",
                          getString(R.string.uc_component_join_join_org_apply_submitted));
											setPageResult(RESULT_CANCELED, intent);
											finish();
										} else {
											// The error code is mapped to a specific message, with
											// the generic apply-failed string as the fallback. The
											// page stays open so the user can try again.
											int msgId = UcErrorCodeUtil.getMessageId(errorCode, R.string.uc_component_join_org_apply_failed);
											GlobalToast.showToast(UcBoundOrJoinOrgAccountActivity.this, msgId, Toast.LENGTH_SHORT);
										}
									} else {
										GlobalToast.showToast(UcBoundOrJoinOrgAccountActivity.this, R.string.uc_component_join_org_apply_failed, Toast.LENGTH_SHORT);
									}
								}
							});
				}
			}
		} else if (requestCode == REQUEST_CODE_BOUND_BY_ORG_ACCOUNT) {
			// A non-OK result from the bind screen leaves this page open so the user can choose
			// again.
			if (resultCode == RESULT_OK) {
				setPageResult(resultCode, null);
				finish();
			}
		}
	}
}
