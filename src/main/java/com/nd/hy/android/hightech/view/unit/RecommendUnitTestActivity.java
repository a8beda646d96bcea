/*
 * Opens a screen listing recommended unit tests for one knowledge point. `start` packs the
 * knowledge id and the course into intent extras, and `onCreateFragment` passes the two annotated
 * fields to `RecommendUnitTestFragment.newInstance`.
 */
package com.nd.hy.android.hightech.view.unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hightech.view.base.BaseSingleFragmentActivity;

public class RecommendUnitTestActivity extends BaseSingleFragmentActivity {

    /**
     * The annotation key is the same one `start` writes into the extras.
     */
    @Restore("KNOWLEDGE")
    private String mKnowledge;

    @Restore("COURSE")
    private String mCourse;

    @Override
    protected Fragment onCreateFragment() {
        return buildFragment();
    }

    public static void start(Context context, String knowledgeId, String course) {
        Intent intent = new Intent(context, RecommendUnitTestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KNOWLEDGE", knowledgeId);
        bundle.putString("COURSE", course);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }


    /**
     * Both values are passed through unchanged, so what the fragment receives is exactly what
     * these fields hold.
     */
    protected RecommendUnitTestFragment buildFragment() {
        return RecommendUnitTestFragment.newInstance(mKnowledge,mCourse);
    }

}
