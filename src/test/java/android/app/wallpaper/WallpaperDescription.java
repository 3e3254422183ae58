package android.app.wallpaper;

/**
 * The host's missing piece: Robolectric 4.18.1's WallpaperManager shadow names this API-36 class,
 * which the SDK 35 jar lacks. Empty on purpose.
 */
public final class WallpaperDescription {
}
