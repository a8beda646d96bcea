/*
 * Base for decorators of received chat items, supplying the tip text placement that every received
 * kind shares. The tip text sits under the message container, with right edges aligned and a right
 * margin. Normal layout is left as is, and the bubble and icon hooks are left to subclasses.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.receive;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.nd.module_im.plugin.context.IChatItemContext;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.ui.chatItem.BaseImportantViewDecorator;

public abstract class BaseChatItemViewReceivedDecorator<T extends IChatItemContext> extends BaseImportantViewDecorator<T> {

    private static final String TAG = "ImportantMsg";

    public BaseChatItemViewReceivedDecorator(T chatItemContext) {
        super(chatItemContext);
    }

    /**
     * A received item needs no change for normal mode, so this override does nothing.
     */
    @Override
    protected void showNormalLayout() {

    }

    @Override
    protected ViewGroup.LayoutParams getTipTextViewLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ViewGroup containerView = mChatItemContext.getContentParentView();

        // Both rules key on the container's view id, so the container must carry an id for
        // RelativeLayout to resolve them.
        layoutParams.addRule(RelativeLayout.BELOW, containerView.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, containerView.getId());

        Context context = mChatItemContext.getContext();
        Resources resources = context.getResources();
        int tipRightMargin = resources.getDimensionPixelOffset(R.dimen.important_msg_plugin_chat_item_tip_text_right_margin);
        layoutParams.setMargins(0, 0, tipRightMargin, 0);

        return layoutParams;
    }
}
