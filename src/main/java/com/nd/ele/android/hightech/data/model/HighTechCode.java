/*
 * Holds the list of codes of one type, with a name for each code, as Jackson reads them from the
 * service's JSON.
 */
package com.nd.ele.android.hightech.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The codes of one type (test types, grades, courses, exam statuses) and their names.
 */
public class HighTechCode {
    @JsonProperty("code_type")
    private String codeType;
    @JsonProperty("items")
    private List<CodeItem> items;

    public String getCodeType() {
        return codeType;
    }

    public List<CodeItem> getItems() {
        return items;
    }

    public static class CodeItem {
        @JsonProperty("code")
        private String code;
        @JsonProperty("name")
        private String name;
        /**
         * Defaults to false when the JSON leaves it out, and for items made with the two-argument
         * constructor.
         */
        @JsonProperty("hidden")
        private boolean hidden;

        /**
         * The no-argument constructor lets Jackson create items while reading JSON.
         */
        CodeItem() {
        }

        /**
         * Builds an item in code; it is not hidden.
         */
        public CodeItem(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isHidden() {
            return hidden;
        }
    }
}
