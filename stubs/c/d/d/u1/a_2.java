/* Stand-in for the IronSource ad SDK, under the names IronSourceAds calls; no registry serves it and no ad is fetched. */
package c.d.d.u1;

import c.d.d.r1.c_2;

/**
 * Banner listener: r is told when the banner has loaded, d when it failed.
 */
public interface a_2 {
    void r();

    void d(c_2 error);

    void m();

    void c();

    void q();
}
