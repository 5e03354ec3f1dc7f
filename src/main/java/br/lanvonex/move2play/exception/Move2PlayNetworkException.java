/*
 * Checked subtype of Move2PlayException that passes its message straight up to the base class.
 */
package br.lanvonex.move2play.exception;

/**
 * Move2PlayNetworkException
 *
 */
public class Move2PlayNetworkException extends Move2PlayException
{

  public Move2PlayNetworkException(String message)
  {
    super(message);
  }

}
