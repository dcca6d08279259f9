package com.google.firebase.r;

import javax.annotation.Nonnull;

/**
 * A library name and its version, as registered in the set that DefaultUserAgentPublisher
 * publishes.
 */
abstract class LibraryVersion {

	/**
	 * A null name or version throws NullPointerException from the constructor.
	 */
	static LibraryVersion create(String name, String version) {
		return new AutoValue_LibraryVersion(name, version);
	}

	@Nonnull
	public abstract String getLibraryName();

	@Nonnull
	public abstract String getVersion();
}
