package di.provider;

/** Provides instances. */
public interface Provider3 extends Provider2 {}
