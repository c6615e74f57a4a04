/*
 * Builds members for holder.owner on demand, chosen by kind. Each invoke calls MemberFactory
 * afresh, so results are not shared between calls.
 */
package scope;

import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;

import members.MemberFactory;

import types.TypeParameterKey;

public final class LazyPair implements Function0 {
  public final PaymentSettings holder;
  public final int kind;

  public LazyPair(PaymentSettings holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object invoke() {
    PaymentSettings settings = holder;
    switch (kind) {
      case 0:
        return SetsKt.setOf(new TypeParameterKey[]{MemberFactory.createFirstMember(settings.owner), MemberFactory.createSecondMember(settings.owner)});
      default:
        // For any non-zero kind, returns a one-element set when includeOptional is true, or else
        // an empty List. Treat the result as a Collection.
        return settings.includeOptional ? SetsKt.singletonSet(MemberFactory.createOptionalMember(settings.owner)) : EmptyList.INSTANCE;
    }
  }
}
