package com.nd.module_collections.ui.widget.num_click;

import android.text.method.LinkMovementMethod;

/**
 * 让文本中的链接、号码、@用户等可点击的 MovementMethod
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {
}
