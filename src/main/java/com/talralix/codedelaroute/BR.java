/*
 * Integer ids for the layouts' bound variables, used by setVariable and the mapper.
 */
package com.talralix.codedelaroute;

public class BR {
    public static final int _all = 0;

    public static final int exam = 1;

    public static final int timerviewmodel = 2;

    public static final int viewmodel = 3;
}
