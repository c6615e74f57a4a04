/*
 * Posts a wrapped task after a delay on a handler bound to the main looper and shared by every
 * instance through a static field. schedule always cancels any pending post first, then records
 * the current time in lastRunTime and posts; cancel resets lastRunTime to 0.
 */
package app.analytics5;

import android.os.Handler;
import helpers.WrappedTask;
import common.NullChecks;

public abstract class DelayedPoster {

	public static volatile com.google.android.gms.internal.measurement.S handler;

	public final AppServices service;

	public final WrappedTask task;

	public volatile long lastRunTime;

	public abstract void run();

	public DelayedPoster(AppServices servicesproxy) {
		super();
		NullChecks.checkNotNull(servicesproxy);
		this.service = servicesproxy;
		this.task = new WrappedTask(29, this, servicesproxy, false);
	}

	public final void cancel() {
		this.lastRunTime = 0L;
		this.getHandler().removeCallbacks(this.task);
	}

	public final void schedule(long nextPost) {
		boolean handlerPost;
		cancel();
		// A negative delay only cancels, so nothing is posted and lastRunTime stays 0.
		if (nextPost >= 0) {
			this.service.getClock().getClass();
			this.lastRunTime = System.currentTimeMillis();
			handlerPost = this.getHandler().postDelayed(this.task, nextPost);
			if (!handlerPost) {
				this.service.getLogger().errorLog.log("Failed to schedule delayed post. time", nextPost);
			}
		}
	}

	public final Handler getHandler() {
		if (handler != null) return handler;
		// The second null check under the class lock stops two threads from each building a
		// handler.
		synchronized (DelayedPoster.class) {
			if (handler == null) {
				handler = new com.google.android.gms.internal.measurement.S(this.service.getContext().getMainLooper(), 0);
			}

			return handler;
		}
	}
}
