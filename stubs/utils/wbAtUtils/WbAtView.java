// Stand-in for the maker's at-mention helpers (utils.wbAtUtils): a mention's stored form and the "@name" it shows;
// inserts a mention into an input and shows each one there as "@name".
package utils.wbAtUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;

import utils.ContentUtils;

public final class WbAtView {
    private EditText mEditText;

    public WbAtView(Context context, EditText editText) {
        mEditText = editText;
    }

    public void onDestroy() {
        mEditText = null;
    }

    /** The stored form of a mention of the user: <m uid="123">@name</m>. */
    public static String getMTagString(String name, long uid) {
        return "<m uid=\"" + uid + "\">@" + name + "</m>";
    }

    /** The "@name" a stored mention shows; the text itself when it holds no mention. */
    public static String getOnlyAtContent(String atTag) {
        if (atTag == null) {
            return null;
        }
        Matcher matcher = WbRegexUtils.AT_USER_PATTERN.matcher(atTag);
        return WbRegexUtils.AT_M_TAG_PATTERN.matcher(atTag).find() && matcher.find() ? matcher.group() : atTag;
    }

    /** The text with each stored mention as its "@name". */
    public static String getAtString(String text) {
        return ContentUtils.getOnlyAtContent(text);
    }

    /** Inserts the stored mention at the cursor and shows it as "@name". */
    public static void insertAtName(Context context, String atTag, EditText editText) {
        Editable editable = editText.getEditableText();
        int start = Math.max(editText.getSelectionStart(), 0);
        editable.insert(start, atTag);
        setSpanAtName(context, editable, (int) editText.getTextSize());
        editText.setSelection(Math.min(start + atTag.length(), editable.length()));
    }

    /** Shows each stored mention of the text as an image of its "@name". */
    public static void setSpanAtName(Context context, Editable editable, int textSize) {
        for (AtImageSpan span : editable.getSpans(0, editable.length(), AtImageSpan.class)) {
            editable.removeSpan(span);
        }
        Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(editable);
        while (m.find()) {
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            name.setText(getOnlyAtContent(m.group()));
            Drawable drawable = ContentUtils.getImageSpanDrawble(context, name);
            editable.setSpan(new AtImageSpan(drawable, m.group(), 0), m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
