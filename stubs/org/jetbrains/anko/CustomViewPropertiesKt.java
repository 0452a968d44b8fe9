package org.jetbrains.anko;

import android.view.View;

/**
 * Replacement for Anko's CustomViewPropertiesKt (Anko is not served).
 */
public final class CustomViewPropertiesKt {

    public static void setBackgroundColorResource(View view, int colorId) {
        view.setBackgroundColor(view.getContext().getResources().getColor(colorId));
    }
}
