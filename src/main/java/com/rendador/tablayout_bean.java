package com.rendador;

/**
 * A tile of a picture grid: the picture's address, or "add" for the tile that opens the picker.
 */
public class tablayout_bean {
    private String title;

    public tablayout_bean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
