package com.nd.hy.android.ele.platform.data.depend;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The platform data component of a product build: its data module's singletons.
 */
@Singleton
@Component(modules = PlatformDataModule.class)
public interface ProPlatformDataComponent extends PlatformDataComponent {
}
