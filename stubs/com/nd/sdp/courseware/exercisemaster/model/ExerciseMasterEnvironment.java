// Stand-in for the maker's exercise host: where the exercise player is served from.
package com.nd.sdp.courseware.exercisemaster.model;

public class ExerciseMasterEnvironment {
    public final String host;
    public final String version;
    public final int type;

    public ExerciseMasterEnvironment(String host, String version, int type) {
        this.host = host;
        this.version = version;
        this.type = type;
    }
}
