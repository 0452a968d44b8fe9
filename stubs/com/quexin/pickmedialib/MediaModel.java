package com.quexin.pickmedialib;

/**
 * Replacement for the maker's pick-media library (not served): one picked item.
 */
public final class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
