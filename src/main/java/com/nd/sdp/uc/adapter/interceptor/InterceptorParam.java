/*
 * Mutable, chainable carrier passed between interceptors, holding a Bundle of extras and an
 * Android Context. The bundle is not created here, so with(Bundle) must be given a non-null bundle
 * before any withX setter is used. Each setter writes straight into that bundle and returns this,
 * so calls can be chained. Because the bundle is held by reference, values added by one
 * interceptor are visible to later ones and to whoever supplied the bundle.
 */
package com.nd.sdp.uc.adapter.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

public final class InterceptorParam {
    /**
     * Stays null until with receives a non-null bundle; getExtras then returns this same instance,
     * not a copy.
     */
    private  Bundle mBundle;
    /**
     * Set only through withContext and null until then; interceptors read it, for example to start
     * a page.
     */
    private Context mContext;

    public Bundle getExtras() {
        return mBundle;
    }

    /**
     * A null argument is ignored and keeps the current bundle, so passing null never clears the
     * extras. A non-null argument replaces the whole bundle rather than merging into it.
     */
    public InterceptorParam with(Bundle bundle) {
        if (null != bundle) {
            mBundle = bundle;
        }
        return this;
    }

    /**
     * Like every withX setter below, this throws NullPointerException when no bundle has been set
     * yet. A repeated key overwrites the earlier value, whatever its type.
     */
    public InterceptorParam withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public InterceptorParam withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public InterceptorParam withShort(String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    public InterceptorParam withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public InterceptorParam withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public InterceptorParam withDouble(String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    public InterceptorParam withByte(String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    public InterceptorParam withChar(String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }


    public InterceptorParam withFloat(String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    public InterceptorParam withCharSequence(String key, CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }

    public InterceptorParam withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public InterceptorParam withParcelableArray(String key, Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        return this;
    }

    public InterceptorParam withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    public InterceptorParam withSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        mBundle.putSparseParcelableArray(key, value);
        return this;
    }


    public InterceptorParam withIntegerArrayList(String key, ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        return this;
    }

    public InterceptorParam withStringArrayList(String key, ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    public InterceptorParam withCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public InterceptorParam withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public InterceptorParam withByteArray(String key, byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    public InterceptorParam withShortArray(String key, short[] value) {
        mBundle.putShortArray(key, value);
        return this;
    }

    public InterceptorParam withCharArray(String key, char[] value) {
        mBundle.putCharArray(key, value);
        return this;
    }

    public InterceptorParam withFloatArray(String key, float[] value) {
        mBundle.putFloatArray(key, value);
        return this;
    }

    public InterceptorParam withCharSequenceArray(String key, CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        return this;
    }

    public InterceptorParam withBundle(String key, Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }


    /**
     * Replaces the context on every call, null included, unlike with, which ignores null.
     */
    public InterceptorParam withContext(Context context){
        mContext = context;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public String toString() {
        // Appends Object's default toString, so the class name and identity hash follow the bundle
        // contents.
        return "InterceptorParam{ mBundle=" + mBundle + "}\n" + super.toString();
    }
}
