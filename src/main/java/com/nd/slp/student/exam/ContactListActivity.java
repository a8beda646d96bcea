/*
 * Consultation list screen with two tabs, all consultations and the user's own. Each tab is a
 * ContactListFragment in a ViewPager linked to a TabLayout. ContactListPresenter is initialised
 * with the launching intent and calls refreshData, which rebuilds the titles, fragments and
 * adapter on every call. The search box forwards each text change to whichever tab is showing.
 */
package com.nd.slp.student.exam;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.slp.sdk.teacer.base.BasePActivity;
import com.nd.slp.exam.teacher.entity.ConsultInfo;
import com.nd.slp.student.exam.fragment.ContactListFragment;
import com.nd.slp.student.exam.presenter.ContactListPresenter;
import com.nd.slp.student.exam.view.IContactListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系客服列表页
 */
public class ContactListActivity extends BasePActivity<IContactListView, ContactListPresenter> implements IContactListView {

    private EditText mEtContent;
    private TabLayout mTblConsults;
    private ViewPager mVpConsults;
    /**
     * Parallel with mTitleList: index 0 is all consultations and index 1 is the user's own.
     */
    private List<ContactListFragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Bumped on each refreshData so that every new adapter uses item ids that were not used
     * before.
     */
    private long mAdapterGeneration;

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_exam_activity_contact_list);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtContent.addTextChangedListener(new MyTextWatcher());
        mTblConsults = (TabLayout) findViewById(R.id.tbl_consults);
        mVpConsults = (ViewPager) findViewById(R.id.vp_consults);
        setTitleText(R.string.slp_contact_list);
        mPresenter.init(getIntent());
    }

    @Override
    public void refreshData(ConsultInfo allConsultInfo, ConsultInfo myConsultInfo) {
        mTitleList.clear();
        mFragmentList.clear();
        // Counts above 999 are capped: 1000 shows "999+" and 999 shows "999". The next line gives
        // the same result with the test written the other way round.
        mTitleList.add(getString(R.string.slp_exam_all_consult, allConsultInfo.getTotal() > 999 ? "999+" : "" + allConsultInfo.getTotal()));
        mTitleList.add(getString(R.string.slp_exam_my_consult, myConsultInfo.getTotal() <= 999 ? "" + myConsultInfo.getTotal() : "999+"));
        // Fragment data comes from the presenter's fields and offset, not from the method
        // arguments. The last argument is the tab index.
        mFragmentList.add(ContactListFragment.newInstance(mPresenter.mAllConsultInfo, mPresenter.offset, 0));
        mFragmentList.add(ContactListFragment.newInstance(mPresenter.mMyConsultInfo, mPresenter.offset, 1));
        // With two fragments, generation 1 gives ids 2 and 3, and generation 2 gives ids 4 and 5.
        // FragmentPagerAdapter tags fragments by item id, so fresh ids stop it from reusing
        // fragments left by the previous adapter.
        final long idBase = ++mAdapterGeneration * mFragmentList.size();
        mVpConsults.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return idBase + position;
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        mTblConsults.setupWithViewPager(mVpConsults);
        if (mPresenter.isSubmitIn) {
            // After a submit, the pager jumps to the last tab, index 1, the user's own
            // consultations.
            mVpConsults.setCurrentItem(mTitleList.size() - 1);
        }
    }

    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text typed before refreshData has built any fragments is ignored.
            if (mFragmentList.isEmpty()) {
                return;
            }
            // Only the visible tab is searched, and switching tabs does not re-run the search.
            ContactListFragment fragment = mFragmentList.get(mVpConsults.getCurrentItem());
            fragment.search(s.toString());
        }
    }
}
