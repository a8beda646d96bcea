/*
 * Lets the user rotate and crop a photo, then returns the path of the saved crop to the caller.
 * onCreate reads the source path from the launching Intent and shows it in the crop view. rotate90
 * turns the image, cut saves the clipped area as a JPEG and returns its path, and cancel returns
 * an empty path. Both outcomes use RESULT_OK, so callers tell them apart by the "corp_photo"
 * value. The back key is swallowed, so the screen closes only through these buttons.
 */
package com.nd.slp.faq;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCorpViewBinding;
import com.nd.slp.faq.util.FileUtils;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.Date;

public class SlpFaqCorpViewActivity extends BaseBindingActivity {
    private static final String TAG = SlpFaqCorpViewActivity.class.getSimpleName();
    private SlpFaqActivityFaqCorpViewBinding mBinding;
    private String mPhotoPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_faq_activity_faq_corp_view);
        init(getIntent());
        mBinding.setActivity(this);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
    }


    public void init(Intent intent) {
        mPhotoPath = intent.getStringExtra(KeyConfig.KEY_CORP_PHOTO_PATH);
        mBinding.slpFaqCorpView.showImage(mPhotoPath);
    }


    public void rotate90(View view) {
        mBinding.slpFaqCorpView.rotate90();
    }

    public void cut(View view) {
        Bitmap map = mBinding.slpFaqCorpView.getClipRectImage();
        // The file is named by the current time in epoch milliseconds, so repeated crops get
        // distinct names unless two fall in the same millisecond.
        String saveFilePathName = FileUtils.saveBitmap(new Date().getTime() + ".jpg", map, this);
        Intent intent = new Intent();
        intent.putExtra("corp_photo", saveFilePathName);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void cancel(View view) {
        Intent intent = new Intent();
        intent.putExtra("corp_photo", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    // 屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key is consumed, for both its down and up events; every other key goes
        // through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }
}
