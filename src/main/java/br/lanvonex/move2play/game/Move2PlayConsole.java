package br.lanvonex.move2play.game;

/**
 * Console side callbacks of a Move2Play game
 *
 */
public interface Move2PlayConsole
{

  /**
   * This callback will be called as soon as a match ends.
   */
  public void gameOver();

}
