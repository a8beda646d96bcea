package com.nd.android.cmtirt.bean.comment;

public class CmtIrtCommentList {
}
