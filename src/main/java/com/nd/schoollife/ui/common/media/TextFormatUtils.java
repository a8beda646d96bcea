/*
 * Text helpers for forum UI. They estimate how many characters fit the screen width and cut search
 * text around a keyword using PostTextUtils.measureCharWidth widths. They also highlight the first
 * case-insensitive keyword match and insert an @mention into an EditText as an image span drawn
 * from its text. Comment counts are shortened according to the app language.
 */
package com.nd.schoollife.ui.common.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.nd.schoollife.common.toast.DisplayUtils2;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;

import lib.dependency.nd.com.forumui.R;

import utils.wbAtUtils.AtImageSpan;
import utils.wbAtUtils.WbAtView;

public final class TextFormatUtils {

    public static int getMaxCharCount(Context context, int right, float left, int factor) {
        // The count is (screen px − right margin px) / per-char width × factor, truncated.
        // Example: 1080 px, a 40 px margin, width 20 and factor 2 give 104.
        int rlt = (int) ((DisplayUtils2.getScreenWidth(context) - DisplayUtils2.dpToPx(context, right))
                / left * factor);
        return rlt;
    }

    // 截取关键字前后的文字, 使总宽度不超过 maxChar
    public static String ellipsizeAroundKeyword(String fullText, String keyword, int maxChar) {
        if(TextUtils.isEmpty(fullText)){
            return "";
        } else if (fullText.contains(keyword)) {
            // keywordLen is the keyword's width truncated to int. allowedChars is the width left
            // for context around the keyword.
            int keywordLen = (int) PostTextUtils.measureCharWidth(keyword, true, maxChar)[0];
            int keywordStart = fullText.indexOf(keyword);
            String before = fullText.substring(0, keywordStart);
            String after = fullText.substring(keywordStart + keyword.length());
            int allowedChars = maxChar - keywordLen;
            if(allowedChars <= 0/*关键字太长较大小时*/){
                // When the keyword alone fills the budget, only the keyword's leading chars that
                // fit maxChar are returned, without "...".
                return keyword.substring(0, (int)PostTextUtils.measureCharWidth(keyword, true, maxChar)[1]);
            }else{
            	// The context budget is split with the floor half after the keyword and the rest
            	// before it.
            	int varaLen = allowedChars / 2;
                int afterMax = varaLen;
                int beforeMax = allowedChars - afterMax;

                // A countLen of 0 is passed because only the total width, rst[0], is needed here.
                int beforeLen = (int) PostTextUtils.measureCharWidth(before, true, 0)[0];
                int afterLen = (int) PostTextUtils.measureCharWidth(after, true, 0)[0];

                // Budget one side cannot use goes to the other side. Example: allowed 10 splits
                // 5/5. If the text before measures 2, the split becomes 2 before and 8 after.
                if (beforeLen > beforeMax) {/*如果前半部分大于预期*/
                	// 如果后半部分小于预期
                    if(afterLen < afterMax){/*后半部分比预期长度小*/
                        beforeMax = allowedChars - afterLen;
                        afterMax = afterLen;
                    }
                } else {/*如果前半部分小于预期*/
                	afterMax = allowedChars - beforeLen;
                	beforeMax = beforeLen;
                }

                String beforeEllipse = "";
                String afterEllipse = "";
                int beforeCut = 0;
                int afterCut = 0;

                if(beforeMax < beforeLen){
                    beforeEllipse = "...";
                }
                if (afterMax < afterLen){
                    afterEllipse = "...";
                }
                if (beforeLen > beforeMax) {
                	// beforeCut counts the leading chars whose width fits the excess. They are
                	// dropped so the text nearest the keyword stays.
                	beforeCut = (int) PostTextUtils.measureCharWidth(before, true, beforeLen - beforeMax)[1];
                }
                afterCut = (int) PostTextUtils.measureCharWidth(after, true, afterMax)[1];
                
                StringBuilder sb = new StringBuilder();
                sb.append(beforeEllipse);
                sb.append(before.substring(beforeCut));
                sb.append(keyword);
                sb.append(after.substring(0, afterCut)).append(afterEllipse);
                return sb.toString();
            }
        } else {
            // When the keyword is absent, the head of the text is returned up to a width of
            // maxChar + 2.
            int maxContentLen = (int) PostTextUtils.measureCharWidth(fullText, true, maxChar + 2)[1];
            return fullText.substring(0, maxContentLen);
        }
    }

    public static CharSequence highlightKeyword(String mContent, String mKeyword, int resId) {
        if (mContent == null) {
            mContent = "";
        }
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(mContent);
        if (!TextUtils.isEmpty(mKeyword)) {
            // set key word high light
            mKeyword = mKeyword.toLowerCase(Locale.getDefault());
            String lowerCaseContent = mContent.toLowerCase(Locale.getDefault());
            if (lowerCaseContent.contains(mKeyword)) {
                int start = lowerCaseContent.indexOf(mKeyword);
                spanBuilder.setSpan(new ForegroundColorSpan(resId), start, start + mKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanBuilder;
    }

	/**
     * 插入@行内元素
     *
	 * @param context context
	 * @param atUserName 要@的用户的名字
	 * @param editText edittext
	 */
	public static void insertAtSpan(Context context, String atUserName, EditText editText) {
		if (TextUtils.isEmpty(atUserName)) {
			return ;
		}
		float textSize = editText.getTextSize();
		// The name is turned into the text drawn on the image. If that text is empty, nothing is
		// inserted.
		String content = WbAtView.getOnlyAtContent(atUserName);
		if (TextUtils.isEmpty(content)) {
			return ;
		}
		SpannableString spanableInfo = new SpannableString(atUserName);
		BitmapDrawable bmpDrawable = textToBitmapDrawable(context, textSize, content);
		// The span covers the whole name, so the raw name stays in the Editable but shows as the
		// image.
		AtImageSpan span = new AtImageSpan(bmpDrawable, atUserName, DynamicDrawableSpan.ALIGN_BOTTOM);
		spanableInfo.setSpan(span, 0, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The span is inserted at the selection start, and focus is then requested back.
		editText.getText().insert(editText.getSelectionStart(), spanableInfo);
		editText.requestFocus();

	}

	/**
     * 文字转换成图片
     *
	 * @param context context
	 * @param textSize textSize
	 * @param content content
	 * @return BitmapDrawable
	 */
	public static BitmapDrawable textToBitmapDrawable(Context context, float textSize , String content){
		if (TextUtils.isEmpty(content)) {
			return null;
		}

		// 将汉字长度截取到11
		float[] rstLen = PostTextUtils.measureCharWidth(content, false, 11);
		if(rstLen[0] > 11) {
			content = content.substring(0, (int)rstLen[1]) + "...";
		}

		Resources res = context.getResources();
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		paint.setTextSize(textSize);
		paint.setColor(res.getColor(R.color.forum_cor_square_message_item_from_tv));
		//设置高宽与内容宽高相同
		Rect bounds = new Rect();
		//获取字符的实际宽高
		paint.getTextBounds(content, 0, content.length(), bounds);
		// The 4 px pad leaves 2 px on each side. Drawing the baseline at −bounds.top + 2 puts the
		// glyph tops 2 px below the bitmap's top edge.
		int width = bounds.width() + 4;
		int height = bounds.height() + 4;
		//利用bitmap创建画布
		Bitmap tmpBackgroundBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmpBackgroundBitmap);

		//再把文字画上去
		canvas.drawText(content, 0, -bounds.top + 2, paint);
		canvas.save();
		canvas.restore();

		BitmapDrawable resultDrawable = new BitmapDrawable(res, tmpBackgroundBitmap);
		//注意一定要设置bound,否则不会有任何显示
		resultDrawable.setBounds(0, 0, tmpBackgroundBitmap.getWidth(), tmpBackgroundBitmap.getHeight());
		return resultDrawable;
	}

    /**
     * 评论数以w表示万 k表示千
     *
     * @param commentCount 评论数
     * @return 万 或者千的字符串
     */
    public static String formatCommentCount(long commentCount) {
        // Counts up to 9999 are shown as plain digits.
        return commentCount > 9999 ? formatMyyNCount(commentCount) : Long.toString(commentCount);
    }

    private static String formatMyyNCount(long commentCount) {
        String appLanguageType =  AppFactory.instance().getAppLanguageType();
        // "default" is replaced with the device language before the zh check.
        if ("default".equalsIgnoreCase(appLanguageType)) {
            appLanguageType = Locale.getDefault().getLanguage();
        }

        // Non-zh languages divide by 1000 and zh divides by 10000, using integer division.
        // Example: 25000 gives 25 for non-zh and 2 for zh.
        if (TextUtils.isEmpty(appLanguageType) || !appLanguageType.contains("zh")) {
            return  AppFactory.instance().getApplicationContext().getString(R.string.forum_cmt_count_format_default, commentCount / 1000);
        } else {
            return  AppFactory.instance().getApplicationContext().getString(R.string.forum_cmt_count_format_zh, commentCount / 10000);
        }
    }


}
