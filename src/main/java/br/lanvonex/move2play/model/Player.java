/*
 * Holds a player's name, set once by the constructor and only read afterwards.
 */
package br.lanvonex.move2play.model;

/**
 * Player
 *
 */
public class Player
{

  private String name;

  public Player(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

}
