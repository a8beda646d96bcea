// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons): a sparse array that can travel in a
// Bundle.
package com.nd.hy.android.commons.util.language;

import android.util.SparseArray;

import java.io.Serializable;

public class SerialSparseArray<E> extends SparseArray<E> implements Serializable {
}
