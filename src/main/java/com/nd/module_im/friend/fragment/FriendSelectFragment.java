/*
 * Shows the friend list with a check box per friend and forwards each check or uncheck to a
 * registered FriendSelectListener, together with the adapter's current selection. createAdapter
 * builds a FriendSelectAdapter that reports check changes back to this fragment, and the adapter
 * is released when the view is destroyed.
 */
package com.nd.module_im.friend.fragment;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.nd.module_im.friend.adapter.BaseFriendAdapter;
import com.nd.module_im.friend.adapter.FriendSelectAdapter;
import com.nd.module_im.im.util.ErrorMessages;
import com.nd.module_im.viewInterface.selection.FriendSelectListener;

import java.util.Collection;
import java.util.List;

import nd.sdp.android.im.sdk.friend.Friend;

public class FriendSelectFragment extends FriendsNewFragment implements CompoundButton.OnCheckedChangeListener {

    private FriendSelectAdapter adapter;

    private List<String> selectedIds;

    private List<Friend> selectedFriends;

    private FriendSelectListener selectListener;

    @Override
    protected boolean isMultiSelect() {
        return false;
    }

    @Override
    protected BaseFriendAdapter createAdapter() {
        // Passing this fragment as the listener routes the adapter's check-box changes to
        // onCheckedChanged; the id and friend lists held at this point become the adapter's
        // initial selection.
        adapter = new FriendSelectAdapter(getActivity(), this);
        adapter.setSelectedIds(selectedIds);
        adapter.setSelectedFriends(selectedFriends);
        return adapter;
    }

    public void setSelectListener(FriendSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object obj = buttonView.getTag();
        // Only buttons tagged with a Friend are reported, and nothing is reported while no
        // listener is set.
        if (null != selectListener && obj != null && obj instanceof Friend) {
            FriendSelectAdapter adapter = (FriendSelectAdapter) this.baseAdapter;
            // The listener receives the adapter's whole selection alongside the single friend that
            // changed.
            Collection<Friend> friends = adapter.getSelectedFriends();
            if (isChecked) {
                selectListener.onFriendChecked(friends, (Friend) obj);
            } else {
                selectListener.onFriendUnchecked(friends, (Friend) obj);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        Toast.makeText(getActivity(), ErrorMessages.getMessage(getActivity(), throwable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.baseAdapter.release();
    }
}
