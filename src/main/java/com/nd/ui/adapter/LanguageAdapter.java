/*
 * Single-choice list adapter for LanguageItem rows. The items live in the base class's mData, and
 * the current choice is kept as an object reference. getView shows a check icon only on the row
 * whose item is that same object. Clicking a row makes its item the choice and redraws the list.
 * The first choice comes from AppFactory's saved language type when data is added.
 */
package com.nd.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.social.setting.res.main.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.ui.bean.LanguageItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LanguageAdapter extends SettingBaseAdapter<LanguageItem> implements View.OnClickListener {

    /**
     * Compared by identity in getView, so it must be one of the objects held in mData.
     */
    private LanguageItem mCurLanguageItem;

    public LanguageAdapter(Context context) {
        super(context);
    }

    @Override
    public void addDataToFooter(List<LanguageItem> dataList) {
        if (dataList != null) {
            if (this.mData == null) {
                this.mData = new ArrayList<>();
            }

            // Items are appended, but the initial choice is looked up only among the newly added
            // list.
            this.mData.addAll(dataList);
            String type = AppFactory.instance().getAppLanguageType();
            Iterator iterator = dataList.iterator();

            while (iterator.hasNext()) {
                LanguageItem item = (LanguageItem) iterator.next();
                // An empty saved type selects the "default" row, while a saved "en" selects the
                // row typed "en". If nothing matches, the current choice is left unchanged, and it
                // starts as null.
                if (TextUtils.isEmpty(type) &&  "default".equals(item.getType())) {
                    mCurLanguageItem = item;
                    break;
                }
                if (!TextUtils.isEmpty(type) && type.equals(item.getType())) {
                    mCurLanguageItem = item;
                    break;
                }
            }

            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            ViewHolder holder;
            if(view == null) {
                // Inflating with no parent discards layout params, so full-width params with the
                // dimension-based item height are set explicitly.
                view = this.mInflater.inflate(R.layout.setting_language_item_view, (ViewGroup)null);
                ViewGroup.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                params.height = mContext.getResources().getDimensionPixelOffset(R.dimen.setting_item_height);
                view.setLayoutParams(params);
                holder = new ViewHolder();
                holder.titleText = (TextView)view.findViewById(R.id.tv_title);
                holder.checkIcon = (ImageView) view.findViewById(R.id.img_check);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }

            // The position is refreshed on every bind, because recycled rows share a holder and
            // onClick reads it to find the item.
            holder.position = i;
            LanguageItem item = (LanguageItem) this.getItem(i);
            holder.titleText.setText(item.getDescription());
            // Reset first, because a recycled row may still show the check from the item it
            // displayed before.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            if (mCurLanguageItem == item) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public LanguageItem getCurrentLanguageItem() {
        return this.mCurLanguageItem;
    }

    @Override
    public void onClick(View v) {
        // The tag is the ViewHolder that getView stores on each row.
        if (v.getTag() != null) {
            ViewHolder holder = (ViewHolder) v.getTag();
            LanguageItem item = (LanguageItem) this.getItem(holder.position);
            this.mCurLanguageItem = item;
            this.notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        TextView titleText;
        ImageView checkIcon;
        int position;

        private ViewHolder() {
        }
    }
}
