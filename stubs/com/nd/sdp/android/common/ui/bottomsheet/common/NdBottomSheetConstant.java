// Stands in for the maker's bottom-sheet UI SDK: the sheet's styles.
package com.nd.sdp.android.common.ui.bottomsheet.common;

public class NdBottomSheetConstant {

    public enum Style {
        ListNoIcon
    }
}
