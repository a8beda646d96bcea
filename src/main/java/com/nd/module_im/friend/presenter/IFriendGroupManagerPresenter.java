/*
 * Declares two empty checked exception types nested in this interface.
 */
package com.nd.module_im.friend.presenter;

public interface IFriendGroupManagerPresenter {
    public class FriendGroupException extends Exception {
    }

    public class RenameDefaultGroupException extends Exception {
    }
}
