// Stand-in for the maker's exercise host: how a question is loaded (its place, as JSON).
package com.nd.sdp.courseware.exercisemaster.model;

public class Config {
    public String duplicateData;
}
