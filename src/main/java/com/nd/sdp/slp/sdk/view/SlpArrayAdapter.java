package com.nd.sdp.slp.sdk.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.nd.sdp.slp.sdk.R;

import java.util.List;

/**
 * The adapter of the app's spinners: one line of text an item, in the app's drop-down row.
 */
public class SlpArrayAdapter<T> extends ArrayAdapter<T> {

    public SlpArrayAdapter(Context context, List<T> objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
    }

    public SlpArrayAdapter(Context context, T[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
    }
}
