// Stand-in for the maker's IM SDK: where a group's avatar is kept on the content service.
package nd.sdp.android.im.contact.group;

public final class GroupFactory {
    private GroupFactory() {
    }

    public static String getGroupAvatarPath(String groupId) {
        return "/group_avatar/" + groupId + ".jpg";
    }
}
