/*
 * Trampoline activity for VIEW deep links that carry a _maf_next_page query parameter. When
 * SlpExamComponent.sIsLaunchSlpExam is set, the parameter is URL-decoded and opened as a page
 * through AppFactory. Otherwise the whole link is re-sent as a new VIEW intent with slppath
 * replaced by localpath. The activity always finishes in onCreate, so it never shows a screen of
 * its own.
 */
package com.nd.slp.student.exam;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.smartcan.appfactory.AppFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class StudentShareSwitchActivity extends AppCompatActivity {
    private final String TAG = "SSSwitchActivity";
    private String mMafNextPage = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        Log.d(TAG, "action:" + action);
        // Any other action, or a VIEW intent without data or without the parameter, falls through
        // to finish and does nothing.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri context = getIntent().getData();
            if (context != null) {
                String uri = context.toString();
                String scheme = context.getScheme();
                String host = context.getHost();
                int port = context.getPort();
                String path = context.getPath();
                List<String> segments = context.getPathSegments();
                String query = context.getQuery();
                // Uri.getQueryParameter already returns the decoded value, and the branch below
                // decodes it once more with URLDecoder.
                mMafNextPage = context.getQueryParameter("_maf_next_page");


                if (!TextUtils.isEmpty(mMafNextPage)) {
                    if (SlpExamComponent.sIsLaunchSlpExam) {
                        try {
                            mMafNextPage = URLDecoder.decode(mMafNextPage, "UTF-8");
                            Log.d(TAG, "mMafNextPage:" + mMafNextPage);
                            AppFactory.instance().getIApfPage().goPage(this, mMafNextPage);
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // String.replace changes every occurrence of slppath anywhere in the URI,
                        // not only the scheme.
                        String newSchemeUrl = uri.replace("slppath", "localpath");
                        Log.d(TAG, "newSchemeUrl:" + newSchemeUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newSchemeUrl));
                        startActivity(intent);
                    }
                }
            }
        }
        finish();
    }

}
