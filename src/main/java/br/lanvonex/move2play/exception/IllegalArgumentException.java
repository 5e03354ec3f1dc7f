/*
 * Checked exception that carries only a message; inside this package it shadows
 * java.lang.IllegalArgumentException.
 */
package br.lanvonex.move2play.exception;

/**
 * IllegalArgumentException
 *
 */
public class IllegalArgumentException extends Move2PlayException
{

  public IllegalArgumentException(String message)
  {
    super(message);
  }

}
