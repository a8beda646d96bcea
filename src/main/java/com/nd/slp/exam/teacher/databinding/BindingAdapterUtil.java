/*
 * Data-binding adapters for layout attributes: image loading through Glide from attachments or
 * user avatars, grade and course names from code tables, scrollable text, and hiding the keyboard
 * on an editor action. Both image adapters resolve a URL, treat any failure as a null URL, and
 * pass the result to loadImage, which picks the fallback drawables.
 */
package com.nd.slp.exam.teacher.databinding;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.slp.exam.teacher.biz.CommonBiz;
import com.nd.slp.exam.teacher.entity.AttachInfo;
import com.nd.slp.teacher.exam.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class BindingAdapterUtil {

    @BindingAdapter(value = {"attachResourceUrl"})
    public static void attachResourceImageUrl(ImageView imageView, AttachInfo attachInfo) {
        String url = null;
        if (attachInfo != null) {
            // Any exception while reading the URL leaves it null, so the failed-resource image is
            // shown.
            try {
                url = attachInfo.getUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadImage(imageView.getContext(), imageView, url, -1, false);
    }


    @BindingAdapter(value = "avatar")
    public static void attachImageUrl(ImageView imageView, String userId) {
        String url = null;
        if (userId != null) {
            try {
                // The id must parse as a long. A non-numeric id such as "abc" throws, the
                // exception is caught, and the default small avatar is shown.
                url = CommonBiz.getRealAvatarUrl(Long.parseLong(userId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadImage(imageView.getContext(), imageView, url, R.drawable.slp_te_avatar_default_small, true);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int
            defaultImageId, boolean isCircular) {
        // Null, empty or blank URLs load nothing. A default of -1 means none was given, so the
        // failed-resource drawable is used instead.
        if (url == null || "".equals(url.trim())) {
            if (defaultImageId == -1) {
                imageView.setImageResource(R.drawable.slp_te_resource_failed);
            } else {
                imageView.setImageResource(defaultImageId);
            }
            return;
        }
        // A size parameter is appended with "&", so "a?id=1" becomes "a?id=1&size=320".
        String finalUrl = url + "&size=320";
        DrawableTypeRequest<String> request = Glide.with(context).load(finalUrl);
        // Circular images are cropped by the transformation; otherwise the image loads as a
        // bitmap. In both cases a default id other than -1 serves as placeholder and error image,
        // and otherwise the loading and failed drawables are used.
        if (isCircular) {
            request.bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(defaultImageId != -1 ? defaultImageId : R.drawable
                            .slp_te_resource_loading)
                    .error(defaultImageId != -1 ? defaultImageId : R.drawable
                            .slp_te_resource_failed)
                    .into(imageView);
        } else {
            request.asBitmap().placeholder(defaultImageId != -1 ? defaultImageId : R.drawable
                    .slp_te_resource_loading)
                    .error(defaultImageId != -1 ? defaultImageId : R.drawable
                            .slp_te_resource_failed)
                    .into(imageView);
        }
    }

    /**
     * 显示年级
     */
    @BindingAdapter(value = "showGradeNameById")
    public static void displayGradeName(TextView textView, String gardeId) {
        String name = SlpDataStoreFactory.getItemName(CodeTable.GRADE, gardeId);
        textView.setText(name);
    }

    /**
     * 显示课程
     */
    @BindingAdapter(value = "showCourseNameById")
    public static void displayCourseName(TextView textView, String gardeId) {
        String name = SlpDataStoreFactory.getItemName(CodeTable.COURSE, gardeId);
        textView.setText(name);
    }

    @BindingAdapter(value = "automaticScroll")
    public static void textviewScroll(TextView textContent, String num) {
        // The bound value is never read; setting the attribute at all is what makes the text
        // scroll.
        textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
    /**
     * 关闭系统键盘
     */
    @BindingAdapter(value = "closeSoftInput")
    public static void closeSoftInput(EditText editText, final int actionId) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // Also reacts to id 0, the IME_NULL action, and returns true to consume the event;
                // any other action returns false and falls through to default handling.
                if (id == actionId || id == 0) {
                    try {
                        // 隐藏键盘
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
