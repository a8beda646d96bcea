// Stands in for material-dialogs' DialogAction (com.afollestad.materialdialogs, not served): a dialog button.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
