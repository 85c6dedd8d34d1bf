package app.core;

import android.view.Surface;

/** A video output: its surface, frame counts and event dispatcher. */
public class VideoRenderer {
    public ReleaseHandle releaseHandle;
    public Surface surface;
    public VideoEventDispatcher eventDispatcher;
    public boolean renderedFirstFrame;
    public int droppedFrames;
    public int renderedFrames;

    public void updateFrameCounts(int dropped, int rendered) {
        droppedFrames = dropped;
        renderedFrames = rendered;
    }
}
