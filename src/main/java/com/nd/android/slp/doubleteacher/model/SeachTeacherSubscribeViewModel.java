/*
 * Holds the state for a date filter bound through data binding. The constructor attaches the
 * activity and fills allSubscribeDates with seven entries, from today through six days ahead. Each
 * entry has a yyyy-MM-dd value and an M月d日 name. The constructor then sets selText from
 * getDisplaySubscribeTime. selectedSubscribeDates starts empty and is filled outside this class;
 * getDisplaySubscribeTime turns it into the summary text.
 */
package com.nd.android.slp.doubleteacher.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.TeacherResearchActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class SeachTeacherSubscribeViewModel extends BaseObservable {
    public final ObservableField<Boolean> isSubscribeFilterChecked = new ObservableField<>(false);
    public final ObservableList<SubscribeDateBean> allSubscribeDates = new ObservableArrayList<>();
    public final ObservableList<SubscribeDateBean> selectedSubscribeDates = new ObservableArrayList<>();

    public TeacherResearchActivity mView;
    public final ObservableField<Boolean> isExpandTime = new ObservableField<>(false);// 是否展开时间选择器
    /**
     * 数据条目的 data binding variable id
     */
    public final ObservableField<Integer> itemBRId = new ObservableField<>(BR.model);
    /**
     * 界面的data binding variable id
     */
    public final ObservableField<Integer> viewModelBRId = new ObservableField<>(BR.viewModel);
    public final ObservableField<String> selText = new ObservableField<>();

    public SeachTeacherSubscribeViewModel(TeacherResearchActivity activity) {
        // Must run first: getDisplaySubscribeTime, called at the end of the constructor, reads
        // strings through mView and would throw NullPointerException while it is still null.
        attachView(activity);

        SubscribeDateBean subscribeDateBean = createDataBean(new Date());
        subscribeDateBean.setName(subscribeDateBean.getName() + activity.getString(R.string.slp_ot_label_today));
        allSubscribeDates.add(subscribeDateBean);

        Calendar calendar = Calendar.getInstance();
        // The calendar starts at the current moment and moves forward one day before each add, so
        // these six entries fall one to six days ahead; with today's entry that makes seven.
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            allSubscribeDates.add(createDataBean(calendar.getTime()));
        }

        selText.set(getDisplaySubscribeTime());
    }

    /**
     * Instance initializers run before the constructor body, so createDataBean sees these patterns
     * when the constructor calls it, even though they are declared below it.
     */
    private final String pattern = "yyyy-MM-dd";
    private final String patternMD = "M月d日";

    private SubscribeDateBean createDataBean(Date time) {
        SubscribeDateBean dataBean = new SubscribeDateBean();
        String date = new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
        String md = new SimpleDateFormat(patternMD, Locale.getDefault()).format(time);
        dataBean.setValue(date);
        dataBean.setName(md);

        return dataBean;
    }

    /**
     * There are three outcomes. No selection with dates available gives the localized all-time
     * text. Any selection is sorted in place by value and joined by name, each name followed by a
     * space, so two entries give "nameA nameB " with a trailing space. Both lists empty gives an
     * empty string.
     */
    public String getDisplaySubscribeTime() {
        if (selectedSubscribeDates.size() == 0 && allSubscribeDates.size() != 0) {
            return mView.getString(R.string.slp_ot_all_time);
        } else if (selectedSubscribeDates.size() != 0) {
            Collections.sort(selectedSubscribeDates, new Comparator<SubscribeDateBean>() {
                @Override
                public int compare(SubscribeDateBean o1, SubscribeDateBean o2) {
                    // Values are zero-padded yyyy-MM-dd text, so string order matches date order.
                    return o1.getValue().compareToIgnoreCase(o2.getValue());
                }
            });

            StringBuffer div = new StringBuffer();
            for (SubscribeDateBean subscribeDateBean : selectedSubscribeDates) {
                div.append(subscribeDateBean.getName());
                div.append(" ");
            }

            return div.toString();
        }

        return "";
    }

    private void attachView(TeacherResearchActivity view) {
        mView = view;
    }

    public TeacherResearchActivity getView() {
        return mView;
    }
}
