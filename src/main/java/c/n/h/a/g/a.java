package c.n.h.a.g;

import java.util.Map;

/**
 * The pay result read from the payment service's result map.
 */
public class a {
    /**
     * resultStatus; "9000" means paid.
     */
    public String a_4;
    public String b;
    public String c;

    public a(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        a_4 = rawResult.get("resultStatus");
        b = rawResult.get("result");
        c = rawResult.get("memo");
    }

    @Override
    public String toString() {
        return "resultStatus={" + a_4 + "};memo={" + c + "};result={" + b + "}";
    }
}
