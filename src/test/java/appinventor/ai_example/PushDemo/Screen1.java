package appinventor.ai_example.PushDemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravotro.onesignalpush.OnesignalPush;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Form;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The example app's screen, named as App Inventor names it: it places OnesignalPush, sets its AppId and
// keeps each event that its blocks get, as [event name, arguments...].
public class Screen1 extends Form {
  public OnesignalPush push;
  public final List<List<Object>> events = new ArrayList<>();

  @Override
  protected void $define() {
    push = new OnesignalPush(this);
    push.AppId("example-app");
  }

  @Override
  public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName, Object... args) {
    events.add(new ArrayList<>(Arrays.asList(args)));
    events.get(events.size() - 1).add(0, eventName);
    return true;
  }

  public List<Object> last(String eventName) {
    List<Object> found = null;
    for (List<Object> event : events) {
      found = event.get(0).equals(eventName) ? event : found;
    }
    return found;
  }

  // Runs the main looper until that event has come (10 s at most)
  public List<Object> await(String eventName) throws InterruptedException {
    for (int i = 0; i < 500 && (i == 0 || last(eventName) == null); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return last(eventName);
  }
}
