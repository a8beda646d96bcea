// Stand-in for the maker's IM extension points: told when every message is marked read.
package com.nd.android.im.extend.interfaces;

public interface IAllMessageReadListener2 {
    boolean onAllMessageRead();
}
