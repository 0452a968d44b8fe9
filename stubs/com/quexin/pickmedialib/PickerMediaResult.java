package com.quexin.pickmedialib;

import java.util.ArrayList;

/**
 * Replacement for the maker's pick-media library (not served): the picked items with the request's
 * code; not picked when the picker was cancelled.
 */
public final class PickerMediaResult {
    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    PickerMediaResult(int requestCode, ArrayList<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
