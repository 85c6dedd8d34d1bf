package app.core;

import android.graphics.RectF;

/** An arc about a centre: it starts at angle turns and sweeps progress of a full turn. */
public final class ArcState {

    public final float radius;
    public final RectF oval = new RectF();
    public float progress;
    public float startAngle;

    public ArcState(float radius) {
        this.radius = radius;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void update(float angle, float centerX, float centerY) {
        startAngle = angle * 360f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public float getSweepAngle() {
        return progress * 360f;
    }
}
