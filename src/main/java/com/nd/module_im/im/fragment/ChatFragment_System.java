/*
 * Shows a system conversation as a read-only chat: the conversation is loaded from the IM manager,
 * control messages are hidden, the input bar is removed and replying is disabled. The base menu's
 * detail item is turned into a trash action that asks for confirmation before wiping the
 * conversation's history.
 */
package com.nd.module_im.im.fragment;

import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.common.widget.recorder.library.RecorderManager;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheType;
import com.nd.module_im.im.util.MenuIconHelper;
import com.nd.module_im.viewInterface.chat.chatitem.ChatItem;
import com.nd.module_im.viewInterface.chat.chatitem.ChatItemProvider;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatFragment_System extends ChatFragment {

	@Override
	protected void loadConversation(String id) {
		conversation = _IMManager.instance.getConversation(id);
		refreshMessages();
	}

	/**
	 * Left empty without calling super, so none of the base class listener setup runs for this
	 * screen.
	 */
	@Override
	protected void initListeners() {

	}

	@Override
	protected boolean isHiddenMessage(ISDPMessage message) {
		// Control messages are always hidden here; every other message falls back to the base
		// class rule.
		if(message instanceof IControlMessage){
			return true;
		}
		return super.isHiddenMessage(message);
	}

	@Override
	protected void initView() {
		super.initView();
		// Set after super.initView so the base setup cannot change this visibility afterwards.
		this.inputBar.setVisibility(View.GONE);
	}

	@Override
	protected boolean enableReply() {
		return false;
	}

	@Override
	protected ChatItemProvider createChatItemProvider() {
		// A new empty list is returned for every conversation, so this provider adds no chat
		// items.
		return new ChatItemProvider() {
			@NonNull
			@Override
			public List<ChatItem> getChatItems(@NonNull Conversation conversation) {
				return new ArrayList<>();
			}
		};
	}

	@Override
	protected ContactCacheType getContactCacheType() {
		return ContactCacheType.AGENT;
	}

	private void clearChatHistory(){
		new MaterialDialog.Builder(getActivity())
				.a(R.string.im_chat_clear_chat_history)
				.b(R.string.im_chat_sure_clear_chat_history)
				.f(android.R.string.ok)
				.i(android.R.string.cancel)
				.a(new MaterialDialog.ButtonCallback(){
					@Override
					public void b(MaterialDialog dialog) {
						super.b(dialog);
						// Playback is stopped before the stored messages are deleted, then the
						// in-memory list is cleared and the adapter is told, so the view does not
						// keep showing deleted rows.
						RecorderManager.stopMediaPlay();
						conversation.deleteAllMessages();
						messages.clear();
						adapter.notifyDataSetChanged();
						adapter.refreshState(true);
					}
				})
				.d();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The base menu's detail item gets a trash icon and a clear-history title instead of its
		// normal look.
		MenuItem item = menu.findItem(R.id.chat_menu_detail);
		MenuIconHelper.setIcon(item, R.drawable.general_top_icon_trash_android);
		item.setTitle(R.string.im_chat_clear_history);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean result = false;
		// Selecting that item opens the clear-history confirmation and consumes the event; any
		// other item is handed to the base class.
		if(menuItem.getItemId() == R.id.chat_menu_detail){
			clearChatHistory();
			result = true;
		}else{
			result = super.onOptionsItemSelected(menuItem);
		}
		return result;
	}
}
