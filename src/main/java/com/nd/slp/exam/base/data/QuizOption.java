/*
 * Describes the options of one choice question: a mode, whether the options accept input, the
 * option texts, which option indexes are checked and which are marked, and click listeners for
 * LaTeX and images in rich text. Instances are made through the nested Builder, which collects
 * indexes either as numbers or as letters such as "AC" and then hands its own SparseArrays to the
 * constructor. createCheckedItems and createMarkItems flatten those sparse maps into boolean
 * arrays sized by the number of option texts, so a view can index them option by option.
 */
package com.nd.slp.exam.base.data;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.velsavan.android.rt.RichTextView;

/**
 * <p>选择题选项</p>
 *
 */

public class QuizOption {
    /**
     * Mode values. The Builder's IntRange annotations limit mode to 1 through 3 for lint only;
     * nothing checks it at run time.
     */
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    public static final int MODE_JUDGE = 3;

    private final int mode;
    private final boolean isEnabled;
    /**
     * Keyed by zero-based option index; a missing key counts as false.
     */
    private final SparseArray<Boolean> checkedArray;
    private final SparseArray<Boolean> markArray;
    private final String[] contentArray;
    private RichTextView.OnLatexClickListener onLatexClickListener;
    private RichTextView.OnImageClickListener mImageClickListener;

    public QuizOption(int mode,
                       boolean isEnabled,
                       @NonNull SparseArray<Boolean> checkedArray,
                       @NonNull SparseArray<Boolean> markArray,
                       String[] contentArray,
                       RichTextView.OnLatexClickListener onLatexClickListener,
                       RichTextView.OnImageClickListener imageClickListener) {
        this.mode = mode;
        this.isEnabled = isEnabled;
        this.checkedArray = checkedArray;
        this.markArray = markArray;
        this.contentArray = contentArray;
        this.onLatexClickListener = onLatexClickListener;
        this.mImageClickListener = imageClickListener;
    }

    public RichTextView.OnLatexClickListener getOnLatexClickListener() {
        return onLatexClickListener;
    }

    public RichTextView.OnImageClickListener getmImageClickListener() {
        return mImageClickListener;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @NonNull
    public SparseArray<Boolean> getCheckedArray() {
        return checkedArray;
    }

    @NonNull
    public SparseArray<Boolean> getMarkArray() {
        return markArray;
    }

    /**
     * Walks the indexes from size-1 down to 0 and copies each checkedArray entry, treating missing
     * entries as false. Keys at or beyond size are ignored. For example, three options with keys 0
     * and 2 give {true, false, true}. Returns null, not an empty array, when there is no content.
     */
    public boolean[] createCheckedItems() {
        int size = size();
        if (size == 0) {
            return null;
        }
        boolean[] array = new boolean[size];

        while(--size >= 0) {
            Boolean value = checkedArray.get(size);
            array[size] = safeValue(value);
        }

        return array;
    }

    public boolean[] createMarkItems() {
        int size = size();
        if (size == 0) {
            return null;
        }
        boolean[] array = new boolean[size];

        while(--size >= 0) {
            Boolean value = markArray.get(size);
            // A mark counts only while the options are disabled, so enabled options yield all
            // false here even when marks were added.
            array [size] = !isEnabled && safeValue(value);
        }

        return array;
    }

    private static boolean safeValue(Boolean value) {
        return value == null ? false : value;
    }



    public String [] getContentArray() {
        return contentArray;
    }

    /**
     * The option count comes from the texts alone, so checks and marks never add options.
     */
    public int size() {
        return contentArray == null ? 0 : contentArray.length;
    }

    public static class Builder {
        @NonNull
        private final SparseArray<Boolean> checkedArray = new SparseArray<>();

        @NonNull
        private final SparseArray<Boolean> markArray = new SparseArray<>();

        private int mode;
        private  RichTextView.OnLatexClickListener onLatexClickListener;
        private RichTextView.OnImageClickListener mImageClickListener;
        private boolean isEnabled;

        private String[] content;

        public Builder(@IntRange(from = MODE_SINGLE, to = MODE_JUDGE) int mode) {
            this.mode = mode;
        }


        public Builder mode(@IntRange(from = MODE_SINGLE, to = MODE_JUDGE) int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setmImageClickListener(RichTextView.OnImageClickListener listener) {
            this.mImageClickListener = listener;
            return this;
        }

        public Builder setOnLatexClickListener(RichTextView.OnLatexClickListener listener) {
            this.onLatexClickListener = listener;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.isEnabled = enabled;

            return this;
        }

        public Builder content(String... array) {
            this.content = array;

            return this;
        }

        /**
         * Lower-cases the string and maps each letter to an index through convertToIndex, so "Ac"
         * checks indexes 0 and 2. Characters below 'a', such as digits or commas, give a negative
         * index and are skipped. A repeated letter just stores true again.
         */
        public Builder checkByStr(String checkedKeyString) {
            if (TextUtils.isEmpty(checkedKeyString)) {
                return this;
            }
            char[] chars = checkedKeyString.toLowerCase().toCharArray();
            for (char ch : chars) {
                int index = convertToIndex(ch);
                if (index >= 0) {
                    checkedArray.put(index, true);
                }
            }

            return this;
        }

        public Builder markByStr(String markedKeyString) {
            if (TextUtils.isEmpty(markedKeyString)) {
                return this;
            }
            char[] chars = markedKeyString.toLowerCase().toCharArray();
            for (char ch: chars) {
                int index = convertToIndex(ch);
                if (index >= 0) {
                    markArray.put(index, true);
                }
            }
            return this;
        }

        /**
         * Indexes are stored as given, without being compared to the content length;
         * createCheckedItems only reads those below size().
         */
        public Builder check(@IntRange(from = 0) int ...checked) {
            if (checked.length == 0) {
                return this;
            }
            for (int checkId : checked) {
                checkedArray.put(checkId, true);
            }

            return this;
        }

        public Builder mark(@IntRange(from = 0) int ...marked) {

            if (marked.length == 0) {
                return this;
            }

            for (int markId : marked) {
                markArray.put(markId, true);
            }

            return this;
        }

        /**
         * The built option receives this builder's SparseArrays themselves, not copies, so later
         * check or mark calls on the same builder also show up in it.
         */
        public QuizOption build() {
            return new QuizOption(mode, isEnabled, checkedArray, markArray, content, onLatexClickListener, mImageClickListener);
        }

        /**
         * 'a' gives 0 and 'b' gives 1; any character before 'a' gives a negative value.
         */
        private static int convertToIndex(char ch) {
            return ch - 'a';
        }

    }

}
