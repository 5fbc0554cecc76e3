/*
 * Holds a response code and debug message, and its type field selects how it prints. newBuilder
 * makes a type-0 instance with an empty message. copy turns any instance into a type-1 copy whose
 * toString names the code.
 */
package billing.client;

import com.google.android.gms.internal.play_billing.a_2;
import com.google.android.gms.internal.play_billing.o_2;

public final class BillingResult {

    public int responseCode;
    // 1 makes toString describe the response; any other value uses the default form.
    public final int type;
    public String debugMessage;

    /**
     * debugMessage stays null here until it is set directly.
     */
    public BillingResult() {
        type = 1;
    }

    /**
     * The argument is ignored; only the chosen overload matters.
     */
    public BillingResult(int unused) {
        type = 0;
        debugMessage = "";
    }

    public static BillingResult newBuilder() {
        return new BillingResult(0);
    }

    public final BillingResult copy() {
        // Uses the no-arg constructor, so even a type-0 source yields a type-1 copy.
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 1: {
                int code = responseCode;
                int i = o_2.a;
                String name;
                // Codes missing from the map print as RESPONSE_CODE_UNSPECIFIED rather than
                // failing.
                if (!a_2.c.containsKey(code)) {
                    name = a_2.RESPONSE_CODE_UNSPECIFIED.toString();
                } else {
                    name = ((a_2) a_2.c.get(code)).toString();
                }
                return "Response Code: " + name + ", Debug Message: " + debugMessage;
            }
            default:
                return super.toString();
        }
    }
}
