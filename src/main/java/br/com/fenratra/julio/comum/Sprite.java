package br.com.fenratra.julio.comum;

import java.util.ArrayList;

/**
 * Holds the position, animation, movement, firing and event state for one on-screen object. The
 * fields are plain values with no checks.
 */
public class Sprite {

    /*
     * Direcoes
     */

	// direcao horizontal da nave quando por exemplo se movimenta para a
	// esquerda ou para a direita
	public static final int DIRECAO_ESQUERDA = -1;
	/**
	 * Directions are signed unit values, so a step times the direction gives a signed offset: 3 *
	 * DIRECAO_ESQUERDA moves x by -3. ESQUERDA and CIMA are both -1, so the axis is told apart by
	 * which field holds the value, not by the value.
	 */
	public static final int DIRECAO_DIREITA = 1;

	public static final int DIRECAO_CIMA = -1;
	public static final int DIRECAO_BAIXO = 1;

	// Identifica a nave a partir do seu tipo
	private int naveTipo;

	// Pode parar o Sprite?
	private boolean paraNave;

	// Tempo de parada da nave
	private int tempoNaveParada;

	// Tipo de padrao do sprite
	public int iTipoPadrao;

	// Sera o posicao interna nos vetores
	public int iIdxPadrao;

	// Indica que o sprite ja possui uma posicao de ataque
	public boolean bPosicaoAtaqueDefinida;

	/**
	 * This public flag and the private morreu read by isMorreu are separate fields. setMorreu
	 * never changes bMorreu, so the two can disagree.
	 */
	public boolean bMorreu;

	// Fator de movimento do Sprite
	public int iFatorMovimento = 0;

	// Indica se a nave deve piscar
	public boolean bPiscarNave = false;

	// mensagem a ser exibida
	private String mensagem;

	/**
	 * Starts at 0, as do frame and TempoProximoQuadro. No method of this class advances them.
	 */
	private int frameAtual;

	// Posicao Atual da nave (X e Y)
	private int x;
	private int y;
	
	/**
	 * Auxiliares para o movimento das naves
	 */
	public int zOrder;
	
	public int posXAntiga;
	public int posYAntiga;
	public int tamLargura;
	public int tamAltura;

	/**
	 * Numero total do frame a ser mostrado na tela. Ex: 1, 2, 3, 4, ....
	 */
	public int frame;

	/**
	 * Deslocamento da nave nas coordenadas X e Y.
	 */
	public int desX;
	public int desY;
	
	private int desXComSobra;
	private int desYComSobra;
	
	private boolean desabilitado;
	private boolean morreu;

	/**
	 * Both lists start as null. Their setters store the list that is passed in itself, so later
	 * changes the caller makes to it are seen here.
	 */
	private ArrayList<PontosXY> coordenadasTiroInimigo;
	
	private ArrayList<PontosXY> coordenadasTrajetoriaNaveInimigo;
	/**
	 * Starts at 0 and is not checked against the size of the trajectory list.
	 */
	private int idxCoordenadasTrajetoriaNaveInimigo;

	/**
	 * TempoProximoQuadro - acumulador de tempo para a troca de quadro (frame).
	 */
	public int TempoProximoQuadro;

	/*
	 * Variaveis do jogador
	 */
	// Direcao horizontal - controle para quando movermos para um lado ou para
	// outro horizontalmente
	private int naveDirecaoHorizontal;
	// Direcao vertical - controle para quando movermos para cima ou para baixo
	// verticalmente
	private int naveDirecaoVertical;
			
	/**
	 * Fim das variaveis do jogador
	 */
	
    // Configuracoes de Alfa (transparencia)
    private int alfa;

	// Area da colisao: este valor X e Y indicara o quanto devera ser considerado somado
	// as posicoes X e Y do Sprite
	public int tamXAreaColisao = 8;
	/**
	 * With the defaults, a sprite at (100, 50) has a collision area reaching to (108, 58).
	 */
	public int tamYAreaColisao = 8;

	/**
	 * Auxiliares para o movimento do inimigo
	 */
	private int tiroTipo;
	private int tiroTipoAcumulador;
	private int tiroTempoMaximo;
	private int tiroTempoProximo;
	private int tiroQuantiaAdicionada;
	private int tiroQuantiaMaxima;
	
	/**
	 * Fim das variaveis do inimigo
	 */

	// Tempo de imunidade do jogador
	private int tempoImunidade;

	// Indica de quanto em quanto tempo ira ocorrer um evento
	private int tempoProximoEvento;
	private int tempoProximoEventoMaximo;
	private int numeroEvento;

	// Poder especial da nave
	private int poderEspecial;
	private int poderEspecialAcumulador;
	private int poderEspecialTempo;
	
	/**
	 * degreesold starts at -1, so it never equals the initial degrees value of 0.
	 */
	public float degrees = 0.0f; public float degreesold = -1.0f;

	/**
	 * Construtor padrao para setar variaveis padroes.
	 */
	public Sprite() {
		// Only alfa gets a non-zero default, 255, which is fully opaque. Every other int is 0,
		// booleans are false and references are null, including mensagem and both lists.
		super();
        this.setAlfa(255);
	}
	
	public boolean isDesabilitado() {
		return desabilitado;
	}

	public void setDesabilitado(boolean desabilitado) {
		this.desabilitado = desabilitado;
	}
	
	public int getX() {
		return this.x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return this.y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean isMorreu() {
		return morreu;
	}

	public void setMorreu(boolean morreu) {
		this.morreu = morreu;
	}

	public int getTempoTrocaFrame() {
		// tempoTrocaFrame is declared further down. Java allows a method to use a field declared
		// after it.
		return tempoTrocaFrame;
	}

	public void setTempoTrocaFrame(int tempoTrocaFrame) {
		this.tempoTrocaFrame = tempoTrocaFrame;
	}

	public int getFrameAtual() {
		return frameAtual;
	}

	public void setFrameAtual(int frameAtual) {
		this.frameAtual = frameAtual;
	}

	private int tempoTrocaFrame;

	public ArrayList<PontosXY> getCoordenadasTiroInimigo() {
		return coordenadasTiroInimigo;
	}

	public void setCoordenadasTiroInimigo(ArrayList<PontosXY> coordenadasTiroInimigo) {
		this.coordenadasTiroInimigo = coordenadasTiroInimigo;
	}

	public int getIdxCoordenadaTiroInimigo() {
		return idxCoordenadaTiroInimigo;
	}

	public void setIdxCoordenadaTiroInimigo(int idxCoordenadaTiroInimigo) {
		this.idxCoordenadaTiroInimigo = idxCoordenadaTiroInimigo;
	}

	private int idxCoordenadaTiroInimigo;

	public ArrayList<PontosXY> getCoordenadasTrajetoriaNaveInimigo() {
		return coordenadasTrajetoriaNaveInimigo;
	}

	public void setCoordenadasTrajetoriaNaveInimigo(ArrayList<PontosXY> coordenadasTrajetoriaNaveInimigo) {
		this.coordenadasTrajetoriaNaveInimigo = coordenadasTrajetoriaNaveInimigo;
	}

	public int getIdxCoordenadasTrajetoriaNaveInimigo() {
		return idxCoordenadasTrajetoriaNaveInimigo;
	}

	public void setIdxCoordenadasTrajetoriaNaveInimigo(int idxCoordenadasTrajetoriaNaveInimigo) {
		this.idxCoordenadasTrajetoriaNaveInimigo = idxCoordenadasTrajetoriaNaveInimigo;
	}

	public int getNaveTipo() {
		return naveTipo;
	}

	public void setNaveTipo(int naveTipo) {
		this.naveTipo = naveTipo;
	}

	public int getTempoNaveParada() {
		return tempoNaveParada;
	}

	public void setTempoNaveParada(int tempoNaveParada) {
		this.tempoNaveParada = tempoNaveParada;
	}

	public boolean isParaNave() {
		return paraNave;
	}

	public void setParaNave(boolean paraNave) {
		this.paraNave = paraNave;
	}

	public int getTiroTipo() {
		return tiroTipo;
	}

	public void setTiroTipo(int tiroTipo) {
		this.tiroTipo = tiroTipo;
	}
	
	public int getNaveDirecaoHorizontal() {
		return naveDirecaoHorizontal;
	}

	public void setNaveDirecaoHorizontal(int naveDirecaoHorizontal) {
		this.naveDirecaoHorizontal = naveDirecaoHorizontal;
	}

	public int getNaveDirecaoVertical() {
		return naveDirecaoVertical;
	}

	public void setNaveDirecaoVertical(int naveDirecaoVertical) {
		this.naveDirecaoVertical = naveDirecaoVertical;
	}

	public int getTiroTempoProximo() {
		return tiroTempoProximo;
	}

	public void setTiroTempoProximo(int tiroTempoProximo) {
		this.tiroTempoProximo = tiroTempoProximo;
	}

	public int getTiroQuantiaMaxima() {
		return tiroQuantiaMaxima;
	}

	public void setTiroQuantiaMaxima(int tiroQuantiaMaxima) {
		this.tiroQuantiaMaxima = tiroQuantiaMaxima;
	}

	public int getTiroQuantiaAdicionada() {
		return tiroQuantiaAdicionada;
	}

	public void setTiroQuantiaAdicionada(int tiroQuantiaAdicionada) {
		this.tiroQuantiaAdicionada = tiroQuantiaAdicionada;
	}

	public int getTiroTempoMaximo() {
		return tiroTempoMaximo;
	}

	public void setTiroTempoMaximo(int tiroTempoMaximo) {
		this.tiroTempoMaximo = tiroTempoMaximo;
	}
	
	public int getDesXComSobra() {
		return desXComSobra;
	}

	public void setDesXComSobra(int desXComSobra) {
		this.desXComSobra = desXComSobra;
	}

	public int getDesYComSobra() {
		return desYComSobra;
	}

	public void setDesYComSobra(int desYComSobra) {
		this.desYComSobra = desYComSobra;
	}

	public int getAlfa() {
		return alfa;
	}

	public void setAlfa(int alfa) {
		// No clamping is done here. GraphicsUtils passes this value straight to Paint.setAlpha,
		// which expects 0 to 255.
		this.alfa = alfa;
	}

	public int getTempoImunidade() {
		return tempoImunidade;
	}

	public void setTempoImunidade(int tempoImunidade) {
		this.tempoImunidade = tempoImunidade;
	}

	public int getTempoProximoEvento() {
		return tempoProximoEvento;
	}

	public void setTempoProximoEvento(int tempoProximoEvento) {
		this.tempoProximoEvento = tempoProximoEvento;
	}

	public int getTempoProximoEventoMaximo() {
		return tempoProximoEventoMaximo;
	}

	public void setTempoProximoEventoMaximo(int tempoProximoEventoMaximo) {
		this.tempoProximoEventoMaximo = tempoProximoEventoMaximo;
	}

	public int getNumeroEvento() {
		return numeroEvento;
	}

	public void setNumeroEvento(int numeroEvento) {
		this.numeroEvento = numeroEvento;
	}

	public int getTiroTipoAcumulador() {
		return tiroTipoAcumulador;
	}

	public void setTiroTipoAcumulador(int tiroTipoAcumulador) {
		this.tiroTipoAcumulador = tiroTipoAcumulador;
	}

	public int getPoderEspecial() {
		return poderEspecial;
	}

	public void setPoderEspecial(int poderEspecial) {
		this.poderEspecial = poderEspecial;
	}

	public int getPoderEspecialAcumulador() {
		return poderEspecialAcumulador;
	}

	public void setPoderEspecialAcumulador(int poderEspecialAcumulador) {
		this.poderEspecialAcumulador = poderEspecialAcumulador;
	}

	public int getPoderEspecialTempo() {
		return poderEspecialTempo;
	}

	public void setPoderEspecialTempo(int poderEspecialTempo) {
		this.poderEspecialTempo = poderEspecialTempo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

}
