/*
 * Shows a list of entry rows for user-account pages and org-tree screens, and opens the one
 * tapped. initCountryCode fills mDatas with Page rows before onCreate wraps that list in an
 * ArrayAdapter. The click listener picks an action by row index: indexes 3–7 start org-tree
 * adapter screens, 9 opens a page for a result, 10 asks for a URL in a dialog, and 11 starts
 * AdapterTestActivity. Every other index opens the row's own uri. When the page opened from row 9
 * returns, onActivityResult shows the tag ids it carried in a toast.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

public class UcSettingActivity extends UcBaseActivity {

    private final static String TAG = UcSettingActivity.class.getSimpleName();
    ListView mListView;
    /**
     * Rows in display order. The click listener matches fixed indexes, so the order of the add
     * calls in initCountryCode must stay in step with the branches in onItemClick.
     */
    private List<Page> mDatas = new ArrayList<Page>();
    /**
     * Returned to the page framework for the row 9 result request; onActivityResult reads any
     * returned data without checking this code.
     */
    private final static int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mDatas before the adapter is built over it, so every row is there when the list
        // first draws.
        initCountryCode();
        setContentView(R.layout.uc_component_activity_setting);
        setTitle("");
        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setAdapter(new ArrayAdapter<Page>(this, R.layout.uc_component_list_item, mDatas));
        mListView.setTextFilterEnabled(true);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each index matches a position in initCountryCode; for example, index 3 is the
                // "组织树" row, added fourth.
                if (position == 3) {
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startOrgTree(UcSettingActivity.this, 0L);
                    return;
                } else if (position == 4) {
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelectUser(UcSettingActivity.this, 1);
                    return;
                } else if (position == 5) {
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(UcSettingActivity.this, 1, 0L,
                            "", "选择节点");
                    return;
                } else if (position == 6) {
                    // Same call as index 5 with one extra true argument.
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodeActivity(UcSettingActivity.this, 1, 0L,
                            "", "选择节点", true);
                    return;
                } else if (position == 7) {
                    // Passes null for the third argument and 10 as the last.
                    OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startSelOrgNodesActivity(UcSettingActivity.this, 1, null,
                            "选择节点", "", 10);
                    return;
                } else if (position == 9) {
                    // Index 9 is the tag-selector row; its result comes back through
                    // onActivityResult with REQUEST_CODE.
                    Page page = mDatas.get(position);
                    AppFactory.instance().getIApfPage().goPageForResult(new PageUri(page.uri), new ICallBackListener() {

                        @Override
                        public Activity getActivityContext() {
                            return UcSettingActivity.this;
                        }

                        @Override
                        public int getRequestCode() {
                            return REQUEST_CODE;
                        }
                    });
                    return;
                } else if (position == 10) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(UcSettingActivity.this);
                    builder.setTitle("input goPage url");

// Set up the input
                    final EditText input = new EditText(UcSettingActivity.this);
                    builder.setView(input);

// Set up the buttons
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String url = input.getText().toString();
                            // The dialog's typed text is passed to goPage unchanged, together with
                            // the application context.
                            AppFactory.instance().goPage(getApplicationContext(), url);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    builder.show();
                    return;
                } else if (position == 11) {
                    Intent intent = new Intent(UcSettingActivity.this, AdapterTestActivity.class);
                    startActivity(intent);
                    return;
                }

                // Handles the indexes not matched above (0, 1, 2, 8 and the logout row at 12 when
                // present). The bounds check skips any position outside the list.
                if (position >= 0 && position <= mDatas.size() - 1) {
                    Page page = mDatas.get(position);
                    AppFactory.instance().goPage(getApplicationContext(), page.uri);
                }
            }
        });

    }

    private void startAct(String url) {
    }

    private void initCountryCode() {
        mDatas.add(new Page(getString(R.string.uc_component_mobile_account_security), "cmp://com.nd.sdp.uc_component/account_security"));
        // The current user id is appended when the list is built, so the uri does not follow a
        // later account change.
        mDatas.add(new Page("修改头像", "cmp://com.nd.sdp.component.uc-avatar-edit/avatar/" + UCManager.getInstance().getCurrentUserId()));
        mDatas.add(new Page(getString(R.string.uc_component_complete_info), "cmp://com.nd.sdp.uc_component/complete_info"));
        mDatas.add(new Page("组织树", ""));
        mDatas.add(new Page("选择用户", ""));
        mDatas.add(new Page("选择节点", ""));
        mDatas.add(new Page("选择组织", ""));
        mDatas.add(new Page("选择节点列表", ""));
        mDatas.add(new Page("测试页面", ""));
        mDatas.add(new Page("标签选择器", "cmp://com.nd.sdp.uc_component/tag_selector"));
        mDatas.add(new Page("goPage页面", ""));
        mDatas.add(new Page("适配测试", ""));

        // The logout row is added only while a user is signed in, so the list has 12 or 13 rows.
        if (UCManager.getInstance().getCurrentUser() != null) {
            mDatas.add(new Page(getString(R.string.uc_component_logout), "cmp://com.nd.sdp.uc_component/logout"));
        }
    }

    /**
     * ArrayAdapter shows toString of each row, so displayName is the visible text and uri is used
     * only on click.
     */
    private class Page {
        public String displayName;
        public String uri;

        public Page(String displayName, String uri) {
            this.displayName = displayName;
            this.uri = uri;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned intent with a non-empty tag_id_list is shown. For example, ids 7 and 9 show
        // "size = 2,   ids = 7, 9, ".
        if (data != null) {
            long[] tagIdList = data.getLongArrayExtra("tag_id_list");
            if (tagIdList != null && tagIdList.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (long id : tagIdList) {
                    builder.append(id).append(", ");
                }
                Toast.makeText(this, "size = " + tagIdList.length + ",   ids = " + builder.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
