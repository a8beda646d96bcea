package com.nd.android.cmtirt.service;

public class CmtIrtServiceFactory {
}
