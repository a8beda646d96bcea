/*
 * History variant of KlSportResRecommendFragment. It passes code id and level code through the
 * arguments and overrides only getHistory, which returns 1, and the message shown when the list is
 * empty.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;

import com.nd.sdp.component.slp.student.R;

/**
 * 学生端 历史推荐体育资源列表
 *
 */
public class KlSportResHistoryRecommendFragment extends KlSportResRecommendFragment {

    public static KlSportResHistoryRecommendFragment newInstance(String codeId, String levelCode) {

        KlSportResHistoryRecommendFragment klSportResRecommendFragment = new KlSportResHistoryRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_code_id", codeId);
        bundle.putString("key_level_code", levelCode);
        klSportResRecommendFragment.setArguments(bundle);

        return klSportResRecommendFragment;
    }

    @Override
    protected int getEmptyMsg() {
        return R.string.slp_health_stu_sport_res_history_recommend_empty_msg;
    }

    @Override
    protected int getHistory() {
        return 1;
    }
}
