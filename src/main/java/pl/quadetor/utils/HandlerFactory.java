/*
 * A Dagger Factory for MainHandlerHolder that builds a new holder on every call. The factory
 * itself is a lazily created singleton held in a nested class.
 */
package pl.quadetor.utils;

import dagger.internal.Factory;

public final class HandlerFactory implements Factory<MainHandlerHolder> {
    /**
     * The holder class is loaded only on first getInstance, which makes creation lazy and
     * thread-safe through class initialisation.
     */
    private static final class InstanceHolder {
        private static final HandlerFactory INSTANCE = new HandlerFactory();
    }

    public static HandlerFactory getInstance() {
        return HandlerFactory.InstanceHolder.INSTANCE;
    }

    public static MainHandlerHolder newInstance() {
        return new MainHandlerHolder();
    }
    @Override
    public MainHandlerHolder get() {
        return newInstance();
    }
}
