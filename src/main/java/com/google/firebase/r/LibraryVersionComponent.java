package com.google.firebase.r;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

	/**
	 * Turns a value the container supplies into a version string; fromContext uses it with
	 * Context.
	 */
	public interface VersionExtractor<T> {
		String extract(T value);
	}

	/**
	 * Registers a fixed name and version as one LibraryVersion entry in the set collected by
	 * DefaultUserAgentPublisher.
	 */
	public static Component<?> create(String name, String version) {
		// The entry is built here, so a null name or version fails when the component is declared,
		// not when it is resolved.
		return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
	}

	/**
	 * Registers a LibraryVersion whose version comes from a Context, so it must be resolved after
	 * Context is available.
	 */
	public static Component<?> fromContext(String name, VersionExtractor<Context> extractor) {
		Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
		// The runtime needs a Context component for this entry to be created, as the test supplies
		// with Component.of.
		builder.add(Dependency.required(Context.class));
		builder.factory(ContextVersionFactory.of(name, extractor));
		return builder.build();
	}

	static LibraryVersion extractVersion(String name, VersionExtractor extractor, ComponentContainer container) {
		// The extractor gets the container's Context; its result becomes the version string of the
		// entry.
		return LibraryVersion.create(name, extractor.extract(container.get(Context.class)));
	}
}
