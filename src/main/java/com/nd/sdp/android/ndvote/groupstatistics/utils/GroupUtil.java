/*
 * Static helpers for the group vote screens: shortened titles, date and remaining-time labels,
 * vote percentages, sub-type names, confirmation dialogs, image preview and asynchronous loading
 * of member nicknames. Each dialog helper picks its title and message from the vote's scope
 * sub-type (sign-up, PK or vote). It then hands the caller's listener to a CommonAlertDialog with
 * cancel on the left and confirm on the right. The percent helpers return "0" or "0.0" when either
 * count is zero or missing.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.dialog.CommonAlertDialog;
import com.nd.sdp.android.ndvote.util.ImageUtil;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.util.DateUtils;

import java.io.File;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class GroupUtil {

    public static String getShortTitle(String title, int shortWidth) {

        // Cuts to shortWidth characters plus "...", e.g. ("abcdef", 3) gives "abc...". A negative
        // width, or a title that already fits, comes back unchanged.
        if (title != null && title.length() > shortWidth && shortWidth > -1) {
            return title.substring(0, shortWidth) + "...";
        }

        return title;
    }

    public static String getVoteTime(Date date) {
        if (date == null) {
            return "";
        }

        Calendar c = Calendar.getInstance();

        c.setTime(date);

        Calendar now = Calendar.getInstance();
        // Dates in the current calendar year leave out the year; dates in other years use the full
        // form.
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return DateUtils.format(date, "MM-dd HH:mm");
        } else {
            return DateUtils.format(date, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * Resolves a color resource through ContextCompat, which works across API levels.
     */
    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static SpannableString getRemainingTime(Context context, long endTime, Date now) {
        if (now == null) {
            return new SpannableString("");
        }
        String msg = context.getString(R.string.ndvote_group_remaining_time_1);
        String a = "0", b = "";

        // The absolute difference is used, so an end time already past is shown the same way as
        // one still ahead.
        long interval = Math.abs(endTime - now.getTime());
        // Picks the largest whole unit and truncates: 90,000,000 ms (25 h) shows 1 day, 5,400,000
        // ms shows 1 hour, and anything under a minute shows 0 minutes.
        if (interval / (24 * 60 * 60 * 1000f) >= 1) {
            a = (interval / (24 * 60 * 60 * 1000)) + "";
            b = context.getString(R.string.ndvote_group_remaining_time_day);
        } else if (interval / (60 * 60 * 1000f) >= 1) {
            a = (interval / (60 * 60 * 1000)) + "";
            b = context.getString(R.string.ndvote_group_remaining_time_hour);
        } else {
            a = (interval / (60 * 1000)) + "";
            b = context.getString(R.string.ndvote_group_remaining_time_minute);
        }

        SpannableString spannableString = new SpannableString(msg + a + b);
        // Only the number between the prefix and the unit is colored.
        int start = msg.length();
        int end = start + a.length();
        spannableString.setSpan(new ForegroundColorSpan(getColor(context, R.color.color14)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static String getScopeTypeSubName(Context context, Integer scopeTypeSub) {

        if (scopeTypeSub == null) {

            return "";
        }

        if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {

            return context.getString(R.string.ndvote_group_type_sign_up);
        } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {

            return context.getString(R.string.ndvote_group_type_pk);
        } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {

            return context.getString(R.string.ndvote_group_type_vote);
        }

        return "";
    }

    public static String percentFormat(Context context, Long votes, int voteTotal) {

        // voteTotal is boxed to Long so getVotePercent can be reused.
        String percent = getVotePercent(votes, Long.valueOf(voteTotal));

        // A null vote count is shown as 0 next to the rounded percentage.
        return context.getString(R.string.ndvote_group_item_percent_label, votes == null ? 0 : votes, percent);
    }

    public static String getVotePercent(Long votes, Long voteTotal) {

        if (voteTotal == null || voteTotal == 0 || votes == null || votes == 0) {

            return "0";
        }

        // Default-locale format with no decimals, rounding half up: 1 of 3 votes gives 33.33,
        // shown as "33", and 1 of 8 gives 12.5, shown as "13".
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        format.setRoundingMode(RoundingMode.HALF_UP);

        return format.format((float) votes / (float) voteTotal * 100f);
    }

    public static String getVotePercentFraction(Long votes, Long voteTotal) {

        if (voteTotal == null || voteTotal == 0 || votes == null || votes == 0) {

            return "0.0";
        }

        // Like getVotePercent but with exactly one decimal: 1 of 3 gives "33.3" and 1 of 2 gives
        // "50.0". The decimal separator follows the default locale.
        NumberFormat format = NumberFormat.getInstance();
        format.setMinimumFractionDigits(1);
        format.setMaximumFractionDigits(1);
        format.setRoundingMode(RoundingMode.HALF_UP);

        return format.format((float) votes / (float) voteTotal * 100f);
    }

    /**
     * Returns the change of cur relative to total, rounded half up to one decimal. For example,
     * total 4 and cur 1 give -0.75, which becomes -0.8, while total 4 and cur 6 give 0.5. A zero
     * total returns 0.
     */
    public static float getVoteColorWeight(float total, float cur) {

        if (total == 0) {
            return 0f;
        }

        // Locale.US with no grouping keeps the text parseable by Float.valueOf whatever the device
        // locale.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(1);
        format.setMaximumFractionDigits(1);
        format.setRoundingMode(RoundingMode.HALF_UP);

        return Float.valueOf(format.format((cur - total) / total));
    }

    public static void showPublishDialog(Activity activity, VoteInfo voteInfo, OnDialogListener listener) {

        if (voteInfo == null) {
            return;
        }

        Integer scopeTypeSub = voteInfo.getScopeTypeSub();

        String msg = activity.getString(R.string.ndvote_group_dialog_publish_confirm);
        String mark = activity.getString(R.string.ndvote_group_dialog_publish_confirm_mark, voteInfo.getTitle());

        // The confirm text is followed by a mark string built from the vote title, and only the
        // mark part is colored.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg + mark);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color14)),
                msg.length(),
                msg.length() + mark.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String title = "";
        if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            title = activity.getString(R.string.ndvote_group_dialog_publish_signup);
        } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
            title = activity.getString(R.string.ndvote_group_dialog_publish_pk);
        } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
            title = activity.getString(R.string.ndvote_group_dialog_publish_vote);
        }

        // The caller's listener receives the button callbacks.
        CommonAlertDialog publishDialog = new CommonAlertDialog(activity, listener);
        publishDialog.setLeftBtnText(activity.getString(R.string.ndvote_cancel));
        publishDialog.setRightBtnText(activity.getString(R.string.ndvote_confirm));
        publishDialog.setTitle(title);
        publishDialog.setMsg(spannableStringBuilder);
        publishDialog.show();
    }

    public static void showFinishConfirmDialog(Context context, VoteInfo voteInfo, OnDialogListener listener) {

        if (voteInfo == null) {
            return;
        }

        String title = "";
        String msg = "";
        Integer scopeTypeSub = voteInfo.getScopeTypeSub();
        // Each known sub-type has its own title and message pair.
        if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {

            title = context.getString(R.string.ndvote_group_dialog_finish_message_signup_t);
            msg = context.getString(R.string.ndvote_group_dialog_finish_message_signup);
        } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {

            title = context.getString(R.string.ndvote_group_dialog_finish_message_pk_t);
            msg = context.getString(R.string.ndvote_group_dialog_finish_message_pk);
        } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {

            title = context.getString(R.string.ndvote_group_dialog_finish_message_vote_t);
            msg = context.getString(R.string.ndvote_group_dialog_finish_message_vote);
        }

        CommonAlertDialog confirmDialog = new CommonAlertDialog(context, listener);
        confirmDialog.setLeftBtnText(context.getString(R.string.ndvote_cancel));
        confirmDialog.setRightBtnText(context.getString(R.string.ndvote_confirm));
        confirmDialog.setTitle(title);
        confirmDialog.setMsg(msg);
        confirmDialog.show();
    }

    public static void showJoinDialog(Context context, VoteInfo voteInfo, List<Long> joinItemIds, OnDialogListener listener) {

        // Nothing is shown without items, a valid sub-type and at least one chosen item id.
        if (voteInfo == null || voteInfo.getItems() == null || voteInfo.getItems().size() == 0
                || !ScopeTypeSub.isValidValue(voteInfo.getScopeTypeSub())
                || joinItemIds == null || joinItemIds.size() == 0) {
            return;
        }

        String title = "";
        CharSequence msg = "";

        Integer scopeTypeSub = voteInfo.getScopeTypeSub();
        if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {

            title = context.getString(R.string.ndvote_group_dialog_join_title_signup);
            // Sign-up shows the vote title as plain text.
            msg = voteInfo.getTitle();

        } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {

            title = context.getString(R.string.ndvote_group_dialog_join_title_pk);

            // PK uses only the first chosen id and colors that item's whole text.
            VoteItem item = getItemById(voteInfo.getItems(), joinItemIds.get(0));
            SpannableString text = new SpannableString(item.getItemText());
            text.setSpan(new ForegroundColorSpan(getColor(context, R.color.color14)),
                    0,
                    item.getItemText().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            msg = text;

        } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {

            title = context.getString(R.string.ndvote_group_dialog_join_title_vote);
            String afterMsg = context.getString(R.string.ndvote_group_dialog_join_message_separator);

            String text = "";
            // Vote joins the text of every chosen item with the separator string; e.g. items "A",
            // "B" and "C" give "A", separator, "B", separator, "C". The whole list is then
            // colored.
            for (int i = 0; i < joinItemIds.size(); i++) {

                VoteItem item = getItemById(voteInfo.getItems(), joinItemIds.get(i));
                text += item.getItemText();
                if (i + 1 < joinItemIds.size()) {
                    text += afterMsg;
                }
            }

            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(getColor(context, R.color.color14)),
                    0,
                    text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            msg = spannableString;
        }

        CommonAlertDialog joinDialog = new CommonAlertDialog(context, listener);
        joinDialog.setLeftBtnText(context.getString(R.string.ndvote_cancel));
        joinDialog.setRightBtnText(context.getString(R.string.ndvote_confirm));
        joinDialog.setTitle(title);
        joinDialog.setMsg(msg);
        joinDialog.show();
    }

    /**
     * Linear search by id that returns the first match. It returns null for empty input, a null id
     * or no match.
     */
    public static VoteItem getItemById(List<VoteItem> items, Long itemId) {

        if (items == null || items.size() == 0 || itemId == null) {
            return null;
        }

        for (VoteItem item : items) {
            if (itemId.equals(item.getItemId())) {
                return item;
            }
        }

        return null;
    }

    public static void showImage(Context context, String path) {

        // The gallery must be started from an Activity, so any other context shows nothing.
        if (!(context instanceof Activity)) {
            return;
        }

        Uri uri;
        // An existing local file is shown through a file URI; any other path is treated as a
        // remote image and resolved to a URL through ImageUtil.
        File temp = new File(path);
        if (temp.exists()) {
            uri = Uri.fromFile(temp);
        } else {
            uri = Uri.parse(ImageUtil.getImageUrl(path));
        }

        List<GalleryData> images = new ArrayList<>(1);
        // The same URI is passed as both arguments for the single gallery image, and the gallery
        // closes on tap.
        images.add(GalleryImage.newImage(uri, uri));
        Gallery.with((Activity) context)
                .data(images)
                .tapExit()
                .start();
    }

    private static Observable<CharSequence> getGroupUserNickNameById(String groupId, String uid) {
        return DefaultGroupMemberNickHelper.getGroupMemberNameObs(groupId, uid);
    }

    /**
     * Starts loading the nickname and returns the Subscription so the caller can unsubscribe, e.g.
     * when the view is recycled. Returns null for an empty uid or a missing view.
     */
    public static Subscription displayUserNickNameRX(String groupId, final String uid, final TextView textView) {

        if (TextUtils.isEmpty(uid) || textView == null) {
            return null;
        }
        // Tag the view with the uid so a late result for a recycled view is ignored
        textView.setTag(R.id.ndvote_group_tag_id_group_name, uid);
        return getGroupUserNickNameById(groupId, uid).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();

                // On failure the raw uid is shown, but only if the view is still tagged with this
                // uid.
                if (textView.getTag(R.id.ndvote_group_tag_id_group_name) instanceof String) {
                    if (!TextUtils.isEmpty((String) textView.getTag(R.id.ndvote_group_tag_id_group_name))) {
                        if (uid.equals(textView.getTag(R.id.ndvote_group_tag_id_group_name))) {
                            textView.setText(uid);
                        }
                    }
                }
            }

            @Override
            public void onNext(CharSequence sender) {

                // Same tag check as in onError: a result for a uid the view no longer shows is
                // discarded.
                if (textView.getTag(R.id.ndvote_group_tag_id_group_name) instanceof String) {
                    if (!TextUtils.isEmpty((String) textView.getTag(R.id.ndvote_group_tag_id_group_name))) {
                        if (uid.equals(textView.getTag(R.id.ndvote_group_tag_id_group_name))) {
                            textView.setText(sender);
                        }
                    }
                }
            }
        });
    }

    /**
     * Supplies an empty left-button (cancel) handler so that subclasses need only implement the
     * remaining callbacks.
     */
    public static abstract class OnDialogListener implements CommonAlertDialog.OnDialogListener {

        @Override
        public void OnLeftClick() {
        }
    }
}
