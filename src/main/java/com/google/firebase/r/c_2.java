package com.google.firebase.r;

import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Joins all registered library versions into one space-separated "name/version" string, e.g.
 * "fire-core/19.0 fire-db/18.0".
 */
public class c_2 implements i {
	private final String a;
	private final d_2 b;

	c_2(Set<f_2> set, d_2 libraryVersionStore) {
		// The static set is flattened once here; later registrations reach a() only through the
		// store b.
		this.a = d(set);
		this.b = libraryVersionStore;
	}

	/**
	 * Component definition: depends on the whole set of f_2 entries, so every registered library
	 * is collected before construction.
	 */
	public static com.google.firebase.components.Component<i> b() {
		com.google.firebase.components.Component.Builder builder = com.google.firebase.components.Component.builder(i.class);
		builder.add(Dependency.setOf(f_2.class));
		builder.factory(b_2.b());
		return builder.build();
	}

	static i access$2100(com.google.firebase.components.ComponentContainer container) {
		return new c_2(container.setOf(f_2.class), d_2.a());
	}

	/**
	 * An empty set yields an empty string; the separator goes only between entries, never
	 * trailing.
	 */
	private static String d(Set<f_2> set) {
		StringBuilder stringBuilder = new StringBuilder();
		Iterator<f_2> iterator = set.iterator();
		while (iterator.hasNext()) {
			f_2 library = iterator.next();
			stringBuilder.append(library.b());
			stringBuilder.append('/');
			stringBuilder.append(library.c());
			if (iterator.hasNext()) {
				stringBuilder.append(' ');
			}
		}
		return stringBuilder.toString();
	}

	@Override
	public String a() {
		// Skips the extra space when the store is empty, so the result is exactly the static
		// string.
		if (this.b.b().isEmpty()) {
			return this.a;
		}
		return this.a + " " + d(this.b.b());
	}
}
