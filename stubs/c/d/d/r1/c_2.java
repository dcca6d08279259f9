/* Stand-in for the IronSource ad SDK, under the names IronSourceAds calls; no registry serves it and no ad is fetched. */
package c.d.d.r1;

/**
 * An ad error.
 */
public class c_2 {
}
