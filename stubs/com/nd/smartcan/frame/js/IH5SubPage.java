// Stand-in for the maker's web sub-page (com.nd.smartcan.frame).
package com.nd.smartcan.frame.js;

import android.content.Intent;

public interface IH5SubPage {
    boolean onSupportNavigateUp();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
