// Stand-in for App Inventor (the host program): see Form.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
}
