package com.nd.android.cmtirt.bean.interaction;

public class CmtIrtCommentedInfo {
}
