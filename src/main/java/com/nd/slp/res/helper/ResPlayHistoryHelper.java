/*
 * Turns play records into a flat display list in which each date header row is followed by the
 * record rows of that date, and turns such a list back into records. transfer groups records by
 * the label from format2FriendlyDate. It reuses header and record models from the previous list,
 * found by linear scans, instead of building new ones.
 */
package com.nd.slp.res.helper;

import android.content.Context;

import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.slp.res.R;
import com.nd.slp.res.network.bean.ResourcePlayBean;
import com.nd.slp.res.vm.ResPlayHistoryItemModel;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ResPlayHistoryHelper {

    public static List<ResourcePlayBean> transferBack(List<ResPlayHistoryItemModel> models) {
        List<ResourcePlayBean> beans = new ArrayList<>();
        // A null list gives an empty result rather than failing.
        if (models != null) {
            for (ResPlayHistoryItemModel model : models) {
                // Header rows hold no record, so only rows where isRecord() is true are kept.
                if (model.isRecord()) {
                    beans.add(model.getRecord());
                }
            }
        }
        return beans;
    }

    public static List<ResPlayHistoryItemModel> transfer(Context context,
                                                         List<ResPlayHistoryItemModel> oldRecordModels,
                                                         List<ResourcePlayBean> beans) {

        List<ResPlayHistoryItemModel> models = new ArrayList<>();
        // LinkedHashMap keeps groups in the order their first bean appears, so headers follow the
        // input order of the beans.
        Map<String, List<ResPlayHistoryItemModel>> recordMap = new LinkedHashMap<>();
        if (beans != null) {
            for (ResourcePlayBean bean : beans) {
                String key = format2FriendlyDate(bean.getPlay_time());
                List<ResPlayHistoryItemModel> childModels = recordMap.get(key);
                if (childModels == null) {
                    childModels = new ArrayList<>();
                    recordMap.put(key, childModels);
                }

                // 看看是否已经存在某个
                ResPlayHistoryItemModel historyItemModel = findOldPlayBeanModel(oldRecordModels,
                        bean.getPlay_record_id());
                // No old row has this play record id, so a new record model is built; otherwise
                // the old object is reused as is.
                if (historyItemModel == null) {
                    historyItemModel = new ResPlayHistoryItemModel(context, bean);
                }
                childModels.add(historyItemModel);
            }

            // Each group emits its header row and then its children, so two days with three and
            // two records yield header, three rows, header, two rows.
            for (String key : recordMap.keySet()) {
                List<ResPlayHistoryItemModel> childModels = recordMap.get(key);
                if (childModels != null && childModels.size() > 0) {
                    // 看看是否已经存在某个
                    ResPlayHistoryItemModel playRecordModel = findOldPlayTimeModel(oldRecordModels, key);
                    // Headers are matched by their label, which carries a today or yesterday
                    // prefix, so a header from a list built on an earlier day may not match and a
                    // new one is made.
                    if (playRecordModel == null) {
                        playRecordModel = new ResPlayHistoryItemModel(context, key);
                    }
                    // The header and its children are linked both ways, replacing any parent a
                    // reused child had before.
                    playRecordModel.setChildRecord(childModels);
                    models.add(playRecordModel);

                    for (ResPlayHistoryItemModel childModel : childModels) {
                        childModel.setParentModel(playRecordModel);
                        models.add(childModel);
                    }
                }
            }
        }

        return models;
    }

    private static ResPlayHistoryItemModel findOldPlayBeanModel(List<ResPlayHistoryItemModel> models,
                                                                String catalogId) {
        // Compares catalogId with each record's play_record_id and returns the first match; null
        // inputs and header rows never match.
        if (models == null || catalogId == null) {
            return null;
        }

        for (ResPlayHistoryItemModel model : models) {
            if (!model.isRecord()) {
                continue;
            }
            ResourcePlayBean bean = model.getRecord();
            if (bean == null) {
                continue;
            }

            if (catalogId.equals(bean.getPlay_record_id())) {
                return model;
            }
        }
        return null;
    }

    private static ResPlayHistoryItemModel findOldPlayTimeModel(List<ResPlayHistoryItemModel> oldRecordModels,
                                                                String key) {
        if (oldRecordModels == null || key == null) {
            return null;
        }

        // Only header rows are searched, matched by the label stored as their play date.
        for (ResPlayHistoryItemModel model : oldRecordModels) {
            if (model.isRecord()) {
                continue;
            }

            if (key.equals(model.getPlayDate())) {
                return model;
            }
        }
        return null;
    }


    /**
     * Returns the date as yyyy-MM-dd in the default locale. A today or yesterday string is put in
     * front when the year and day of year match.
     */
    public static String format2FriendlyDate(String playTime) {
        // The formatter uses the device's default locale, and the returned label, prefix included,
        // is also the grouping key in transfer.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date playDate = DateUtil.format2Date(playTime);// 把字符串转换为日期

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(playDate);// 获取输入的日期

        Calendar nowCal = Calendar.getInstance();// 获取当前日期

        if (calendar.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {// 判断是否同一天
            return AppContextUtils.getContext().getResources()
                    .getString(R.string.slp_res_today) + sf.format(playDate);
        }

        nowCal.add(Calendar.DAY_OF_YEAR, 1);
        if (calendar.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
            return AppContextUtils.getContext().getResources()
                    .getString(R.string.slp_res_today) + sf.format(playDate);
        }

        // nowCal is one day ahead at this point, so going back two days makes it the day before
        // today; if today is day 70 of the year it moves to 71, then to 69.
        nowCal.add(Calendar.DAY_OF_YEAR, -2);
        if (calendar.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
            return AppContextUtils.getContext().getResources()
                    .getString(R.string.slp_res_yesterday) + sf.format(playDate);
        }
        return sf.format(playDate);
    }
}
