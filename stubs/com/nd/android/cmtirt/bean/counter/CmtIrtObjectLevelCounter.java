package com.nd.android.cmtirt.bean.counter;

public class CmtIrtObjectLevelCounter {
}
