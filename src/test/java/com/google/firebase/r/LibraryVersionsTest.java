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

    static i publisher(Component<?>... components) {
        return new ComponentRuntime(Runnable::run, Collections.<ComponentRegistrar>emptyList(), components).get(i.class);
    }

    /** The store is process-wide: this is the one test that registers in it, and does so last. */
    @Test
    public void publishesFixedAndContextVersionsJoinedThenWhatTheStoreHolds() {
        Context context = RuntimeEnvironment.getApplication();
        i empty = publisher(c_2.b());
        i joined = publisher(Component.of(context, Context.class), h.a("fire-core", "20.0.0"),
                h.b("fire-app", Context::getPackageName), c_2.b());
        assertEquals("", empty.a());
        String published = joined.a();
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.0.0", "fire-app/daldalin.diarynotebook")),
                new HashSet<>(Arrays.asList(published.split(" "))));

        d_2.a().c("fire-late", "1.0");
        assertEquals(published + " fire-late/1.0", joined.a());
        assertEquals(" fire-late/1.0", empty.a());
    }
}
