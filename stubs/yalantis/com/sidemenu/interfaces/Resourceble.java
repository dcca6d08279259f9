/* Stand-in for the Yalantis side menu library, which no registry serves. */
package yalantis.com.sidemenu.interfaces;

/**
 * A menu item: its name and its icon.
 */
public interface Resourceble {
    int getImageRes();

    String getName();
}
