package com.nd.schoollife.ui.square.base;

/** A page of the square, whose work ends with the page. */
public interface SquareBasePage {
    void release();
}
