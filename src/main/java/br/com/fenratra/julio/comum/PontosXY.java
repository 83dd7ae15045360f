package br.com.fenratra.julio.comum;

/**
 * PontosXY
 * 
 * Ponto (x, y) das listas de coordenadas de um Sprite.
 */
public class PontosXY {
}
