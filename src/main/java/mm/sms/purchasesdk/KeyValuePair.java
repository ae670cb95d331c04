/*
 * A plain holder pairing a string key with a string value.
 */
package mm.sms.purchasesdk;

public class KeyValuePair
{
  public static int version = 1;
  public String key;
  public String value;

  public KeyValuePair(String key, String value)
  {
    this.key = key;
    this.value = value;
  }
}
