package com.nd.hy.android.problem.extras.view.dialog;

/**
 * The answer of a {@link ProblemConfirmDialog}: confirmed or not, and whether the dialog keeps the back key.
 */
public interface OnConfirmClickListener {

    void onConfirmClick(boolean hasConfirm);

    /**
     * True keeps the dialog open on the back key.
     */
    default boolean onBackPressed() {
        return false;
    }
}
