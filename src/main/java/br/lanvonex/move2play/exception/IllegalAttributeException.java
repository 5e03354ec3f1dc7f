/*
 * Checked exception that carries only a message; GameSettings.getSpecificSetting throws it when no
 * attribute name matches.
 */
package br.lanvonex.move2play.exception;

/**
 * IllegalAttributeException
 *
 */
public class IllegalAttributeException extends Move2PlayException
{

  public IllegalAttributeException(String message)
  {
    super(message);
  }

}
