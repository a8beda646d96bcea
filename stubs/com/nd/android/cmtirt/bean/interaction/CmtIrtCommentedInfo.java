// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): whether the user has commented on an
// object (the store's order list keeps these by order, and reads no field of them).
package com.nd.android.cmtirt.bean.interaction;

public class CmtIrtCommentedInfo {
}
