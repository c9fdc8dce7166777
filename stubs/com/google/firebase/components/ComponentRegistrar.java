// Stand-in for Firebase's ComponentRegistrar (firebase-components comes only as an AAR whose
// Component type does not fit): what registers a library's component specs.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
  List getComponents();
}
