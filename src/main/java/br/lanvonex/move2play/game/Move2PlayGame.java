package br.lanvonex.move2play.game;

import br.lanvonex.move2play.model.Player;

/**
 * Interface that every Move2Play game is required to have
 *
 */
public interface Move2PlayGame
{
  
  /**
   * The states a game reports through getState.
   */
  public static enum GameState {
    waitingPlayers,
    inGame,
    loading,
    outGame
  }
  
  /**
   * Current lifecycle state of the game.
   */
  public GameState getState();

  /**
   * Initialize the game.
   *
   * @return Indicates if the operation was successful or not
   */
  public boolean initGame();

  /**
   * Finalize the game, releasing any allocated resource.
   *
   * @return Indicates if the operation was successful or not
   */
  public boolean closeGame();

  /**
   * Starts a new match.
   *
   * @return Indicates if the operation was successful or not
   */
  public boolean startMatch();

  /**
   * Finishes the current match.
   *
   * @return Indicates if the operation was successful or not
   */
  public boolean finishMatch();

  /**
   * Adds a new player to the match
   *
   * @param player The player to be added
   * @return Indicates if the operation was successful or not
   */
  public boolean addPlayer(Player player);

  /**
   * Removes a player from the match
   *
   * @param player The player to be removed
   * @return Indicates if the operation was successful or not
   */
  public boolean removePlayer(Player player);

  /**
   * Unlike addPlayer and removePlayer, this takes the player as a String, not a Player. Each game
   * decides what the int move means.
   */
  public boolean move(String player, int move);

  /**
   * This method can be used for emergency resets
   *
   * @return Indicates if the operation was successful or not
   */
  public boolean reset();

}
