import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.r.c_2;
import com.google.firebase.r.d_2;
import com.google.firebase.r.h;
import com.google.firebase.r.i;

import java.util.Collections;

import version.VersionNumber;

/**
 * Example of the two library parts: library versions registered as components and published as
 * one string, and version numbers compared and printed.
 */
public class LibraryExample {
    public static void main(String[] args) {
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.<ComponentRegistrar>emptyList(),
                h.a("fire-core", "20.0.0"), h.a("fire-db", "19.1.0"), c_2.b());
        i publisher = runtime.get(i.class);
        System.out.println("Published: " + publisher.a());
        d_2.a().c("fire-late", "1.0.0");
        System.out.println("After a later registration: " + publisher.a());

        VersionNumber older = new VersionNumber(1, 2, 255);
        System.out.println("Current version: " + VersionNumber.CURRENT);
        System.out.println(older + " is older than " + VersionNumber.CURRENT + ": " + (older.compareTo(VersionNumber.CURRENT) < 0));
        System.out.println("1.3.72 equals the current version: " + new VersionNumber(1, 3, 72).equals(VersionNumber.CURRENT));
        try {
            new VersionNumber(1, 256, 0);
        } catch (IllegalArgumentException e) {
            System.out.println("Refused: " + e.getMessage());
        }
    }
}
