/*
 * A dialog offering a grid of special characters in three groups picked by radio buttons, and
 * passing the tapped character to a listener. Checking a button loads that group's string array
 * into characterList, and addCharacters rebuilds the grid from it, four cells per row.
 * Construction ends by checking the math unit button, which is meant to trigger the first load. A
 * tap on a non-empty cell reports the character and closes the dialog.
 */
package com.nd.slp.student.exam.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.slp.student.exam.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpecialCharacterDialog extends Dialog {

    /**
     * The constructor's context, used to build the grid views and read colours, dimensions and
     * string arrays.
     */
    private Context mContext;
    private LinearLayout mllParent;
    private ImageView mIvClose;
    private RadioGroup mRgType;

    private OnCharacterClickListener mOnCharacterClickListener;

    public SpecialCharacterDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        mContext = context;
        init();
    }

    /**
     * Declared below the constructor, but field initialisers run before the constructor body, so
     * init can already use it.
     */
    private List<String> characterList = new ArrayList<>();

    private void init() {
        setContentView(R.layout.slp_exam_dialog_greek_charater);

        mIvClose = (ImageView) this.findViewById(R.id.iv_close_special_symbol_dialog);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mRgType = (RadioGroup) this.findViewById(R.id.rg_character_type);
        mllParent = (LinearLayout) this.findViewById(R.id.ll_special_character);

        mRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                Resources resources = mContext.getResources();
                String[] resourceArray;
                // Any checked id other than these two loads the latin_greek array.
                if (group.getCheckedRadioButtonId() == R.id.rb_math_unit) {
                    resourceArray = resources.getStringArray(R.array.math_unit);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_arithmetic_relations) {
                    resourceArray = resources.getStringArray(R.array.arithmetic_relations);
                } else {
                    resourceArray = resources.getStringArray(R.array.latin_greek);
                }

                //每次选中按钮加载字符前先清空列表和容器
                characterList.clear();

                characterList.addAll(Arrays.asList(resourceArray));
                addCharacters();
            }
        });

        // Placed after the change listener is attached so that this check reaches it and loads the
        // math unit characters.
        initCharacterCheck();
    }

    private void initCharacterCheck() {
        RadioButton rbMathUnit = (RadioButton) findViewById(R.id.rb_math_unit);
        rbMathUnit.setChecked(true);
    }

    /**
     * Removes the old grid first and rebuilds every row, so repeated group changes never stack
     * grids.
     */
    private void addCharacters() {
        mllParent.removeAllViews();
        //补齐 非4整数余时 空格填补 易于展示
        int count = (4 - (characterList.size() % 4)) % 4;
        for (int i = 0; i < count; i ++) {
            characterList.add("");
        }

        LinearLayout llChild = null;
        LinearLayout.LayoutParams llChildLayoutParam = null;
        for(int i = 0; i < characterList.size(); i ++) {
            final String character = characterList.get(i);
            int temp = i % 4;
            // A new row starts at every fourth cell; its weight sum of 4, with each cell weighted
            // 1, splits the space left after the fixed-width dividers evenly among four cells.
            if (temp == 0) {
                llChild = new LinearLayout(mContext);
                llChild.setOrientation(LinearLayout.HORIZONTAL);
                llChild.setWeightSum(4);

                llChildLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            final TextView textView = new TextView(mContext);
            textView.setText(character);
            textView.setTextColor(mContext.getResources().getColor(R.color.slp_theme_color));
            //textView内容居中
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Padding cells are blank, so taps on them are ignored; without a listener a
                    // tap does nothing and the dialog stays open.
                    if (TextUtils.isEmpty(textView.getText().toString())) {
                        return;
                    }
                    if (mOnCharacterClickListener != null) {
                        mOnCharacterClickListener.onCharacterClick(textView.getText().toString());
                        dismiss();
                    }
                }
            });

            LinearLayout.LayoutParams textViewLayoutParam = new LinearLayout.LayoutParams(0, mContext.getResources().getDimensionPixelOffset(R.dimen.slp_tree_node_indent), 1);
            // Every cell is followed by a vertical divider, including the last one in a row.
            llChild.addView(textView, textViewLayoutParam);

            View sep = new View(mContext);
            sep.setBackgroundColor(mContext.getResources().getColor(R.color.slp_sdk_dark_grey));
            LinearLayout.LayoutParams sepLayoutParam = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.slp_exam_special_symbol_divider_width), LinearLayout.LayoutParams.MATCH_PARENT);
            llChild.addView(sep, sepLayoutParam);

            //4个字符一行 或者到了最后一个显示
            if (temp == 3 || i == characterList.size() - 1) {
                //每行上方添加分隔横线
                View disLine = new View(mContext);
                disLine.setBackgroundColor(mContext.getResources().getColor(R.color.slp_sdk_dark_grey));
                LinearLayout.LayoutParams llSeparatorLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelOffset(R.dimen.slp_exam_special_symbol_divider_width));
                mllParent.addView(disLine, llSeparatorLayoutParam);

                // A row is attached only once it is complete; after padding, the last index always
                // falls on a fourth cell, so every row holds four cells.
                mllParent.addView(llChild, llChildLayoutParam);
            }
        }
    }

    /**
     * Must be set for character taps to have any effect; only one listener is held, and a later
     * call replaces it.
     */
    public void setmOnCharacterClickListener(OnCharacterClickListener mOnCharacterClickListener) {
        this.mOnCharacterClickListener = mOnCharacterClickListener;
    }

    /**
     * dialog选中的文本点击事件接口
     */
    public interface OnCharacterClickListener {
        void onCharacterClick(String characterValue);
    }
}
