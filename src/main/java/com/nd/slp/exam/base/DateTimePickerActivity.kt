/*
 * Shows a date picker and a 24-hour time picker and returns the chosen moment to the caller as a
 * Calendar result. Callers build the launch Intent with getIntent, optionally passing a starting
 * Calendar and a title. onCreate copies the passed instant into the activity's own calendar, seeds
 * both pickers from it, and their listeners write every change back into that same calendar. OK
 * returns it under ARG_KEY_CALENDAR with RESULT_OK; Cancel and Back return RESULT_CANCELED with no
 * data.
 */
package com.nd.slp.exam.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.slp.exam.base.databinding.SlpExamBaseActivityDateTimePickerBinding
import java.util.Calendar

/**
 * 日期时间选择 Activity
 */
class DateTimePickerActivity: BaseBindingActivity() {

    companion object {

        const val ARG_KEY_CALENDAR = "key_calendar"

        private const val ARG_KEY_TITLE = "key_title"

        @JvmStatic
        fun getIntent(context: Context, calendar: Calendar? = null, titleResId: Int) =
                getIntent(context, calendar, try {
                    // If the resource lookup throws, the title becomes an empty string, so the
                    // title extra is still put rather than left out.
                    context.getString(titleResId)
                } catch (e: Exception) {
                    ""
                })

        @JvmStatic
        fun getIntent(context: Context, calendar: Calendar? = null, title: String? = null): Intent {
            val intent = Intent(context, DateTimePickerActivity::class.java)
            // Null arguments leave their extra out entirely; onCreate checks hasExtra and falls
            // back to the current time or an empty title.
            if (calendar != null) {
                intent.putExtra(ARG_KEY_CALENDAR, calendar)
            }
            if (title != null) {
                intent.putExtra(ARG_KEY_TITLE, title)
            }

            return intent
        }

    }

    /**
     * Starts at the current time and is the single value both pickers edit and that onClickOk
     * returns.
     */
    private val calendar = Calendar.getInstance()

    /**
     * The first access, in onCreate, inflates the layout and sets it as the content view, so the
     * binding must not be read before onCreate runs.
     */
    private val mBinding by lazy {
        DataBindingUtil.setContentView<SlpExamBaseActivityDateTimePickerBinding>(this, R.layout.slp_exam_base_activity_date_time_picker)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra(ARG_KEY_TITLE)) {
            setTitleBar(mBinding.titleViewStub, intent.getStringExtra(ARG_KEY_TITLE))
        } else {
            setTitleBar(mBinding.titleViewStub, "")
        }

        if (intent.hasExtra(ARG_KEY_CALENDAR)) {
            // Only the instant is copied, so this activity's own Calendar instance keeps its time
            // zone while taking the caller's moment.
            calendar.time = (intent.getSerializableExtra(ARG_KEY_CALENDAR) as Calendar).time
        }

        mBinding.activity = this
        // One second before now rules out earlier days while keeping today selectable.
        mBinding.datePicker.minDate = System.currentTimeMillis() - 1000
        // Calendar month is zero-based; calendar[year, month] = day calls set(year, month, day),
        // which leaves the hour and minute untouched.
        mBinding.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, year, month, day ->
            calendar[year, month] = day
        }
        mBinding.timePicker.setIs24HourView(true)
        // API 23 added hour and minute; older devices need the deprecated currentHour and
        // currentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.timePicker.hour = calendar[Calendar.HOUR_OF_DAY]
            mBinding.timePicker.minute = calendar[Calendar.MINUTE]
        } else {
            @Suppress("DEPRECATION")
            mBinding.timePicker.currentHour = calendar[Calendar.HOUR_OF_DAY]
            @Suppress("DEPRECATION")
            mBinding.timePicker.currentMinute = calendar[Calendar.MINUTE]
        }
        mBinding.timePicker.setOnTimeChangedListener { _, h, m ->
            calendar[Calendar.HOUR_OF_DAY] = h
            calendar[Calendar.MINUTE] = m
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun onClickCancel(view: View) {
        onBackPressed()
    }

    fun onClickOk(view: View) {
        val intent = Intent()
        // Calendar is Serializable, so the caller reads it back with getSerializableExtra under
        // the same key.
        intent.putExtra(ARG_KEY_CALENDAR, calendar)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
