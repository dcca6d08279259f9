/*
 * Resolves publishers from real component runtimes under Robolectric and checks the published
 * string in three cases: with no entries, with a fixed and a Context-derived entry, and after an
 * entry reaches the process-wide registrar.
 */
package com.google.firebase.r;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * Library versions registered as components and published through the firebase-components runtime.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryVersionsTest {

    /**
     * Each call builds a fresh runtime from only the given components, running its work on the
     * calling thread.
     */
    static UserAgentPublisher publisher(Component<?>... components) {
        return new ComponentRuntime(Runnable::run, Collections.<ComponentRegistrar>emptyList(), components).get(UserAgentPublisher.class);
    }

    /** The store is process-wide: this is the one test that registers in it, and does so last. */
    @Test
    public void publishesFixedAndContextVersionsJoinedThenWhatTheStoreHolds() {
        Context context = RuntimeEnvironment.getApplication();
        UserAgentPublisher empty = publisher(DefaultUserAgentPublisher.component());
        UserAgentPublisher joined = publisher(Component.of(context, Context.class), LibraryVersionComponent.create("fire-core", "20.0.0"),
                LibraryVersionComponent.fromContext("fire-app", Context::getPackageName), DefaultUserAgentPublisher.component());
        assertEquals("", empty.getUserAgent());
        String published = joined.getUserAgent();
        // Set order is not fixed, so the string is split on spaces and compared as a set; the
        // Context entry's version is the package name.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.0.0", "fire-app/daldalin.diarynotebook")),
                new HashSet<>(Arrays.asList(published.split(" "))));

        GlobalLibraryVersionRegistrar.getInstance().registerVersion("fire-late", "1.0");
        assertEquals(published + " fire-late/1.0", joined.getUserAgent());
        // With no static entries the static part is empty, so the result starts with the joining
        // space.
        assertEquals(" fire-late/1.0", empty.getUserAgent());
    }
}
