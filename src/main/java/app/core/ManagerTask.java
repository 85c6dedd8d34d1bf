package app.core;

import android.app.WallpaperManager;
import kotlin.jvm.functions.Function2;

/** Task body that asks the wallpaper manager for the system wallpaper's id. */
public final class ManagerTask implements Function2<Object, Object, Object> {
    public final WallpaperManager manager;

    /** completion and id are the compiled lambda's; this body needs neither. */
    public ManagerTask(WallpaperManager manager, Continuation completion, int id) {
        this.manager = manager;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
    }
}
