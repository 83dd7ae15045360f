/*
 * Runs an animated live wallpaper that redraws about every 40 ms while visible: a black backdrop,
 * a field of coloured star pixels, a horizontally shifting city background, a centred logo and
 * three animated sprites that fly diagonally, pause near the bottom and respawn off the left edge.
 * The service's onCreate loads every drawable and seeds the sprites; the inner engine reacts to
 * surface, visibility, offset and touch events and calls drawFrame, which reposts itself through
 * the shared Handler. Surface size and orientation are turned into zoom factors stored in
 * Ambiente, so sprites and images are drawn in a fixed 480x854 (or 854x480) virtual space scaled
 * to the screen.
 */
package br.com.fenratra.julio.SDSnatcherLWPLite;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import br.com.fenratra.julio.comum.Ambiente;
import br.com.fenratra.julio.comum.GraphicsUtils;
import br.com.fenratra.julio.comum.Sprite;

import java.util.Random;

public class SDSnatcherLWP extends WallpaperService {

	/**
	 * Set in the service's onCreate, which Android runs before onCreateEngine, so the engine's
	 * onSurfaceChanged can read the orientation from it.
	 */
	public static Resources resources;
	public static AssetManager assetManager = null;
	public static GraphicsUtils graphicsUtils;

	public BitmapDrawable imgFundo;
	public BitmapDrawable[] imgSnatchers;
	public BitmapDrawable imgSDLogo;
	/**
	 * Three sprites share the drawables in imgSnatchers; each holds its own position, speed, frame
	 * counter and pause countdown.
	 */
	public Sprite[] sprSnatchers;

	@Override
	public void onCreate() {
		super.onCreate();

		assetManager = this.getResources().getAssets();
		resources = this.getResources();
		graphicsUtils = new GraphicsUtils();

		imgFundo = graphicsUtils.lerImagemBitmapDrawableFromAsset("fundo_cidade.png", false);
		
		// Seven slots are filled, but the animation loop in drawImagens only cycles frame indices
		// 0 to 3.
		imgSnatchers = new BitmapDrawable[7];
		imgSnatchers[0] = graphicsUtils.lerImagemBitmapDrawableFromAsset("snatcher00.png", false);
		imgSnatchers[1] = graphicsUtils.lerImagemBitmapDrawableFromAsset("snatcher01.png", false);
		imgSnatchers[2] = graphicsUtils.lerImagemBitmapDrawableFromAsset("snatcher02.png", false);
		imgSnatchers[3] = graphicsUtils.lerImagemBitmapDrawableFromAsset("snatcher01.png", false);
		imgSnatchers[4] = graphicsUtils.lerImagemBitmapDrawableFromAsset("snatcher04.png", false);
		imgSnatchers[5] = graphicsUtils.lerImagemBitmapDrawableFromAsset("snatcher05.png", false);
		imgSnatchers[6] = graphicsUtils.lerImagemBitmapDrawableFromAsset("snatcher06.png", false);

		imgSDLogo = graphicsUtils.lerImagemBitmapDrawableFromAsset("sd_logo.png", false);

		sprSnatchers = new Sprite[3];

		for(int i = 0; i < sprSnatchers.length; i++) {
			sprSnatchers[i] = new Sprite();
			sprSnatchers[i].desX = 4;
			sprSnatchers[i].desY = 4;
			// nextInt(3) gives 0 to 2, so sprites start at x = -164, -260 or -356, off the left
			// edge, and then enter the screen.
			sprSnatchers[i].setX(-164 - Math.abs(geraRand(3)) * 96);
			// Reads Ambiente.RealAltura as it stands when the service is created, which is before
			// any onSurfaceChanged call has set it.
			sprSnatchers[i].setY((Ambiente.RealAltura / 3) + Math.abs(geraRand(3)) * 96);
			sprSnatchers[i].setTempoTrocaFrame(3);
			// Sprites 1 and 2 start at frames 5 and 10, but with the counter at 3 the first
			// drawImagens call advances the frame to 6 or 11 and wraps it to 0 before imgSnatchers
			// is indexed.
			sprSnatchers[i].frame = i * 5;
			sprSnatchers[i].setFrameAtual(i * 5);
			// Number of frames a sprite stays parked near the bottom before reversing upwards; 15
			// frames at 40 ms is about 0.6 s.
			sprSnatchers[i].setTempoNaveParada(15);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new NatureLiveWallpapersLiteEngine();
	}

	/**
	 * Created on the thread that builds the service, so drawFrame runs on that thread each time it
	 * is posted.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Parallel arrays indexed by star number: position, colour and speed of each of the 512 stars.
	 */
	private final int NUMESTRELAS = 512;
	private int[] iXEstrela = new int[NUMESTRELAS];
	private int[] iYEstrela = new int[NUMESTRELAS];
	private int[] iCorEstrela = new int[NUMESTRELAS];
	private int[] iVelocidadeEstrela = new int[NUMESTRELAS];
	// left, right, up, down flags followed by the horizontal and vertical speed multipliers
	private int[] direcoes = {0, 0, 0, 0, 1, 1};
	Random rand = new Random();

	class NatureLiveWallpapersLiteEngine extends Engine {

		private final Paint mPaint = new Paint();

		private float mCenterX;
		private float mCenterY;

		private float mOffset;

		private float mTouchX = -1;
		private float mTouchY = -1;
		private long mStartTime;
		private boolean mVisible;

		private int xDesloc = 0, posicaoXLua = 0, posicaoYLua = 0, posicaoXSol = 0, posicaoYSol = 0;

		private final Runnable mRunnable = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		NatureLiveWallpapersLiteEngine() {

			final Paint paint = mPaint;
			paint.setColor(0xffffffff);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.STROKE);

			mStartTime = SystemClock.elapsedRealtime();

		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(mRunnable);
		}

		/**
		 * Becoming visible draws at once and starts the repost loop; becoming hidden cancels the
		 * pending frame so no drawing happens while off screen.
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				drawFrame();
			} else {
				mHandler.removeCallbacks(mRunnable);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			super.onSurfaceChanged(holder, format, width, height);

			Ambiente.ClipX = width;
			Ambiente.ClipY = height;
			Ambiente.RealLargura = 480;
			Ambiente.RealAltura = 854;

			// Any orientation other than landscape, including undefined or square, uses the
			// portrait 480x854 virtual size.
			if(resources.getConfiguration().orientation == resources.getConfiguration().ORIENTATION_PORTRAIT) {
				Ambiente.RealLargura = 480;
				Ambiente.RealAltura = 854;
			} else if(resources.getConfiguration().orientation == resources.getConfiguration().ORIENTATION_LANDSCAPE){
				Ambiente.RealLargura = 854;
				Ambiente.RealAltura = 480;
			} else {
				Ambiente.RealLargura = 480;
				Ambiente.RealAltura = 854;
			}

			// Multiplying and then dividing by 100 cancels out, so this is ClipX / RealLargura;
			// for a 1080x1920 portrait surface px = 2.25 and py is about 2.248.
			float px = ((Ambiente.ClipX * 100.0f) / Ambiente.RealLargura) / 100.0f;
			float py = ((Ambiente.ClipY * 100.0f) / Ambiente.RealAltura) / 100.0f;

			Ambiente.setFatorZoomX(px);
			Ambiente.setFatorZoomY(py);

			Log.i("NatureLiveWallpapers", "Ambiente.ClipX = " + Ambiente.ClipX + " - Ambiente.ClipY = " + Ambiente.ClipY);
			Log.i("NatureLiveWallpapers", "px = " + px + " - py = " + py);

			mCenterX = width/2.0f;
			mCenterY = height/2.0f;
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);

			// Runs on each new surface, so every surface gets a freshly randomised star field.
			estrelasGerar();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible stops drawFrame from reposting itself on a surface that no longer
			// exists.
			mVisible = false;
			mHandler.removeCallbacks(mRunnable);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// xOffset runs from 0 to 1 as the launcher scrolls, so the background shifts right by
			// up to 240 virtual pixels.
			mOffset = xOffset * 240;
			drawFrame();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Only a drag keeps a touch point; a down, up or any other action sets it to -1, which
			// hides the circle.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mTouchX = event.getX();
				mTouchY = event.getY();
			} else {
				mTouchX = -1;
				mTouchY = -1;
			}
			super.onTouchEvent(event);
		}

		void drawTouchPoint(Canvas c) {
			if (mTouchX >= 0 && mTouchY >= 0) {
				// Drawn after the canvas matrix is restored, so the touch coordinates are used as
				// raw screen pixels with the stroke paint set up in the constructor.
				c.drawCircle(mTouchX, mTouchY, 80, mPaint);
			}
		}

		void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();

			Rect frame = holder.getSurfaceFrame();
			int width = frame.width();
			int height = frame.height();

			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					Matrix newMatrix = new Matrix(); // a matrix private to your drawing code.

					c.save(); // save the current matrix
					// From here on, drawing uses virtual coordinates that the matrix scales to the
					// real surface size.
					newMatrix.setScale(Ambiente.getFatorZoomX(), Ambiente.getFatorZoomY());
					c.setMatrix(newMatrix); // use the new matrix

					Paint backgroundPaint = new Paint();
					backgroundPaint.setStyle(Paint.Style.FILL);
					backgroundPaint.setColor(Color.BLACK);
					// Covers ClipX by ClipY in virtual units, which after scaling extends past the
					// surface, so the whole screen is cleared each frame.
					c.drawRect(0, 0, Ambiente.ClipX, Ambiente.ClipY, backgroundPaint);

					estrelasMovimentar(c);

					drawImagens(c);

					// Restores the unscaled matrix saved above before the touch circle is drawn.
					c.restore(); // restore the saved matrix.

					drawTouchPoint(c);
				}
			} finally {
				// Unlocking in finally posts the canvas even if a draw call throws, so the surface
				// is never left locked.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}

			// Removing any pending callback first keeps at most one frame queued, even when
			// drawFrame is also called from offset or surface events; 40 ms gives about 25 frames
			// per second.
			mHandler.removeCallbacks(mRunnable);
			if (mVisible) {
				mHandler.postDelayed(mRunnable, 40);
			}
		}

		private void drawImagens(Canvas canvas) {
			
			// The background and logo are drawn only when the logo image has loaded.
			if(imgSDLogo != null) {
				
				Paint drawImagePaint = new Paint();
				drawImagePaint.setStyle(Paint.Style.FILL);

				int posXLogo = Ambiente.RealLargura / 2 - imgSDLogo.getBitmap().getWidth() / 2;

				// The background's left edge starts at minus half its width plus the scroll
				// offset, and its bottom lines up with the bottom of the virtual screen.
				graphicsUtils.drawImageDrawable(imgFundo, (int) (-(imgFundo.getBitmap().getWidth() / 2) + mOffset), Ambiente.RealAltura - imgFundo.getBitmap().getHeight(), canvas);
				
				graphicsUtils.drawImageDrawable(imgSDLogo, posXLogo, 32, canvas);
			
			}
			
			for(int i = 0; i < sprSnatchers.length; i++){

				// The counter counts to 3 and then resets, so the frame advances every third draw
				// (about 120 ms) and cycles 0, 1, 2, 3.
				sprSnatchers[i].setTempoTrocaFrame(sprSnatchers[i].getTempoTrocaFrame() + 1);

				if(sprSnatchers[i].getTempoTrocaFrame() > 2) {
					sprSnatchers[i].setTempoTrocaFrame(0);
					sprSnatchers[i].setFrameAtual(sprSnatchers[i].getFrameAtual() + 1);
					if(sprSnatchers[i].getFrameAtual() > 3) {
						sprSnatchers[i].setFrameAtual(0);
					}
				}
				
				boolean movimentarSprite = true;
				// A sprite with pause time left that reaches the threshold (virtual height minus
				// the logo height plus 48) stops; when the countdown hits 0, desY is negated so it
				// then climbs.
				if(sprSnatchers[i].getTempoNaveParada() > 0 && sprSnatchers[i].getY() >= (Ambiente.RealAltura - imgSDLogo.getBitmap().getHeight() + 48)){
					movimentarSprite = false;
					sprSnatchers[i].setTempoNaveParada(sprSnatchers[i].getTempoNaveParada() - 1);
					if(sprSnatchers[i].getTempoNaveParada() <= 0){
						sprSnatchers[i].setTempoNaveParada(0);
						sprSnatchers[i].desY *= -1;
					}
				}				
				
				if(movimentarSprite) {

					// X always grows by desX (4), so every sprite eventually passes the right edge
					// and respawns.
					sprSnatchers[i].setX(sprSnatchers[i].getX() + sprSnatchers[i].desX);

					if(sprSnatchers[i].getX() > Ambiente.RealLargura) {
						// Respawn uses a 64-pixel spacing instead of the 96 used at start; desY is
						// forced positive so the sprite descends again, and half the time
						// (nextInt(2) == 1) it gets a 25-frame pause.
						sprSnatchers[i].setX(-164 - Math.abs(geraRand(3)) * 64);
						sprSnatchers[i].setY((Ambiente.RealAltura / 3) + Math.abs(geraRand(3)) * 64);
						sprSnatchers[i].desY = Math.abs(sprSnatchers[i].desY);
						if(Math.abs(geraRand(2)) > 0){
							sprSnatchers[i].setTempoNaveParada(25);
						}
					}

					// Y still moves by desY in the same frame even when the sprite has just
					// respawned on the x check.
					sprSnatchers[i].setY(sprSnatchers[i].getY() + sprSnatchers[i].desY);

					if(sprSnatchers[i].getY() > Ambiente.RealAltura) {
						sprSnatchers[i].setX(-164 - Math.abs(geraRand(3)) * 64);
						sprSnatchers[i].setY((Ambiente.RealAltura / 3) + Math.abs(geraRand(3)) * 64);
						sprSnatchers[i].desY = Math.abs(sprSnatchers[i].desY);
						if(Math.abs(geraRand(2)) > 0){
							sprSnatchers[i].setTempoNaveParada(25);
						}
					}

				}

				graphicsUtils.drawImageDrawable(imgSnatchers[sprSnatchers[i].getFrameAtual()], sprSnatchers[i], canvas);

				// Clears any colour filter left on the shared frame drawable, since the other
				// sprites reuse the same drawables.
				imgSnatchers[sprSnatchers[i].getFrameAtual()].setColorFilter(null);

			}
						
			// Moves in steps of 2 and wraps from just past the logo width back to minus that
			// width.
			xDesloc += 2;
			if(xDesloc > imgSDLogo.getBitmap().getWidth())
				xDesloc = -imgSDLogo.getBitmap().getWidth();
			
		}

	}

	private void estrelasGerar(){
		int iEstrelas, ix, iy, r, g, b, iv;

		for(iEstrelas = 0;iEstrelas<NUMESTRELAS;iEstrelas++){
			// Values are 0 to 1279; any x within 8 of either end is moved to 1280, outside the
			// virtual width, so that star is never drawn.
			ix = geraRand(1280);
			iy = geraRand(1280);
			if(ix<8 || ix>1272){
				geraRand(Ambiente.RealLargura);
				ix = 1280;
			}

			if(ix<0)
				ix*=-1;

			if(iy<0)
				iy*=-1;

			r = Math.abs(geraRand(255));
			g = Math.abs(geraRand(255));
			b = Math.abs(geraRand(255));

			// nextInt(3) gives 0 to 2 and 0 becomes 1, so two thirds of the stars get speed 1 and
			// one third speed 2.
			iv = geraRand(3);

			if(iv < 0)
				iv *= -1;

			if(iv > 3)
				iv = 3;

			if(iv == 0)
				iv = 1;

			iXEstrela[iEstrelas] = ix;
			iYEstrela[iEstrelas] = iy;
			iCorEstrela[iEstrelas] = Color.argb(255, r, g, b);
			iVelocidadeEstrela[iEstrelas] = iv;

		}

	}

	private void estrelasMovimentar(Canvas canvas){
		int iEstrelas, ix, iy, ive, itl, itr, itu, itd;
		int iTam = 1;

		// Left takes precedence over right and up over down; with direcoes as initialised all
		// flags are 0, so the stars keep their positions.
		itl = direcoes[0];
		itr = direcoes[1];
		itu = direcoes[2];
		itd = direcoes[3];

		for(iEstrelas = 0;iEstrelas<NUMESTRELAS;iEstrelas++){
			ix = iXEstrela[iEstrelas];
			iy = iYEstrela[iEstrelas];
			ive = iVelocidadeEstrela[iEstrelas];
			// Step is speed times 3 times the axis multiplier, for example 2 * 3 * 1 = 6 pixels
			// per frame; wrapping happens 5 pixels beyond the edge in ClipX or ClipY units.
			ive *= 3;

			if(itl!=0){
				ix-=(direcoes[4]*ive);
				if(ix<-5){
					ix = Ambiente.ClipX+5;
				}
			}
			else if(itr!=0){
				ix+=(direcoes[4]*ive);
				if(ix>(Ambiente.ClipX+5)){
					ix = -5;
				}
			}

			if(itu!=0){
				iy-=(direcoes[5]*ive);
				if(iy<-5){
					iy = Ambiente.ClipY+5;
				}
			}
			else if(itd!=0){
				iy+=(direcoes[5]*ive);
				if(iy>(Ambiente.ClipY+5)){
					iy = -5;
				}
			}

			iXEstrela[iEstrelas] = ix;
			iYEstrela[iEstrelas] = iy;
			// Only stars inside the virtual screen are drawn, each as a 2x2 rectangle since iTam
			// is 1.
			if((ix >= 0 && ix < Ambiente.RealLargura) && (iy >= 0 && iy < Ambiente.RealAltura)) {
				Paint rectPaint = new Paint();
				rectPaint.setColor(iCorEstrela[iEstrelas]);
				rectPaint.setStyle(Paint.Style.FILL);
				canvas.drawRect(ix, iy, ix + 1 + iTam, iy + 1 + iTam, rectPaint);
			}
		}

	}

	/**
	 * Returns a value from 0 to iNumMax - 1, never negative, and throws if iNumMax is not
	 * positive.
	 */
	private int geraRand(int iNumMax) {
		return rand.nextInt(iNumMax);
	}

}
