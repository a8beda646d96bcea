/*
 * Turns IM core callbacks into MessageOperation events and forwards them to the all-conversations
 * stream of the shared ImportantMessageService. Receive, recall and flag-change callbacks ignore a
 * null message, while a null deletion becomes a delete_all event that is always forwarded. Other
 * events pass only when the message was not sent by the current user and its flag marks it
 * important. A flag change first records a confirmation time in the message extras, then
 * dispatches.
 */
package com.nd.sdp.android.im.plugin.importantMsg;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantStatus;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageFlagUtil;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageUtil;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IFlagIMObserver;

/**
 * 统一接收来自IMManager 登录到IM服务器的消息。
 *
 */
public class IMGlobalObserver implements IFlagIMObserver {

    @Override
    public void onIMConnectionStatusChanged(IMConnectionStatus imConnectionStatus) {

    }

    @Override
    public void onMessageReceived(ISDPMessage sdpMessage) {
        if (sdpMessage == null) {
            return;
        }

        dispatchMessage(new ImportantMessageService.MessageOperation(sdpMessage, ImportantMessageService.MsgOperType.receive));
    }

    @Override
    public void onMessageSend(ISDPMessage sdpMessage) {
    }

    @Override
    public void onMessageDeleted(ISDPMessage sdpMessage, String s) {
        // With no message, a placeholder built from s stands in, because the service reads the
        // conversation id from the operation's message on delete_all.
        if (sdpMessage == null) {
            SDPMessageImpl<IMessageBody> sdpMessageImpl = MessageUtil.getEmptyMessage(s);
            dispatchMessage(new ImportantMessageService.MessageOperation(sdpMessageImpl, ImportantMessageService.MsgOperType.delete_all));
        } else {
            dispatchMessage(new ImportantMessageService.MessageOperation(sdpMessage, ImportantMessageService.MsgOperType.delete));
        }
    }

    @Override
    public void onMessageRecalled(ISDPMessage sdpMessage) {
        if (sdpMessage == null) {
            return;
        }

        dispatchMessage(new ImportantMessageService.MessageOperation(sdpMessage, ImportantMessageService.MsgOperType.recalled));
    }

    @Override
    public void onMessageFlagChanged(ISDPMessage msg, int status, int oldFlag, String identifier) {
        if (msg == null) {
            return;
        }

        // The extra is written before dispatch, so subscribers that read this message already see
        // the confirmation time.
        saveExtraValues(msg);

        dispatchMessage(new ImportantMessageService.MessageOperation(msg, ImportantMessageService.MsgOperType.flag_change));
    }

    /**
     * 消息已确认时记录确认时间到extra
     * @param sdpMessage 目标消息
     */
    private void saveExtraValues(ISDPMessage sdpMessage) {
        ImportantStatus importantStatus = MessageFlagUtil.getImportantStatus(sdpMessage.getFlag());
        if (ImportantStatus.CONFIRMED == importantStatus) {
            // The server time is multiplied by 1000 and stored as a decimal string; for example 12
            // becomes "12000".
            String confirmTime = "" + IMServerTimeUtil.getInstance().computeServerTime() * 1000L;
            sdpMessage.addExtValue("KEY_CONFIRMED_TIME", confirmTime, true);
        }
    }

    @Override
    public void onForceOffLine() {
    }

    private void dispatchMessage(ImportantMessageService.MessageOperation messageOperation) {
        // delete_all returns here before the checks below, so it is never filtered by sender or by
        // flag.
        if (ImportantMessageService.MsgOperType.delete_all == messageOperation.operation) {
            ImportantMessageService.getInstance()
                    .onNextAllImportantMessage(messageOperation);
            return;
        }

        ISDPMessage msg = messageOperation.message;
        // 过滤自己发送的消息
        if (msg.isFromSelf()) {
            return;
        }

        // 仅重要消息转发给ImportantMessageService
        if (MessageFlagUtil.isImportant(msg.getFlag())) {
            ImportantMessageService.getInstance()
                    .onNextAllImportantMessage(messageOperation);
        }
    }
}
