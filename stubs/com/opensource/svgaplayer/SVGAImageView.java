package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;


/**
 * Stand-in for SVGAPlayer's SVGAImageView (a renderer, not rebuilt), with the members the app calls.
 * It shows the entity as one solid oval and steps its frames on the main looper at the entity's fps,
 * calling the callback {@link #callback}: onStep per frame, onRepeat per finished loop, onFinished
 * after {@link #loops} loops (0 = endless). Stopping ends it silently.
 */
public class SVGAImageView extends ImageView {
    /** Loop count; 0 or less plays until stopped. */
    public int loops;
    /** Whether stopping clears the shown placeholder. */
    public boolean clearsAfterStop = true;
    /** Whether an animation is running. */
    public boolean isAnimating;
    /** Set once a finite animation has played all its loops. */
    public boolean completed;
    /** Playback callback. */
    public SVGACallback callback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stepper = this::step;
    private SVGAVideoEntity entity;
    private GradientDrawable placeholder;
    private int frame;
    private int loop;
    private int run;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the entity to play and shows its placeholder. */
    public void setVideoItem(SVGAVideoEntity entity) {
        this.entity = entity;
        placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(entity.color);
        // Unlike SVGAPlayer, no vector frames are drawn; this oval stays for every frame.
        setImageDrawable(placeholder);
    }

    /** Starts playing the entity from its first frame. */
    public void startAnimation() {
        if (entity == null) {
            return;
        }
        handler.removeCallbacks(stepper);
        if (getDrawable() != placeholder) {
            setImageDrawable(placeholder);
        }
        frame = 0;
        loop = 0;
        run++;
        isAnimating = true;
        completed = false;
        handler.post(stepper);
    }

    /** Stops playing, clearing the placeholder if {@link #clearsAfterStop} is set. */
    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Stops playing; clear removes the placeholder. */
    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(stepper);
        run++;
        isAnimating = false;
        if (clear && placeholder != null && getDrawable() == placeholder) {
            setImageDrawable(null);
        }
    }

    /** Shows the given frame (reporting it as a step); play goes on from there, else it stays. */
    public void stepToFrame(int frame, boolean play) {
        if (entity == null) {
            return;
        }
        handler.removeCallbacks(stepper);
        run++;
        this.frame = Math.max(0, Math.min(frame, entity.frames - 1));
        if (getDrawable() != placeholder) {
            setImageDrawable(placeholder);
        }
        isAnimating = play;
        if (play) {
            completed = false;
            handler.post(stepper);
        } else if (callback != null) {
            callback.onStep(this.frame, (this.frame + 1) / (double) entity.frames);
        }
    }

    private void step() {
        if (!isAnimating || entity == null) {
            return;
        }
        int current = run;
        int frames = entity.frames;
        if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) frames);
            if (current != run) {
                return;
            }
        }
        frame++;
        if (frame >= frames) {
            loop++;
            frame = 0;
            if (loops > 0 && loop >= loops) {
                isAnimating = false;
                completed = true;
                if (clearsAfterStop) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            if (callback != null) {
                callback.onRepeat();
                if (current != run) {
                    return;
                }
            }
        }
        handler.postDelayed(stepper, 1000L / entity.fps);
    }
}
