/*
 * Static helpers push model data into views. They fill a FlowLayout or a RecyclerView from a list
 * by binding each item to a layout through Android data binding, load images with Glide, show
 * grade and course names through CommonBiz, and set up text scrolling and keyboard closing. Both
 * image entry points reduce their input to a URL string and hand it to loadImage, which picks
 * placeholder and error drawables from defaultResid, where -1 selects the shared resource
 * drawables. The list helpers install one adapter per RecyclerView and only swap its data on later
 * calls.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.biz.CommonBiz;
import com.nd.android.slp.doubleteacher.config.DictTypeConstant;
import com.nd.sdp.slp.sdk.binding.adapter.SimpleRecyclerViewAdapter;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import com.nd.android.slp.doubleteacher.model.AttachInfo;

public class BindingAdapterUtil {

    @Deprecated
    public static void setFlowViewItem(FlowLayout flowLayout, List<?> items, int layout, int itemBrId, int count) {
        // Passes vmBrId 0 and a null view model, so no view-model variable is ever set on the
        // items.
        setFlowViewItem(flowLayout, items, layout, itemBrId, 0, null, count);
    }

    /**
     * Rebuilds all children on every call; a null list leaves the current children in place, while
     * an empty list clears them.
     */
    public static void setFlowViewItem(FlowLayout flowLayout, List<?> items, int layout, int itemBrId, int vmBrId, Object viewModel, int count) {
        if (items == null) return;

        flowLayout.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            View itemView = LayoutInflater.from(flowLayout.getContext()).inflate(layout, flowLayout, false);
            ViewDataBinding itemBinding = DataBindingUtil.bind(itemView);
            // Items whose inflated layout yields no binding are skipped, so the child count can
            // end up lower than items.size().
            if (itemBinding == null) continue;

            if (count > 0) {

                // Worked example: a 1080-pixel-wide display and count 7 give itemWidth 154 and
                // remainder 2, so leftMargin is 2 / 155 = 0; with count 4 the remainder is 0. The
                // width is taken from the whole display, not from the FlowLayout.
                int flowWidth = flowLayout.getResources().getDisplayMetrics().widthPixels;

                int itemWidth = flowWidth / count;

                int margin = flowWidth % count;
                if (itemView.getLayoutParams() instanceof FlowLayout.LayoutParams) {
                    FlowLayout.LayoutParams flowLayoutParams = (FlowLayout.LayoutParams) itemView.getLayoutParams();

                    if (itemWidth >= 0) {
                        flowLayoutParams.leftMargin = margin / (itemWidth + 1);
                        itemView.setLayoutParams(flowLayoutParams);
                    }
                }
            }

            // The view model is bound only when both a positive variable id and a non-null object
            // are given.
            if (vmBrId > 0 && viewModel != null) itemBinding.setVariable(vmBrId, viewModel);

            itemBinding.setVariable(itemBrId, items.get(i));
            // Applies the variables at once, so the child already holds its data when it is added.
            itemBinding.executePendingBindings();
            flowLayout.addView(itemBinding.getRoot());
        }
    }


    public static void attachResourceImageUrl(final ImageView ivAvatar, AttachInfo attachInfo) {

        String avatarUrl = null;
        try {
            // A null AttachInfo, or an exception from getUrl, leaves the URL null, and loadImage
            // then shows the failed-resource drawable because defaultResid is -1.
            avatarUrl = attachInfo != null ? attachInfo.getUrl() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadImage(ivAvatar.getContext(), ivAvatar, avatarUrl, -1, false);
    }

    public static void attachImageUrl(final ImageView ivAvatar, String avatarId) {

        String avatarUrl = null;
        try {
            // A non-numeric id makes Long.parseLong throw NumberFormatException; it is caught and
            // the URL stays null, so the small default avatar is shown.
            avatarUrl = avatarId != null ? CommonBiz.getRealAvatarUrl(Long.parseLong(avatarId)) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadImage(ivAvatar.getContext(), ivAvatar, avatarUrl, R.drawable.slp_avatar_default_small, true);
    }

    /**
     * A null or blank URL sets a drawable directly and returns without calling Glide. Otherwise
     * defaultResid serves as both the placeholder and the error image, with -1 choosing the
     * loading and failed resource drawables instead.
     */
    public static void loadImage(Context context, final ImageView iv, String avatarUrl, int defaultResid, boolean isCircle) {
        if (avatarUrl == null || "".equals(avatarUrl.trim())) {
            if (defaultResid == -1) {
                iv.setImageResource(R.drawable.slp_resource_failed);
            } else {
                iv.setImageResource(defaultResid);
            }
            return;
        }

        // The suffix begins with '&', so it joins an existing query string; for example, 'a?id=1'
        // becomes 'a?id=1&size=320'.
        avatarUrl += "&size=320";
        DrawableTypeRequest<String> requestManager = Glide.with(context).load(avatarUrl);

        // Circle mode crops the image through CropCircleTransformation; the other branch decodes
        // it as a plain bitmap.
        if (isCircle) {
            requestManager.bitmapTransform(new CropCircleTransformation(context)).placeholder(defaultResid == -1 ? R.drawable.slp_resource_loading : defaultResid)
                    .error(defaultResid == -1 ? R.drawable.slp_resource_failed : defaultResid).into(iv);
        } else requestManager.asBitmap().placeholder(defaultResid == -1 ? R.drawable.slp_resource_loading : defaultResid)
                .error(defaultResid == -1 ? R.drawable.slp_resource_failed : defaultResid).into(iv);
    }

    public static void displayGradeName(TextView tv, String gradeCode) {
        CommonBiz.displayCodeTypeName(DictTypeConstant.DT_GRADE, gradeCode, tv);
    }

    public static void displayCourseName(TextView tv, String courseCode) {
        CommonBiz.displayCodeTypeName(DictTypeConstant.DT_COURSE, courseCode, tv);
    }

    public static void textviewScroll(TextView view, String text) {
        // Lets the TextView scroll content that is longer than the view itself.
        view.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public static void closeSoftInput(final EditText editText, final int action) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the configured action id or to IME_NULL, which the Enter key reports.
                // Returning true consumes the event, and any other action falls through with
                // false.
                if(actionId == action || actionId == EditorInfo.IME_NULL){
                    try {
                        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // Hides the keyboard tied to this field's window; any failure is only
                            // logged.
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Deprecated
    public static void setRecycleViewItem(RecyclerView recyclerView, List<?> items, int layout, int itemBrId) {
        setRecycleViewData(recyclerView, items, layout, itemBrId, 0, null);
    }

    /**
     * On the first call, when there is no adapter yet, it installs a vertical LinearLayoutManager
     * and a SimpleRecyclerViewAdapter. Later calls only replace the data, and do nothing if the
     * existing adapter is of another type.
     */
    public static void setRecycleViewData(RecyclerView recyclerView, List<?> items, int layout, int itemBrId, int vmBrId, Object viewModel) {

        if (items == null) return;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));

            // The view-model constructor is used only when a binding is found for the
            // RecyclerView; otherwise the adapter gets just the layout and the item variable id.
            ViewDataBinding itemBinding = DataBindingUtil.findBinding(recyclerView);
            if (itemBinding != null) {
                adapter = new SimpleRecyclerViewAdapter(items, layout, itemBrId, vmBrId, viewModel);
            }

            if (adapter == null)
                adapter = new SimpleRecyclerViewAdapter(items, layout, itemBrId);

            // Turned off so that a scrolling parent, not the list, handles the scroll.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter instanceof SimpleRecyclerViewAdapter)
                ((SimpleRecyclerViewAdapter) adapter).replaceData(items);
        }
    }

    @Deprecated
    public static void setRecycleViewItem(RecyclerViewExt recyclerView, List<?> items, int layout, int itemBrId) {
        setRecycleViewData(recyclerView, items, layout, itemBrId, 0, null);
    }

    /**
     * Same logic as the RecyclerView overload, declared for RecyclerViewExt arguments.
     */
    public static void setRecycleViewData(RecyclerViewExt recyclerView, List<?> items, int layout, int itemBrId, int vmBrId, Object viewModel) {

        if (items == null) return;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));

            ViewDataBinding itemBinding = DataBindingUtil.findBinding(recyclerView);
            if (itemBinding != null) {
                adapter = new SimpleRecyclerViewAdapter(items, layout, itemBrId, vmBrId, viewModel);
            }

            if (adapter == null)
                adapter = new SimpleRecyclerViewAdapter(items, layout, itemBrId);

            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        } else {
            if (adapter instanceof SimpleRecyclerViewAdapter)
                ((SimpleRecyclerViewAdapter) adapter).replaceData(items);
        }
    }
}
