package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Small helpers the code shares: building texts, inflating list rows, interpolating.
 */
public class MapUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends value and tail, e.g. ("共节约", "75MB", "空间") gives "共节约75MB空间". */
    public static String concat(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /**
     * parent only supplies the context; root and attachToRoot decide where the view is attached.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** (end - start) * fraction + start, written lerp(end, start, fraction, start). */
    public static float lerp(float end, float start, float fraction, float base) {
        // Example: lerp(10, 2, 0.5, 2) gives (10 - 2) * 0.5 + 2 = 6.
        return (end - start) * fraction + base;
    }

    /** Shows a byte count as text, e.g. 1536 as "1.5 kB". */
    public static void showSize(long size, Context context, TextView view) {
        view.setText(Formatter.formatFileSize(context, size));
    }
}
