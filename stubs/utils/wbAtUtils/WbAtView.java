// Stands in for the maker's mention helpers (utils.wbAtUtils.WbAtView): builds a mention tag of a user
// (<m uid="UID">@NAME</m>, see WbRegexUtils), inserts it into an edit box and shows each tag there as "@NAME".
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

public class WbAtView {
    private EditText mEditText;

    public WbAtView(Context context, EditText editText) {
        mEditText = editText;
    }

    public void onDestroy() {
        mEditText = null;
    }

    public static String getMTagString(String nickName, long uid) {
        return "<m uid=\"" + uid + "\">@" + nickName + "</m>";
    }

    /** The text with each mention tag as "@NAME". */
    public static String getAtString(String text) {
        return text == null ? null : WbRegexUtils.AT_M_TAG_PATTERN.matcher(text).replaceAll("@$2");
    }

    /** "@NAME" of a mention tag. */
    public static String getOnlyAtContent(String tag) {
        return getAtString(tag);
    }

    /** Inserts the tag at the cursor and shows it as "@NAME". */
    public static void insertAtName(Context context, String atTag, EditText editText) {
        Editable editable = editText.getEditableText();
        int start = Math.max(editText.getSelectionStart(), 0);
        editable.insert(start, atTag);
        setSpanAtName(context, editable, (int) editText.getTextSize());
        editText.setSelection(Math.min(start + atTag.length(), editable.length()));
    }

    /** Shows each mention tag of the text as "@NAME". */
    public static void setSpanAtName(Context context, Editable editable, int textSize) {
        for (AtImageSpan span : editable.getSpans(0, editable.length(), AtImageSpan.class)) {
            editable.removeSpan(span);
        }
        Matcher m = WbRegexUtils.AT_M_TAG_PATTERN.matcher(editable);
        while (m.find()) {
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            name.setText("@" + m.group(2));
            Drawable drawable = ContentUtils.getImageSpanDrawble(context, name);
            editable.setSpan(new AtImageSpan(drawable, m.group(), 0), m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
