/* Stand-in for the MM SMS billing SDK: the auth state that PurchaseTaskThread creates once. */
package mm.sms.purchasesdk.manager;

public class AuthManager {
}
