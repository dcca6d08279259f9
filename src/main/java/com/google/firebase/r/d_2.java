package com.google.firebase.r;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The one library version store: versions registered here after the components were built still
 * reach the string that c_2 publishes.
 */
public class d_2 {

	private static final d_2 a = new d_2();

	private final Set<f_2> b = new HashSet<>();

	public static d_2 a() {
		return a;
	}

	public synchronized Set<f_2> b() {
		return Collections.unmodifiableSet(new HashSet<>(b));
	}

	public synchronized void c(String name, String version) {
		b.add(f_2.a(name, version));
	}
}
