package com.nd.slp.student.qom;

import android.os.Bundle;

/**
 * Use the {@link SpaceAbilityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SpaceAbilityFragment extends BaseDoQuestionFragment {


    public SpaceAbilityFragment() {
    }

    public static SpaceAbilityFragment newInstance() {
        SpaceAbilityFragment fragment = new SpaceAbilityFragment();
        // An empty bundle is attached so getArguments() returns non-null.
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_space_ability;
    }

}
