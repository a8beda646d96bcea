// Stand-in for the maker's IM module: the ids of its resources that the group pages use.
package com.nd.module_im;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class layout {
        public static final int im_chat_activity_create_group = R.layout.im_chat_activity_create_group;
    }

    public static final class id {
        public static final int toolbar = R.id.toolbar;
        public static final int textInputLayout = R.id.textInputLayout;
        public static final int group_name = R.id.group_name;
        public static final int group_introduction = R.id.group_introduction;
        public static final int member_validate = R.id.member_validate;
        public static final int member_validate_allowed_to_join_group = R.id.member_validate_allowed_to_join_group;
        public static final int member_validate_need_validation_to_join_the_group = R.id.member_validate_need_validation_to_join_the_group;
        public static final int member_validate_do_not_allow_anyone_to_join_the_group = R.id.member_validate_do_not_allow_anyone_to_join_the_group;
        public static final int chat_menu_create = R.id.chat_menu_create;
    }

    public static final class string {
        public static final int im_chat_groupname = R.string.im_chat_groupname;
        public static final int im_chat_create_group = R.string.im_chat_create_group;
        public static final int im_chat_created_group_failed = R.string.im_chat_created_group_failed;
        public static final int im_chat_created_group_successfully = R.string.im_chat_created_group_successfully;
        public static final int im_chat_group_name_not_allow_be_empty = R.string.im_chat_group_name_not_allow_be_empty;
    }

    public static final class menu {
        public static final int im_chat_create_group = R.menu.im_chat_create_group;
    }

    public static final class drawable {
        public static final int general_top_icon_confirm = R.drawable.general_top_icon_confirm;
    }
}
