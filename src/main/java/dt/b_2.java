/*
 * Joins qs.d_2 and this package's l_2 into one interface adding no members.
 */
package dt;

public interface b_2 extends qs.d_2, l_2 { }
