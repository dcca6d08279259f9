package com.google.firebase.r;

/**
 * Stateless singleton factory; every call hands back the same instance.
 */
final class b_2 implements com.google.firebase.components.ComponentFactory {

	private static final b_2 a = new b_2();

	private b_2() {
	}

	public static com.google.firebase.components.ComponentFactory b() {
		return a;
	}

	@Override
	public Object create(com.google.firebase.components.ComponentContainer container) {
		// Builds the user-agent component from the container each time the container asks for it.
		return c_2.access$2100(container);
	}
}
