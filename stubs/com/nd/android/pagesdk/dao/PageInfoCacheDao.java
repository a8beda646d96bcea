package com.nd.android.pagesdk.dao;

public class PageInfoCacheDao {
}
