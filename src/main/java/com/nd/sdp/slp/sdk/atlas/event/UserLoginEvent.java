package com.nd.sdp.slp.sdk.atlas.event;

/**
 * The sign-in event of the statistics: the role the user signed in as.
 */
public class UserLoginEvent {

    public enum UserRole {
        Student("学生"),
        Teacher("教师");

        private final String userRole;

        UserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getUserRole() {
            return userRole;
        }
    }
}
