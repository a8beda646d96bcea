/*
 * Kinds of field a RestfulFieldProvider annotation can assign, defaulting to FIELD.
 */
package com.nd.android.component.mafnet.constant;

public enum  FieldType {
    BIND,
    FIELD,
    PARAMS
}
