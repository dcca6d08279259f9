package com.google.firebase.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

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

    @Test
    public void publishesFixedAndContextVersionsJoined() {
        Context context = RuntimeEnvironment.getApplication();
        String published = publisher(Component.of(context, Context.class), h.a("fire-core", "20.0.0"),
                h.b("fire-app", Context::getPackageName), c_2.b()).a();
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.0.0", "fire-app/daldalin.diarynotebook")),
                new HashSet<>(Arrays.asList(published.split(" "))));
    }

    @Test
    public void storeIsAppendedAfterOneSpaceOnlyWhenItHoldsSomething() {
        i empty = publisher(c_2.b());
        i one = publisher(h.a("fire-core", "20.0.0"), c_2.b());
        assertEquals("", empty.a());
        assertEquals("fire-core/20.0.0", one.a());

        d_2.a().c("fire-late", "1.0");
        assertEquals("fire-core/20.0.0 fire-late/1.0", one.a());
        assertEquals(" fire-late/1.0", empty.a());
    }

    @Test
    public void libraryVersionValueRules() {
        f_2 version = f_2.a("fire-core", "20.0.0");
        f_2 other = new f_2() {
            public String b() {
                return "fire-core";
            }

            public String c() {
                return "20.0.0";
            }
        };
        assertEquals(version, other);
        assertEquals(version.hashCode(), f_2.a("fire-core", "20.0.0").hashCode());
        assertNotEquals(version, f_2.a("fire-core", "20.0.1"));
        assertNotEquals(version, "fire-core/20.0.0");
        assertEquals("LibraryVersion{libraryName=fire-core, version=20.0.0}", version.toString());
        assertEquals("Null libraryName", assertThrows(NullPointerException.class, () -> f_2.a(null, "1")).getMessage());
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> f_2.a("x", null)).getMessage());
    }
}
