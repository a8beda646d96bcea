/*
 * Builds styled course titles by putting bracket tokens such as "[ic_excellent]" before the title
 * and then swapping each known token for a drawable span sized from the TextView's font height. It
 * also rewrites cover URLs that match a sized-image pattern. combineTitleResource makes the token
 * text, displayEmoji turns tokens into spans, and getEmojiResId maps each token to a drawable.
 */
package com.nd.slp.student.ot.newly.helper;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.network.bean.RecommendMicroCourseBean;

import java.util.regex.Pattern;

public class ViewBindingHelper {
	/**
	 * These exact strings are written by combineTitleResource and matched by getEmojiResId;
	 * changing one means changing both.
	 */
	private final static String EMOJI_IC_MASTER = "[ic_master]";
	private final static String EMOJI_IC_EXCELLENT = "[ic_excellent]";
	private final static String EMOJI_IC_RECOMMEND = "[ic_recommend]";

	public ViewBindingHelper() {
	}

	/**
	 * Passes master=false, so a course title can show only the excellent and recommend icons.
	 */
	public static void bindResourceTile(final TextView resTitleTextView, final RecommendMicroCourseBean child) {
		boolean excellent = child.is_excellent();
		boolean recommend = child.isTeacher_recommend();
		String resTitle = child.getTitle();
		Spanned resName = combineTitleResource(resTitleTextView, resTitle, excellent, false, recommend);
		resTitleTextView.setText(resName);
	}

	/**
	 * The regex must match the whole string: any prefix, "!", one lowercase letter, digits, "x",
	 * digits, ".jpg". For example "a.png!m120x90.jpg" becomes "a.png!m120x90.jpg!t300x300.jpg".
	 * Other strings and null come back unchanged.
	 */
	public static String handleResourceCover(String cover) {
		if (cover != null) {
			boolean rs = Pattern.matches(".*![a-z]{1}[0-9]*x[0-9]*\\.jpg", cover);
			if (rs) {
				cover += "!t300x300.jpg";
			}
		}
		return cover;
	}

	/**
	 * Icons come in a fixed order (master, excellent, recommend), each followed by a space; with
	 * excellent and recommend set and the title "Math", the text is "[ic_excellent] [ic_recommend]
	 * Math".
	 */
	public static Spannable combineTitleResource(final TextView textView, final String resName, final boolean excellent, final boolean master, final boolean recommend) {
		String target = "";
		target += master ? EMOJI_IC_MASTER + " " : "";
		target += excellent ? EMOJI_IC_EXCELLENT + " " : "";
		target += recommend ? EMOJI_IC_RECOMMEND + " " : "";
		target += resName;
		Resources resources = textView.getResources();
		int textSize = ScreenUtil.getFontHeight(textView);
		return displayEmoji(resources, target, textSize);
	}

	/**
	 * 将字符串中的Emoji表情处理成本地文件表情图片
	 * @param textSize 文字高度，表情尺寸据此计算
	 */
	public static Spannable displayEmoji(final Resources res, final CharSequence s, final int textSize) {
		// If s is already Spannable, the spans are added to that same object rather than to a
		// copy.
		String str = s.toString();
		Spannable spannable;
		if (s instanceof Spannable) {
			spannable = (Spannable)s;
		} else {
			spannable = SpannableString.valueOf(str);
		}

		for (int i = 0; i < str.length(); i++) {
			// Finds the next "[" at or after i and the first "]" after it; when either is missing,
			// substring throws and the catch moves on to the next i.
			int index1 = str.indexOf("[", i);
			int length1 = str.indexOf("]", index1 + 1);
			try {
				String emojiStr = str.substring(index1, length1 + "]".length());
				int resId = getEmojiResId(emojiStr);
				if (resId > 0) {
					Drawable drawable = res.getDrawable(resId);
					if (drawable != null) {
						// The icon is a square 72% of the font height, truncated; a textSize of 40
						// gives a 28 by 28 bound.
						int width = (int)(textSize * 0.72);
						drawable.setBounds(0, 0, width, width);
						EmojiSpan imageSpan = new EmojiSpan(drawable);
						// The span covers the whole token, from "[" up to and including "]".
						spannable.setSpan(imageSpan, index1, length1 + "]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}

				}

			}
			catch (Exception e) {
				continue;
			}
		}

		return spannable;
	}

	/**
	 * 根据情景，获取对应的Emoji表情的resId
	 */
	private static int getEmojiResId(final String emoji) {
		if (EMOJI_IC_MASTER.equals(emoji)) {
			return R.drawable.slp_ic_origin_master;
		} else if (EMOJI_IC_EXCELLENT.equals(emoji)) {
			return R.drawable.slp_ic_excellent;
		} else if (EMOJI_IC_RECOMMEND.equals(emoji)) {
			return R.drawable.slp_ic_recommend;
		} else {
			return 0;
		}
	}
}
