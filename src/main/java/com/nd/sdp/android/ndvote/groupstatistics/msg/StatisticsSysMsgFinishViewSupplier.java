/*
 * Builds the text for a group system message that reports the result of a sign-up, vote or PK,
 * using the finish format strings. After initParam stores the context and message JSON,
 * getContentObservable reads the subtype. getContent then picks a format from join_num and
 * effective_number, or for a PK asks getPkFormat to compare the item counts. When anyone joined,
 * the shortened title inside the text becomes a colored clickable span that opens
 * GroupDetailActivity for vote_id. The text is emitted at once with the flag true, and
 * getContentStringObservable strips the flag.
 */
package com.nd.sdp.android.ndvote.groupstatistics.msg;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.core.util.Pair;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ClickSpan;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.util.SkinUtil;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class StatisticsSysMsgFinishViewSupplier implements ISysMsgViewSupplierExt {

    private Context mContext;
    private JSONObject mJSONObject;
    @Override
    public void initParam(Context context, SystemMessageImpl systemMessageImpl) {
        this.mContext = context;
        this.mJSONObject = systemMessageImpl.getJSONObject();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        int scopeTypeSub = mJSONObject.optInt("scope_type_sub");
        CharSequence sequence = getContent(scopeTypeSub);
        // Content is built synchronously while the observable is created, not when it is
        // subscribed.
        return Observable.just(Pair.create(true, sequence));
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        return getContentObservable().map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
            @Override
            public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                return booleanCharSequencePair.second;
            }
        });
    }


    private CharSequence getContent(int scopeTypeSub) {
        // Stays "" when an exception is caught or when the subtype matches none of the three
        // branches.
        CharSequence charSequence = "";
		try {
			String typeSub = GroupUtil.getScopeTypeSubName(mContext, scopeTypeSub);
            int joinNum = mJSONObject.optInt("join_num");
            // No participants (including a missing join_num) gives format_0 with only the subtype
            // name and no title, so no clickable span is added.
            if (joinNum == 0) {
				charSequence = mContext.getString(R.string.ndvote_group_supplier_finish_format_0, typeSub);
            } else {
                // The title is shortened with limit 10 and wrapped in the title format, and this
                // exact string is later searched for to place the span.
                final String voteTitle = GroupUtil.getShortTitle(mJSONObject.optString("vote_title"), 10);
                final String suTitle = mContext.getString(R.string.ndvote_group_supplier_title, voteTitle);
                if (scopeTypeSub == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
                    int effectiveNumber = mJSONObject.optInt("effective_number");
                    // For a sign-up, fewer joiners than effective_number switches to format_2,
                    // which has no count. For example, join 3 with effective 5 gives format_2,
                    // while join 5 gives format_1 with the count 5.
                    if (joinNum < effectiveNumber) {
                        charSequence = mContext.getString(R.string.ndvote_group_supplier_finish_format_2, typeSub, suTitle);
                    } else {
						charSequence = mContext.getString(R.string.ndvote_group_supplier_finish_format_1, typeSub, suTitle, joinNum);
                    }
                } else if (scopeTypeSub == ScopeTypeSub.GROUP_VOTE.getType()) {
                    charSequence = mContext.getString(R.string.ndvote_group_supplier_finish_format_1, typeSub, suTitle, joinNum);
                } else if (scopeTypeSub == ScopeTypeSub.GROUP_PK.getType()) {
                    charSequence = getPkFormat(typeSub, suTitle);
                }
                // indexOf finds the first occurrence of the title. If the title is not in the
                // text, for example when getPkFormat returned "", start is -1 and setSpan throws;
                // the catch below then leaves the result as "".
                SpannableString ss = new SpannableString(charSequence);
                int start = charSequence.toString().indexOf(suTitle);
                int end = start + suTitle.length();
                ClickSpan clickSpan = new ClickSpan(SkinUtil.getColor(mContext, R.color.color14), new ClickSpan.SpanClickListener() {
                    @Override
                    public void onClick() {
                        // Opens the detail screen with a null biz context id and item id 0, so
                        // startActivity adds no item extra and no tab is preselected.
                        GroupDetailActivity.startActivity(mContext, null, mJSONObject.optString("vote_id"), 0);
                    }
                });
                ss.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                charSequence = ss;
            }

        } catch (Exception e) {
            // Failures are only logged; the method then returns whatever charSequence held at that
            // moment.
            e.printStackTrace();
        }
        // Copying into a SpannableStringBuilder keeps any span that was set on the
        // SpannableString.
        SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        sBuilder.append(charSequence);
        return sBuilder;
    }

    /**
     * Compares the counts of the first two entries of vote_items; res maps each item id, as a
     * string, to its count. For example, items 11 and 12 with res {"11":4,"12":7} make item 12 the
     * winner, and format_4 shows its name shortened to 5. Equal counts, including both 0 or
     * missing, give format_3. If vote_items or res is absent, the result is "".
     */
    private CharSequence getPkFormat(String typeSub, String suTitle) {
        JSONArray jsonArray = mJSONObject.optJSONArray("vote_items");
        JSONObject jsonObject = mJSONObject.optJSONObject("res");
        CharSequence pkFormat;
        if (jsonObject != null && jsonArray != null) {
            JSONObject first = jsonArray.optJSONObject(0);
            int fNum = 0;
            if (first != null) {
                fNum = jsonObject.optInt(String.valueOf(first.optLong("it_id")));
            }
            JSONObject second = jsonArray.optJSONObject(1);
            int sNum = 0;
            if (second != null) {
                sNum = jsonObject.optInt(String.valueOf(second.optLong("it_id")));
            }
            if (fNum == sNum) {
                pkFormat = mContext.getString(R.string.ndvote_group_supplier_finish_format_3, typeSub, suTitle);
            } else {
                String itemName;
                if (fNum > sNum) {
                    itemName = first.optString("item_name");
                } else {
                    itemName = second.optString("item_name");
                }
                itemName = GroupUtil.getShortTitle(itemName, 5);
                pkFormat = mContext.getString(R.string.ndvote_group_supplier_finish_format_4, typeSub, suTitle, itemName);
            }
        } else {
            pkFormat = "";
        }
        return pkFormat;
    }
}
