/* Stand-in for the IronSource ad SDK, under the names IronSourceAds calls; no registry serves it and no ad is fetched. */
package c.d.d;

/**
 * A banner size; d is the 50dp banner.
 */
public class b0 {
    public static final b0 d = new b0(50);

    final int heightDp;

    private b0(int heightDp) {
        this.heightDp = heightDp;
    }
}
