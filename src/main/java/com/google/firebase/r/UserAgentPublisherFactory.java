/*
 * Stateless shared factory for the UserAgentPublisher component: each create builds a new
 * DefaultUserAgentPublisher from the container's LibraryVersion set and the global registrar.
 */
package com.google.firebase.r;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class UserAgentPublisherFactory implements ComponentFactory {

	private static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

	private UserAgentPublisherFactory() {
	}

	public static ComponentFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Object create(ComponentContainer container) {
		return DefaultUserAgentPublisher.fromContainer(container);
	}
}
