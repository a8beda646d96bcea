/*
 * A vertical strip of letter tags for jumping through a list. setIndexData turns the favorites'
 * scores into a de-duplicated, upper-cased tag list and builds one centered TextView per tag. The
 * bar listens to its own touches. handle maps the finger's Y position onto that tag list, marks
 * the matching child as selected and reports the tag and the touch state to the registered
 * OnIndexChangedListener. mIndexDatas is shared by the builder and the touch path, so the views
 * and the hit-testing always refer to the same list.
 */
package com.nd.module_collections.ui.widget.dict;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 索引条
 *
 */

public class IndexBar extends LinearLayout implements View.OnTouchListener{

    /**
     * Text size in pixels, taken from the indexTextSize attribute or defaulting to 12dp converted
     * with CommonUtils.dip2px; applied with COMPLEX_UNIT_PX so it is not scaled a second time.
     */
    private float indexTextSize;
    private int indexTextColor;
    private final static int TOUCHED_BACKGROUND_COLOR = 0x40000000; //索引条按下时的背景色
    private final static String[] INDEXES = new String[]{  //默认的索引数据
            "#", "A", "B", "C", "D", "E", "F","G","H","I","J","K","L",
            "M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"
    };

    /**
     * Distinct tags in order of first appearance; each entry matches the child view at the same
     * index.
     */
    private List<String> mIndexDatas;
    private OnIndexChangedListener mListener;

    public void setOnIndexChangedListener(OnIndexChangedListener listener){
        mListener = listener;
    }

    public IndexBar(Context context){
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        init(attrs);
    }

    private int padding;
    private int margin;
    /**
     * Reads the styled attributes, then recycles the TypedArray as TypedArray requires, and sets
     * up a vertical, centered layout so the items stack in the middle of the bar.
     */
    private void init(AttributeSet attrs){
        TypedArray ta;
        ta = getContext().obtainStyledAttributes(attrs, R.styleable.Collections_IndexBar);
        indexTextSize = ta.getDimension(R.styleable.Collections_IndexBar_indexTextSize, CommonUtils.dip2px(getContext(), 12));
        indexTextColor = ta.getColor(R.styleable.Collections_IndexBar_indexTextColor, 0xFF96B0B0);
        ta.recycle();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        mIndexDatas = new ArrayList<>();
        // The bar handles its own touches, so no click listeners are needed on the item views.
        setOnTouchListener(this);
        padding = CommonUtils.dip2px(getContext(),10);
        margin = CommonUtils.dip2px(getContext(), 1);
    }

    /**
     * 设置索引数据源
     * @param datas
     */
    public void setIndexData(List<Favorite> datas){
        // initIndex must run before the views are rebuilt; with null input it keeps the previous
        // tags, so the same items are recreated.
        initIndex(datas);
        removeAllViews();
        for (String indexData : mIndexDatas){
            TextView indexTextView = new TextView(getContext());
            indexTextView.setText(indexData);
            indexTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, indexTextSize);
            // The selected flag set in handleItemPressedState is the state these color and
            // background resources can react to.
            indexTextView.setTextColor(getResources().getColorStateList(R.color.collections_dict_index_bar_item_text_color));
            indexTextView.setGravity(Gravity.CENTER);
            indexTextView.setBackgroundResource(R.drawable.collections_dict_index_bar_item_bg);
            // Weight 0 with WRAP_CONTENT keeps each item at its text size instead of stretching to
            // fill the bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
            params.setMargins( 0, margin, 0, margin);
            indexTextView.setLayoutParams(params);
            addView(indexTextView);
        }
    }

    private void initIndex(List<Favorite> datas){
        if (datas != null){
            mIndexDatas.clear();
            for (Favorite favorite : datas){
                // Upper-casing merges case variants: scores "a", "A", "b" yield the tags A and B,
                // in that order.
                String tag= favorite.getScore().toUpperCase();
                if (!mIndexDatas.contains(tag)){
                    mIndexDatas.add(tag);
                }
            }
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on down is what keeps later move and up events coming to this listener.
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                handle(v, event);
                return true;
            case MotionEvent.ACTION_DOWN:
                handle(v, event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On up or cancel the background is reset to transparent before the final index is reported.
                setBackgroundColor(Color.TRANSPARENT);
                handle(v, event);
                return true;
        }
        // Actions other than down, move, up and cancel are not handled here and go to the view's default
        // onTouchEvent.
        return super.onTouchEvent(event);
    }

    private void handle(View v, MotionEvent event){
        int currentY = (int) event.getY();
        int viewHeight = v.getHeight();
        if (mIndexDatas.isEmpty()) return;
        // The bar's full height is split into equal slices rather than using child bounds: 5 tags,
        // height 500, y 230 gives 5*230/500 = 2. Integer division truncates toward zero, so y -120
        // gives -1.
        int index = mIndexDatas.size() * currentY / viewHeight;
        // A finger dragged above or below the bar is clamped to the first or last tag; in the
        // example above, y 520 gives 5, which becomes 4.
        if (index < 0) index = 0;
        else if (index >= mIndexDatas.size()) index = mIndexDatas.size() -1;
        String tag = mIndexDatas.get(index);
        // Up and cancel report false, which clears every item's selected state and tells the listener the
        // finger has left. Down and move report true.
        boolean isTouched = event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL;
        handleItemPressedState(index, isTouched);
        if (mListener != null){
            mListener.onIndexChanged(tag, isTouched);
        }
    }

    /**
     * Exactly one child is selected while touching; the loop over all children also clears the
     * previously selected one.
     */
    private void handleItemPressedState(int currentIndex, boolean isTouched){
        View indexTextView;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++){
            indexTextView = getChildAt(i);
            if (indexTextView != null){
                indexTextView.setSelected(i == currentIndex && isTouched);
            }
        }
    }
    /**
     * Receives the tag under the finger and whether the finger is still down (false on up or
     * cancel).
     */
    public interface OnIndexChangedListener {
        void onIndexChanged(String index, boolean isTouched);
    }
}
