/*
 * Compound view that inflates a donut progress ring and a text label into itself and keeps both
 * showing the same percentage.
 */
package com.nd.sdp.component.slp.student.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;

public class CircleProgressView extends RelativeLayout {

    private DonutProgress donutProgress;
    private TextView tvProgress;

    public CircleProgressView(Context context) {
        // The shorter constructors chain to the three-argument one, so the layout is inflated and
        // the views are looked up once per instance.
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_circlre_progress, this);
        initView();
    }

    private void initView() {
        donutProgress = (DonutProgress) findViewById(R.id.dp_progress);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
    }

    public void setProgress(int progress) {
        donutProgress.setProgress(progress);
        // The label echoes the raw value with a percent sign, e.g. 42 becomes "42%"; no clamping
        // is done here.
        tvProgress.setText(progress + "%");
    }

}
