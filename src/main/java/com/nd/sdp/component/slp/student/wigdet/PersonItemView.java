/*
 * Row view showing a title, a content text and an optional edit icon; every constructor calls
 * init, which inflates the layout into this view and looks up its children.
 */
package com.nd.sdp.component.slp.student.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;

public class PersonItemView extends RelativeLayout {
    private TextView  tvTitle;
    private TextView  tvContent;
    private ImageView ivItemModification;
    private RelativeLayout rlItemAll;

    private OnItemClickListener mOnItemClickListener;

    public PersonItemView(Context context) {
        super(context);
        init();
    }

    public PersonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PersonItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_person_item, this);
        tvTitle = (TextView) findViewById(R.id.tv_item_title);
        tvContent = (TextView) findViewById(R.id.tv_item_content);
        ivItemModification = (ImageView) findViewById(R.id.iv_item_modification);
        rlItemAll = (RelativeLayout) findViewById(R.id.rl_item_all);
    }

    public void setTitleText(int id) {
        if (tvTitle != null) {
            // Takes a string resource id and appends a full-width colon, so the title reads as a
            // label.
            tvTitle.setText(getContext().getString(id) + "\uff1a");
        }
    }

    /**
     * Only ever shows the icon: false leaves its visibility unchanged. Each true call sets a new
     * click handler on the icon.
     */
    public void setVisibilityImageView(Boolean isVisiable) {
        if (isVisiable) {
            ivItemModification.setVisibility(VISIBLE);
            ivItemModification.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClickListener may be called
                    // before or after this.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v);
                    }
                }
            });
        }
    }

    public void setContentText(String text) {
        // The null check guards against a layout without this id.
        if (tvContent != null)
            tvContent.setText(text);
    }

    /**
     * Receives clicks on the edit icon only, once setVisibilityImageView(true) has run.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
