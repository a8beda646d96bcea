/*
 * Checks whether every given character range lies inside one of the @-mention image spans of an
 * emotion edit text. getAtSpanIndexArray collects the start and end offset of each span, and
 * chargeCensorAllInAt tests each range in the list against those pairs.
 */
package com.nd.sdp.android.commentui.utils.filter;

import android.text.Editable;

import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.wbAtUtils.AtImageSpan;

/**
 *
 * 校验工具类
 */
public class CensorUtil {

    /**
     * @功能描述 获取对应校验字段内的位置信息
     * @返回 List<int[]>
     */
    public static List<int[]> getAtSpanIndexArray(EmotionAppcompatEditText edittext){
        List<int[]> list = new ArrayList<>();
        Editable editable = edittext.getEditableText();
        AtImageSpan[] spans = editable.getSpans(0, edittext.length(), AtImageSpan.class);
        // Spans are searched over the whole text, from 0 to its length; with none found the
        // returned list is empty.
        if (spans.length<1){
            return list;
        }
        for (AtImageSpan tempBean : spans) {
            list.add(new int[]{editable.getSpanStart(tempBean),editable.getSpanEnd(tempBean)});
        }
        return list;
    }

    /**
     * @功能描述 校验@系统中全匹配到@的规则中
     */
    public static boolean chargeCensorAllInAt(List<int[]> whiteList,EmotionAppcompatEditText editText){
        // With no mention spans the check fails at once, even for an empty list of ranges.
        if (getAtSpanIndexArray(editText).size()<=0){
            return false;
        }
        for (int[] itemWhite : whiteList){
            boolean resultBoolean = false;
            for (int[] itemAt : getAtSpanIndexArray(editText)){
                // A range is covered when it starts at or after a span's start and ends at or
                // before its end; for example {3,5} is covered by {2,8}, but {1,5} is not.
                if( (itemWhite[0]>= itemAt[0]) &&
                        (itemWhite[1]<= itemAt[1])  ){
                    resultBoolean = true;
                    break;
                }
            }
            if (resultBoolean){
                continue;
            }else {
                // One uncovered range is enough to fail; an empty list of ranges with at least one
                // span present returns true.
                return false;
            }
        }
        return true;
    }

}
