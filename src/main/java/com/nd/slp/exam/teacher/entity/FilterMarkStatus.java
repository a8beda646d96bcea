/*
 * A name and value pair for a filter choice, built with the two-argument constructor or read by
 * Jackson.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A marking status to filter the paper list by: its text and its value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterMarkStatus implements Serializable {
    private String name;
    private String value;

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public FilterMarkStatus() {
    }

    public FilterMarkStatus(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
