package com.nd.sdp.uc.adapter.ui.bean;

/**
 * A region of the region-code list: its name, the letter it is filed under, its code and its name's spelling.
 */
public class SortModel {
    private final String name;
    private final String firstLetter;
    private final String value;
    private final String spell;

    public SortModel(String name, String firstLetter, String value, String spell) {
        this.name = name;
        this.firstLetter = firstLetter;
        this.value = value;
        this.spell = spell;
    }

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getSortLetters() {
        return firstLetter;
    }

    public String getValue() {
        return value;
    }

    public String getSpell() {
        return spell;
    }
}
