// Stand-in for the maker's crop component: the device's own crop screen, asked to write the cropped picture to the
// address given.
package com.nd.hy.component.cropimage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class CropImageIntentBuilder {
    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;
    private final Uri saveUri;
    private Uri sourceImage;

    /** Zero for a ratio or size leaves it free. */
    public CropImageIntentBuilder(int aspectX, int aspectY, int outputX, int outputY, Uri saveUri) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        this.saveUri = saveUri;
    }

    public CropImageIntentBuilder setSourceImage(Uri sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(sourceImage, "image/*")
                .putExtra("crop", "true").putExtra(MediaStore.EXTRA_OUTPUT, saveUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX).putExtra("aspectY", aspectY);
        }
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("outputX", outputX).putExtra("outputY", outputY);
        }
        return intent;
    }
}
