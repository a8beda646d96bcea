// Stands in for SwipyRefreshLayout (com.orangegangsters.github.swipyrefreshlayout, not served): where a pull refreshes.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
