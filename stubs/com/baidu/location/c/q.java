// Stand-in for the Baidu location SDK's internal class com.baidu.location.c.q, which is not served:
// what com.baidu.location.c.r needs (q.a with h and g, and q.access$4900), kept in memory.
package com.baidu.location.c;

import java.util.Hashtable;

class q {

    private static Hashtable<String, String> b = new Hashtable<String, String>();

    private static void a(String h, String g) {
        b.put(h, g);
    }

    static void access$4900(String h, String g) {
        a(h, g);
    }

    static class a {
        String h;
        String g;
    }
}
