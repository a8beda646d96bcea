/*
 * Holds one page of a photo timeline from JSON: a total count, a current count and a list of date
 * groups, each group listing the PhotoExt records for that date.
 */
package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TimeLineItems {

    /**
     * "total", "curTotal",
     * "items": [{"date", "photos": [{...}]}]
     */

    @JsonProperty("total")
    private int total;
    /**
     * Read from the camelCase key curTotal, unlike the snake_case keys used by the other beans
     * here.
     */
    @JsonProperty("curTotal")
    private int curTotal;
    @JsonProperty("items")
    private ArrayList<TimeLineItem> items;

    public int getCurTotal() {
        return curTotal;
    }

    public ArrayList<TimeLineItem> getItems() {
        return items;
    }

    /**
     * total and curTotal stay 0 when their keys are absent from the JSON, since they are primitive
     * ints.
     */
    public int getTotal() {
        return total;
    }

    public void setCurTotal(int curTotal) {
        this.curTotal = curTotal;
    }

    public void setItems(ArrayList<TimeLineItem> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static so Jackson can create it without an outer TimeLineItems instance; the date is kept as
     * the raw JSON string.
     */
    public static class TimeLineItem {

        @JsonProperty("date")
        private String date;
        @JsonProperty("photos")
        private ArrayList<PhotoExt> photos;

        public String getDate() {
            return date;
        }

        public ArrayList<PhotoExt> getPhotos() {
            return photos;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setPhotos(ArrayList<PhotoExt> photos) {
            this.photos = photos;
        }
    }
}
