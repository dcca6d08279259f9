package com.google.firebase.r;

import javax.annotation.Nonnull;

/**
 * A library name and its version, as registered in the set that c_2 publishes.
 */
abstract class f_2 {

	static f_2 a(String name, String version) {
		return new a_2(name, version);
	}

	@Nonnull
	public abstract String b();

	@Nonnull
	public abstract String c();
}
