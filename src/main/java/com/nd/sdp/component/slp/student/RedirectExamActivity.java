/*
 * Opens the exam dispatcher page for one exam and then closes itself. Callers build the start
 * intent with getIntent, and handleExtras reads the page name and parameter map back out of it.
 * onCreate takes exam_id from that map, puts it into a cmp URL, hands the URL to AppFactory and
 * finishes.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;

public class RedirectExamActivity extends TitleActivity {

    private static final String KEY_PAGE_NAME = "key_page_name";
    private static final String KEY_PARAM_MAP = "key_param_map";
    private static final String TAG = RedirectExamActivity.class.getName();

    private String mPageName ;
    private HashMap<String, String> mParamMap ;

    /**
     * Builds the intent layout that handleExtras expects: the page name under KEY_PAGE_NAME and
     * the map as a Serializable extra under KEY_PARAM_MAP. The map should hold exam_id, because
     * onCreate uses it to build the URL.
     */
    public static Intent getIntent(Context cxt, String pageName, HashMap<String, String> paramMap) {
        Intent intent = new Intent(cxt, RedirectExamActivity.class) ;

        intent.putExtra(KEY_PAGE_NAME, pageName);
        intent.putExtra(KEY_PARAM_MAP, paramMap);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_layout_model_default);
        // mParamMap must already be set here, and handleExtras is the only code that sets it. A
        // null map throws. A missing exam_id comes back as null, and %s formats that as the text
        // null.
        String examCmpUrl = String.format("cmp://com.nd.sdp.component.slp.slp-student-exam/exam_dispatcher?exam_id=%s",
            mParamMap.get("exam_id"));
        AppFactory.instance().goPage(this, examCmpUrl);
        // Finishing right after goPage keeps this empty screen off the back stack.
        finish();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        mPageName = extras.getString(KEY_PAGE_NAME);
        // This unchecked cast works because getIntent stores the map as a HashMap.
        mParamMap = (HashMap<String, String>)extras.getSerializable(KEY_PARAM_MAP);
    }
}
