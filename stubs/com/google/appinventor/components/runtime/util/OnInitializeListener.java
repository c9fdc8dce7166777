// Stand-in for App Inventor (the host program): see Form.
package com.google.appinventor.components.runtime.util;

public interface OnInitializeListener {
  void onInitialize();
}
