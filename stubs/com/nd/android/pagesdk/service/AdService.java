package com.nd.android.pagesdk.service;

public class AdService {
}
