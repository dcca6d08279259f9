/*
 * Builds a component runtime whose only entries are two fixed library versions and the user-agent
 * publisher. It prints the published string before and after a version is added to the
 * process-wide registrar, then prints comparisons of version numbers and the message of a rejected
 * one.
 */
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.r.DefaultUserAgentPublisher;
import com.google.firebase.r.GlobalLibraryVersionRegistrar;
import com.google.firebase.r.LibraryVersionComponent;
import com.google.firebase.r.UserAgentPublisher;

import java.util.Collections;

import version.VersionNumber;

/**
 * Example of the two library parts: library versions registered as components and published as
 * one string, and version numbers compared and printed.
 */
public class LibraryExample {
    public static void main(String[] args) {
        // Runnable::run runs the runtime's work on the calling thread, and the publisher's set
        // dependency gathers both LibraryVersion entries.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.<ComponentRegistrar>emptyList(),
                LibraryVersionComponent.create("fire-core", "20.0.0"), LibraryVersionComponent.create("fire-db", "19.1.0"), DefaultUserAgentPublisher.component());
        UserAgentPublisher publisher = runtime.get(UserAgentPublisher.class);
        System.out.println("Published: " + publisher.getUserAgent());
        // The publisher already exists, yet this entry appears on the next call because
        // getUserAgent reads the registrar each time.
        GlobalLibraryVersionRegistrar.getInstance().registerVersion("fire-late", "1.0.0");
        System.out.println("After a later registration: " + publisher.getUserAgent());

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
