/*
 * Holds the game's shared settings and screen state as static fields, so every caller reads and
 * writes one copy with no instance to pass around. The state covers render clip size, device
 * resolution, touch coordinates and flags, audio and accelerometer switches, difficulty and game
 * type, accelerometer calibration, zoom factors, background position and a record flag. The
 * private fields are reached only through static getters and setters that store or return the
 * value as given, with no range checks. GraphicsUtils reads the zoom factors and ClipX/ClipY when
 * it rescales assets in debug builds, so those values must be set before such images load.
 */
package br.com.fenratra.julio.comum;

/**
 * Ambiente
 * 
 * Esta classe contem o grupo de variaveis gerais para o jogo
 */

public class Ambiente {

	/**
	 * Tamanho da tela de renderizacao
	 */
	public static int ClipX = 0, ClipY = 0;

	/*
	 * Imagens e Sprites
	 */
	private static int backgroundPosX = 0;
	/**
	 * Background offset starts at the origin and is changed only through setBackgroundPosX/Y;
	 * these are not tied to ClipX/ClipY.
	 */
	private static int backgroundPosY = 0;

	/**
	 * Resolucao real do dispositivo onde o jogo esta sendo executado.
	 */
	public static int RealLargura = 480;
	/**
	 * Default resolution is a portrait 480x854 until a caller overwrites these public fields.
	 */
	public static int RealAltura = 854;

	// Tamanho do Banner
	public static int TamanhoBanner = 52;

	// Variaveis para o touch
	public static float touchX1 = 0.0f, touchY1 = 0.0f;
	/**
	 * Two touch samples plus a result pair; callers write these public fields directly, and
	 * nothing here derives the result from the samples.
	 */
	public static float touchX2 = 0.0f, touchY2 = 0.0f;
	public static float touchXResultado = 0.0f, touchYResultado = 0.0f;

	/**
	 * Keeps the previous result pair so a caller can compare it with the current one between
	 * touches.
	 */
	public static float touchXResultadoAntigo = 0.0f, touchYResultadoAntigo = 0.0f;

	public static boolean touchDown = false;
	public static boolean touchUp = false;
	public static boolean touchDownMove = false;

	/*
	 * Variaveis de configuracao global.
	 */
	private static boolean musicOnOff = false;
	private static boolean soundOnOff = false;
	private static boolean accelerometerOnOff = false;
	/**
	 * Defaults come from Constantes: difficulty EASY (0) and game type ARCADE (1).
	 */
	private static int dificuldadeJogo = Constantes.GAME_DIFFICULT_EASY;
	private static int tipoJogo = Constantes.GAME_TYPE_ARCADE;
	private static float acelerometroCalibradoXDeslocamento = 0.0f;
	private static float acelerometroCalibradoYDeslocamento = 0.0f;
	/**
	 * Default movement thresholds differ per axis, X being almost twice Y.
	 */
	private static float acelerometroPrecisaoMovimentoX = 0.15f;
	private static float acelerometroPrecisaoMovimentoY = 0.08f;

	/**
	 * These floats start at 0.0f. In GraphicsUtils' debug rescaling a factor of 1.5 turns a 100x40
	 * image into (int)(100*1.5) x (int)(40*1.5) = 150x60, so a factor left at zero would give a
	 * zero-size target.
	 */
	private static float fatorZoomX;
	private static float fatorZoomY;
	private static float fatorZoomLetra;
	private static float fatorZoomLetraEspacoVertical;
	private static float fatorZoomLetraEspacoHorizontal;
	
	private static boolean gravouRecorde = false;
	
	public static boolean isMusicOnOff() {
		return musicOnOff;
	}

	public static void setMusicOnOff(boolean musicOnOff) {
		Ambiente.musicOnOff = musicOnOff;
	}

	public static boolean isSoundOnOff() {
		return soundOnOff;
	}

	public static void setSoundOnOff(boolean soundOnOff) {
		Ambiente.soundOnOff = soundOnOff;
	}

	public static boolean isAccelerometerOnOff() {
		return accelerometerOnOff;
	}

	public static void setAccelerometerOnOff(boolean accelerometerOnOff) {
		Ambiente.accelerometerOnOff = accelerometerOnOff;
	}

	public static int getDificuldadeJogo() {
		return dificuldadeJogo;
	}

	public static void setDificuldadeJogo(int dificuldadeJogo) {
		Ambiente.dificuldadeJogo = dificuldadeJogo;
	}

	public static boolean isGravouRecorde() {
		return gravouRecorde;
	}

	public static void setGravouRecorde(boolean gravouRecorde) {
		Ambiente.gravouRecorde = gravouRecorde;
	}

	public static int getTipoJogo() {
		return tipoJogo;
	}

	public static void setTipoJogo(int tipoJogo) {
		Ambiente.tipoJogo = tipoJogo;
	}

	public static float getAcelerometroCalibradoXDeslocamento() {
		return acelerometroCalibradoXDeslocamento;
	}

	/**
	 * The parameter name differs from the field, so no Ambiente. prefix is needed here, unlike
	 * setters whose parameter shadows the field.
	 */
	public static void setAcelerometroCalibradoXDeslocamento(float aceloremtroCalibradoXDeslocamento) {
		acelerometroCalibradoXDeslocamento = aceloremtroCalibradoXDeslocamento;
	}

	public static float getAcelerometroCalibradoYDeslocamento() {
		return acelerometroCalibradoYDeslocamento;
	}

	public static void setAcelerometroCalibradoYDeslocamento(float aceloremtroCalibradoYDeslocamento) {
		acelerometroCalibradoYDeslocamento = aceloremtroCalibradoYDeslocamento;
	}

	public static float getAcelerometroPrecisaoMovimentoX() {
		return acelerometroPrecisaoMovimentoX;
	}

	public static void setAcelerometroPrecisaoMovimentoX(float acelerometroPrecisaoMovimentoX) {
		Ambiente.acelerometroPrecisaoMovimentoX = acelerometroPrecisaoMovimentoX;
	}

	public static float getAcelerometroPrecisaoMovimentoY() {
		return acelerometroPrecisaoMovimentoY;
	}

	public static void setAcelerometroPrecisaoMovimentoY(float acelerometroPrecisaoMovimentoY) {
		Ambiente.acelerometroPrecisaoMovimentoY = acelerometroPrecisaoMovimentoY;
	}


	public static float getFatorZoomX() {
		return fatorZoomX;
	}

	public static void setFatorZoomX(float fatorZoomX) {
		Ambiente.fatorZoomX = fatorZoomX;
	}

	public static float getFatorZoomY() {
		return fatorZoomY;
	}

	public static void setFatorZoomY(float fatorZoomY) {
		Ambiente.fatorZoomY = fatorZoomY;
	}

	public static float getFatorZoomLetra() {
		return fatorZoomLetra;
	}

	public static void setFatorZoomLetra(float fatorZoomLetra) {
		Ambiente.fatorZoomLetra = fatorZoomLetra;
	}

	public static float getFatorZoomLetraEspacoVertical() {
		return fatorZoomLetraEspacoVertical;
	}

	public static void setFatorZoomLetraEspacoVertical(float fatorZoomLetraEspacoVertical) {
		Ambiente.fatorZoomLetraEspacoVertical = fatorZoomLetraEspacoVertical;
	}

	public static float getFatorZoomLetraEspacoHorizontal() {
		return fatorZoomLetraEspacoHorizontal;
	}

	public static void setFatorZoomLetraEspacoHorizontal(float fatorZoomLetraEspacoHorizontal) {
		Ambiente.fatorZoomLetraEspacoHorizontal = fatorZoomLetraEspacoHorizontal;
	}

	public static int getBackgroundPosX() {
		return backgroundPosX;
	}

	public static void setBackgroundPosX(int backgroundPosX) {
		Ambiente.backgroundPosX = backgroundPosX;
	}

	public static int getBackgroundPosY() {
		return backgroundPosY;
	}

	public static void setBackgroundPosY(int backgroundPosY) {
		Ambiente.backgroundPosY = backgroundPosY;
	}

}
