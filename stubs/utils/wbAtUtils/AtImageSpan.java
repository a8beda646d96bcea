// Stands in for the maker's mention helpers (utils.wbAtUtils): the image that shows a mention tag as "@NAME" in an
// edit box; it keeps the whole tag as its info.
package utils.wbAtUtils;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AtImageSpan extends ImageSpan {
    private final String mInfo;

    public AtImageSpan(Drawable drawable, String info, int verticalAlignment) {
        super(drawable, verticalAlignment);
        mInfo = info;
    }

    public String getInfo() {
        return mInfo;
    }
}
