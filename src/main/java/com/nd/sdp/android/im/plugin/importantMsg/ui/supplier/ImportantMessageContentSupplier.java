/*
 * Produces the coloured prefix shown for a message, based on the important level decoded from its
 * flag. Each of the three handled levels maps to its own title string, which is wrapped in
 * brackets and coloured through an HTML font tag. Any other level gives an empty string.
 * getContentObservable wraps that same result in a single synchronous emission.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.supplier;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.sdp.android.im.plugin.importantMsg.R;
import com.nd.sdp.android.im.plugin.importantMsg.enums.ImportantLevel;
import com.nd.sdp.android.im.plugin.importantMsg.util.MessageFlagUtil;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

class ImportantMessageContentSupplier extends BaseMessageContentSupplier {
    @Override
    protected CharSequence getContent(Context context, ISDPMessage message) {
        ImportantLevel importantLevel = MessageFlagUtil.getImportantLevel(message.getFlag());
        String displayLantern = "";
        switch (importantLevel) {
            case IMPORTANT:
                displayLantern = context.getString(R.string.important_msg_plugin_title_important_level_1);
                break;
            case MORE_IMPORTANT:
                displayLantern = context.getString(R.string.important_msg_plugin_title_important_level_2);
                break;
            case MOST_IMPORTANT:
                displayLantern = context.getString(R.string.important_msg_plugin_title_important_level_3);
                break;
        }
        // The empty check means a level outside the three handled cases produces no prefix and no
        // markup.
        if (!TextUtils.isEmpty(displayLantern)) {
            // Masking with 0x00FFFFFF drops the alpha byte so "#%06X" always gives six hex digits;
            // for example 0xFFFF0000 becomes 0xFF0000 and formats as "#FF0000", a colour value the
            // font tag accepts.
            int color = ContextCompat.getColor(context, R.color.im_chat_someone_at_you) & 0x00FFFFFF;
            return Html.fromHtml(String.format("<font color='%s'>[%s]</font>", String.format("#%06X", color), displayLantern));
        }
        return "";
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(Context context, ISDPMessage message) {
        CharSequence content = getContent(context, message);
        // getContent runs before the observable is built, so nothing is deferred; the single pair
        // always carries true with the finished text.
        return Observable.just(Pair.create(true, content));
    }

    @Override
    public String getContentType() {
        return "";
    }
}
