package com.google.firebase.r;

/**
 * Publishes the registered library versions as one string.
 */
public interface UserAgentPublisher {
	/**
	 * With DefaultUserAgentPublisher the result can grow between calls as versions are registered
	 * later.
	 */
	String getUserAgent();
}
