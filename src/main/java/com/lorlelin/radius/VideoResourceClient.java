/*
 * Resource client used when reserving the video device; it agrees to every release request and
 * does nothing when a release happens.
 */
package com.lorlelin.radius;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

class VideoResourceClient implements ResourceClient {

	final StandardMenuXlet xlet;

	VideoResourceClient(StandardMenuXlet xlet) {
		this.xlet = xlet;
	}

	public boolean requestRelease(ResourceProxy resourceProxy,
			Object requestData) {
		return true;
	}

	public void release(ResourceProxy resourceProxy) {

	}

	public void notifyRelease(ResourceProxy resourceProxy) {
	}

}
