package br.com.fenratra.julio.SDSnatcherLWPLite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Screen stand-in: a Robolectric shadow of {@link Surface} in place of the phone's screen. Its
 * canvas draws real pixels (under GraphicsMode NATIVE) into one bitmap of the surface's size, and
 * it counts the frames posted to it.
 */
@Implements(Surface.class)
public class ScreenSurface {

	static Bitmap screen;
	static int posted;

	/** Does what the wallpaper system does when it attaches the engine to a screen of w x h. */
	static void attach(WallpaperService.Engine engine, int w, int h) {
		screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		posted = 0;
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
	}

	@Implementation
	protected Canvas lockCanvas(Rect inOutDirty) {
		return new Canvas(screen);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		posted++;
	}
}
