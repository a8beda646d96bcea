package com.nd.android.cmtirt;

public class CmtIrtConfigManager {
}
