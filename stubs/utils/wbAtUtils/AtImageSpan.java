// Stand-in for the maker's at-mention helpers (utils.wbAtUtils): a mention drawn as one image in an input; its source
// is the mention's stored form.
package utils.wbAtUtils;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AtImageSpan extends ImageSpan {

    public AtImageSpan(Drawable drawable, String atContent, int verticalAlignment) {
        super(drawable, atContent, verticalAlignment);
    }
}
