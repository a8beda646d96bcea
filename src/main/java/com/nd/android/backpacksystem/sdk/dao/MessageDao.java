package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.Message;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * DAO for user messages under /c/message.
 */
public class MessageDao extends LoggableRestDao<Message> {

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/message";
    }

    /**
     * 获取指定用户的消息信息
     *
     * @return 指定用户的消息信息
     * @throws DaoException
     */
    public Message getMessageByUserId(long userId) throws DaoException {
        // The ID is written into the URL text directly, for example 42 gives uids=42. The
        // params map therefore stays empty.
        String uri = BackpackSdkConfig.serverUrl
                + "/c/message?uids=" + userId;
        Map<String, Object> params = new HashMap<>();

        return get(uri, params, Message.class);
    }
}
