// Stand-in for the evaluation SDK: the scale of a score.
package com.lanvatia.cube.pattern;

public enum Rank {
    rank4(4), rank100(100);

    private final int value;

    Rank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
