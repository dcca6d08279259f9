package com.google.firebase.r;

/**
 * Factory that defers computing a version until the container can supply a Context.
 */
final class g implements com.google.firebase.components.ComponentFactory {
    private final String a;
    private final h.a_2 b;

    private g(String name, h.a_2 provider) {
        this.a = name;
        this.b = provider;
    }

    public static com.google.firebase.components.ComponentFactory b(String name, h.a_2 provider) {
        return new g(name, provider);
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        // Runs the provider lazily, at resolution time, not when the component is declared.
        return h.access$2100(this.a, this.b, container);
    }
}
