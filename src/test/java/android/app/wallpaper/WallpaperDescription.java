package android.app.wallpaper;

/** Empty: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class (see BUILD-NOTES). */
public class WallpaperDescription {
}
