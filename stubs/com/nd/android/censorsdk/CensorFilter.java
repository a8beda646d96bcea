package com.nd.android.censorsdk;

public class CensorFilter {
}
