package br.com.fenratra.julio.comum;

/**
 * Constantes
 * 
 * Esta classe contem as constantes utilizadas pela aplicacao.
 */

public final class Constantes {

    /**
     * At 33 ms per tick, FPS works out to 1000 / 33 = 30 by integer division; the 30.3 is
     * truncated.
     */
    public static final int MILLIS_PER_TICK = 33; // 33 millis per tick - about gives 30 fps

    // Informativo
    public static final int FPS = 1000 / MILLIS_PER_TICK;

    // Versao do jogo (numeros e strings)
    public static final String VERSAO = "1.2";

    // Versao do jogo
    public static final boolean VERSAO_DEMO = true;
    
    // Informativo
    public static final String TAG = "NatureLiveWallpapers";

    // Modo Debug
    public static final boolean DEBUG = false;

    // Nome do aplicativo
    public static final String APP_TITLE = "Star Shooter";

    // Nome do pacote
    public static final String APP_PNAME = "com.example.StarShooter";

    /*
     * Fases do jogo
     */
    public static final int GAME_INIT = 0;
    /**
     * Phases form a chain from GAME_INIT = 0 to GAME_STATISTICS = 19. Inserting a phase in the
     * middle shifts every later value, so any stored or compared phase number changes with it.
     */
    public static final int GAME_MENU = GAME_INIT + 1;
    public static final int GAME_STARTING = GAME_MENU + 1;
    public static final int GAME_RUN = GAME_STARTING + 1;
    public static final int GAME_RESTART = GAME_RUN + 1;
    public static final int GAME_EXIT = GAME_RESTART + 1;
    public static final int GAME_DEMO = GAME_EXIT + 1;
    public static final int GAME_LOGO = GAME_DEMO + 1;
    public static final int GAME_INSTRUCTIONS = GAME_LOGO + 1;
    public static final int GAME_WAITING = GAME_INSTRUCTIONS + 1;
    public static final int GAME_GAMEOVER = GAME_WAITING + 1;
    public static final int GAME_POINTS = GAME_GAMEOVER + 1;
    public static final int GAME_STAGE = GAME_POINTS + 1;
    public static final int GAME_NEWSTAGE = GAME_STAGE + 1;
    public static final int GAME_SHIP_COME = GAME_NEWSTAGE + 1;
    public static final int GAME_SHIP_GOING = GAME_SHIP_COME + 1;

    public static final int GAME_MESSAGE = GAME_SHIP_GOING + 1;
    public static final int GAME_TEST = GAME_MESSAGE + 1;
    public static final int GAME_CALIBRATE_ACCELEROMETER = GAME_TEST + 1;
    public static final int GAME_STATISTICS = GAME_CALIBRATE_ACCELEROMETER + 1;
    
    // Limites de tiros
    public static final int MAX_TIROS_JOGADOR = 15;
    public static final int MAX_TIROS_INIMIGOS = 60;

    /*
     * Tipos de jogo
     */
    public static final int GAME_TYPE_ARCADE = 1;
    /**
     * Game types start at 1, so 0 is not a valid type, and SURVIVAL is 2.
     */
    public static final int GAME_TYPE_SURVIVAL = GAME_TYPE_ARCADE + 1;

    /*
     * Niveis de Dificuldade
     */
    public static final int GAME_DIFFICULT_EASY = 0;
    /**
     * Difficulty values are contiguous from 0 to 3, from EASY to DONT_TRY_THIS.
     */
    public static final int GAME_DIFFICULT_NORMAL = GAME_DIFFICULT_EASY + 1;
    public static final int GAME_DIFFICULT_HARD = GAME_DIFFICULT_NORMAL + 1;
    public static final int GAME_DIFFICULT_DONT_TRY_THIS = GAME_DIFFICULT_HARD + 1;

    /*
     * Deslocamento
     */
    public static final int DESLOCAMENTO_NAVE_X = 3;
    public static final int DESLOCAMENTO_NAVE_Y = 3;

    /*
     * Tipos de poder que o inimigo pode possuir
     */
    public static final int PODER_QUANTIA = 5;
    /**
     * Power ids run from 0 to 4, which matches PODER_QUANTIA = 5. Adding a power means raising the
     * count and using the next id.
     */
    public static final int PODER_ESTRELA_AMARELA = 0;
    public static final int PODER_ESTRELA_AZUL = 1;
    public static final int PODER_ESTRELA_LARANJA = 2;
    public static final int PODER_ESTRELA_VERDE = 3;
    public static final int PODER_ESTRELA_VERMELHA = 4;
    
    /*
     * Tipos de bonus que o jogador pode captar
     */
    public static final int BONUS_QUANTIA = 5;
    /**
     * Bonus ids follow the same rule: 0 to 4, counted by BONUS_QUANTIA = 5.
     */
    public static final int BONUS_ESTRELA_AMARELA = 0;
    public static final int BONUS_ESTRELA_AZUL = 1;
    public static final int BONUS_ESTRELA_LARANJA = 2;
    public static final int BONUS_ESTRELA_VERDE = 3;
    public static final int BONUS_ESTRELA_VERMELHA = 4;
    
    /*
     * Tipos de poder especial da nave do jogador
     */
    public static final int PODER_ESPECIAL_NENHUM = -1;
    /**
     * -1 marks "no special power" and lies outside the 0 to 2 range of real powers. It must be
     * checked before the value is used as an index.
     */
    public static final int PODER_ESPECIAL_ESTRELA_LARANJA = 0;
    public static final int PODER_ESPECIAL_ESTRELA_VERDE = 1;
    public static final int PODER_ESPECIAL_ESTRELA_VERMELHA = 2;
    
    /*
     * Tipos de poder de escudo da nave do jogador
     */
    public static final int PODER_ESCUDO_TARTARUGA = 0;
    public static final int PODER_ESCUDO_VERDE = 1;
    public static final int PODER_ESCUDO_VERMELHO = 2;
    
    /*
     *  Pontuacao para a proxima bonificacao
     */
    public static final int PROXIMA_BONIFICACAO = 3000;
    
    /*
     * Sons do jogo
     */
    public static final int SOM_TIRO = 1;
    /**
     * Sound ids start at 1 and run to 5, which is SOM_TIRO_LASER.
     */
    public static final int SOM_EXPLOSAO01 = SOM_TIRO + 1;
    public static final int SOM_EXPLOSAO02 = SOM_EXPLOSAO01 + 1;
    public static final int SOM_BONUS = SOM_EXPLOSAO02 + 1;
    public static final int SOM_TIRO_LASER = SOM_BONUS + 1;
    
    /*
     * Strings
     */
    public static final String URL_NONE = "";

    /**
     * Each store URL ends with APP_PNAME, so changing the package name changes these too.
     */
    public static final String URL_STORE_AMAZON = "http://www.amazon.com/gp/mas/dl/android?p=" + Constantes.APP_PNAME;    
    public static final String URL_STORE_MARKET_GOOGLE = "market://details?id=" + Constantes.APP_PNAME;
    /**
     * Built the same way as URL_STORE_MARKET_GOOGLE, so it holds the same text.
     */
    public static final String URL_STORE = "market://details?id=" + Constantes.APP_PNAME;

    /**
     * Store ids run from 0 to 2, and APP_STORE_SELECTED fixes one of them at compile time.
     */
    public static final int APP_STORE_NONE = 0;
    public static final int APP_STORE_AMAZON = APP_STORE_NONE + 1;
    public static final int APP_STORE_MARKET_GOOGLE = APP_STORE_AMAZON + 1;
    /* Selecione abaixo a loja que a publicacao ira ter */
    public static final int APP_STORE_SELECTED = APP_STORE_MARKET_GOOGLE;
}
