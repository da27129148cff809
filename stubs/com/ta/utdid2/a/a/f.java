// Stand-in for the UTDID library's string helper (an outside library no registry serves).
package com.ta.utdid2.a.a;

public class f {

    private f() {
    }

    /** True when the string is null or empty. */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
