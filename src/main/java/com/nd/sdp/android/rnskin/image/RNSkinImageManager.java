/*
 * React Native view manager, registered as "RNSKINIMAGE", that creates plain ImageViews and skins
 * them through the "skinInfo" prop. The prop's "imageName" is trimmed of its extension and looked
 * up as a drawable in the system skin context, which is set as the view background. If no such
 * drawable exists, the color named by "fallbackColorKey" is used instead. If that key is absent
 * too, the background is left as it was.
 */
package com.nd.sdp.android.rnskin.image;

import android.widget.ImageView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.nd.android.skin.loader.SkinManager;

import javax.annotation.Nullable;

@ReactModule(name = "RNSKINIMAGE")
public class RNSkinImageManager extends SimpleViewManager<ImageView> {
    protected static final String REACT_CLASS = "RNSKINIMAGE";

    @Override
    public ImageView createViewInstance(ThemedReactContext ctx) {
        return new ImageView(ctx);
    }

    @ReactProp(name = "skinInfo")
    public void setSource(ImageView view, @Nullable ReadableMap readableMap) {

        // A missing map or a missing "imageName" leaves the view untouched, even if
        // "fallbackColorKey" is present.
        if (readableMap == null || !readableMap.hasKey("imageName")) {
            return;
        }

        String drawableKey = readableMap.getString("imageName");

        //只取最后一个"."以前的部分（去掉扩展名）
        int index = drawableKey.lastIndexOf(".");
        // Only text after the last dot is removed: "icon.png" gives "icon", "a.b.png" gives "a.b",
        // and a name with no dot is kept whole.
        String key = index >= 0 ? drawableKey.substring(0, index) : drawableKey;

        // The drawable is fetched twice, once for the null check and again to apply it.
        if (SkinManager.getInstance().getSystemSkinContext().getDrawable(key) != null) {
            view.setBackgroundDrawable(SkinManager.getInstance().getSystemSkinContext().getDrawable(key));
        } else if (readableMap.hasKey("fallbackColorKey")) {
            String colorKey = readableMap.getString("fallbackColorKey");
            view.setBackgroundColor(SkinManager.getInstance().getSystemSkinContext().getColor(colorKey));
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
