package com.lanvedor.space.animated.main.bean;

/**
 * A row of the search history list. type: 0 history word, 1 trending word, 2 history header,
 * 3 trending header.
 */
public class SearchSuggest {
    private final int type;
    private final String word;

    public SearchSuggest(int type, String word) {
        this.type = type;
        this.word = word;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }
}
