/*
 * Screen that shows an OnlineTeacherFragment for one course code and one knowledge code. launch
 * packs both codes into the intent, and onCreate reads them back and places the fragment in the
 * teachers container. If either extra is missing, onCreate closes the screen at once. Back simply
 * finishes the activity.
 */
package com.nd.slp.student.ot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.slp.student.ot.fragment.OnlineTeacherFragment;

public class KnowledgeTeacherActivity extends TitleActivity implements OnlineTeacherFragment.OnFragmentInteractionListener{

    private static final String ARG_COURSE_CODE = "ARG_COURSE_CODE";
    private static final String ARG_KNOWLEDGE_CODE = "ARG_KNOWLEDGE_CODE";
    private String TAG = MicroCourseActivity.class.getName();
    private String mCourseCode;
    private String mKnowledgeCode;

    private OnlineTeacherFragment fragment;
    private FragmentManager fragmentManager;



    /**
     * Both keys are always put, even for null arguments, so onCreate's hasExtra check passes and
     * null codes reach the fragment.
     */
    public static void launch(Context context, String courseCode, String knowledgeCode){
        Intent intent = new Intent(context,KnowledgeTeacherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(ARG_COURSE_CODE,courseCode);
        bundle.putString(ARG_KNOWLEDGE_CODE,knowledgeCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_teacher);
        setTitleText(R.string.online_teacher_tab_title_ot);
        Intent intent = getIntent();
        if (intent.hasExtra(ARG_KNOWLEDGE_CODE) && intent.hasExtra(ARG_COURSE_CODE)){
            mCourseCode = intent.getStringExtra(ARG_COURSE_CODE);
            mKnowledgeCode = intent.getStringExtra(ARG_KNOWLEDGE_CODE);
            fragmentManager = getSupportFragmentManager();
            fragment = OnlineTeacherFragment.newInstance(mCourseCode,mKnowledgeCode);
            FragmentTransaction trans = fragmentManager.beginTransaction();
            // replace swaps out any fragment already in the container and tags the new one with
            // the fragment class name. commitAllowingStateLoss lets the commit go through even
            // after state has been saved, at the cost of that change being lost on restore.
            trans.replace(R.id.teachers_container,fragment, OnlineTeacherFragment.class.getName()).commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
