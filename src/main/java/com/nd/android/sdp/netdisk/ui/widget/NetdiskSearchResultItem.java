/*
 * Holds one row of a search result list. setData fills it from a NetDiskDentry and highlights the
 * search key in the name; a tap on the row opens that entry in FileListActivity. The bound entry
 * is kept in a field, so the click handler and getData both use the latest item bound.
 */
package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.common.util.CommonUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;
import com.nd.android.sdp.netdisk.ui.utils.FileIconLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NetdiskSearchResultItem extends RecyclerView.ViewHolder implements
        INetdiskRvItem, View.OnClickListener {
    private static final String FORMAT_PATTERN = "yyyy/MM/dd HH:mm";
    private Context mContext;
    private View mConvertView;
    private NetDiskDentry mNetDiskDentry;
    private ImageView mIvFileType;
    private TextView mTvFileName;
    private TextView mTvFileSize;
    private TextView mTvFileTime;
    /**
     * One formatter per holder, using the default locale, for the yyyy/MM/dd HH:mm update time.
     */
    private final SimpleDateFormat mSdf;

    public NetdiskSearchResultItem(final Context context, final View itemView) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
        mConvertView.setOnClickListener(this);
        mSdf = new SimpleDateFormat(FORMAT_PATTERN, Locale.getDefault());
        initView();
    }

    private void initView() {
        mIvFileType = (ImageView) mConvertView.findViewById(R.id.iv_item_searchresult_filetype);
        mTvFileName = (TextView) mConvertView.findViewById(R.id.tv_item_searchresult_filename);
        mTvFileSize = (TextView) mConvertView.findViewById(R.id.tv_item_searchresult_filesize);
        mTvFileTime = (TextView) mConvertView.findViewById(R.id.tv_item_searchresult_filetime);
    }

    @Override
    public NetDiskDentry getData() {
        return mNetDiskDentry;
    }

    @Override
    public void onClick(final View view) {
        setClickListener(view);
    }

    /**
     * Does nothing before the first setData. An isDir of 0 marks a file, which opens via
     * startWithFile; any other value is treated as a folder and opened as a listing.
     */
    @Override
    public void setClickListener(final View view) {
        if (null != mNetDiskDentry) {
            if (mNetDiskDentry.getIsDir() == 0) {
                FileListActivity.startWithFile(mContext, mNetDiskDentry);
            } else {
                FileListActivity.start(mContext, mNetDiskDentry);
            }
        }
    }

    @Override
    public void setData(final NetDiskDentry netDiskDentry, final String searchKey) {
        // A null entry is ignored, leaving the previous data and views in place.
        if (netDiskDentry == null) {
            return;
        }

        this.mNetDiskDentry = netDiskDentry;
        // CommonUtil.highlight marks matches of searchKey in the name with color3.
        int color = mContext.getResources().getColor(R.color.color3);
        mTvFileName.setText(CommonUtil.highlight(mNetDiskDentry.getName(), searchKey, color));
        if (mNetDiskDentry.getIsDir() == 0) {  //文件
            mTvFileSize.setVisibility(View.VISIBLE);
            // The platform formatter turns the byte count into a short readable size, following
            // the platform's own unit rules.
            mTvFileSize.setText(Formatter.formatFileSize(mTvFileName.getContext(), mNetDiskDentry.getSize()));
        } else {  //文件夹
            mTvFileSize.setVisibility(View.GONE);
        }

        FileIconLoader.loadLocalIconByExt(mNetDiskDentry, mIvFileType);
        // The Date constructor treats the update time as epoch milliseconds.
        mTvFileTime.setText(mSdf.format(new Date(mNetDiskDentry.getUpdateTime())));
    }
}
