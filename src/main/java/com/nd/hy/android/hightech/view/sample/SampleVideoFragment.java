/*
 * Offers one button that requests the list of high-tech codes through the data service's
 * HighTechApi. It then only logs "success" or the failure's throwable. The returned list is never
 * read or shown, so the screen only checks that the request goes through.
 */
package com.nd.hy.android.hightech.view.sample;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.ele.android.hightech.data.model.HighTechCode;
import com.nd.hy.android.commons.util.LogUtil;
import com.nd.hy.android.hightech.R;
import com.nd.hy.android.hightech.view.base.BaseFragment;

import java.util.List;

import rx.functions.Action1;

public class SampleVideoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.hyhts_fragment_sample_video;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        TextView tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new subscription is made on every tap. No scheduler transformer is composed
                // here, so both callbacks run on whatever thread the API observable emits on.
                getHightechDataService().getHighTechApi().getHighTechCodes()
                        .subscribe(new Action1<List<HighTechCode>>() {
                            @Override
                            public void call(List<HighTechCode> highTechCodes) {
                                LogUtil.log("success");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.log("failure: " + throwable);
                            }
                        });
            }
        });
    }
}
