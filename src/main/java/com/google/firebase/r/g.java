package com.google.firebase.r;

/**
 * Factory that defers computing a version until the container can supply a Context.
 */
final class g implements com.google.firebase.components.g {
    private final String a;
    private final h.a_2 b;

    private g(String name, h.a_2 provider) {
        this.a = name;
        this.b = provider;
    }

    public static com.google.firebase.components.g b(String name, h.a_2 provider) {
        return new g(name, provider);
    }

    @Override
    public Object a(com.google.firebase.components.e_2 container) {
        // Runs the provider lazily, at resolution time, not when the component is declared.
        return h.access$2100(this.a, this.b, container);
    }
}
