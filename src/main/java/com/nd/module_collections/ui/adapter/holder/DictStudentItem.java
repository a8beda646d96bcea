/*
 * Holder for a dictionary entry row with a title, pinyin, body text, a superscript number and a
 * function-word marker. After the base bind, it reads the spell and dictionary type from the
 * favorite's extra_data. It then chooses each TextView's typeface from the layout config through
 * setTextViewFont and renders the text through the base HTML and font-span helpers. A tap on the
 * pinyin is reported to the listener as a custom click, in addition to the base content and delete
 * handlers.
 */
package com.nd.module_collections.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Content;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.dictionary.DicCellLayoutConfig;
import com.nd.module_collections.sdk.extend.dictionary.DicFont;
import com.nd.module_collections.sdk.extend.dictionary.constants.DictionaryExtraDataKeys;
import com.nd.module_collections.ui.adapter.CollectionsDictAdapter;
import com.nd.module_collections.ui.utils.CommonUtils;

import java.util.List;
import java.util.Map;

public class DictStudentItem extends BaseItem implements DictionaryExtraDataKeys {

    /**
     * Marker searched for in the title to decide whether the number view is shown.
     */
    public static final String HTML_SUP = "<sup>";
    private TextView mTvTitle;
    private TextView mTvText;
    private TextView mTvPinyin;
    private View mVFunctionWords;
    private TextView mTvNumber;
    private View mBottomLine;


    public DictStudentItem(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvPinyin = itemView.findViewById(R.id.tv_pinyin);
        mTvText = itemView.findViewById(R.id.tv_text);
        mVFunctionWords = itemView.findViewById(R.id.tv_function_words);
        mTvNumber = itemView.findViewById(R.id.tv_number);
        mBottomLine = itemView.findViewById(R.id.line1);
    }

    @Override
    public void setItemClickListener(CollectionsDictAdapter.InnerItemClickListener itemClickListener) {
        super.setItemClickListener(itemClickListener);
        if (mTvPinyin != null) {
            mTvPinyin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onCustomClick(mPosition, v);
                }
            });
        }
    }

    @Override
    public void bind(boolean mEditMode, boolean selected, int adapterType, @Nullable List<Favorite> mFavorites,
                     boolean onlyShowDelete, @Nullable DicCellLayoutConfig config, String undefinedFontName, int type) {
        // mFavorite must already be set through setFavorite. The content is read from it, not from
        // the mFavorites list.
        super.bind(mEditMode, selected, adapterType, mFavorites, onlyShowDelete, config, undefinedFontName, type);

        boolean hasConfig = config != null;

        Content content = mFavorite.content;

        final String spell;
        final int dicType;
        final Map extraData = content.extra_data;
        // Missing extra_data or missing keys leave the spell null and dicType 0, which hides the
        // pinyin and the marker. The casts expect a String and an Integer, and any other value
        // type throws ClassCastException.
        if (null != extraData) {
            spell = extraData.containsKey("dic_spell") ? (String) extraData.get("dic_spell") : null;
            dicType = extraData.containsKey("dic_type") ? (int) extraData.get("dic_type") : 0;
        } else {
            spell = null;
            dicType = 0;
        }

        if (TextUtils.isEmpty(spell)) {
            // INVISIBLE rather than GONE keeps the pinyin's space in the layout.
            mTvPinyin.setVisibility(View.INVISIBLE);
        } else {
            setTextViewFont(mTvPinyin, spell, hasConfig ? config.getSpell_font() : null, undefinedFontName);
            mTvPinyin.setText(fromHtml(spell));
            mTvPinyin.setVisibility(View.VISIBLE);
        }
        final String text = content.text;
        final String title = content.title;

        // The typeface is chosen from the raw text before coloring, so the Chinese-character check
        // sees the unprocessed content.
        setTextViewFont(mTvText, text, hasConfig ? config.getText_font() : null, undefinedFontName);
        mTvText.setText(getSpannableString(CommonUtils.generarteColorContent(mTvText.getContext(), text)));

        setTextViewFont(mTvTitle, title, hasConfig ? config.getTitle_font() : null, undefinedFontName);
        mTvTitle.setText(getSpannableString(title));

        // Example: for a number wrapped in b tags inside the superscript, getSupTagContent returns
        // the inner markup, and the regex removes every tag, leaving only the digit for the number
        // view.
        if (title != null && title.contains(HTML_SUP)) {
            mTvNumber.setText(CommonUtils.getSupTagContent(title).replaceAll("</?[^>]+>", ""));
            mTvNumber.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the number's space reserved even when the title has no superscript.
            mTvNumber.setVisibility(View.INVISIBLE);
        }

        // 词典类型 2 显示虚词标记
        mVFunctionWords.setVisibility(dicType == 2 ? View.VISIBLE : View.GONE);
        // Uses getAdapterPosition rather than mPosition, so the divider decision follows the
        // holder's current adapter position.
        mBottomLine.setVisibility(isShowBottomLine(adapterType, mFavorites, getAdapterPosition()) ? View.VISIBLE : View.GONE);
    }

}
