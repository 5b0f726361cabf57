package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;


/**
 * Stand-in for SVGAPlayer's SVGAImageView (a renderer, not rebuilt), under the obfuscated member
 * names the app calls. It shows the entity as one solid oval and steps its frames on the main
 * looper at the entity's fps, calling the callback {@link #y}: onStep per frame, onRepeat per
 * finished loop, onFinished after {@link #f_3} loops (0 = endless). Stopping ends it silently.
 */
public class SVGAImageView extends ImageView {
    /** Loop count; 0 or less plays until stopped. */
    public int f_3;
    /** Whether stopping clears the shown placeholder. */
    public boolean b = true;
    /** Whether an animation is running. */
    public boolean m;
    /** Set once a finite animation has played all its loops. */
    public boolean completed;
    /** Playback callback. */
    public SVGACallback y;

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
    public void b(SVGAVideoEntity entity) {
        this.entity = entity;
        placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(entity.color);
        setImageDrawable(placeholder);
    }

    /** Starts playing the entity from its first frame. */
    public void j() {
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
        m = true;
        completed = false;
        handler.post(stepper);
    }

    /** Stops playing, clearing the placeholder if {@link #b} is set. */
    public void f() {
        y(b);
    }

    /** Stops playing; clear removes the placeholder. */
    public void y(boolean clear) {
        handler.removeCallbacks(stepper);
        run++;
        m = false;
        if (clear && placeholder != null && getDrawable() == placeholder) {
            setImageDrawable(null);
        }
    }

    /** Shows the given frame (reporting it as a step); play goes on from there, else it stays. */
    public void h(int frame, boolean play) {
        if (entity == null) {
            return;
        }
        handler.removeCallbacks(stepper);
        run++;
        this.frame = Math.max(0, Math.min(frame, entity.frames - 1));
        if (getDrawable() != placeholder) {
            setImageDrawable(placeholder);
        }
        m = play;
        if (play) {
            completed = false;
            handler.post(stepper);
        } else if (y != null) {
            y.onStep(this.frame, (this.frame + 1) / (double) entity.frames);
        }
    }

    private void step() {
        if (!m || entity == null) {
            return;
        }
        int current = run;
        int frames = entity.frames;
        if (y != null) {
            y.onStep(frame, (frame + 1) / (double) frames);
            if (current != run) {
                return;
            }
        }
        frame++;
        if (frame >= frames) {
            loop++;
            frame = 0;
            if (f_3 > 0 && loop >= f_3) {
                m = false;
                completed = true;
                if (b) {
                    setImageDrawable(null);
                }
                if (y != null) {
                    y.onFinished();
                }
                return;
            }
            if (y != null) {
                y.onRepeat();
                if (current != run) {
                    return;
                }
            }
        }
        handler.postDelayed(stepper, 1000L / entity.fps);
    }
}
