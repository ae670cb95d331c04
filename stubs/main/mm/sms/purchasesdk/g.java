/* Stand-in for the MM SMS billing SDK: holds the billing mode that the app sets before ordering. */
package mm.sms.purchasesdk;

public class g {
	public static int d;
}
