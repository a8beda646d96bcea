/*
 * Shows a plain text message inside a height-capped scroll view. Carriage returns are turned into
 * newlines, and link styling with the theme's link colour is applied through
 * CommonUtils.appendSpan at the TextView's text size. Null or empty text returns early, so the
 * TextView keeps whatever the layout gives it.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.dependence.LongClickableLinkMovementMethod;

import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * 文本消息详情
 */
public class ImportantMsgView_Text extends MaxHeightScrollView {
    private TextView mTvContent;
    private ITextMessage mTextMessage;

    public ImportantMsgView_Text(Context context, ITextMessage textMessage) {
        super(context);
        mTextMessage = textMessage;
        LayoutInflater.from(context).inflate(R.layout.important_msg_plugin_msg_view_text, this, true);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvContent.setMovementMethod(new LongClickableLinkMovementMethod(null));
    }

    private void initData() {
        displayContent();
    }

    private void displayContent() {
        String content = mTextMessage.getText();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Each carriage return is replaced on its own, so "a\r\nb" becomes "a\n\nb" with a blank
        // line.
        content = content.replace('\r', '\n');
        SpannableString ss = new SpannableString(content);

        int colorId = ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_receive_link_color);
        // An unresolved theme attribute (0) falls back to the plugin's fixed link colour;
        // otherwise the skin utility resolves the attribute's colour.
        int color = colorId == 0 ? getResources().getColor(R.color.important_msg_plugin_chat_item_msg_text_link_color)
                : ChatPartialSkinUtils.getColor(getContext(), colorId);
        CommonUtils.appendSpan(getContext(), ss, (int) mTvContent.getTextSize(), color);

        mTvContent.setText(ss);
    }
}
