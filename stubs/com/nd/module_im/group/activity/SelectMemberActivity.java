// Stand-in for the maker's IM module: its member picker, which hands the picked members to an action.
package com.nd.module_im.group.activity;

import android.app.Activity;

import java.util.ArrayList;

public final class SelectMemberActivity {
    private SelectMemberActivity() {
    }

    /** What is done with the picked members. */
    public interface Action {
        void select(Activity activity, ArrayList<String> uris, int reqCode);
    }
}
