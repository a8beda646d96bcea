/*
 * Filters and merges subscription time slots grouped by date, each date bean holding a list of
 * start/end ranges. filterValidSubscribeRanges drops slots that isRangeOut judges too soon,
 * parsing date plus start time in the Asia/Shanghai zone. getAllSetSubscribe builds fresh date
 * beans from ranges flagged as set, then applies one date's toggle by start and end time.
 * iterRangeWhenEqual reports identical ranges of two same-date beans through a callback.
 */
package com.nd.android.slp.doubleteacher.util;

import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SubscribeUtil {

    private static final String TIME_ZONE = "Asia/Shanghai";
    private static final String DATE_PATTERN_MINUTE = "yyyy-MM-dd HH:mm";

    public static String getTimeRangeFormat1(String start, String end){
        return String.format("%s~%s", start, end);
    }

    public static String getTimeRangeFormat2(String start, String end){
        return String.format("%s-%s", start, end);
    }

    //仅保留距当前时间至少minutes分钟后才开始的时间段
    public static List<MasterSubscribeRangeBean1> filterValidSubscribeRanges(List<MasterSubscribeRangeBean1> list, int minutes){
        List<MasterSubscribeRangeBean1> masterSubscribeRangeBeanList = new ArrayList<>();
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                MasterSubscribeRangeBean1 masterSubscribeRangeBean = list.get(i);
                if (masterSubscribeRangeBean != null){
                    List<MasterSubscribeRangeBean1.Range> ranges = masterSubscribeRangeBean.getRanges();
                    List<MasterSubscribeRangeBean1.Range> rangeList = new ArrayList<>();
                    // Date beans with a null or empty range list are dropped entirely, while beans
                    // whose ranges are all filtered out are kept with an empty list.
                    if (ranges != null && ranges.size() > 0){
                        for (int j = 0; j < ranges.size(); j++) {
                            MasterSubscribeRangeBean1.Range range = ranges.get(j);
                            // A null subscribe date rejects every range of that bean.
                            if (masterSubscribeRangeBean.getSubscribe_date() != null && !isRangeOut(masterSubscribeRangeBean.getSubscribe_date(), range, minutes)){
                                rangeList.add(range);
                            }
                        }

                        // The input bean is modified in place, so the caller's objects now hold
                        // only the surviving ranges.
                        masterSubscribeRangeBean.setRanges(rangeList);
                        masterSubscribeRangeBeanList.add(masterSubscribeRangeBean);
                    }
                }
            }
        }
        return masterSubscribeRangeBeanList;
    }

    public static boolean isRangeOut(String dateStr, MasterSubscribeRangeBean1.Range range, int minutes){
        if (dateStr != null && range != null){
            TimeZone timeZone = TimeZone.getTimeZone(TIME_ZONE);
            Calendar calendar = Calendar.getInstance();

            // Times are read in Asia/Shanghai whatever the device zone; start times must be HH:mm
            // so the joined text matches yyyy-MM-dd HH:mm.
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN_MINUTE);
            sdf.setTimeZone(timeZone);
            long parseTime = 0;
            long now = calendar.getTimeInMillis();

            try {
                parseTime = sdf.parse(dateStr + " " + range.getStart_time()).getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A parse failure leaves parseTime at 0, and the range then counts as not out, so it
            // is kept.
            if (parseTime != 0){
                // Integer division truncates toward zero: with minutes 30, a slot 30 min 59 s
                // ahead gives 30 and is kept, one 29 min 59 s ahead gives 29 and is out, and past
                // slots give negative values and are out.
                return (parseTime - now) / (1000 * 60) < minutes;
            }
        }
        return false;
    }

    //获取已预约时间的出来（已选+新增-取消）
    public static List<MasterSubscribeRangeBean1> getAllSetSubscribe(List<MasterSubscribeRangeBean1> subscribeList, boolean checked, MasterSubscribeRangeBean1 thisRangeBean){

        if (subscribeList != null){
            List<MasterSubscribeRangeBean1> selectList = new ArrayList<>();

            for (MasterSubscribeRangeBean1 masterSubscribeRangeBean : subscribeList) {

                // Copies are built so the caller's date beans stay unchanged, but the Range
                // objects themselves are shared with the input.
                MasterSubscribeRangeBean1 newMasterRangeBean = new MasterSubscribeRangeBean1();
                newMasterRangeBean.setSubscribe_date(masterSubscribeRangeBean.getSubscribe_date());
                newMasterRangeBean.setWeek_day(masterSubscribeRangeBean.getWeek_day());

                List<MasterSubscribeRangeBean1.Range> selectRanges = new ArrayList<MasterSubscribeRangeBean1.Range>();
                if (masterSubscribeRangeBean.getRanges() != null){
                    for (MasterSubscribeRangeBean1.Range range : masterSubscribeRangeBean.getRanges()) {
                        if (range.isSet()) {
                            selectRanges.add(range);
                        }
                    }
                }

                // Only the bean whose date equals thisRangeBean's date receives the toggle; others
                // keep just their set ranges.
                if (thisRangeBean != null && thisRangeBean.getSubscribe_date() != null && thisRangeBean.getSubscribe_date().equals(masterSubscribeRangeBean.getSubscribe_date())){
                    List<MasterSubscribeRangeBean1.Range> ranges = thisRangeBean.getRanges();
                    if (ranges != null) {
                        for (MasterSubscribeRangeBean1.Range range : ranges) {

                            if (range != null) {
                                // Checked ranges are appended with no duplicate check, so toggling
                                // an already set slot lists it twice.
                                if (checked) //选中时, 将此预约时间加入已选
                                    selectRanges.add(range);
                                else { //未选中时, 从已选中移除相同的时间段
                                    for (int i = 0; i < selectRanges.size(); i++) {
                                        MasterSubscribeRangeBean1.Range sRange = selectRanges.get(i);

                                        if (range.getStart_time() != null && range.getStart_time().equals(sRange.getStart_time())
                                                && range.getEnd_time() != null && range.getEnd_time().equals(sRange.getEnd_time())){
                                            // Stepping i back re-examines the element that shifted
                                            // into this index, so every match is removed; e.g.
                                            // with 09:00-10:00 and 10:00-11:00 set, unchecking
                                            // 10:00-11:00 leaves only 09:00-10:00.
                                            selectRanges.remove(i);
                                            i--;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                //预约时间段不为空,才加到选中
                if (selectRanges.size() > 0) {
                    newMasterRangeBean.setRanges(selectRanges);
                    selectList.add(newMasterRangeBean);
                }

            }

            return selectList;
        }
        // A null input list yields null, not an empty list.
        return null;
    }

    public static void iterRangeWhenEqual(MasterSubscribeRangeBean1 range1, MasterSubscribeRangeBean1 range2, CallbackWhenEqual callbackWhenEqual){
        // Nothing happens unless both beans exist and share the same non-null date.
        if (range1 != null && range2 != null && range1.getSubscribe_date() != null && range1.getSubscribe_date().equals(range2.getSubscribe_date())){
            List<MasterSubscribeRangeBean1.Range> ranges1 = range1.getRanges();
            List<MasterSubscribeRangeBean1.Range> ranges2 = range2.getRanges();

            if (ranges1 != null && ranges2 != null){
                for (MasterSubscribeRangeBean1.Range range : ranges1) {
                    for (MasterSubscribeRangeBean1.Range range3 : ranges2) {
                        // Every ranges1 item is compared with every ranges2 item, so duplicates on
                        // either side fire the callback once per matching pair.
                        if (range.getStart_time() != null && range.getStart_time().equals(range3.getStart_time())
                                && range.getEnd_time() != null && range.getEnd_time().equals(range3.getEnd_time())){
                            if (callbackWhenEqual != null){
                                callbackWhenEqual.whenEqual(range, range3);
                            }
                        }
                    }
                }
            }
        }
    }

    public interface CallbackWhenEqual{
        void whenEqual(MasterSubscribeRangeBean1.Range range1, MasterSubscribeRangeBean1.Range range2);
    }
    
}
