/*
 * Shows a version changelog screen. getVerSionList reads "ci/version_hist.json" through
 * JsonFileUtils, parses it as a JSON array of objects with version, date and description fields,
 * and builds VersionResumeInfo entries. initComponent sets up the toolbar and passes that list to
 * VersionResumeAdapter for the ListView.
 */
package com.nd.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ListView;

import com.social.setting.res.main.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.setting.guide.SettingComponent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.JsonFileUtils;
import com.nd.ui.adapter.VersionResumeAdapter;
import com.nd.ui.bean.VersionResumeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Version resume
 */
public class VersionResumeActivity extends SocialBaseCompatActivity {

    private ListView mListView;
    private VersionResumeAdapter mVersionResumeAdapter;
    private static final String VERSION_URL = "ci/version_hist.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_version_changelog);
        initComponent();
        getVerSionList();
    }

    protected void initComponent() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.setting_version_resume);
        SettingComponent component = (SettingComponent) AppFactory.instance().getComponent("com.nd.social.appsetting");
        mListView = (ListView) findViewById(R.id.version_listview);
        mListView.setDividerHeight(0);
        mVersionResumeAdapter = new VersionResumeAdapter(this, getVerSionList());

        mListView.setAdapter(mVersionResumeAdapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Returns an empty list when the file cannot be read or is not a valid JSON array, since the
     * parse error is caught and only printed.
     */
    private ArrayList<VersionResumeInfo> getVerSionList() {
        ArrayList<VersionResumeInfo> versionList = new ArrayList<VersionResumeInfo>();

        String source = JsonFileUtils.getJosnFromFile(this, VERSION_URL);
        // Trimming removes surrounding whitespace before parsing, and a null source ends early
        // with the empty list.
        if (source != null) {
            source = source.trim();
        } else {
            // no changelog file available
            return versionList;
        }
        try {
            JSONArray handlersArr = new JSONArray(source);
            VersionResumeInfo versionResumeInfo;
            if (handlersArr != null && handlersArr.length() > 0) {

                int hLength = handlersArr.length();
                for (int h = 0; h < hLength; h++) {
                    JSONObject hObject = handlersArr.optJSONObject(h);
                    String version = hObject.optString("version");
                    String date = hObject.optString("date");
                    String description = hObject.optString("description");
                    versionResumeInfo = new VersionResumeInfo();
                    versionResumeInfo.version_code = version;
                    versionResumeInfo.date = date;
                    if (!TextUtils.isEmpty(description)) {
                        // Rewrites "\n" separators as "\r\n" with no trailing separator, so "a\nb"
                        // becomes "a\r\nb". Because split drops trailing empty strings, "a\n"
                        // becomes just "a".
                        String[] spileDesc = description.split("\n");
                        int subLength = spileDesc.length;
                        StringBuffer bf = new StringBuffer();
                        for (int k = 0; k < subLength; k++) {
                            if (k == subLength - 1) {
                                bf.append(spileDesc[k]);
                            } else {
                                bf.append(spileDesc[k]);
                                bf.append("\r\n");
                            }
                        }
                        versionResumeInfo.version_text = bf.toString();
                    } else {
                        versionResumeInfo.version_text = "";
                    }
                    // Entries whose text is empty or only whitespace are left out, so a version
                    // with description "  " does not appear in the list.
                    if (!versionResumeInfo.version_text.trim().isEmpty()) {
                        versionList.add(versionResumeInfo);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return versionList;
    }

}
