/*
 * Holds the state of a quiz question's answer choices: a mode, an enabled flag, the choice texts,
 * and two sparse index sets recording which choices are checked and which are marked correct. The
 * nested Builder collects these values, taking indexes either directly or as letters where 'a' is
 * 0, and then hands its arrays to the constructor. The create methods expand the sparse sets into
 * dense boolean arrays sized by the content count, so content must be set for them to return
 * anything but null.
 */
package com.nd.sdp.component.quiz.option.data;

import android.text.TextUtils;
import android.util.SparseArray;

import com.velsavan.android.rt.RichTextView.OnLatexClickListener;

/**
 * 答案
 */
public class QuizOption {

	public final static int MODE_SINGLE = 1;
	public final static int MODE_MULTI = 2;
	public final static int MODE_JUDGE = 3;
	
	
	private int mode;
	private boolean isEnabled;
	/**
	 * Keys are choice indexes, and a missing key reads as false.
	 */
	private SparseArray<Boolean> checkedArray;
	private SparseArray<Boolean> markArray;
	private String[] contentArray;
	private OnLatexClickListener onLatexClickListener;
	
	public QuizOption(int mode, boolean isEnabled, SparseArray<Boolean> checkedArray, SparseArray<Boolean> markArray, String[] contentArray, OnLatexClickListener onLatexClickListener) {
		this.mode = mode;
		this.isEnabled = isEnabled;
		this.checkedArray = checkedArray;
		this.markArray = markArray;
		this.contentArray = contentArray;
		this.onLatexClickListener = onLatexClickListener;
	}
	
	public OnLatexClickListener getOnLatexClickListener() {
		return onLatexClickListener;
	}
	
	public int getMode() {
		return mode;
	}
	
	public boolean isEnabled() {
		return isEnabled;
	}
	
	public SparseArray<Boolean> getCheckedArray() {
		return checkedArray;
	}
	
	public SparseArray<Boolean> getMarkArray() {
		return markArray;
	}
	
	/**
	 * 获取选项是否选中
	 */
	public boolean[] createCheckedItems() {
		// The length comes from the content, not from the sparse arrays, so any index at or beyond
		// it is dropped; with no content the result is null rather than an empty array.
		int length = size();
		if(length == 0) {
			return null;
		}
		boolean[] checkedItems = new boolean[length];
		for(int i = length - 1; i >= 0; --i) {
			checkedItems[i] = safeValue(checkedArray.get(i));
		}
		return checkedItems;
	}
	
	/**
	 * 获取哪些选项是正确的
	 */
	public boolean[] createMarkItems() {
		int length = size();
		if(length == 0) {
			return null;
		}
		boolean[] markItems = new boolean[length];
		for(int i = length - 1; i >= 0; --i) {
			// While enabled, every mark reads false, so correct answers stay hidden until the
			// option is disabled.
			markItems[i] = isEnabled ? false : safeValue(markArray.get(i));
		}
		return markItems;
	}
	
	private static boolean safeValue(Boolean val) {
		return val == null ? false : val;
	}
	
	public String[] getContentArray() {
		return contentArray;
	}
	
	public int size() {
		return contentArray == null ? 0 : contentArray.length;
	}
	
	
	public static class Builder {
		private int mode;
		private boolean isEnabled;
		/**
		 * These start empty so check and mark can add to them without null checks, and build
		 * passes these same instances to the new option.
		 */
		private SparseArray<Boolean> checkedArray = new SparseArray<>();
		private SparseArray<Boolean> markArray = new SparseArray<>();
		private String[] content;
		private OnLatexClickListener onLatexClickListener;
		
		public Builder(int mode) {
			this.mode = mode;
		}
		
		public Builder mode(int mode) {
			this.mode = mode;
			return this;
		}
		
		public Builder setOnLatexClickListener(OnLatexClickListener onLatexClickListener) {
			this.onLatexClickListener = onLatexClickListener;
			return this;
		}
		
		public Builder enabled(boolean isEnabled) {
			this.isEnabled = isEnabled;
			return this;
		}
		
		public Builder content(String ...args) {
			this.content = args;
			return this;
		}
		
		public Builder checkByStr(String checks) {
			if(TextUtils.isEmpty(checks)) return this;
			// Lowercasing makes "AC" and "ac" both give indexes 0 and 2.
			char[] checkChars = checks.toLowerCase().toCharArray();
			int index;
			for(char ch : checkChars) {
				index = convertToIndex(ch);
				// Characters below 'a', such as digits or commas, give negative indexes and are
				// skipped. Letters beyond the content count are kept here but ignored later by the
				// create methods.
				if(index >= 0) {
					checkedArray.put(index, true);
				}
			}
			return this;
		}
		
		public Builder markByStr(String marks) {
			if(TextUtils.isEmpty(marks)) return this;
			char[] checkChars = marks.toLowerCase().toCharArray();
			int index;
			for(char ch : checkChars) {
				index = convertToIndex(ch);
				if(index >= 0) {
					markArray.put(index, true);
				}
			}
			return this;
		}
		
		public Builder check(int ...indexes) {
			if(indexes.length == 0) {
				return this;
			}
			// A repeated index just stores true again, and nothing in the builder clears a check.
			for(int i : indexes) {
				checkedArray.put(i, true);
			}
			return this;
		}
		
		public Builder mark(int ...indexes) {
			if(indexes.length == 0) {
				return this;
			}
			for(int i : indexes) {
				markArray.put(i, true);
			}
			return this;
		}
		
		public QuizOption build() {
			return new QuizOption(mode, isEnabled, checkedArray, markArray, content, onLatexClickListener);
		}
		
		private static int convertToIndex(char ch) {
			// For example, 'c' minus 'a' gives 2.
			return ch - 'a';
		}
	}
}
