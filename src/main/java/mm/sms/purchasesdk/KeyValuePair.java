package mm.sms.purchasesdk;

/**
 * Plain mutable pair of two strings; either may be null.
 */
public class KeyValuePair
{
  public static int version = 1;
  public String key;
  public String value;

  public KeyValuePair(String paramString1, String paramString2)
  {
    this.key = paramString1;
    this.value = paramString2;
  }
}
