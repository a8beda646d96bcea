package com.nd.sdp.android.coursev5.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The study page's "next resource" button of one activity set. Nothing in the tree records a set's next resource
 * (NextResUtil only forgets it), so no next resource is known and the button stays hidden.
 */
public class NextResImageView extends ImageView {

    public NextResImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String activitySetId) {
        setVisibility(View.GONE);
    }
}
