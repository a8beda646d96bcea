package com.nd.android.sdp.netdisk.ui.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

public class ComponentTestActivity extends CommonBaseCompatActivity {

    public static final String PAGE_FILE_LIST = "netdisk_main";
    public static final String PAGE_RESTRICT_FILE_LIST = "HistoryGroupFile";

    /**
     * Must match the value ChooseFileCallback.getRequestCode returns for the check in
     * onActivityResult to pass.
     */
    private static final int REQUEST_CODE_FILE_CHOOSE = 17;
    private ViewGroup mRootLayout;

    /**
     * Adds the button before setting its text, so mRootLayout must already be assigned;
     * LinearLayout params are used, which fit when rootLayout is a LinearLayout.
     */
    private Button createButton(Context context, String caption) {
        Button bt = new Button(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(bt, lp);
        bt.setText(caption);
        return bt;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FILE_CHOOSE && resultCode == RESULT_OK) {
            if (data != null) {
                data.getParcelableArrayListExtra("send_list");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_activity_component_test);

        // Assigned before the first createButton call, which would otherwise hit a null parent.
        mRootLayout = (ViewGroup)this.findViewById(R.id.rootLayout);

        // Captured for the anonymous listeners, where this would mean the listener itself.
        final ComponentTestActivity activity = this;
        Button btnNetdiskMain = createButton(this, "云盘首页");
        btnNetdiskMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.netdisk/" + PAGE_FILE_LIST);
            }
        });

        Button btnNetdiskChooseFile = createButton(this,"云盘首页 -- 文件选择");
        btnNetdiskChooseFile.setOnClickListener(new ChooseFileClickListener(this, this));

        Button btnSaveToNetdisk = createButton(this, "事件测试：保存到云盘");
        btnSaveToNetdisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires the save-to-netdisk event with a file md5 and a file name
                MapScriptable maps = new MapScriptable();
                maps.put("md5", md5);
                // The timestamp prefix gives each click a distinct file name.
                maps.put("filename", System.currentTimeMillis() + "_pic.jpg");
                AppFactory.instance().triggerEvent(activity, "event_save_to_netdisk", maps);
            }
        });

        Button btnSearch = createButton(this, "启动内容搜索界面");
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchManager.INSTANCE.startSearchActivity(ComponentTestActivity.this, "im");
            }
        });

        Button btnTest = createButton(this, "Test");
        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A one-entry fail_ids body; the log shows whether stringToObj filled the
                    // bean's fail_ids field from it.
                    String result = "{\"fail_ids\":[174590630645858305]}";
                    ResultPostDelete bean = ClientResourceUtils.stringToObj(result, ResultPostDelete.class);
                    Log.i("Tester", "fail_ids is Null ? " + (bean.getFail_ids() == null));
                } catch (ResourceException e) {
                    // A parse failure is only printed, and the log line is then skipped.
                    e.printStackTrace();
                }
            }
        });


        Button btnRestrictFileList = createButton(this, "限定列表");
        btnRestrictFileList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 AppFactory.instance().goPage(activity, "cmp://com.nd.social.netdisk/" + PAGE_RESTRICT_FILE_LIST);
            }
        });
    }

    /**
     * Fixed digest sent as md5 by the save-to-netdisk button.
     */
    private static final String md5 = "a08bb824ce63e1851ce5335ea49d90ee";
}
