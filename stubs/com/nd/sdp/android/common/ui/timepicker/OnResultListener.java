// Stands in for the maker's time-picker UI library (com.nd.sdp.android.common.ui.timepicker): told what was picked.
package com.nd.sdp.android.common.ui.timepicker;

import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

public interface OnResultListener {
    void onResult(TimePickerResult... result);
}
