package com.google.firebase.r;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The one library version store: versions registered here after the components were built still
 * reach the string that DefaultUserAgentPublisher publishes.
 */
public class GlobalLibraryVersionRegistrar {

	private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();

	private final Set<LibraryVersion> versions = new HashSet<>();

	public static GlobalLibraryVersionRegistrar getInstance() {
		return INSTANCE;
	}

	public synchronized Set<LibraryVersion> getRegisteredVersions() {
		// The copy is taken under the lock, so callers iterate without holding it, and a set
		// already returned never changes.
		return Collections.unmodifiableSet(new HashSet<>(versions));
	}

	public synchronized void registerVersion(String name, String version) {
		// A repeated name and version pair is stored once. The same name with another version adds
		// a second entry.
		versions.add(LibraryVersion.create(name, version));
	}
}
