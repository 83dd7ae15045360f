/*
 * Tests SDSnatcherLWP by making the wallpaper system's calls on its engine under Robolectric, with
 * ScreenSurface taking the place of Surface so that each frame draws real pixels into a bitmap and
 * each post is counted. Every test builds a new service and engine. The show helper makes the
 * calls in the order the host does: attach, onCreate, onSurfaceCreated, then onSurfaceChanged,
 * which sizes the virtual screen in Ambiente and draws the first frame. Pixels are read back in
 * virtual coordinates through Ambiente's zoom factors. The main looper is advanced by hand to time
 * the frame loop.
 */
package br.com.fenratra.julio.SDSnatcherLWPLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import br.com.fenratra.julio.comum.Ambiente;
import br.com.fenratra.julio.comum.Sprite;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The wallpaper's jobs, driven with the calls the wallpaper system makes, on ScreenSurface. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenSurface.class)
public class SDSnatcherLWPTest {

	private static final int SLATE = Color.rgb(70, 90, 150); // fundo_cidade.png
	private static final int GOLD = Color.rgb(235, 185, 40); // sd_logo.png

	private SDSnatcherLWP service;
	private SDSnatcherLWP.NatureLiveWallpapersLiteEngine engine;
	private SurfaceHolder holder;

	@Before
	public void createService() {
		// create() runs the service's onCreate, which loads the art and places the sprites that
		// the start-up test checks.
		service = Robolectric.buildService(SDSnatcherLWP.class).create().get();
		// The cast to the engine subclass lets tests call drawFrame directly and draw a frame
		// without waiting for the loop.
		engine = (SDSnatcherLWP.NatureLiveWallpapersLiteEngine) service.onCreateEngine();
		holder = engine.getSurfaceHolder();
	}

	/** The wallpaper system's calls up to the first frame, on a screen of w x h. */
	private void show(int w, int h) {
		// attach must come first: it makes a new screen bitmap, sets the post count back to 0 and
		// allows drawing, so counts in each test start from show.
		ScreenSurface.attach(engine, w, h);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// This call draws one frame, which is why the portrait test expects a count of 1 right
		// after show.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, w, h);
	}

	/** The screen pixel at virtual (vx, vy). */
	private static int pixel(float vx, float vy) {
		// Maps virtual coordinates to screen pixels. In portrait the X factor is 1080 / 480 =
		// 2.25, so virtual x 240 reads screen column 540.
		return ScreenSurface.screen.getPixel((int) (vx * Ambiente.getFatorZoomX()), (int) (vy * Ambiente.getFatorZoomY()));
	}

	private static void idle(long millis) {
		// idleFor moves the clock forward and runs every looper task that falls due in that time,
		// and the engine's redraws are among them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static int centre(BitmapDrawable image) {
		// (32, 32) is the middle of a 64-pixel-wide frame, and its colour tells the frames apart.
		return image.getBitmap().getPixel(32, 32);
	}

	private int[] stars(String name) {
		// The field is read from the service by name. The array that comes back is the live one,
		// so callers clone it before a redraw when they need to compare.
		return ReflectionHelpers.getField(service, name);
	}

	// 1. Binding

	@Test
	public void wallpaperSystemFindsTheServiceThroughTheManifest() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		// Exactly one service answers the wallpaper intent. It must need BIND_WALLPAPER and be
		// exported, or the host could not bind to it.
		assertEquals(1, found.size());
		assertEquals(Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);
		assertTrue(found.get(0).serviceInfo.exported);
		// WallpaperInfo reads the service's wallpaper meta-data. A failure there goes out through
		// the throws clause and fails the test.
		WallpaperInfo info = new WallpaperInfo(context, found.get(0));
		Class<? extends WallpaperService> type = Class.forName(info.getServiceName()).asSubclass(WallpaperService.class);
		assertTrue(Robolectric.buildService(type).create().get() instanceof SDSnatcherLWP);
	}

	// 2. Service start

	@Test
	public void onCreateReadsTheArtAndPlacesThreeSpritesOffTheLeftEdge() {
		assertEquals(960, service.imgFundo.getBitmap().getWidth());
		assertEquals(300, service.imgFundo.getBitmap().getHeight());
		assertEquals(256, service.imgSDLogo.getBitmap().getWidth());
		assertEquals(96, service.imgSDLogo.getBitmap().getHeight());
		Set<Integer> colours = new HashSet<>();
		for (BitmapDrawable frame : service.imgSnatchers) {
			assertEquals(64, frame.getBitmap().getWidth());
			colours.add(centre(frame));
		}
		// six files, snatcher01.png read twice
		assertEquals(6, colours.size());
		assertEquals(centre(service.imgSnatchers[1]), centre(service.imgSnatchers[3]));
		assertEquals(3, service.sprSnatchers.length);
		for (Sprite sprite : service.sprSnatchers) {
			// All three start left of x = 0 and 96 apart, so they enter the screen one after
			// another.
			assertTrue(List.of(-164, -260, -356).contains(sprite.getX()));
			assertTrue(List.of(0, 96, 192).contains(sprite.getY() - Ambiente.RealAltura / 3));
			assertEquals(4, sprite.desX);
			assertEquals(4, sprite.desY);
		}
	}

	// 3. Engine set-up

	@Test
	public void engineTurnsTouchOnAndMakesStarsWithTheSurface() {
		engine.onCreate(holder);
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		// onCreate alone must turn touch on. The star colours are still 0 here because stars are
		// only made with the surface.
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		assertEquals(0, stars("iCorEstrela")[0]);
		engine.onSurfaceCreated(holder);
		for (int colour : stars("iCorEstrela")) {
			// Every generated star is fully opaque, so it stays visible over the dark sky.
			assertEquals(255, Color.alpha(colour));
		}
	}

	// 4. Surface size and orientation

	@Test
	public void portraitSurfaceGetsTheTallVirtualScreenAndAFrame() {
		show(1080, 1920);
		assertEquals(480, Ambiente.RealLargura);
		assertEquals(854, Ambiente.RealAltura);
		assertEquals(1080 / 480f, Ambiente.getFatorZoomX(), 1e-4f);
		assertEquals(1920 / 854f, Ambiente.getFatorZoomY(), 1e-4f);
		// 1080 by 1920 maps to a 480 by 854 virtual screen, and each axis gets its own zoom
		// factor.
		assertEquals(1, ScreenSurface.posted);
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeSurfaceGetsTheWideVirtualScreen() {
		show(1920, 1080);
		assertEquals(854, Ambiente.RealLargura);
		assertEquals(480, Ambiente.RealAltura);
		assertEquals(1920 / 854f, Ambiente.getFatorZoomX(), 1e-4f);
		assertEquals(1080 / 480f, Ambiente.getFatorZoomY(), 1e-4f);
	}

	// 5. Frame drawing and the frame loop

	@Test
	public void frameDrawsTheSceneScaledAndTheNextOneFollows40msLater() {
		show(1080, 1920);
		// the logo, 256 x 96, centred at y = 32, and its right edge scaled with it
		assertEquals(GOLD, pixel(240, 80));
		// Centred in 480, the logo runs from x 112 to 367. The point (366, 126) lies just inside
		// its lower right corner, so the whole image was scaled along with the screen.
		assertEquals(GOLD, pixel(366, 126));
		assertNotEquals(GOLD, pixel(240, 30));
		assertNotEquals(GOLD, pixel(370, 80));
		assertEquals(SLATE, pixel(240, 850));
		Sprite sprite = service.sprSnatchers[0];
		// The sprite is moved by hand and the frame redrawn. Its position is read after drawFrame,
		// so the check holds even if the frame moved it.
		sprite.setX(200);
		sprite.setY(300);
		engine.drawFrame();
		assertEquals(centre(service.imgSnatchers[sprite.getFrameAtual()]), pixel(sprite.getX() + 32, sprite.getY() + 32));

		// Turning visible draws at once and queues the next frame 40 ms later: nothing at 39 ms,
		// one more post at 40 ms.
		engine.onVisibilityChanged(true);
		int posted = ScreenSurface.posted;
		idle(39);
		assertEquals(posted, ScreenSurface.posted);
		idle(1);
		assertEquals(posted + 1, ScreenSurface.posted);
	}

	// 6. Sprite rules

	@Test
	public void spriteFrameCyclesEveryThreeFramesAfterWrappingItsStartingFrame() {
		show(1080, 1920);
		Sprite sprite = service.sprSnatchers[1]; // starts at frame 5
		List<Integer> frames = new ArrayList<>();
		for (int i = 0; i < 13; i++) {
			frames.add(sprite.getFrameAtual()); // the first after show's frame
			engine.drawFrame();
		}
		// Each frame image stays for three draws and the cycle is 0, 1, 2, 3. The starting frame 5
		// is wrapped to 0 before the first sample.
		assertEquals(List.of(0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 0), frames);
	}

	@Test
	public void spritePausesAtTheFloorLineThenRises() {
		show(1080, 1920);
		Sprite sprite = service.sprSnatchers[0];
		sprite.setX(0);
		sprite.setY(700);
		int stopped = 0;
		// The loop runs until desY turns negative, when the sprite starts to rise, with 60 frames
		// as a limit.
		for (int i = 0; i < 60 && sprite.desY > 0; i++) {
			int y = sprite.getY();
			engine.drawFrame();
			// A frame in which y does not change is a pause frame.
			if (sprite.getY() == y) {
				stopped++;
			}
		}
		// the floor line in portrait is 854 - 96 (logo height) + 48
		assertTrue(sprite.getY() >= 806 && sprite.getY() < 810);
		// From 700 in steps of 4, y reaches 808, the first value at or past 806. There it waits 15
		// frames before turning back.
		assertEquals(15, stopped);
		int y = sprite.getY();
		engine.drawFrame();
		assertEquals(y - 4, sprite.getY());
	}

	@Test
	public void spriteRespawnsOffTheLeftEdgeAfterTheRightOrBottomEdge() {
		show(1080, 1920);
		Sprite sprite = service.sprSnatchers[0];
		Set<Integer> pauses = new HashSet<>();
		for (int i = 0; i < 60; i++) {
			boolean right = i % 2 == 0;
			// Even passes put the sprite at the right edge (x 480, the virtual width) moving up.
			// Odd passes put it at the bottom (y 854) moving down.
			sprite.setX(right ? 480 : 100);
			sprite.setY(right ? 500 : 854);
			sprite.desY = right ? -4 : 4;
			sprite.setTempoNaveParada(0);
			engine.drawFrame();
			// After a respawn the sprite is 64 apart from the others rather than the 96 used at
			// start-up.
			assertTrue(List.of(-164, -228, -292).contains(sprite.getX()));
			// after the right edge the sprite still takes its downward step
			int row = sprite.getY() - 854 / 3 - (right ? 4 : 0);
			assertTrue(List.of(0, 64, 128).contains(row));
			assertEquals(4, sprite.desY);
			pauses.add(sprite.getTempoNaveParada());
		}
		// Over 60 respawns both pause values, 0 and 25, turn up.
		assertEquals(Set.of(0, 25), pauses);
	}

	// 7. Visibility and teardown

	@Test
	public void visibleDrawsAndStartsTheLoopAndHiddenStopsIt() {
		show(1080, 1920);
		engine.onVisibilityChanged(true);
		// show posted 1 and turning visible draws 1 more. 400 ms at one frame per 40 ms then adds
		// 10, making 12.
		assertEquals(2, ScreenSurface.posted);
		idle(400);
		assertEquals(12, ScreenSurface.posted);
		engine.onVisibilityChanged(false);
		idle(400);
		// Once hidden, no frame is queued, so the count stays put.
		assertEquals(12, ScreenSurface.posted);
	}

	@Test
	public void surfaceLossAndEngineDestroyStopTheLoop() {
		show(1080, 1920);
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(holder);
		idle(400);
		// Losing the surface stops the loop. Turning visible again still draws one frame (3), and
		// onDestroy then stops the loop there.
		assertEquals(2, ScreenSurface.posted);

		engine.onVisibilityChanged(true);
		engine.onDestroy();
		idle(400);
		assertEquals(3, ScreenSurface.posted);
	}

	@Test
	public void repeatedEventsNeverLeaveTwoLoops() {
		show(1080, 1920);
		engine.onVisibilityChanged(true);
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		// Each of the four calls after show draws one frame at once, giving 5.
		assertEquals(5, ScreenSurface.posted);
		idle(400);
		// Only 10 more posts in 400 ms show that a single loop is running. Two loops would add 20.
		assertEquals(15, ScreenSurface.posted);
	}

	// 8. Home-screen paging

	@Test
	public void pagingShiftsTheCityBy240VirtualPixels() {
		show(1080, 1920);
		// Row 700 is used because the city's outline varies along it.
		float y = 700; // rows where the city's blocks differ in height
		boolean[] atStart = new boolean[240];
		for (int x = 0; x < 240; x++) {
			atStart[x] = pixel(x, y) == SLATE;
		}
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		// A paging change draws one frame at once.
		assertEquals(2, ScreenSurface.posted);
		boolean moved = false;
		for (int x = 0; x < 240; x++) {
			// What stood at column x before paging now stands at x + 240.
			assertEquals(atStart[x], pixel(x + 240, y) == SLATE);
			moved |= atStart[x] != (pixel(x, y) == SLATE);
		}
		// This check makes sure the row is not one plain colour, which would let the shift pass
		// unseen.
		assertTrue(moved);
	}

	// 9. Touch

	@Test
	public void dragDrawsAWhiteRingAtTheFingerAndOtherActionsClearIt() {
		show(1080, 1920);
		long t = SystemClock.uptimeMillis();
		// MotionEvent coordinates are screen pixels, not virtual ones. Here that is (540, 1700).
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540, 1700, 0));
		engine.drawFrame();
		assertTrue(whiteNear(620, 1700));
		assertTrue(whiteNear(460, 1700));
		assertTrue(whiteNear(540, 1620));
		// White lies 80 screen pixels to the left and right of the finger and 80 above it, but not
		// at the finger itself, so a ring is drawn and not a filled disc.
		assertFalse(whiteNear(540, 1700));
		engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 540, 1700, 0));
		engine.drawFrame();
		// A lifted finger leaves no ring on the next frame.
		assertFalse(whiteNear(620, 1700));
	}

	/** Whether a screen pixel within 3 of (x, y) is white. */
	private static boolean whiteNear(int x, int y) {
		// A 7 by 7 window with a threshold of 200 on each channel allows for edge blending.
		// Callers keep to points well inside the bitmap, because getPixel throws outside it.
		for (int dx = -3; dx <= 3; dx++) {
			for (int dy = -3; dy <= 3; dy++) {
				int p = ScreenSurface.screen.getPixel(x + dx, y + dy);
				if (Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200) {
					return true;
				}
			}
		}
		return false;
	}

	// 10. Starfield

	@Test
	public void starsInsideTheVirtualScreenAreDrawnAndStayStill() {
		show(1080, 1920);
		int[] xs = stars("iXEstrela").clone(), ys = stars("iYEstrela").clone(), colours = stars("iCorEstrela");
		int seen = 0;
		for (int i = 0; i < xs.length; i++) {
			// Stars used here fit their 2 by 2 square inside the 480 width, sit above the city at
			// y 550, and are not in the logo's box.
			boolean inSky = xs[i] < 478 && ys[i] < 550 && !(ys[i] < 130 && xs[i] > 108 && xs[i] < 370);
			boolean alone = true;
			for (int j = 0; j < xs.length; j++) {
				// A star within 2 of another is left out, since their squares could overlap and
				// mix colours.
				alone &= j == i || Math.abs(xs[j] - xs[i]) > 2 || Math.abs(ys[j] - ys[i]) > 2;
			}
			if (inSky && alone) {
				// the middle of its 2 x 2 square
				assertEquals(colours[i], pixel(xs[i] + 1, ys[i] + 1));
				seen++;
			}
		}
		// More than 20 stars must pass, so that the check is not met by chance with a handful.
		assertTrue(seen > 20);
		engine.drawFrame();
		// The star positions are the same after another frame, so the stars do not move.
		assertArrayEquals(xs, stars("iXEstrela"));
		assertArrayEquals(ys, stars("iYEstrela"));
	}

	@Test
	public void starsOutsideTheVirtualScreenAreNotDrawn() {
		// a screen twice as wide as the surface: the virtual screen fills its left half
		ScreenSurface.attach(engine, 2160, 1920);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		int[] xs = stars("iXEstrela"), ys = stars("iYEstrela");
		boolean outside = false;
		for (int i = 0; i < xs.length; i++) {
			// At least one star must lie in virtual x 480 to 949, which maps past column 1080.
			outside |= xs[i] >= 480 && xs[i] < 950 && ys[i] < 850;
		}
		assertTrue(outside);
		// The crop starts 10 columns past 1080 and runs to 2159. If it is all opaque black, those
		// stars were not drawn and the frame was cleared to black.
		Bitmap right = Bitmap.createBitmap(ScreenSurface.screen, 1090, 0, 1070, 1920);
		Bitmap black = Bitmap.createBitmap(1070, 1920, Bitmap.Config.ARGB_8888);
		black.eraseColor(Color.BLACK);
		assertTrue(right.sameAs(black));
	}

	@Test
	public void starsAreGeneratedWithinTheirRanges() {
		// onSurfaceCreated on its own makes the stars, without onCreate.
		engine.onSurfaceCreated(holder);
		int[] xs = stars("iXEstrela"), ys = stars("iYEstrela"), speeds = stars("iVelocidadeEstrela");
		assertEquals(512, xs.length);
		for (int i = 0; i < xs.length; i++) {
			// Each x is either exactly 1280 or from 8 to 1272, and each speed is 1 or 2.
			assertTrue(xs[i] == 1280 || (xs[i] >= 8 && xs[i] <= 1272));
			assertTrue(ys[i] >= 0 && ys[i] < 1280);
			assertTrue(speeds[i] == 1 || speeds[i] == 2);
		}
	}
}
