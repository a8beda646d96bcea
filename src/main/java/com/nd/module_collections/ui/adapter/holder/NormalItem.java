/*
 * Compact holder for a favorite's title and a secondary note. bind runs the base bind, fills
 * chineseWord and note through getWord, and applies the config fonts to each. It hides the note
 * when the note is empty. The divider below the row always shows on the last item and otherwise
 * follows isShowBottomLine.
 */
package com.nd.module_collections.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.dictionary.DicCellLayoutConfig;
import com.nd.module_collections.sdk.extend.dictionary.DicFont;
import com.nd.module_collections.sdk.extend.dictionary.constants.DictionaryExtraDataKeys;
import com.nd.module_collections.ui.expose.DictCollectionsConstants;
import com.nd.module_collections.ui.utils.CommonUtils;

import java.util.List;
import java.util.Map;

public class NormalItem extends BaseItem implements DictCollectionsConstants, DicCellLayoutType, DictionaryExtraDataKeys {

    // 类型 3 的词条以注音作为备注，其他类型使用正文
    private void getWord(Favorite favorite, int type) {
        // Both fields are reset first, so a recycled holder never keeps the previous entry's
        // values when the favorite or its content is null.
        chineseWord = null;
        note = null;
        if (null == favorite || null == favorite.content)
            return;
        chineseWord = favorite.content.title;
        if (type == 3) {
            final Map extraData = favorite.content.extra_data;
            // The note is set only when dic_spell is present, and the cast expects a String value.
            if (null != extraData && extraData.containsKey("dic_spell"))
                note = (String) extraData.get("dic_spell");
        } else {
            note = favorite.content.text;
        }
    }

    private TextView tvName;
    private TextView tvNote;
    private View line2;
    private View vItem;
    private String chineseWord;
    private String note;

    public NormalItem(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvNote = (TextView) itemView.findViewById(R.id.tv_note);
        line2 = itemView.findViewById(R.id.line2);
        this.vItem = itemView;
    }

    @Override
    public void bind(boolean mEditMode, boolean selected, int adapterType, @Nullable List<Favorite> mFavorites, boolean onlyShowDelete, @Nullable DicCellLayoutConfig config, String undefinedFontName, int type) {
        super.bind(mEditMode, selected, adapterType, mFavorites, onlyShowDelete, config, undefinedFontName, type);

        boolean hasConfig = config != null;
        // Uses mPosition from setPosition, not getAdapterPosition, for both the last-item check
        // and the divider rule.
        int position = mPosition;

        getWord(mFavorite, type);

        if (chineseWord == null || chineseWord.isEmpty()) {
            // An empty title clears the text but skips setTextViewFont, so the typeface from the
            // previous binding stays in place.
            tvName.setText("");
        } else {
            setTextViewFont(tvName, chineseWord, hasConfig ? config.getTitle_font() : null, undefinedFontName);
            tvName.setText(fromHtml(chineseWord));
        }

        if (note == null || note.isEmpty()) {
            tvNote.setVisibility(View.GONE);
        } else {

            // Type 3 notes take the spell font and other notes take the text font. Without a
            // config, null is passed, and getTypeface can still load the undefined-character font
            // when the note is not Chinese.
            setTextViewFont(tvNote, note, hasConfig ? (type == 3 ? config.getSpell_font() : config.getText_font()) : null, undefinedFontName);
            // Tags are stripped by CommonUtils.delHTMLTag before fromHtml renders what remains.
            tvNote.setText(fromHtml(CommonUtils.delHTMLTag(note)));
            tvNote.setVisibility(View.VISIBLE);

        }

        // The last item always shows its line. Other items show it when isShowBottomLine reports a
        // match with the next item, and hide it otherwise.
        if (position == mFavorites.size() - 1) {
            showLine(adapterType);
        } else {
            if (isShowBottomLine(adapterType, mFavorites, position)) {
                showLine(adapterType);
            } else {
                hideLine();
            }
        }
    }

    private void showLine(int adapterType) {
        line2.setVisibility(View.VISIBLE);
    }

    private void hideLine() {
        line2.setVisibility(View.GONE);
    }
}
