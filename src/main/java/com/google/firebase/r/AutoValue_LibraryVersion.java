/*
 * Immutable LibraryVersion value that LibraryVersion.create returns: the constructor rejects a
 * null name or version, so equals, hashCode and toString can use both fields without null checks.
 */
package com.google.firebase.r;

import javax.annotation.Nonnull;

final class AutoValue_LibraryVersion extends LibraryVersion {
	private final String libraryName;
	private final String version;

	AutoValue_LibraryVersion(String libraryName, String version) {
		// The name is checked before the version, so when both are null the message names
		// libraryName.
		if (libraryName == null) {
			throw new NullPointerException("Null libraryName");
		}
		this.libraryName = libraryName;
		if (version == null) {
			throw new NullPointerException("Null version");
		}
		this.version = version;
	}

	@Override
	@Nonnull
	public String getLibraryName() {
		return libraryName;
	}

	@Override
	@Nonnull
	public String getVersion() {
		return version;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof LibraryVersion) {
			LibraryVersion other = (LibraryVersion) o;
			// Compares through the LibraryVersion accessors, so any LibraryVersion with the same name
			// and version is equal, not just this class.
			return libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal values give equal hashes.
		return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
	}

	@Override
	public String toString() {
		return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
	}
}
