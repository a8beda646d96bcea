package com.nd.android.pagesdk;

public class PageManager {
}
