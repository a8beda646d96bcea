/*
 * Inflates the knowledge-search data-binding layout and keeps the course code passed in through
 * newInstance.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentSearchKnowledgeBinding;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SearchKnowledgeFragment extends BaseBindingFragment {

    private static final String ARG_KEY_COURSE = "arg_key_course";

    private String mCourseCode;
    private SlpDoubleTeacherFragmentSearchKnowledgeBinding mBinding;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * The code is stored with putSerializable; a String is Serializable and sits under the same
     * key, so getString in onCreate reads it back.
     */
    public static SearchKnowledgeFragment newInstance(String courseCode){
        SearchKnowledgeFragment fragment = new SearchKnowledgeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_KEY_COURSE, courseCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance, or without this key, leaves mCourseCode null.
        if(getArguments() != null && getArguments().containsKey(ARG_KEY_COURSE)){
            mCourseCode = getArguments().getString(ARG_KEY_COURSE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_double_teacher_fragment_search_knowledge, container, false);

        return mBinding.getRoot();
    }

}
