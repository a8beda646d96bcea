/*
 * Manual test screen whose buttons drive the vote component through the app factory's page router
 * and its synchronous events, logging what comes back. A publish started for a result stores a
 * draft id and vote info JSON in onActivityResult, and the publish, preview and delete-preview
 * actions then read or clear that state. voteListOp builds a JSON tab list from text fields and
 * opens the vote list page with it.
 */
package com.nd.sdp.android.ndvote.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.external.ExtVoteTab;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestActivity extends Activity {


    /**
     * Passed through the callback listener in gotoPublishForWeibo and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PUBLISH_VOTE = 100;

    private static final String TAG = "TestActivity";

    private List<ExtVoteTab> mCategoryList = new ArrayList<>();
    private View mVoteView;
    /**
     * Empty strings mean there is no draft; the publish and preview buttons check them with
     * PublishHelper.isEmpty.
     */
    private String mDraftId = "";
    private String mVoteInfoJson = "";
    private LinearLayout mVoteViewContainer;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        setContentView(R.layout.ndvote_vote_activity_test);
        mVoteViewContainer = findViewById(R.id.vote_view);
        // Opens the detail route with a fixed voteId in the query; the next button uses voteId 1.
        findViewById(R.id.goto_vote_detail).setOnClickListener(v ->
                AppFactory.instance().getIApfPage().goPage(this,
                        "cmp://com.nd.social.component.ndvote/VoteDetail?voteId=5b617fd5a31095e778abc24e"));
        findViewById(R.id.goto_vote_detail_fail).setOnClickListener(v ->
                AppFactory.instance().getIApfPage().goPage(this,
                        "cmp://com.nd.social.component.ndvote/VoteDetail?voteId=1"));
        findViewById(R.id.goto_vote_publish_im).setOnClickListener(v ->
                AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.social.component.ndvote/VotePublish?scopeType=2&bizType=${componentId}&scopeId=${群id}"));
        findViewById(R.id.goto_vote_publish_weibo).setOnClickListener(v -> gotoPublishForWeibo());
        findViewById(R.id.goto_vote_publish_normal).setOnClickListener(v ->
                AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.social.component.ndvote/VotePublish?scopeType=1"));

        findViewById(R.id.publish_vote).setOnClickListener(v -> {
            // The draft id is only filled by a publish result, so this toasts until one arrives.
            if (PublishHelper.isEmpty(mDraftId)) {
                Toast.makeText(this, "Draft id  is empty.", Toast.LENGTH_SHORT).show();
                return;
            }

            MapScriptable scriptable = new MapScriptable();
            scriptable.put("voteId", mDraftId);
            // triggerEventSync returns an array of outputs; only the first is read, and a null or
            // empty array logs nothing.
            MapScriptable[] output = AppFactory.instance().getIApfEvent().triggerEventSync(getApplicationContext(),
                    "event_ndvote_create_vote", scriptable);
            if (output != null && output.length > 0) {
                MapScriptable result = output[0];
                String publishVoteId = (String) result.get("voteId");
                String publishVoteInfoJson = (String) result.get("voteInfo");
                Log.d(TAG, "publish vote success ,  voteId = " + publishVoteId);
            }
        });

        findViewById(R.id.get_vote_view).setOnClickListener(v -> {
            if (PublishHelper.isEmpty(mVoteInfoJson)) {
                Toast.makeText(this, "vote info is empty.", Toast.LENGTH_SHORT).show();
                return;
            }

            MapScriptable scriptable = new MapScriptable();
            scriptable.put("voteInfo", mVoteInfoJson);
            // The listeners travel in the map so the returned preview view can call back: delete
            // clears the draft state, and clicking the view reopens publishing.
            scriptable.put("deleteListener", mOnDeleteVotePreviewListener);
            scriptable.put("viewClickListener", mOnGoPublishListener);
            scriptable.put("showDelete", true);
            MapScriptable[] output = AppFactory.instance().getIApfEvent().triggerEventSync(this.getApplicationContext(),
                    "event_ndvote_get_refresh_vote_view", scriptable);
            if(output != null && output.length > 0) {
                // The container is cleared whenever an output arrives, even if it holds no view,
                // so any earlier preview is removed.
                mVoteView = (View) output[0].get("view");
                mVoteViewContainer.removeAllViews();
                if(mVoteView != null) {
                    mVoteViewContainer.addView(mVoteView);
                }
            }
        });

        findViewById(R.id.delete_vote).setOnClickListener(v -> {
            MapScriptable scriptable = new MapScriptable();
            String[] voteIds = {"5b98b674ad6843905aa625d5", "5b98b0d0ad6843905aa625d3", "5b99bdedad6843aed9650b06"};
            scriptable.put("voteIds", voteIds);
            MapScriptable[] output = AppFactory.instance().getIApfEvent().triggerEventSync(this.getApplicationContext(),
                    "event_ndvote_delete_votes", scriptable);
            if (output != null && output.length > 0) {
                // Each result is paired with a vote id by index, so the returned array must be
                // non-null and no longer than voteIds.
                Boolean[] result = (Boolean[]) output[0].get("deleteResult");
                for(int i=0; i<result.length; i++) {
                    Log.d(TAG, "delete vote id = "+voteIds[i] + " ,result = "+ result[i]);
                }
            }

        });

        findViewById(R.id.get_votes).setOnClickListener(v -> {
            MapScriptable scriptable = new MapScriptable();
            String[] voteIds = {"5bd9629bad338b2b1dcb8852", "5bd96170ad338b2b1dcb8851", "5bbdd506ad338b1f47c86e63"};
            scriptable.put("voteIds", voteIds);
            MapScriptable[] output = AppFactory.instance().getIApfEvent().triggerEventSync(this.getApplicationContext(),
                    "event_ndvote_get_votes", scriptable);
            if (output != null && output.length > 0) {
                Map result = (Map) output[0].get("voteList");
                Log.d(TAG, "delete vote ids = "+voteIds + " ,votes = " + result);
            }
        });

        voteListOp();


    }


    /**
     * Wires the tab add, clear and open-list buttons; the text fields are read at click time, not
     * here.
     */
    private void voteListOp () {
        EditText mostBizType = findViewById(R.id.et_most_biz_type);
        EditText bizType = findViewById(R.id.et_biz_type);
        EditText showName = findViewById(R.id.et_show_name);
        TextView tabs = findViewById(R.id.tv_tabs);
        findViewById(R.id.btn_add_bar).setOnClickListener(v -> {
            ExtVoteTab voteCategory = new ExtVoteTab();
            voteCategory.setSdpBizType(bizType.getText().toString());
            voteCategory.setShow(showName.getText().toString());
            mCategoryList.add(voteCategory);
            // The whole list is serialized again on each add, so the text shows the JSON of every
            // tab added so far.
            tabs.setText(list2Json(mCategoryList));
        });

        // Clears both the list and its JSON, so the list page then opens without a tabs parameter.
        findViewById(R.id.btn_clear_bar).setOnClickListener(v -> {
            mCategoryList.clear();
            tabs.setText("");
        });

        findViewById(R.id.goto_vote_list).setOnClickListener(v -> {
            String most = mostBizType.getText().toString();
            // The URI is built by string concatenation, with the tabs JSON encoded. For example, biz
            // type "a" and tabs "[x]" give "...VoteList?sdp-biz-type=a&tabs=%5Bx%5D".
            String bizList = "cmp://com.nd.social.component.ndvote/VoteList?";
            // With biz type "a" and no tabs, the URI ends in "sdp-biz-type=a&"; with both empty it
            // ends in "?".
            if (!TextUtils.isEmpty(most)) {
                bizList += "sdp-biz-type=" + most + "&";
            }
            String finalTabs = tabs.getText().toString();
            if (!TextUtils.isEmpty(finalTabs)) {
                bizList += "tabs=" + Uri.encode(finalTabs);
            }
            AppFactory.instance().getIApfPage().goPage(this,
                    bizList);
        });
    }

    /**
     * Returns "[]" when serialization throws IOException.
     */
    public String list2Json(List<ExtVoteTab> list) {
        String json = "[]";
        try {
            json = JsonUtils.obj2json(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Clears the draft and the preview, so publish and preview toast again until a new publish
     * result arrives.
     */
    private View.OnClickListener mOnDeleteVotePreviewListener = (v) -> {
        mDraftId = "";
        mVoteInfoJson = "";
        mVoteViewContainer.removeAllViews();
    };

    private View.OnClickListener mOnGoPublishListener = v -> gotoPublishForWeibo();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent skips all handling and goes straight to the superclass.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Only the weibo publish request with RESULT_OK updates the draft state; other results
        // fall through to super.
        if (REQUEST_CODE_PUBLISH_VOTE == requestCode && resultCode == Activity.RESULT_OK) {
            mDraftId = data.getStringExtra("draftId");
            mVoteInfoJson = data.getStringExtra("voteInfo");
            Log.d(TAG, "onActivityResult draftId: " + mDraftId + ", voteInfo json: " + mVoteInfoJson);

            // Triggers the same create event as the publish button, at once, with the returned
            // draft id; here the activity is passed instead of the application context.
            MapScriptable scriptable = new MapScriptable();
            scriptable.put("voteId", mDraftId);
            MapScriptable[] output = AppFactory.instance().getIApfEvent().triggerEventSync(this,
                    "event_ndvote_create_vote", scriptable);
            if (output != null && output.length > 0) {
                MapScriptable result = output[0];
                String publishVoteId = (String) result.get("voteId");
                Log.d(TAG, "publish result voteId = " + publishVoteId);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void gotoPublishForWeibo() {
        PageUri uri = new PageUri("cmp://com.nd.social.component.ndvote/VotePublish");
        Map<String, String> params = new HashMap<>();
        // Scope type 3 with drafts turned on, sending the current draft id, which is an empty
        // string until a publish result has stored one.
        params.put("scopeType", "3");
        params.put("draftOnOff", "true");
        params.put("draftId", mDraftId);
        uri.setParam(params);

        // The listener supplies this activity and the request code, so the result returns to
        // onActivityResult matched by REQUEST_CODE_PUBLISH_VOTE.
        AppFactory.instance().getIApfPage().goPageForResult(uri, new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return TestActivity.this;
            }

            @Override
            public int getRequestCode() {
                return REQUEST_CODE_PUBLISH_VOTE;
            }
        });
    }
}
