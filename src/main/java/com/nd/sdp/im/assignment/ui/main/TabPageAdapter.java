/*
 * Gives the main pager two pages, built once in the constructor: Created first, then Received,
 * each wrapped with its title and a tip count of zero. With a null context it builds no pages.
 * Page content, titles and positions all come from that one wrapper list, and getIndex maps a type
 * back to its position. The reload listener given to the constructor goes to both fragments, and
 * the refresh methods ask the wrapped fragments to reload.
 */
package com.nd.sdp.im.assignment.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentType;
import com.nd.sdp.im.assignment.ui.main.list.base.AbsAssignmentListFragment;
import com.nd.sdp.im.assignment.ui.utils.AssignmentFragmentUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 任务列表结构设计
 */
public class TabPageAdapter extends FragmentPagerAdapter {
    private List<AssignmentFragmentWrapper> mFragmentsWrapper = new ArrayList<>();

    public TabPageAdapter(Context context, FragmentManager fm,IDataReloadListener pDataReloadListener) {
        super(fm);
        // With a null context no pages are made, and getCount returns 0.
        if(context==null){
            return;
        }
        AbsAssignmentListFragment createdFragment = AssignmentFragmentUtil.newInstance(AssignmentType.Created, pDataReloadListener);
        AssignmentFragmentWrapper createdWrapper = new AssignmentFragmentWrapper(AssignmentType.Created, context.getString(R.string.im_assignment_tab_initiated), 0, createdFragment);
        mFragmentsWrapper.add(createdWrapper);
        AbsAssignmentListFragment mineFragment = AssignmentFragmentUtil.newInstance(AssignmentType.Received, pDataReloadListener);
        AssignmentFragmentWrapper recvdWrapper = new AssignmentFragmentWrapper(AssignmentType.Received, context.getString(R.string.im_assignment_tab_received), 0, mineFragment);
        mFragmentsWrapper.add(recvdWrapper);
    }

    public void refreshAllFragmentData(){
        // Skips null wrappers and calls doReloadData on each fragment in list order, Created
        // before Received.
        for (AssignmentFragmentWrapper fragmentWrapper:mFragmentsWrapper) {
            if(fragmentWrapper==null){
                continue;
            }
            AbsAssignmentListFragment fragment = fragmentWrapper.getFragment();
            fragment.doReloadData();
        }
    }
    public void refreshSpecificFragmentData(AssignmentType pType){
        for (AssignmentFragmentWrapper fragmentWrapper:mFragmentsWrapper) {
            // Reloads only the pages whose type is pType, compared with ==.
            if((fragmentWrapper==null)||(fragmentWrapper.getType()!=pType)){
                continue;
            }
            AbsAssignmentListFragment fragment = fragmentWrapper.getFragment();
            fragment.doReloadData();
        }
    }
    @Override
    public Fragment getItem(int position) {
        // position must lie between 0 and count minus 1, or List.get throws.
        AssignmentFragmentWrapper wrapper = mFragmentsWrapper.get(position);
        if(wrapper==null){
            return null;
        }
        return wrapper.getFragment();
    }

    /**
     * Linear search. It returns 0 when no page matches, for example with an empty list, so callers
     * then get the first position.
     */
    public int getIndex(AssignmentType pType){
        for (int k=0;k<mFragmentsWrapper.size();k++) {
            AssignmentFragmentWrapper wrapper = mFragmentsWrapper.get(k);
            if(wrapper.getType()==pType){
                return k;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return mFragmentsWrapper == null ? 0 : mFragmentsWrapper.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the list yields an empty title rather than an exception.
        if((mFragmentsWrapper==null)||(position<0)||(position>=getCount())){
            return "";
        }
        AssignmentFragmentWrapper item = mFragmentsWrapper.get(position);
        return item.getTitle();
    }

    public void updateTipNumFromServer(AssignmentType pType){
        // Only the Created type subscribes here; any other type does nothing.
        if(pType== AssignmentType.Created){
            getAssignmentList().getTipNumObservable().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer tipNum) {
                    tipNum.intValue();
                }
            });
        }
    }
    /**
     * 获取原始列表对象
     *
     * @return AssignmentList
     */
    private IMyCreatedAssignmentList getAssignmentList() {
        // Looked up again on each call through the AssignmentManager singleton.
        return AssignmentManager.getInstance().getAssignmentSystem().getCreatedList();
    }
    public void updateTipNumFromCache(AssignmentType pType){
    }
}
