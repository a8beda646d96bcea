/*
 * Formats resource titles and cover URLs for bound views. Titles get bracketed tags prepended,
 * then displayEmoji scans the text for bracketed tags and covers each known one with an EmojiSpan
 * sized from the TextView's font height. The tag constants are shared by the title builder and
 * getEmojiResId, so both must stay in step.
 */
package com.nd.android.slp.doubleteacher.helper;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.network.bean.RecommendMicroCourseBean;

import java.util.regex.Pattern;

public class ViewBindingHelper {

    /**
     * Tag text written into titles and matched exactly, brackets included, by getEmojiResId.
     */
    private static final String EMOJI_IC_EXCELLENT = "[ic_excellent]";
    private static final String EMOJI_IC_MASTER = "[ic_master]";
    private static final String EMOJI_IC_RECOMMEND = "[ic_recommend]";


    //完整处理资源标题样式
    public static void bindResourceTile(TextView eduResourceTitle,
                                         RecommendMicroCourseBean eduResource) {
        boolean isCompetition = eduResource.is_excellent();
        // Master is fixed to false here, so only the excellent and recommend tags can appear in
        // bound titles.
        boolean isMaster = false;
        boolean isRecommond = eduResource.isTeacher_recommend();

        eduResourceTitle.setText(
                combineTitleResource(eduResourceTitle, eduResource.getTitle(),
                        isCompetition, isMaster, isRecommond));
    }


    //处理资源封面的url
    public static String handleResourceCover(String string) {
        String newString = string;
        // A URL ending in one lowercase letter, digits, x, digits and .jpg after a '!' gets a
        // second suffix; e.g. "a.png!m80x80.jpg" becomes "a.png!m80x80.jpg!t300x300.jpg". Null or
        // other strings are returned as given.
        if (string != null && Pattern.matches(".*![a-z]{1}[0-9]*x[0-9]*\\.jpg", string)) {
            newString = string + "!t300x300.jpg";
        }
        return newString;
    }


    public static Spannable combineTitleResource(TextView textView, String title, boolean isCompetition, boolean isMaster, boolean isRecommond) {
        String result = "";
        // Tags go in the order master, excellent, recommend, each followed by one space; excellent
        // and recommend give "[ic_excellent] [ic_recommend] title".
        result += isMaster ? EMOJI_IC_MASTER + " " : "";
        result += isCompetition ? EMOJI_IC_EXCELLENT + " " : "";
        result += isRecommond ? EMOJI_IC_RECOMMEND + " " : "";

        result += title;
        return displayEmoji(textView.getResources(), result, ScreenUtil.getFontHeight(textView));
    }

    /**
     * Text that is already Spannable gets the spans added in place; other text is wrapped in a new
     * SpannableString.
     */
    public static Spannable displayEmoji(Resources res, CharSequence text, int fontHeight) {
        Spannable spannable;
        String source = text.toString();
        if (text instanceof Spannable) {
            spannable = (Spannable) text;
        } else {
            spannable = new SpannableString(source);
        }
        for (int i = 0; i < source.length(); i++) {
            // When no '[' follows i, startIndex is -1 and substring throws, which the empty catch
            // absorbs so the loop goes on.
            int startIndex = source.indexOf("[", i);
            int endIndex = source.indexOf("]", startIndex + 1) + 1;
            try {
                int resId = getEmojiResId(source.substring(startIndex, endIndex));
                if (resId > 0) {
                    Drawable drawable = res.getDrawable(resId);
                    if (drawable != null) {
                        // Image side is 72% of the font height, truncated; e.g. font height 50
                        // gives a 36-pixel square.
                        int centerHeight = (int)(fontHeight * 0.72) ;
                        drawable.setBounds(0, 0, centerHeight, centerHeight);
                        ImageSpan imageSpan2 = new EmojiSpan(drawable);
                        // The span covers the whole tag from '[' through ']', so the tag text is
                        // drawn as the image.
                        spannable.setSpan(imageSpan2, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
            }
        }
        return spannable;
    }

    /**
     * Maps a tag to its drawable. Any tag not listed gives 0, so its text stays plain.
     */
    private static int getEmojiResId(String tag) {
        if (EMOJI_IC_MASTER.equals(tag)) {
            return R.drawable.slp_double_teacher_ic_origin_master;
        } else if (EMOJI_IC_EXCELLENT.equals(tag)) {
            return R.drawable.slp_double_teacher_ic_excellent;
        } else if (EMOJI_IC_RECOMMEND.equals(tag)) {
            return R.drawable.slp_double_teacher_ic_recommend;
        } else {
            return 0;
        }
    }


}
