/* Stand-in for the IronSource ad SDK, under the names IronSourceAds calls; no registry serves it and no ad is fetched. */
package c.d.d.u1;

import c.d.d.r1.c_2;

/**
 * Interstitial listener.
 */
public interface l {
    void a(c_2 error);

    void n();

    void f();

    void j();

    void i();

    void e();

    void b(c_2 error);
}
