/*
 * ListView adapter over a list of VersionResumeInfo entries. Each row shows a title of the version
 * and date separated by three spaces, with the changelog text underneath. Inflated rows are reused
 * through the VersionItem holder kept in the view tag.
 */
package com.nd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.social.setting.res.main.R;
import com.nd.ui.bean.VersionResumeInfo;

import java.util.ArrayList;

/**
 *  Version resume adapter
 */
public class VersionResumeAdapter extends BaseAdapter {

    /**
     * Separator between version and date, so version "1.2.0" and date d give the title "1.2.0
     * d".
     */
    private static final String SPACE = "   ";
    private ArrayList<VersionResumeInfo> mVersionList = null;
    private Context mContext = null;

    public VersionResumeAdapter(Context context, ArrayList<VersionResumeInfo> versionList) {
        super();
        mContext = context;
        mVersionList = versionList;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read directly
        // here.
        return mVersionList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the VersionResumeInfo entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VersionItem versionItem = null;
        if (convertView == null) {
            versionItem = new VersionItem();

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.setting_version_changelog_list_item,
                    null);
            versionItem.tvVersionCode = (TextView) convertView
                    .findViewById(R.id.tvversion_code);
            versionItem.tvVersionText = (TextView) convertView
                    .findViewById(R.id.tvversion_text);
            convertView.setTag(versionItem);
        } else {
            versionItem = (VersionItem) convertView.getTag();
        }
        // Every bind rebuilds both texts from the entry at this position, so a reused row never
        // keeps another entry's content.
        StringBuffer titleBf = new StringBuffer();
        titleBf.append(mVersionList.get(position).version_code);
        titleBf.append(SPACE);
        titleBf.append(mVersionList.get(position).date);
        versionItem.tvVersionCode.setText(titleBf.toString());
        versionItem.tvVersionText.setText(mVersionList.get(position).version_text);

        return convertView;
    }
    /**
     * Row holder that caches the title and text views, so they are not looked up again on each
     * bind.
     */
    public final class VersionItem {
        public TextView tvVersionCode;
        public TextView tvVersionText;
    }
}
