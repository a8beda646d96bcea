/*
 * Feeds a grid of text cells, each showing an entry's name with its icon drawn above it;
 * setComments supplies the entries, and getView builds or reuses one cell per entry.
 */
package com.nd.schoollife.ui.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.schoollife.common.bean.structure.CommentIconBean;

import java.util.ArrayList;
import java.util.List;

/** The comment box's icon grid: each action's icon above its name. */
public class CommentIconAdapter extends BaseAdapter {
    private final Context context;
    private List<CommentIconBean> comments = new ArrayList<>();

    public CommentIconAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one, so getCount gives 0 instead of failing. The list is kept
     * as given, not copied.
     */
    public void setComments(List<CommentIconBean> comments) {
        this.comments = comments == null ? new ArrayList<CommentIconBean>() : comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell has its gravity, text and icon all reset below, so nothing from its
        // previous entry remains.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CommentIconBean bean = comments.get(position);
        view.setGravity(Gravity.CENTER);
        view.setText(bean.getNameId());
        // The icon resource goes in the top slot, and the zeros leave the left, right and bottom
        // slots without a drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(0, bean.getIconId(), 0, 0);
        return view;
    }
}
