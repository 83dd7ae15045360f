/*
 * Plays the wallpaper system's part through one whole life of the engine on a 1080 by 1920
 * portrait screen, and saves a PNG of the screen to target/ after each key step. It has no
 * assertions: it prints each file path and, at the end, the total count of frames posted. The
 * calls follow the host's order: attach, create, surface, visibility, paging, touch, then
 * teardown.
 */
package br.com.fenratra.julio.SDSnatcherLWPLite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: does the wallpaper system's part on a phone-sized portrait screen
 * (ScreenSurface) and writes the frames that matter to target/. Run it with
 * mvn -B -q test -Dtest=WallpaperHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenSurface.class)
public class WallpaperHost {

	@Test
	public void run() throws IOException {
		ServiceController<SDSnatcherLWP> service = Robolectric.buildService(SDSnatcherLWP.class).create();
		WallpaperService.Engine engine = service.get().onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// attach comes before any engine call, so that drawing is allowed and the post count
		// starts from 0.
		ScreenSurface.attach(engine, 1080, 1920);

		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// 1 is PixelFormat.RGBA_8888, the format the other tests pass.
		engine.onSurfaceChanged(holder, 1, 1080, 1920);
		save("first");
		engine.onVisibilityChanged(true);
		// Two seconds at one frame per 40 ms lets about 50 frames draw, so the sprites have moved
		// before the save.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		save("running");
		// A half-way page with a step of 0.25.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		save("paged");
		long t = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540, 1200, 0));
		// The touch alone does not post a frame, so 40 ms lets one loop frame draw the ring before
		// the save.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
		save("drag");
		engine.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 540, 1200, 0));
		// Teardown in the host's order: hide, lose the surface, destroy the engine, then the
		// service.
		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(holder);
		engine.onDestroy();
		service.destroy();
		System.out.println("frames posted: " + ScreenSurface.posted);
	}

	private static void save(String name) throws IOException {
		// target/ must exist, as it does under Maven. Otherwise FileOutputStream throws.
		File file = new File("target", "wallpaper-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			ScreenSurface.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath());
	}
}
