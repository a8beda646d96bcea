/*
 * Maps integer role codes to permission checks that decide which actions and badges to show,
 * grouped by scope: square, post, community, team, comment and reply. Each enum pairs named roles
 * with the int codes that val() returns, and the static helpers compare a passed-in role against
 * those values, keeping nothing between calls. The numbering differs by scope, so the same int
 * means different roles in CommunityRole and TeamRole, and callers must pass the code from the
 * matching scope.
 */
package com.nd.schoollife.common.enums;

/**
 * 校园生活扮演角色权限
 */
public class RoleAuthority {
    // 广场中的权限
    public enum SquareRole {
        INSTANCE;

        /**
         * 是否为圈子管理员
         * @param role
         * @return
         */
        public static boolean isCommunityManager(int role) {
            // Compares against CommunityRole.ADMIN (2) only, so a community creator (1) is not
            // reported as a manager.
            return RoleAuthority.CommunityRole.ADMIN.val() == role;
        }
    }

    //用户在帖子中的权限(0-普通、1-创建者)
    public enum PostRole {
        NORMAL(0),
        CREATOR(1);
        private PostRole(int role) {
            this.role = role;
        }
        public int val() {return this.role;}
        private int role;

        public static boolean isPostCreator(long uid) {
            return true;
        }

        /**
         * 是否显示 删除帖子
         * @param role
         * @return
         */
        public static boolean isDeletePostEnableInCommuntiy(int role) {
            // Takes a community role code: true for creator 1 or admin 2, false for member 3 and
            // anything else.
            return RoleAuthority.CommunityRole.CREATOR.val() == role || RoleAuthority.CommunityRole.ADMIN.val() == role;
        }
        /**
         * 是否可以显示删除帖子的enable
         * @param role
         * @return
         */
        public static boolean isDeletePostEnableInTeam(int role) {
            // Takes a team role code, true for admin 2 or creator 3; a community code must not be
            // passed here, since community creator 1 equals team FOCUS.
            return RoleAuthority.TeamRole.CREATOR.val() == role || RoleAuthority.TeamRole.ADMIN.val() == role;
        }
        /**
         * 是否显示 删除帖子
         * @param postRole
         * @param postType
         * @param role
         * @return
         */
        public static boolean isDeletePostEnableInPostDetail(int postRole, int postType, int role) {
            // postRole is a PostRole code and role a CommunityRole code; the post's creator
            // returns true at once, otherwise only community creator 1 or admin 2 pass.
            boolean isEnable = (RoleAuthority.PostRole.CREATOR.val() == postRole); // 是否帖创建人

            if (isEnable) {
                return true;
            }

            if (RoleAuthority.CommunityRole.CREATOR.val() == role || RoleAuthority.CommunityRole.ADMIN.val() == role) {
                isEnable = true;
            }

            return isEnable;
        }

    }

    //用户在圈子中的权限(1-创建者，2-管理员，3-成员)
    public enum CommunityRole {
        /**
         * Codes do not follow declaration order (NOTMEMBER 0, MENBER 3, NOTAPPROVAL 4, CREATOR 1,
         * ADMIN 2), so the checks compare val() or the literal code, not ordinal().
         */
        NOTMEMBER(0),//非圈子的成员
        MENBER(3),//圈子的普通成员
        NOTAPPROVAL(4),//非圈子的成员，尚未处于审核阶段
        CREATOR(1),
        ADMIN(2);

        private CommunityRole(int role) {
            this.role = role;
        }
        public int val() {return this.role;}
        private int role;

        /**
         * 是否加入圈子
         * @param role
         * @return
         */
        public static boolean isJoinCommunity(int role) {

            // Codes 1, 2 and 3 count as joined; 0 and the pending code 4 do not.
            return RoleAuthority.CommunityRole.MENBER.val() == role||
                    RoleAuthority.CommunityRole.CREATOR.val() == role||
                    RoleAuthority.CommunityRole.ADMIN.val() == role;

        }

        /**
         * 是否显示 圈子管理员Tag
         * @param role
         * @return
         */
        public static boolean isShowCommunityManagerTag(int role) {
            return RoleAuthority.CommunityRole.ADMIN.val() == role;
        }

        /**
         * 是否显示 解散圈子 按钮
         * @param role
         * @return
         */
        public static boolean isDismissCommunityEnable(int role) {
            return RoleAuthority.CommunityRole.CREATOR.val() == role;
        }
        /**
         * 是否显示 修改圈子资料
         * @param role
         * @return
         */
        public static boolean isAlterCommunityInfoEnable(int role) {
            // The literal 1 is CREATOR.val(), so only the community creator may edit the details.
            return 1 == role;
        }

        /**
         * 升级群圈子(小组升级群、圈群升级高级群)
         * @param role
         * @return
         */

        public static boolean isCreateCommunityEnable(int role) {
            return true;
        }

        /**
         * 查看群圈子详情
         * @param role
         * @return
         */
        public static boolean isViewCommunityInfoEnable(int role) {
            return true;
        }
    }

    //扮演角色为小组的权限(0-未关注，1-关注，2-管理员，3-创建者)
    public enum TeamRole {
        NOTFOCUS(0),//未关注
        FOCUS(1), //关注
        ADMIN(2),//管理员
        CREATOR(3);//创建者

        private TeamRole(int role) {
            this.role = role;
        }
        public int val() {return this.role;}
        private int role;

        /**
         * 是否显示 小组管理员Tag
         * @param role
         * @return
         */
        public static boolean isShowTeamManagerTag(int role) {
            return RoleAuthority.TeamRole.ADMIN.val() == role;
        }

        /**
         * 是否显示 创建小组(在圈子里面有创建小组的功能)
         * @param role
         * @return
         */
        public static boolean isCreateTeamEnable(int role) {
            return true;
        }

        /**
         * 是否显示 修改小组资料
         * @param role
         * @return
         */
        public static boolean isAlterTeamInfoEnable(int role) {
            return RoleAuthority.TeamRole.CREATOR.val() == role || RoleAuthority.TeamRole.ADMIN.val() == role;
        }

        /**
         * 查看小组详情
         * @param role
         * @return
         */
        public static boolean isViewTeamInfoEnable(int role) {
            return true;
        }

        /**
         * 是否已关注小组
         * @param role
         * @return
         */
        public static boolean isFocusTeam(int role) {
            // Following includes managing: FOCUS 1, ADMIN 2 and CREATOR 3 all return true, while
            // NOTFOCUS 0 or any other code returns false.
            return RoleAuthority.TeamRole.FOCUS.val() == role || RoleAuthority.TeamRole.CREATOR.val() == role ||
                    RoleAuthority.TeamRole.ADMIN.val() == role;
        }
    }

    //用户在评论中的权限(0-普通、1-创建者)
    public static enum CommentRole {
        NORMAL(0),
        CREATOR(1);

        private CommentRole(int role) {
            this.role = role;
        }
        public int val() {return this.role;}
        private int role;

        public static boolean isCommentCreator(long uid) {
            return true;
        }
        public static boolean isDeleteCommentEnableInCommuntiy(long uid) {
            return true;
        }
        public static boolean isDeleteCommentEnableInPostDetail(long authorId, long targetId, long creatorId,
                                                                int postRole, int role, long postAuthorId) {
            // Each check below runs only while isEnable is still false, so the first match
            // decides: authorId equal to creatorId, then targetId equal to creatorId, then the
            // community role.
            boolean isEnable = false;
            if (!isEnable && authorId == creatorId) {
                isEnable = true;
            }
            
            if (!isEnable && targetId == creatorId) {
                isEnable = true;
            }

            // Because && binds tighter than ||, a community creator 1 passes outright, while admin
            // 2 passes only when postAuthorId differs from authorId; for example role 2 with
            // postAuthorId equal to authorId leaves isEnable false.
            if (!isEnable && (role == RoleAuthority.CommunityRole.CREATOR.val() ||
                    role == RoleAuthority.CommunityRole.ADMIN.val()
                    && postAuthorId != authorId)) {
                isEnable = true;
            }
            return isEnable;
        }
        public static boolean isDeleteCommentEnableInTeam(long uid) {
            return true;
        }
    }

    // 评论和回复
    public static enum ReplyRole {
        INSTANCE;
        // 删除和回复是同一个判断：
        /**
         * 是否可以删除或恢复
         * @param replyCreatorId
         * @param replyAuthorId
         * @param replyTargetId
         * @param deleteCreatorId
         * @param postRole
         * @param role
         * @param postAuthorId
         * @return
         */
        public static boolean isDeleteReplyEnable(long replyCreatorId, long replyAuthorId, long replyTargetId,
                                                  long deleteCreatorId, int postRole, int role, long postAuthorId
                                                ) {
            // 回复的回复
            boolean isEnable = false;
            // The three id checks grant the right when deleteCreatorId matches the reply's
            // creator, author or target; only when none match does the community role decide.
            if (!isEnable && replyCreatorId == deleteCreatorId) {  // 回复的发件人
                isEnable = true;
            }
            
            if (!isEnable && replyAuthorId == deleteCreatorId) {  // 子回复 的发件人
                isEnable = true;
            } 
            
            if (!isEnable && replyTargetId == deleteCreatorId) {  // 子回复的收件人
                isEnable = true;
            }

            // 圈子管理员
            if (!isEnable) {
                if (role == RoleAuthority.CommunityRole.CREATOR.val()) {
                    isEnable = true;
                } else if (role == RoleAuthority.CommunityRole.ADMIN.val()) {
                    // 管理员不能删除帖子作者的回复
                    if (replyCreatorId == postAuthorId) {
                        isEnable = false;
                    } else {
                        isEnable = true;
                    }

                }
            }

            return isEnable;
       }
    }
}
