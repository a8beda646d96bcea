// Stand-in for the evaluation SDK: a JSON message of the engine for an evaluation.
package com.lanvatia.cube.output;

import com.lanvatia.cube.Assignment;

import java.nio.charset.StandardCharsets;

public class JsonMessage {
    private final String id;
    private final String text;
    private final Assignment assignment;

    public JsonMessage(byte[] id, byte[] data, int length, Assignment assignment) {
        this.id = new String(id, StandardCharsets.UTF_8).trim();
        this.text = new String(data, 0, length, StandardCharsets.UTF_8).trim();
        this.assignment = assignment;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public Assignment getAssignment() {
        return assignment;
    }
}
