/*
 * Grid adapter that shows each attachment as a square thumbnail. The cell size is worked out once
 * in the constructor from the screen width, the padding, the spacing and the column count, and
 * every cell uses it.
 */
package com.nd.android.slp.student.partner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.entity.AttachInfo;
import com.nd.sdp.slp.sdk.teacer.util.DeviceUtil;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.List;

public class AnnexAdapter extends BaseRefrenceAdapter<AttachInfo> {
    // GridView 宽度等于屏幕宽度时  Item宽度
    private final int ITEM_SIZE;

    private Context mContext;

    public AnnexAdapter(Context context, List<AttachInfo> list) {
        super(list);
        mContext = context;

        final int screenWidth = DeviceUtil.getScreenWidth(mContext);
        final int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.slp_my_question_answer_item_hol_padding);
        final int horizontalSpacing = mContext.getResources().getDimensionPixelOffset(R.dimen.slp_annex_layout_hol_spacing);
        final int columnNum = mContext.getResources().getInteger(R.integer.slp_gv_annex_column_num);
        // Width left for cells, split evenly; integer division drops the remainder. Example:
        // screen 1080, padding 30, spacing 10, 3 columns gives (1080 - 60 - 20) / 3 = 333 pixels
        // per side.
        ITEM_SIZE = (screenWidth - padding * 2 - (columnNum - 1) * horizontalSpacing) / columnNum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.slp_stu_partner_item_annex, null);
            // Size is set only when a view is first inflated; recycled views keep it, which is
            // enough because every cell is the same size.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ITEM_SIZE, ITEM_SIZE));
        }
        // The inflated layout's root is cast directly to ImageView, so the item layout must have
        // an ImageView as its root.
        ImageView imageView = (ImageView) convertView;
        AttachInfo attachInfo = getItem(position);

        // A null item falls back to an empty URL instead of dereferencing it; otherwise a
        // 160-sized thumbnail URL is built from the attachment URL.
        String url = attachInfo == null ? "" : CommonBiz.getCsThumbnailUrl(attachInfo.getUrl(), 160);
        Monet.with(mContext)
                .load(url)
                .placeHolder(R.drawable.slp_ic_default_choose)
                .into(imageView);

        return convertView;
    }
}
