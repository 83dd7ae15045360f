/*
 * Checks the drawing helpers of GraphicsUtils as the wallpaper service sets them up. Each test
 * draws on a plain 400 by 300 bitmap and reads its pixels back. The tests cover fills and colours,
 * images placed at given coordinates or at a sprite's position and alpha, and asset loads that
 * fail by giving null bitmaps and printing the asset name, not by throwing.
 */
package br.com.fenratra.julio.comum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import br.com.fenratra.julio.SDSnatcherLWPLite.SDSnatcherLWP;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** GraphicsUtils as the wallpaper service sets it up, drawing on a plain bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsUtilsTest {

	private static final int GOLD = Color.rgb(235, 185, 40); // sd_logo.png

	private GraphicsUtils utils;
	private Bitmap screen;
	private Canvas canvas;

	@Before
	public void createService() {
		// Starting the service is what sets up the static SDSnatcherLWP.graphicsUtils, so the
		// tests can use it.
		Robolectric.setupService(SDSnatcherLWP.class);
		utils = SDSnatcherLWP.graphicsUtils;
		screen = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	@Test
	public void helpersDrawAssetsWhereCallersAsk() {
		Paint paint = utils.setColor(200, 10, 20, canvas);
		assertEquals(Color.rgb(200, 10, 20), paint.getColor());
		// The whole bitmap is filled red first, so any pixel left untouched reads as that red.
		utils.fillRect(0, 0, 400, 300, paint, canvas);
		Bitmap logo = utils.lerImagemBitmapFromAsset("sd_logo.png", false, true);
		utils.drawImage(logo, 10, 10, canvas);
		BitmapDrawable disc = (BitmapDrawable) utils.lerImagemDrawableFromAsset("snatcher02.png", false);
		utils.drawImageDrawable(disc, 300, 10, canvas);
		Sprite sprite = new Sprite();
		sprite.setX(300);
		sprite.setY(150);
		utils.drawImageDrawable(utils.lerImagemBitmapDrawableFromAsset("snatcher01.png", false), sprite, canvas);
		sprite.setX(10);
		utils.drawImage(logo, sprite, canvas);

		assertEquals(Color.rgb(200, 10, 20), screen.getPixel(5, 5));
		// The logo is 256 by 96, drawn at (10, 10), so its last pixel is (265, 105): it was drawn
		// unscaled.
		assertEquals(GOLD, screen.getPixel(265, 105));
		assertEquals(disc.getBitmap().getPixel(32, 32), screen.getPixel(332, 42));
		// snatcher01 was drawn at the sprite's (300, 150), so its middle is at (332, 182).
		assertEquals(Color.rgb(40, 200, 60), screen.getPixel(332, 182));
		assertEquals(GOLD, screen.getPixel(265, 245));
		// The logo drawn at the sprite's new x of 10 ends at column 265 on row 245, which is 150 +
		// 95. Column 267 is past it and still red.
		assertEquals(Color.rgb(200, 10, 20), screen.getPixel(267, 245));
	}

	@Test
	public void missingAssetGivesANullBitmapAndIsPrintedNotThrown() {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard error is captured so the printed message can be checked, and it is put back in
		// finally for later tests.
		System.setErr(new PrintStream(printed, true));
		try {
			assertNull(utils.lerImagemBitmapFromAsset("missing.png", false));
			// The drawable loaders give back a drawable even on failure, with a null bitmap inside
			// it.
			assertNull(utils.lerImagemBitmapDrawableFromAsset("missing.png", false).getBitmap());
			assertNull(((BitmapDrawable) utils.lerImagemDrawableFromAsset("missing.png", false)).getBitmap());
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("missing.png"));
	}

	@Test
	public void fillRectTakesEndCoordinates() {
		// The arguments are corners, not a size. The rectangle covers x 10 to 49 and y 20 to 29,
		// and 50 and 30 are left out.
		utils.fillRect(10, 20, 50, 30, utils.setColor(255, 255, 255, canvas), canvas);
		assertEquals(Color.WHITE, screen.getPixel(10, 20));
		assertEquals(Color.WHITE, screen.getPixel(49, 29));
		// 0 is the transparent colour of the untouched bitmap.
		assertEquals(0, screen.getPixel(50, 25));
		assertEquals(0, screen.getPixel(30, 30));
	}

	@Test
	public void drawImageAtASpriteTakesItsAlpha() {
		Sprite sprite = new Sprite();
		sprite.setAlfa(128);
		utils.drawImage(utils.lerImagemBitmapFromAsset("sd_logo.png", false), sprite, canvas);
		// On a transparent bitmap the pixel's alpha is the sprite's 128, within 2 for rounding.
		assertEquals(128, Color.alpha(screen.getPixel(100, 50)), 2);
	}
}
