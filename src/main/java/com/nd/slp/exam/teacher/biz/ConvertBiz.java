/*
 * Turns JSON strings from answer and mark records into entity objects through the shared Jackson
 * mapper in Constant.mapper, and flattens attachment lists into URL lists. Each parser returns
 * null for empty input and logs parse errors instead of throwing them. The image-answer parser
 * first reads the type field to choose between two stored layouts. It then converts the older
 * layout into the newer per-sub-question form.
 */
package com.nd.slp.exam.teacher.biz;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.constant.Constant;
import com.nd.slp.exam.teacher.entity.AttachInfo;
import com.nd.slp.exam.teacher.entity.mark.MarkRemarkItemInfo;
import com.nd.slp.exam.teacher.entity.question.AnswerInfo;
import com.nd.slp.exam.teacher.entity.question.ImageAnswerItemInfo;
import com.nd.slp.exam.teacher.entity.question.NewImageAnswerInfo;
import com.nd.slp.exam.teacher.entity.question.SubImageAnswerInfo;
import com.nd.slp.exam.teacher.utils.EmptyUtil;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertBiz {
    public static final String TAG = ConvertBiz.class.getSimpleName();

    public static List<MarkRemarkItemInfo> convert2Obj_MarkRemark(final String value) {
        if (!StringUtils.isEmpty(value)) {
            // The element type is built explicitly because a bare List.class would make Jackson
            // produce maps, not MarkRemarkItemInfo objects.
            final CollectionType javaType = Constant.mapper.getTypeFactory().constructCollectionType(List.class, MarkRemarkItemInfo.class);
            try {
                return Constant.mapper.readValue(value, javaType);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        return null;
    }

    public static NewImageAnswerInfo<SubImageAnswerInfo> convert2Obj_ImageAnswerInfo(final String value, final int qcount) {
        NewImageAnswerInfo<SubImageAnswerInfo> info = null;
        if (!StringUtils.isEmpty(value)) {
            try {
                // 先用JSONObject解析
                JSONObject json = new JSONObject(value);
                // A missing type field throws JSONException, which is logged and gives null; a
                // type other than the two handled below also gives null.
                String type = json.getString("type");
                if (type.equals("cs_sub_image")) {
                    JavaType javaType = Constant.mapper.getTypeFactory().constructParametricType(NewImageAnswerInfo.class, SubImageAnswerInfo.class);
                    info = Constant.mapper.readValue(value, javaType);
                } else if (type.equals("cs_image")) {
                    // The cs_image layout holds one data list for the whole answer. That list is
                    // shared by reference among qcount sub-entries numbered from 1, so qcount 3
                    // gives q = 1, 2 and 3 with the same data. If parsing fails after this line,
                    // the empty object created here is returned instead of null.
                    info = new NewImageAnswerInfo<>();
                    JavaType javaType = Constant.mapper.getTypeFactory().constructParametricType(NewImageAnswerInfo.class, ImageAnswerItemInfo.class);
                    NewImageAnswerInfo<ImageAnswerItemInfo> newInfo = Constant.mapper.readValue(value, javaType);

                    // 转为新定义型
                    List<SubImageAnswerInfo> subList = new ArrayList<>();
                    for (int i = 0; i < qcount; i++) {
                        SubImageAnswerInfo sub = new SubImageAnswerInfo();
                        sub.setQ(i + 1);
                        sub.setSub_data(newInfo.getData());
                        subList.add(sub);
                    }
                    info.setData(subList);
                }

            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            } catch (NullPointerException e) {
                Log.e(TAG, e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        return info;
    }

    public static List<AnswerInfo> convert2Obj_CompletionAnswer(String str) {
        List<AnswerInfo> list = null;
        if (!StringUtils.isEmpty(str)) {
            CollectionType javaType = Constant.mapper.getTypeFactory().constructCollectionType(List.class, AnswerInfo.class);
            try {
                // Null is returned for empty input or when Jackson cannot read the string as a
                // list of AnswerInfo.
                list = Constant.mapper.readValue(str, javaType);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return list;
    }

    public static ArrayList<String> toStringArrayList(List<AttachInfo> attaches) {
        // Null or empty input gives null, not an empty list; otherwise each attachment's URL is
        // kept in order.
        if (EmptyUtil.isEmpty(attaches)) {
            return null;
        }

        ArrayList<String> list = new ArrayList<>();
        for (AttachInfo attach : attaches) {
            list.add(attach.getUrl());
        }
        return list;
    }

}
