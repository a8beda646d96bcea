// Stand-in for the maker's IM module: a chat row of a voice message.
package com.nd.module_im.plugin.context;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface IAudioItemContext extends IChatItemContext {
    RelativeLayout getAudioContentView();

    ImageView getVoiceView();

    ImageView getVoiceAnimationView();

    TextView getDurationView();
}
