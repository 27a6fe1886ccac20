/*
 * Dagger factory for FirebaseTracker. get builds a new tracker on each call from the current
 * values of both providers, with no caching, and create is the static way to build the factory.
 */
package com.zendaria.tracker.analystic.trackers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<Context> contextProvider;

  public FirebaseTracker_Factory(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Context> contextProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTracker get() {
    // Both providers are read on every call, not when the factory is created.
    return new FirebaseTracker(analyticsManagerProvider.get(), contextProvider.get());
  }

  public static FirebaseTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<Context> contextProvider) {
    return new FirebaseTracker_Factory(analyticsManagerProvider, contextProvider);
  }
}
