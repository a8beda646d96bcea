/*
 * Supplies the feedback pager's two pages, an unfinished-feedback fragment at index 0 and a
 * finished one at index 1. Titles are kept in a parallel list at the same indexes. update forwards
 * an assignment to every fragment.
 */
package com.nd.sdp.im.assignment.ui.feedback;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;
import com.nd.sdp.im.assignment.ui.feedback.base.AbsFeedbackListFragment;
import com.nd.sdp.im.assignment.ui.feedback.finished.FinishedFeedbackFragment;
import com.nd.sdp.im.assignment.ui.feedback.unfinish.UnfinishFeedbackFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTabPageAdapter extends FragmentPagerAdapter {

    private List<String> mTitles = new ArrayList<>();
    private List<AbsFeedbackListFragment> mFragments = new ArrayList<>();

    public FeedbackTabPageAdapter(Context context, FragmentManager fm) {
        super( fm );

        // With a null context both lists stay empty, so getCount returns 0 and
        // getUnfinishFragment's get(0) would throw.
        if (context == null){
            return;
        }

        mTitles.add( context.getString( R.string.im_assignment_feedback_unfinish ) );
        mFragments.add( new UnfinishFeedbackFragment() );

        mTitles.add( context.getString( R.string.im_assignment_feedback_finished ) );
        mFragments.add( new FinishedFeedbackFragment() );
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mFragments.get( position );
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Bounded by the fragment count; titles and fragments are added in pairs, so both lists
        // have the same size.
        if (mTitles == null || position < 0 || position >= getCount()) {
            return "";
        }
        return mTitles.get( position );
    }


    public UnfinishFeedbackFragment getUnfinishFragment(){
        // The cast relies on the constructor adding the unfinished fragment first.
        return ((UnfinishFeedbackFragment)mFragments.get( 0 ));
    }

    public void update(IAssignment assignment) {
        // Every fragment receives the same assignment object.
        for(AbsFeedbackListFragment f : mFragments){
            f.update( assignment );
        }
    }
}
