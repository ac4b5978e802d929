package com.pelriren.geekgamer.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt parent of GeekGamer: it builds the application component, which every activity,
 * fragment, service and view model of the app reaches through this object.
 */
public abstract class Hilt_GeekGamer extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // DaggerGeekGamer_HiltComponents_SingletonC.builder().applicationContextModule(...).build(),
      // looked up by name: the component names every entry point of the app, and a direct
      // reference would make the Application wait for all of them to compile.
      try {
        Class<?> component = Class.forName("com.pelriren.geekgamer.application.DaggerGeekGamer_HiltComponents_SingletonC");
        Object builder = component.getMethod("builder").invoke(null);
        builder.getClass().getMethod("applicationContextModule", ApplicationContextModule.class)
            .invoke(builder, new ApplicationContextModule(Hilt_GeekGamer.this));
        return builder.getClass().getMethod("build").invoke(builder);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("the app's Hilt component is missing", e);
      }
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((GeekGamer_GeneratedInjector) generatedComponent()).injectGeekGamer(UnsafeCasts.<GeekGamer>unsafeCast(this));
    super.onCreate();
  }
}
