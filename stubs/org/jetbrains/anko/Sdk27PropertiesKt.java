package org.jetbrains.anko;

import android.view.View;

/**
 * Replacement for Anko's Sdk27PropertiesKt view property setters (Anko is not served).
 */
public final class Sdk27PropertiesKt {

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setBackgroundResource(View view, int resource) {
        view.setBackgroundResource(resource);
    }
}
