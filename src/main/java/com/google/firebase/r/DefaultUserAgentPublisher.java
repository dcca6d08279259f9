package com.google.firebase.r;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Joins all registered library versions into one space-separated "name/version" string, e.g.
 * "fire-core/19.0 fire-db/18.0".
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {
	private final String userAgent;
	private final GlobalLibraryVersionRegistrar registrar;

	/**
	 * Package-private: instances come from fromContainer, which the factory calls.
	 */
	DefaultUserAgentPublisher(Set<LibraryVersion> set, GlobalLibraryVersionRegistrar registrar) {
		// The static set is flattened once here; later registrations reach getUserAgent() only
		// through the registrar.
		this.userAgent = toUserAgent(set);
		this.registrar = registrar;
	}

	/**
	 * Component definition: depends on the whole set of LibraryVersion entries, so every registered
	 * library is collected before construction.
	 */
	public static Component<UserAgentPublisher> component() {
		Component.Builder builder = Component.builder(UserAgentPublisher.class);
		builder.add(Dependency.setOf(LibraryVersion.class));
		builder.factory(UserAgentPublisherFactory.getInstance());
		return builder.build();
	}

	/**
	 * Always pairs the container's set with the one process-wide registrar, so every publisher
	 * sees the same later registrations.
	 */
	static UserAgentPublisher fromContainer(ComponentContainer container) {
		return new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance());
	}

	/**
	 * An empty set yields an empty string; the separator goes only between entries, never
	 * trailing.
	 */
	private static String toUserAgent(Set<LibraryVersion> set) {
		StringBuilder stringBuilder = new StringBuilder();
		// Order follows the set's iterator. For a hash set this need not be the order of
		// registration, so callers should not rely on position.
		Iterator<LibraryVersion> iterator = set.iterator();
		while (iterator.hasNext()) {
			LibraryVersion library = iterator.next();
			stringBuilder.append(library.getLibraryName());
			stringBuilder.append('/');
			stringBuilder.append(library.getVersion());
			if (iterator.hasNext()) {
				stringBuilder.append(' ');
			}
		}
		return stringBuilder.toString();
	}

	@Override
	public String getUserAgent() {
		// Skips the extra space when the registrar is empty, so the result is exactly the static
		// string.
		if (this.registrar.getRegisteredVersions().isEmpty()) {
			return this.userAgent;
		}
		// Worked example: a static "fire-core/20.0.0 fire-db/19.1.0" plus a registered fire-late
		// 1.0.0 gives "fire-core/20.0.0 fire-db/19.1.0 fire-late/1.0.0". With an empty static part
		// the result starts with one space, e.g. " fire-late/1.0".
		return this.userAgent + " " + toUserAgent(this.registrar.getRegisteredVersions());
	}
}
