package com.opensource.svgaplayer;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.galvevia.cleanexpert.CleanMasterApp;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the SVGA player's parser (SVGAPlayer is not served here). It reads a placeholder
 * .svga asset, a properties text with {@code frames}, {@code fps} and {@code color} (#RRGGBB),
 * and hands the entity to the callback on the main thread; a missing or unreadable asset reaches
 * {@link ParseCompletion#onError()}.
 */
public class SVGAParser {
    public static final SVGAParser sharedInstance = new SVGAParser();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ParseCompletion {
        void onLoaded(SVGAVideoEntity result);

        void onError();
    }

    public void loadAsset(String name, ParseCompletion callback) {
        SVGAVideoEntity result = null;
        try (InputStream in = CleanMasterApp.instance.getAssets().open(name)) {
            Properties props = new Properties();
            props.load(in);
            int frames = Integer.parseInt(props.getProperty("frames", "").trim());
            int fps = Integer.parseInt(props.getProperty("fps", "").trim());
            int color = Color.parseColor(props.getProperty("color", "").trim());
            if (frames > 0 && fps > 0) {
                result = new SVGAVideoEntity(frames, fps, color);
            }
        } catch (Exception e) {
            result = null;
        }
        final SVGAVideoEntity entity = result;
        mainHandler.post(() -> {
            if (entity != null) {
                callback.onLoaded(entity);
            } else {
                callback.onError();
            }
        });
    }
}
