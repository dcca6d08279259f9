/*
 * Factory for a LibraryVersion entry whose version depends on the container's Context. It keeps
 * the name and extractor and, each time the runtime asks it to create, passes both with the
 * container to LibraryVersionComponent.extractVersion.
 */
package com.google.firebase.r;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class ContextVersionFactory implements ComponentFactory {
    private final String name;
    private final LibraryVersionComponent.VersionExtractor extractor;

    /**
     * Private, so instances come only from of.
     */
    private ContextVersionFactory(String name, LibraryVersionComponent.VersionExtractor extractor) {
        this.name = name;
        this.extractor = extractor;
    }

    public static ComponentFactory of(String name, LibraryVersionComponent.VersionExtractor extractor) {
        return new ContextVersionFactory(name, extractor);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Runs the extractor lazily, at resolution time, not when the component is declared.
        return LibraryVersionComponent.extractVersion(this.name, this.extractor, container);
    }
}
