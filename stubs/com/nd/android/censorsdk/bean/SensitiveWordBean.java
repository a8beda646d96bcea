package com.nd.android.censorsdk.bean;

public class SensitiveWordBean {
}
