// Stand-in for App Inventor (the host program): see Form.
package com.google.appinventor.components.runtime;

public final class EventDispatcher {
  public static boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
    return component.form.dispatchEvent(component, eventName, args);
  }
}
