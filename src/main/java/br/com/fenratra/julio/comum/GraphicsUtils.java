package br.com.fenratra.julio.comum;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import br.com.fenratra.julio.SDSnatcherLWPLite.SDSnatcherLWP;

import java.io.InputStream;

/**
 * GraphicsUtils
 * 
 * Funcoes auxiliares de desenho sobre um Canvas.
 * 
 */
public class GraphicsUtils {

	/*
	 * Variaveis globais da classe
	 */
	private static boolean mEhImagemDeFundo = false;

	/**
	 * setColor
	 * 
	 * Cria um pincel com a cor RGB informada.
	 *
	 * @param r - componente vermelho
	 * @param g - componente verde
	 * @param b - componente azul
	 * @param c - canvas (nao utilizado)
	 * @return Paint com a cor definida
	 */
	public Paint setColor(int r, int g, int b, Canvas c) {
        Paint paint = new Paint();
        // Alpha is fixed at 255, so the returned paint is always fully opaque whatever colour is
        // passed.
        paint.setARGB(255, r, g, b);
        
        return paint;
	}
	
	/**
	 * fillRect
	 * 
	 * Desenha um retangulo caso o paint ja seja informado.
	 * 
	 * @param x - Posicao em x
	 * @param y - Posicao em y
	 * @param tamX - Posicao final em x
	 * @param tamY - Posicao final em y
	 * @param paint - objeto de desenho
	 * @param c - canvas onde sera feito o desenho.
	 * @return void
	 */
	public void fillRect(int x, int y, int tamX, int tamY, Paint paint, Canvas c) {
	    // RectF takes left, top, right and bottom, so tamX and tamY are end coordinates, not
	    // sizes. For example, x = 10 with tamX = 50 draws a rectangle 40 wide.
	    RectF rect = new RectF(x, y, tamX, tamY);
	    c.drawRect(rect, paint);	
	}

	/**
	 * drawImage
	 * 
	 * Exibir uma imagem que ja foi lida pela aplicacao.
	 * 
	 * @param bitmap - imagem a ser exibida
	 * @param x - posicao em x na tela
	 * @param y - posicao em y na tela
	 * @param c - canvas onde sera feito o desenho.
	 * @return void
	 */
	public void drawImage(Bitmap bitmap, int x, int y, Canvas c) {
		// A null paint draws with default settings, so no sprite alpha applies here.
		c.drawBitmap(bitmap, x, y, null);
	}

	/**
	 * drawImage
	 * 
	 * Exibir uma imagem que ja foi lida pela aplicacao.
	 * 
	 * @param    bitmap - imagem a ser exibida
	 * @param    sprite - dados (x, y e alfa) para determinar onde e como sera desenhado
	 * @param    c - canvas onde sera feito o desenho.
	 * @return   void
	 */
	public void drawImage(Bitmap bitmap, Sprite sprite, Canvas c) {

	    // A new Paint is made on each call. The sprite's alfa (0 to 255, and 255 from the Sprite
	    // constructor) sets the opacity of this draw only.
	    Paint paint = new Paint();
	    paint.setAlpha(sprite.getAlfa());
        
		c.drawBitmap(bitmap, sprite.getX(), sprite.getY(), paint);
	}

	/**
	 * lerImagemBitmapFromAsset
	 * 
	 * Retorna uma imagem lida da pasta assets.
	 * 
	 * @param strName O nome da imagem que esta na pasta "assets".
	 * @return Retorna uma Bitmap.
	 */
	public Bitmap lerImagemBitmapFromAsset(String strName, boolean redimencionar, boolean EhImagemDeFundo) {
		
		// Seta informacoes para rotina de ler imagens
		mEhImagemDeFundo = EhImagemDeFundo;
		
		// Chamar metodo para ler imagens
		Bitmap bitmapNormal = lerImagemBitmapFromAsset(strName, redimencionar);

		// Seta informacoes para rotina de ler imagens (sempre resetar)
		mEhImagemDeFundo = false;
		
		// Returns the two-argument result unchanged, including null when the read fails.
		return bitmapNormal;		
	}

	/**
	 * Requires SDSnatcherLWP.resources to be set. It is read outside the try block, so a failure
	 * there reaches the caller instead of being caught.
	 */
	public Bitmap lerImagemBitmapFromAsset(String strName, boolean redimencionar) {
		
		AssetManager assetManager = SDSnatcherLWP.resources.getAssets();
		InputStream istr;
		Bitmap bitmapNormal = null;
		
		// Any exception inside is printed and swallowed. If open fails, null is returned; if a
		// later step fails, the bitmap already decoded is returned unscaled.
		try {
			
			istr = assetManager.open(strName);
			// decodeStream returns null, rather than throwing, for data it cannot decode.
			bitmapNormal = BitmapFactory.decodeStream(istr);
			
			istr.close();
			
			// Redimensionamento desativado (so ocorre em modo debug)
			if (Constantes.DEBUG && redimencionar) {
			
				// Escala a imagem conforme os fatores de zoom do ambiente.
				float sx = 1.0f * Ambiente.getFatorZoomX();
				float sy = 1.0f * Ambiente.getFatorZoomY();

				if (Constantes.DEBUG) {
					Log.i(Constantes.TAG, "                                                    ");
					Log.i(Constantes.TAG, " *** Antes *** ");
					Log.i(Constantes.TAG, "Arquivo = " + strName);
					Log.i(Constantes.TAG, "ClipX = " + Ambiente.ClipX + " - ClipY = " + Ambiente.ClipY);
					Log.i(Constantes.TAG, "Imagem largura = " + bitmapNormal.getWidth() + " - Imagem altura = " + bitmapNormal.getHeight());
					Log.i(Constantes.TAG, "sx = " + sx + " - sy = " + sy);
					Log.i(Constantes.TAG, "mEhImagemDeFundo = " + mEhImagemDeFundo);
				}

				// The cast truncates: a width of 101 with a factor of 1.5 becomes 151, not 152. A
				// factor of 0 gives a zero width, which createScaledBitmap rejects; the exception
				// is then caught and the unscaled bitmap is returned.
				bitmapNormal = Bitmap.createScaledBitmap(bitmapNormal,
						(int) (bitmapNormal.getWidth() * sx),
						(int) (bitmapNormal.getHeight() * sy), true);

				if (Constantes.DEBUG) {
					Log.i(Constantes.TAG, " *** Depois *** ");
					Log.i(Constantes.TAG, "Arquivo = " + strName);
					Log.i(Constantes.TAG, "Imagem largura = " + bitmapNormal.getWidth() + " - Imagem altura = " + bitmapNormal.getHeight());
					Log.i(Constantes.TAG, "----------------------------------------------------");
				}

			}
						
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bitmapNormal;
	}
	
	/**
	 * lerImagemDrawableFromAsset
	 * 
	 * Retorna uma imagem lida da pasta assets.
	 * 
	 * @param strName O nome da imagem que esta na pasta "assets".
	 * @return Retorna uma Drawable.
	 */
	public Drawable lerImagemDrawableFromAsset(String strName, boolean redimencionar) {
		// Passing the app Resources lets BitmapDrawable set its density from them.
		return new BitmapDrawable(SDSnatcherLWP.resources, lerImagemBitmapFromAsset(strName, redimencionar, false));
	}
	
	
	/**
	 * lerImagemBitmapDrawableFromAsset
	 * 
	 * Retorna uma imagem do tipo BitmapDrawable lida da pasta assets.
	 * 
	 * @param strName O nome da imagem que esta na pasta "assets".
	 * @return Retorna uma BitmapDrawable.
	 */
	public BitmapDrawable lerImagemBitmapDrawableFromAsset(String strName, boolean redimencionar) {
		return new BitmapDrawable(SDSnatcherLWP.resources, lerImagemBitmapFromAsset(strName, redimencionar, false));
	}

	/**
	 * drawImageDrawable
	 * 
	 * Exibir uma imagem que ja foi lida pela aplicacao do tipo BitmapDrawable.
	 * 
	 * @param  drawable - Imagem para exibir
	 * @param  spr - Sprite onde ha as informacoes da posicao da imagem (x, y e outros dados).
	 * @param  c - Canvas onde a imagem sera exibida
	 * @return void
	 */
	public void drawImageDrawable(BitmapDrawable drawable, Sprite spr, Canvas c) {
		// Bounds are rebuilt on every call from the sprite's position and the drawable's minimum
		// size, with no scaling. One drawable can therefore be drawn at many sprites in turn. For
		// example, a drawable 64 wide at x = 10 spans 10 to 74.
		drawable.setBounds(spr.getX(), spr.getY(),
				spr.getX() + (drawable.getMinimumWidth() * 1),
				spr.getY() + (drawable.getMinimumHeight() * 1));
		drawable.draw(c);
	}
	
	/**
	 * drawImageDrawable
	 * 
	 * Exibir uma imagem que ja foi lida pela aplicacao do tipo BitmapDrawable.
	 * 
	 * @param  drawable - Imagem para exibir
	 * @param  x - Posicao em x
	 * @param  y - Posicao em y
	 * @param  c - Canvas onde a imagem sera exibida
	 * @return void
	 */
	public void drawImageDrawable(BitmapDrawable drawable, int x, int y, Canvas c) {
		// setBounds changes the drawable itself, so afterwards it keeps the position from the last
		// call of either overload.
		drawable.setBounds(x, y, x +
				(drawable.getMinimumWidth() * 1), y +
				(drawable.getMinimumHeight() * 1));
		drawable.draw(c);
	}
}
