/*
 * Pairs a game-specific setting name with its value held as text; only the value has a getter, and
 * toString shows both.
 */
package br.lanvonex.move2play.settings;

/**
 * GameSettingAttribute
 *
 */
public class GameSettingAttribute
{

  /**
   * Left package-private, so code in this package can read the name without a getter.
   */
  String attribute;
  private String value;

  public GameSettingAttribute(String attribute, String value)
  {
    this.attribute = attribute;
    this.value = value;
  }

  public String getValue()
  {
    return value;
  }

  @Override
  public String toString()
  {
    return "GameSettingAttribute{"
            + "attribute=" + attribute
            + ", value=" + value
            + '}';
  }

}
