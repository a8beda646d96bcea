/*
 * Base view holder for collected dictionary entries. It finds the selection marker, content area,
 * swipe container and delete button in the item view, and sends clicks on them to the adapter's
 * InnerItemClickListener along with the stored position and Favorite. The handlers read mPosition
 * and mFavorite when an event fires, so they report whatever setPosition and setFavorite stored
 * last. bind here only applies the edit-mode selection state and enables swiping. Subclasses
 * render text through the shared static helpers for typeface lookup, HTML conversion, font-tagged
 * spans and the divider rule.
 */
package com.nd.module_collections.ui.adapter.holder;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.dictionary.DicCellLayoutConfig;
import com.nd.module_collections.sdk.extend.dictionary.DicFont;
import com.nd.module_collections.sdk.extend.dictionary.DictionaryHelper;
import com.nd.module_collections.ui.adapter.CollectionsDictAdapter;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.widget.SwipeMenuLayout;
import com.nd.smartcan.commons.util.helper.DateUtil;

import java.util.List;

public abstract class BaseItem extends RecyclerView.ViewHolder {

    private static final String TAG = "BaseItem";
    /**
     * Position reported to the listener. It is read when a click fires rather than captured when
     * the listener is attached, so a recycled holder reports the value setPosition stored last.
     */
    protected int mPosition;
    @Nullable
    protected Favorite mFavorite;
    @Nullable
    private View mContent;
    @Nullable
    private View mVSelected;
    @Nullable
    private SwipeMenuLayout mSwipeMenuLayout;
    /**
     * Delete button. It is null when the layout has no fl_del view, which setItemClickListener
     * checks before attaching a handler.
     */
    private View mCommonFlDelete;

    /**
     * Looks up the optional child views once. Any of them may be missing from a given layout, and
     * the swipe container is set only when the root view itself is a SwipeMenuLayout.
     */
    public BaseItem(View itemView) {
        super(itemView);
        mVSelected = itemView.findViewById(R.id.v_selected);
        mContent = itemView.findViewById(R.id.content);
        if (itemView instanceof SwipeMenuLayout) {
            mSwipeMenuLayout = (SwipeMenuLayout) itemView;
        }
        mCommonFlDelete = itemView.findViewById(R.id.fl_del);
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setFavorite(@Nullable Favorite favorite) {
        mFavorite = favorite;
    }

    /**
     * The handlers are attached once per holder and read the current fields each time, so
     * rebinding the holder does not require attaching them again.
     */
    public void setItemClickListener(CollectionsDictAdapter.InnerItemClickListener itemClickListener) {
        if (mContent != null) {
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(mPosition, v, BaseItem.this, mFavorite);
                }
            });
            mContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(mPosition, v, BaseItem.this);
                    // Returning false reports the long press as not consumed, so the view's own
                    // long-click handling can still run after the listener.
                    return false;
                }
            });
        }

        if (mCommonFlDelete != null) {
            mCommonFlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onCommonDeleteClick(mPosition, v, mFavorite);
                }
            });
        }
    }

    /**
     * Shared part of binding. It shows the selection marker only in edit mode and enables swiping
     * only when onlyShowDelete is true. The other parameters are not read here and are passed on
     * by the subclass overrides.
     */
    public void bind(boolean mEditMode, boolean selected, int adapterType, @Nullable List<Favorite> mFavorites,
                     boolean onlyShowDelete, @Nullable DicCellLayoutConfig dicCellLayout, String undefinedFontName, int type) {
        notifyVSelected(mEditMode, selected);
        if (itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) itemView).setSwipeEnable(onlyShowDelete);
        }
    }

    public void notifyVSelected(boolean mEditMode, boolean selected) {
        if (mVSelected != null) {
            // In edit mode the marker is VISIBLE, otherwise GONE. The selected state is set in
            // both cases, so the marker already shows it when edit mode makes it visible.
            mVSelected.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            mVSelected.setSelected(selected);
        }
    }

    /**
     * Picks the typeface for a text. Text that CommonUtils.isChineseByREG rejects drops the passed
     * font and uses DictionaryHelper's font for fontName instead. If the chosen DicFont has no
     * loaded Typeface, DictionaryHelper is asked again by name and path, and that font's Typeface
     * is returned. The result is null when no font is found.
     */
    private static Typeface getTypeface(@Nullable String s, @Nullable DicFont defaultFont,
                                        String fontName) {
        Typeface typeface = null;
        Log.i(TAG, "getTypeface for " + s + " defaultFont name " + (defaultFont == null ? "null" : defaultFont.getName()));
        if (!CommonUtils.isChineseByREG(s)) {//非汉字时视为生僻字，需要加载生僻字字库
            defaultFont = DictionaryHelper.INSTANCE().getDicFontForUndefine(fontName);
            Log.i(TAG, s + " : 是生僻字");
        }

        if (defaultFont != null) {
            typeface = defaultFont.getFont();
            Log.i(TAG, "Name " + defaultFont.getName() + " path " + defaultFont.getPath());

            if (typeface != null) {
                Log.i(TAG, "return typeface");
            } else {
                DicFont fromDictionaryHelper = DictionaryHelper.INSTANCE().getDicFont(defaultFont.getName(), defaultFont.getPath());
                if (fromDictionaryHelper != null) {
                    Log.i(TAG, "Get From DictionaryHelper typeface " + (fromDictionaryHelper.getFont() != null));
                    return fromDictionaryHelper.getFont();
                }
            }
        }
        return typeface;
    }

    /**
     * A null typeface is still applied, so the TextView falls back to the default typeface instead
     * of keeping one from an earlier binding.
     */
    protected static void setTextViewFont(TextView textView, @Nullable String s, @Nullable DicFont defaultFont, String fontName) {
        Typeface typeface = getTypeface(s, defaultFont, fontName);
        textView.setTypeface(typeface);
    }

    protected static CharSequence fromHtml(@Nullable String s) {
        // Null or empty input gives an empty string and is never passed to Html.fromHtml.
        return TextUtils.isEmpty(s) ? "" : Html.fromHtml(s);
    }


    /**
     * Converts HTML text into a SpannableString. If the first font face found by CommonUtils.match
     * is one of the two named faces, DictionaryHelper.replaceFont handles the text with a pattern
     * for that face's font elements. For example, text beginning with a font tag for the first
     * face takes the first branch, and any other text goes through Html.fromHtml.
     */
    static SpannableString getSpannableString(String string) {
        SpannableString spannable = null;
        SpannableString spanString = null;
        if (TextUtils.isEmpty(string)) {
            spannable = new SpannableString("");
            return spannable;
        }
        List<String> list = CommonUtils.match(string, "font", "face");
        spanString = new SpannableString(string);
        // Only the first match decides the branch. Later font tags with other faces do not change
        // it.
        if (list != null && !list.isEmpty()) {
            String fontFace = list.get(0);
            if (fontFace.equals("Hzxy-shusongfont")) {
                return DictionaryHelper.replaceFont(string, "<font face=\"Hzxy-shusongfont\".*?</font>");
            } else if (fontFace.equals("Hzxy-shusongfont2")) {
                return DictionaryHelper.replaceFont(string, "<font face=\"Hzxy-shusongfont2\".*?</font>");
            }
        }
        return SpannableString.valueOf(Html.fromHtml(spanString.toString()));
    }

    /**
     * 满足某一条件就显示下划线
     *
     * @return true 显示下划线
     */
    static boolean isShowBottomLine(int adapterType, @Nullable List<Favorite> mFavorites, int currentposition) {
        // The last item always gets a line. This check also keeps currentposition + 1 within the
        // list for the comparisons below.
        if (currentposition == mFavorites.size() - 1) {
            return true;
        }
        boolean visible = false;
        // Type 101 shows the line when the next item has the same score. Types 102 and 103 show it
        // when the next item has the same formatted creation date. Any other type shows a line
        // only on the last item.
        switch (adapterType) {
            case 101:
                visible = TextUtils.equals(mFavorites.get(currentposition).getScore(), mFavorites.get(currentposition + 1).getScore());
                break;
            case 102:
                visible = TextUtils.equals(getDateString(mFavorites.get(currentposition)), getDateString(mFavorites.get(currentposition + 1)));
                break;
            case 103:
                visible = TextUtils.equals(getDateString(mFavorites.get(currentposition)), getDateString(mFavorites.get(currentposition + 1)));
                break;
            default:
                break;
        }
        return visible;
    }

    /**
     * Formats create_time with DateUtil.NOW_DATE so entries from the same date compare equal. An
     * empty or null time gives an empty string, so two undated entries also count as equal.
     */
    private static String getDateString(Favorite favorite) {
        return TextUtils.isEmpty(favorite.create_time) ? "" : DateUtil.getStringToDateStr(favorite.create_time, DateUtil.NOW_DATE);
    }

}
