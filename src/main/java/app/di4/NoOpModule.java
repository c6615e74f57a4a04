package app.di4;

/**
 * No members, so instances carry no state.
 */
public final class NoOpModule {
}
