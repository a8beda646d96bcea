/*
 * Stores, reads and deletes a user's ask and thank messages through a MessageDao created for each
 * call.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.Message;
import com.nd.android.backpacksystem.sdk.dao.MessageDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IMessageService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;

public class MessageServiceImpl implements IMessageService {

	@Override
	public void setMessage(Message message) throws DaoException {
		MessageDao dao = new MessageDao();
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The ask text and voice go under the receive_ keys, while the thank text and voice go
		// under the thank_ keys.
		params.put("receive_message", message.getAskTextMessage());
		params.put("receive_voice", message.getAskVoiceMessage());
		params.put("thank_message", message.getThankTextMessage());
		params.put("thank_voice", message.getThankVoiceMessage());
		// An empty map goes in the first position and the four message fields in the second.
		dao.patch(new HashMap<String, Object>(), params);
	}

	@Override
	public Message getMessage(long uid) throws DaoException {
		return new MessageDao().getMessageByUserId(uid);
	}

	@Override
	public void deleteMessage(int id, int type) throws DaoException {
		new MessageDao().delete(new HashMap<String, Object>());
	}

}
