/*
 * Root checked exception of the Move2Play exception types, storing only a message string.
 */
package br.lanvonex.move2play.exception;

/**
 * Move2PlayException
 *
 */
public class Move2PlayException extends Exception
{

  public Move2PlayException(String message)
  {
    super(message);
  }

}
