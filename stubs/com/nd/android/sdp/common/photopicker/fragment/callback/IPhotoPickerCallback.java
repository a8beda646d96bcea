// Stand-in for the maker's photo picker: what the picker's screen gives its grid fragment.
package com.nd.android.sdp.common.photopicker.fragment.callback;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public interface IPhotoPickerCallback {
    void onSelectChange(int selectNum);

    View getCompleteButtonView();

    void setToolbar(Toolbar toolbar);
}
