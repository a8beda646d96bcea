// Stands in for the maker's time-picker UI library (com.nd.sdp.android.common.ui.timepicker): a view of wheels.
package com.nd.sdp.android.common.ui.timepicker.view;

import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;

public interface IWheelView {
    TimePickerResult getDateResult();
}
