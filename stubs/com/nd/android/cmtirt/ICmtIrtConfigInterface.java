package com.nd.android.cmtirt;

public interface ICmtIrtConfigInterface {
}
