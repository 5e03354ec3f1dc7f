/*
 * Checked subtype of Move2PlayException that adds no fields or behaviour beyond the message.
 */
package br.lanvonex.move2play.exception;

/**
 * Move2PlayGameException
 *
 */
public class Move2PlayGameException extends Move2PlayException
{

  public Move2PlayGameException(String message)
  {
    super(message);
  }

}
