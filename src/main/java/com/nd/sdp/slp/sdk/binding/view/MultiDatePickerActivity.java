/*
 * Lets the user pick a start date and an end date on two inline wheel pickers, then returns both
 * as result extras. onCreateImpl reads optional yyyy-MM-dd start and end strings from the
 * launching intent and seeds each picker fragment with its parsed date. It adds each fragment to
 * its container only when the fragment manager did not already restore one. Each fragment builds a
 * TimePickerDialog and embeds the dialog's decor view instead of showing it as a popup, and it
 * saves the wheel's current date across recreation. onBtnClick reads both wheels, shows a toast
 * when the end is before the start, and otherwise finishes with RESULT_OK.
 */
package com.nd.sdp.slp.sdk.binding.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.nd.sdp.android.common.ui.timepicker.builder.Builder;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.view.IWheelView;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;
import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.base.SlpBaseDatabindingActivity;
import com.nd.sdp.slp.sdk.binding.base.SlpBaseViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 多日期选择器
 */
public class MultiDatePickerActivity extends SlpBaseDatabindingActivity {
    /**
     * Each key is used twice: for the optional initial date in the launching intent, parsed as
     * yyyy-MM-dd, and for the chosen date in the result intent.
     */
    public static final String INTENT_KEY_START_DATE = "INTENT_KEY_START_DATE";
    public static final String INTENT_KEY_END_DATE = "INTENT_KEY_END_DATE";
    /**
     * Picker in R.id.fragment_container; it is set in onCreateImpl and read by onBtnClick, so
     * clicks rely on creation having run first.
     */
    private TimePickerDialogFragmentWrap mStartDatePicker;
    private TimePickerDialogFragmentWrap mEndDatePicker;
    @Override
    public int getLayoutId() {
        return R.layout.slp_activity_wrong_center_multi_date_picker;
    }

    @Override
    public int getVariableId() {
        return BR.activity;
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setCommonTitle(R.string.slp_sdk_binding_date_picker_title);
        String startDate = getIntent().getStringExtra(INTENT_KEY_START_DATE);
        String endDate = getIntent().getStringExtra(INTENT_KEY_END_DATE);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // After recreation the fragment manager has already restored both pickers with their state.
        mStartDatePicker = (TimePickerDialogFragmentWrap) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A restored picker keeps its own saved date and the intent date is ignored; adding a
        // fresh one as well would put a second picker in the same container.
        boolean startRestored = mStartDatePicker != null;
        if (!startRestored) {
            mStartDatePicker = new TimePickerDialogFragmentWrap();
        }
        // A missing extra keeps the fragment's default of the current time; an unparseable extra
        // is logged and falls back to that default too.
        if (startDate != null && !startRestored) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(sf.parse(startDate));
                mStartDatePicker.setCurrentDate(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!startRestored) {
            addFragment(R.id.fragment_container, mStartDatePicker);
        }
        // The same restore-or-create steps, applied to the end picker in its own container.
        mEndDatePicker = (TimePickerDialogFragmentWrap) getSupportFragmentManager().findFragmentById(R.id.fragment_container2);
        boolean endRestored = mEndDatePicker != null;
        if (!endRestored) {
            mEndDatePicker = new TimePickerDialogFragmentWrap();
        }
        if (endDate != null && !endRestored) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTime(sf.parse(endDate));
                mEndDatePicker.setCurrentDate(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!endRestored) {
            addFragment(R.id.fragment_container2, mEndDatePicker);
        }
    }

    @Override
    protected SlpBaseViewModel createViewModel() {
        return new SlpBaseViewModel() {
            @Override
            protected int getVariableId() {
                return 0;
            }
        };
    }

    /**
     * Adds the fragment without a back-stack entry; commit is asynchronous, so the fragment's view
     * and dialog are built after onCreateImpl returns.
     */
    private void addFragment(int layoutId, Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction supportFragmentTransaction = supportFragmentManager.beginTransaction();
        supportFragmentTransaction.add(layoutId, fragment);
        supportFragmentTransaction.commit();
    }

    public void onBtnClick(View v) {
        TimePickerResult startResult = mStartDatePicker.getTimePickerResult();
        TimePickerResult endResult = mEndDatePicker.getTimePickerResult();
        // Compares the results as text; in the zero-padded yyyy-MM-dd form that the fragment
        // parses, text order equals date order (month "09" sorts before "10"). Equal dates pass,
        // so a single-day range is accepted.
        if (endResult.getResultString().compareToIgnoreCase(startResult.getResultString()) < 0) {
            Toast.makeText(this, R.string.slp_sdk_binding_date_picker_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // The chosen dates go back as the wheels' result strings, under the same keys the caller
        // used for the initial values.
        intent.putExtra(INTENT_KEY_START_DATE, startResult.getResultString());
        intent.putExtra(INTENT_KEY_END_DATE, endResult.getResultString());
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onCancelClikc() {
        finish();
    }

    /**
     * Fragment whose view is the content of a date-only TimePickerDialog. mCurrentDate seeds the
     * wheels once, when the view is built. It defaults to now, can be replaced by setCurrentDate
     * before that, and is overwritten from saved state in onCreate.
     */
    public static class TimePickerDialogFragmentWrap extends Fragment {
        private static final String STATE_CURRENT_DATE = "STATE_CURRENT_DATE";
        private TimePickerDialog mDialog;
        private Calendar mCurrentDate;

        /**
         * Works only after onCreateView has built mDialog; returns null when the dialog's custom
         * view is not an IWheelView.
         */
        public TimePickerResult getTimePickerResult() {
            View customView = mDialog.getCustomView();
            if (customView instanceof IWheelView) {
                return ((IWheelView) customView).getDateResult();
            }
            return null;
        }

        public TimePickerDialogFragmentWrap() {
            this.mCurrentDate = Calendar.getInstance();
        }

        /**
         * Only takes effect before onCreateView, because the date is read once when the dialog is
         * built.
         */
        public void setCurrentDate(Calendar mCurrentDate) {
            this.mCurrentDate = mCurrentDate;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A saved date overrides any date set before recreation; a bundle without the key
            // leaves the current value.
            if (savedInstanceState != null) {
                Calendar saved = (Calendar) savedInstanceState.getSerializable(STATE_CURRENT_DATE);
                if (saved != null) {
                    mCurrentDate = saved;
                }
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Captures the wheel's live selection, so recreation restores what the user scrolled
            // to rather than the initial date. If the view was never built or parsing fails, the
            // last mCurrentDate is saved instead.
            TimePickerResult result = mDialog != null ? getTimePickerResult() : null;
            if (result != null && result.getResultString() != null) {
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(result.getResultString()));
                    mCurrentDate = cal;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            outState.putSerializable(STATE_CURRENT_DATE, mCurrentDate);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The dialog is built but never shown; its window decor view is returned below as this
            // fragment's view.
            mDialog = Builder.withDate()
                    .setCurrentDate(mCurrentDate)
                    .buildDialog(getActivity());
            if (mDialog != null) {
                // A transparent window background and empty texts on both action buttons are set
                // here, because confirmation happens through the activity's own button.
                mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                mDialog.setActionButton(DialogAction.POSITIVE, "");
                mDialog.setActionButton(DialogAction.NEGATIVE, "");

                // Zeroes the top margin of the year, month and day wheels; each cast requires the
                // wheel's parent to be a LinearLayout.
                View yearView = mDialog.findViewById(R.id.wv_year);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) yearView.getLayoutParams();
                layoutParams.topMargin = 0;
                yearView.setLayoutParams(layoutParams);

                View monthView = mDialog.findViewById(R.id.wv_month_of_year);
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) monthView.getLayoutParams();
                layoutParams1.topMargin = 0;
                monthView.setLayoutParams(layoutParams1);

                View dayView = mDialog.findViewById(R.id.wv_day_of_month);
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) dayView.getLayoutParams();
                layoutParams2.topMargin = 0;
                dayView.setLayoutParams(layoutParams2);
                return mDialog.getWindow().getDecorView();
            }
            // Fallback when the builder returns no dialog; the fragment then shows no picker.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
