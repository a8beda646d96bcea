// Stand-in for the singsound evaluation SDK: where the engine scores (cloud, local, or chosen by it).
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD, NATIVE, AUTO
}
