package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.Dependency;

public class h {

	public interface a_2<T> {
		String a(T value);
	}

	/**
	 * Registers a fixed name and version as one f_2 entry in the set collected by c_2.
	 */
	public static com.google.firebase.components.Component<?> a(String name, String version) {
		return com.google.firebase.components.Component.intoSet(f_2.a(name, version), f_2.class);
	}

	/**
	 * Registers an f_2 whose version comes from a Context, so it must be resolved after Context is
	 * available.
	 */
	public static com.google.firebase.components.Component<?> b(String name, a_2<Context> provider) {
		com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.intoSetBuilder(f_2.class);
		builder.add(Dependency.required(Context.class));
		builder.factory(g.b(name, provider));
		return builder.build();
	}

	static f_2 access$2100(String name, a_2 provider, com.google.firebase.components.ComponentContainer container) {
		// The provider gets the container's Context; its result becomes the version string of the
		// entry.
		return f_2.a(name, provider.a((Context) container.get(Context.class)));
	}
}
