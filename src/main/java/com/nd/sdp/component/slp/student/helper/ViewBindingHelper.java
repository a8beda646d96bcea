/*
 * Helpers for resource list items: they pick the teacher-recommended entry from lists, rewrite
 * cover URLs and build badge titles. combineTitleResource joins a bracketed token for each true
 * flag. displayEmoji then scans that string for [..] pairs and replaces each token whose drawable
 * id is non-zero with an EmojiSpan, sized to 72% of the TextView's font height. getEmojiResId maps
 * tokens to drawables and returns 0 for master-style tokens when JurisdictionUtils.isJurisdiction
 * is set, so no span is placed on them.
 */
package com.nd.sdp.component.slp.student.helper;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.nd.android.slp.doubleteacher.helper.EmojiSpan;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.ResourceCenterChildBean;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.utils.ScreenUtil;
import com.nd.sdp.slp.sdk.binding.util.JurisdictionUtils;

import java.util.List;
import java.util.regex.Pattern;

public class ViewBindingHelper {
    
    /**
     * These tokens are written by combineTitleResource and matched by getEmojiResId, so the two
     * sides must stay identical.
     */
    private static final String EMOJI_IC_EXCELLENT = "[ic_excellent]";
    private static final String EMOJI_IC_MASTER = "[ic_master]";
    private static final String EMOJI_IC_RECOMMEND = "[ic_recommend]";

    /**
     * 获取教师推荐的资源（带教师 id 的第一项）
     */
    public static StudyResBean getTeacherRecommendStudyResBean(List<StudyResBean> resCatalogList) {
        // A null list gives null. The first item with a non-null teacher id wins, and null is
        // returned if there is none.
        if (resCatalogList == null) {
            return null;
        }

        for (StudyResBean catalogItem : resCatalogList) {
            if (catalogItem.getTeacher_id() != null) {
                return catalogItem;
            }
        }

        return null;
    }

    /**
     * 获取教师推荐的资源
     */
    public static ResCatalogItem getTeacherRecommendResCatalogItem(List<ResCatalogItem> resCatalogList) {
        // A null list gives null. The first item flagged teacher_recommend is returned, or null if
        // none is flagged.
        if (resCatalogList == null) {
            return null;
        }

        for (ResCatalogItem catalogItem : resCatalogList) {
            if (catalogItem.isTeacher_recommend()) {
                return catalogItem;
            }
        }

        return null;
    }


    /**
     * 获取教师推荐的资源
     */
    public static ResourceCenterChildBean getTeacherRecommendResourceCenterChildBean(List<ResourceCenterChildBean> resCatalogList) {
        // Same first-flagged-item rule as above, applied to resource center entries.
        if (resCatalogList == null) {
            return null;
        }

        for (ResourceCenterChildBean catalogItem : resCatalogList) {
            if (catalogItem.isTeacher_recommend()) {
                return catalogItem;
            }
        }

        return null;
    }

    public static void bindResourceTile(TextView vw, ResourceCenterChildBean bean) {
        // The master badge appears only when the origin equals "master" exactly; bean must be
        // non-null.
        combineTitleResource(vw, bean.is_excellent(), "master".equals(bean.getOrigin()), bean.isTeacher_recommend());
    }

    public static void bindResourceTile(TextView vw, StudyResBean bean) {
        // The origin comes from the first catalog entry, so the catalog must be non-empty or
        // get(0) throws.
        ResCatalogItem resCatalogItem = bean.getCatalog().get(0);
        combineTitleResource(vw, bean.is_excellent(), "master".equals(resCatalogItem.getOrigin()), bean.isTeacher_recommend());
    }


    /***
     * 处理资源封面
     * 封面地址带有尺寸后缀（如 !x100x100.jpg）时，追加 !t300x300.jpg
     */
    public static String handleResourceCover(String coverUrl) {
        // Pattern.matches requires the whole URL to fit. For example, "a.png!x100x100.jpg" matches
        // a "!", one lowercase letter, digits, "x", digits and ".jpg" at the end, and becomes
        // "a.png!x100x100.jpg!t300x300.jpg". Other URLs and null come back unchanged.
        if (coverUrl != null && Pattern.matches(".*![a-z]{1}[0-9]*x[0-9]*\\.jpg", coverUrl)) {
            coverUrl = coverUrl + "!t300x300.jpg";
        }
        return coverUrl;
    }

    /**
     * 合并 标题和资源的一些情况
     *
     * @param isSelected         是否优秀
     * @param isSource           是否为 master 来源
     * @param isTeacherRecommend 是否教师推荐
     */
    public static void combineTitleResource(TextView textView, boolean isSelected,
                                            boolean isSource, boolean isTeacherRecommend) {
        // With no flags set, the TextView is given empty text.
        String str = "";

        if (isSelected) {
            str += EMOJI_IC_EXCELLENT;
            str += " ";
        }

        if (isSource) {
            str += EMOJI_IC_MASTER;
            str += " ";
        }


        if (isTeacherRecommend) {
            str += EMOJI_IC_RECOMMEND;
            str += " ";
        }

        // The font height in pixels is the base for the badge size.
        int size = ScreenUtil.getFontHeight(textView);

        textView.setText(displayEmoji(textView.getResources(), str, size));
    }

    public static Spannable displayEmoji(Resources res, CharSequence text, int size) {

        String message = text.toString();
        // An existing Spannable is reused so that its spans survive.
        Spannable spannable = (text instanceof Spannable) ? (Spannable) text : new SpannableString(message);
        // For each i, the next "[" at or after i is found, and end lands just past the following
        // "]". Nearby i values rediscover the same token and set its span again. Once no "["
        // remains, start is -1 and substring throws, which the catch below absorbs.
        for (int i = 0; i < message.length(); i++) {
            int start = message.indexOf("[", i);
            int end = message.indexOf("]", start + 1) + 1;

            try {
                int id = getEmojiResId(message.substring(start, end));
                if (id > 0) {
                    Drawable drawable = res.getDrawable(id);
                    if (drawable != null) {
                        double scale = 0.72;
                        // For example, a font height of 40 gives (int)(40 × 0.72) = 28, so each
                        // badge is a 28 × 28 pixel square.
                        int sizeParam = (int) (size * scale);
                        drawable.setBounds(0, 0, sizeParam, sizeParam);
                        spannable.setSpan(new EmojiSpan(drawable),
                                start, end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
            }
        }
        return spannable;

    }

    /**
     * Any bracketed text that is not one of the three tokens also maps to the master drawable, or
     * to 0 under jurisdiction.
     */
    private static int getEmojiResId(String sequence) {
        if (EMOJI_IC_MASTER.equals(sequence)) {
            return JurisdictionUtils.isJurisdiction ? 0 : R.drawable.slp_ic_origin_master;
        } else if (EMOJI_IC_EXCELLENT.equals(sequence)) {
            return R.drawable.slp_ic_excellent;
        } else if (EMOJI_IC_RECOMMEND.equals(sequence)) {
            return R.drawable.slp_ic_recommend;
        }
        return JurisdictionUtils.isJurisdiction ? 0 : R.drawable.slp_ic_origin_master;
    }

}
