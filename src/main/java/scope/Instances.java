/*
 * A stateless class whose single shared object is INSTANCE; ClassMemberScope.EMPTY refers to it.
 */
package scope;

public final class Instances {
  public static final Instances INSTANCE = new Instances();
}
