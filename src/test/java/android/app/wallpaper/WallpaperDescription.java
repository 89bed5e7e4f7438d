// Test-host shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 (SDK 36) class in its
// fields and methods, and SDK 35's android-all lacks it, so WallpaperManager fails to load without this empty class.
package android.app.wallpaper;

/**
 * Stays empty on purpose; only the class's presence lets loading succeed.
 */
public final class WallpaperDescription {
}
