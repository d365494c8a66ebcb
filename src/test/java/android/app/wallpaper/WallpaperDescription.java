/*
 * Host set-up, not app code: Robolectric's WallpaperManager shadow names this Android 16 class,
 * which android-all 15 lacks. This empty placeholder lets the shadow load on sdk 35.
 */
package android.app.wallpaper;

/**
 * Must keep this exact package and name, which the shadow refers to.
 */
public class WallpaperDescription {
}
