// Stand-in for App Inventor (the host program), as are the files beside it: the screen. It places its
// components ($define), then, initialized, calls its OnInitializeListeners. It handles their events.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.appinventor.components.runtime.util.OnInitializeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Form extends Activity implements ComponentContainer {
  private final List<OnInitializeListener> onInitializeListeners = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    $define();
    new Handler(Looper.getMainLooper()).post(() -> {
      for (OnInitializeListener listener : onInitializeListeners) {
        listener.onInitialize();
      }
    });
  }

  protected abstract void $define();

  public void registerForOnInitialize(OnInitializeListener listener) {
    onInitializeListeners.add(listener);
  }

  public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
    return false;
  }

  @Override
  public Activity $context() {
    return this;
  }

  @Override
  public Form $form() {
    return this;
  }
}
