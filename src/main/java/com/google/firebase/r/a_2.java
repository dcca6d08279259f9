package com.google.firebase.r;

import javax.annotation.Nonnull;

/**
 * Value holder for a library name and version; both are non-null after construction, so equals and
 * hashCode never see null.
 */
final class a_2 extends f_2 {
	private final String a;
	private final String b;

	a_2(String libraryName, String version) {
		if (libraryName == null) {
			throw new NullPointerException("Null libraryName");
		}
		this.a = libraryName;
		if (version == null) {
			throw new NullPointerException("Null version");
		}
		this.b = version;
	}

	@Override
	@Nonnull
	public String b() {
		return a;
	}

	@Override
	@Nonnull
	public String c() {
		return b;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof f_2) {
			f_2 other = (f_2) o;
			// Compares through the f_2 accessors, so any f_2 with the same name and version is
			// equal, not just a_2.
			return a.equals(other.b()) && b.equals(other.c());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Mixes name and version hashes with the odd multiplier 1000003 so swapped fields rarely
		// collide.
		return (a.hashCode() ^ 0xf4243) * 1000003 ^ b.hashCode();
	}

	@Override
	public String toString() {
		return "LibraryVersion{libraryName=" + a + ", version=" + b + "}";
	}
}
