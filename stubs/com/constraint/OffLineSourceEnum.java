// Stand-in for the singsound evaluation SDK: which offline resources the engine loads.
package com.constraint;

public enum OffLineSourceEnum {
    SOURCE_EN, SOURCE_CH, SOURCE_BOTN
}
