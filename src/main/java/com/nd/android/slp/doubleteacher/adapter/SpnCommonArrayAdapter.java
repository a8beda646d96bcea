/*
 * Spinner adapter that shows each CodeTitleInfo by its name, in one layout for the closed spinner
 * and another for the drop-down list. Both views come from one helper that reuses the recycled
 * view and finds the text view inside it.
 */
package com.nd.android.slp.doubleteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.view.ViewHolder;
import com.nd.sdp.slp.common.utils.Log;

import java.util.List;
import com.nd.android.slp.doubleteacher.model.CodeTitleInfo;

public class SpnCommonArrayAdapter extends ArrayAdapter<CodeTitleInfo> {

    /**
     * ArrayAdapter keeps its layout ids private, so they are copied here for
     * createViewFromResource.
     */
    private int mResource;
    private int mDropDownResource;

    private int mTextViewId = 0;



    public SpnCommonArrayAdapter(Context context, int resource, int textViewId, List<CodeTitleInfo> objects) {
        super(context, resource, textViewId, objects);
        this.mResource = resource;

        this.mTextViewId = textViewId;
        // Goes through the override below, so mDropDownResource is set as well.
        setDropDownViewResource(R.layout.slp_double_teacher_item_spn_common_drop);

    }

    /**
     * Uses the default spinner layout and its tv_spn_text view.
     */
    public SpnCommonArrayAdapter(Context context, List<CodeTitleInfo> objects) {
        this(context, R.layout.slp_double_teacher_spiner_common_style, R.id.tv_spn_text, objects);
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        // Recorded so getDropDownView inflates whatever layout was set last.
        mDropDownResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mDropDownResource);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent,
                                        int resource) {
        View view;
        TextView text;

        if (convertView == null) {
            // Inflated with no parent, so the parent's layout params are not applied to the root.
            view = View.inflate(parent.getContext(), resource, null);
        } else {
            view = convertView;
        }

        try {
            // An id of 0 means the root view itself must be the TextView; a non-TextView root then
            // fails with the IllegalStateException below.
            if (mTextViewId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
                text = ViewHolder.get(view,mTextViewId);
            }
        } catch (ClassCastException e) {
            Log.e("SpnCommonArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "SpnCommonArrayAdapter requires the resource ID to be a TextView", e);
        }

        CodeTitleInfo item = getItem(position);

        // Shows the item's name, whichever layout is used.
        text.setText( item.getName());

        return view;
    }
}
