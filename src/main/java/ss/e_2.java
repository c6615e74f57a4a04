/*
 * Holds one shared constant, a, read from p_2.z when the class is initialized.
 */
package ss;

import ns.p_2;

public abstract class e_2 {
    public static final Os.c_2 a = p_2.z;
}
