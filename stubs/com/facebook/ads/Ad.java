/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is fetched. */
package com.facebook.ads;

/**
 * An ad; its load config names the listener the load reports to.
 */
public interface Ad {

    final class LoadConfig<L extends AdListener> {
        final L listener;

        LoadConfig(L listener) {
            this.listener = listener;
        }
    }

    final class LoadConfigBuilder<L extends AdListener> {
        private L listener;

        public LoadConfigBuilder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}
