/*
 * Binds a file favorite into a list row, showing the shared header, the file title with its mime
 * type and keyword highlights, and a thumbnail or type icon, and opens the file detail screen on
 * tap. A favorite without content is still stored, so tapping that row opens the detail screen
 * with it even though the header is left unbound.
 */
package com.nd.module_collections.ui.widget.RvItem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.activity.CollectionsFileDetailActivity;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.widget.MimeEllipsizeTextView;

public class RvItemFile extends RvItemBase {

    public ImageView ivFileImage;
    public MimeEllipsizeTextView tvContent;

    public RvItemFile(Context context, View convertView) {
        super(context, convertView);
        initView();
    }

    public void initView() {
        ivFileImage = (ImageView) mConvertView.findViewById(R.id.iv_collections_item_fileimage);
        tvContent = (MimeEllipsizeTextView) mConvertView.findViewById(R.id.tv_collections_item_content);
    }

    @Override
    public void setData(Favorite favorite, String keyword) {
        // Only the favorite is bound when content is missing; the text and icon are cleared.
        if (favorite == null) {
            return;
        }
        if (favorite.content == null) {
            mFavorite = favorite;
            tvContent.setText("");
            ivFileImage.setImageDrawable(null);
            return;
        }
        super.setData(favorite, keyword);
        tvContent.setEndMime(mFavorite.content.mime);
        tvContent.setText(mFavorite.content.title);

        int highLightColor = mContext.getResources().getColor(R.color.color3);
        // The title just set is read back from the view and replaced by a copy with keyword
        // matches colored in color3.
        tvContent.setText(CommonUtils.highlight(tvContent.getText().toString(), keyword, highLightColor));

        //Get document thumbnail address
        String url = CsUrlUtils.getImageNormalUrl(Favorite.getDentryIdString(mFavorite), 160);
        FileIconManager.INSTANCE.setFileIcon(mContext, false, url, mFavorite.content.title, ivFileImage, null, null);
    }

    @Override
    public void setClickListener(View v) {
        super.setClickListener(v);
        Favorite favorite = getData();
        Intent intent = new Intent(this.mContext, CollectionsFileDetailActivity.class);
        // Same hand-off as the other rows: the favorite under EXTRA_FAVORITE, started in a new
        // task.
        intent.putExtra(EXTRA_FAVORITE, favorite);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
    }
}
