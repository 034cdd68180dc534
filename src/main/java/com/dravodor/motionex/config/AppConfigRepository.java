package com.dravodor.motionex.config;

/**
 * Fetches app configuration for the coordinator's refresh step; the result comes back as a plain
 * Object.
 */
public interface AppConfigRepository {

    Object fetch(AppConfigCoordinator$refresh$1 appConfigCoordinator$refresh$1);
}
