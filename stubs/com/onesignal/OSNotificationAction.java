// Stand-in for the OneSignal SDK 4.x: see OneSignal.
package com.onesignal;

public record OSNotificationAction(String actionId) {
  public enum ActionType { Opened, ActionTaken }

  public ActionType getType() {
    return actionId == null ? ActionType.Opened : ActionType.ActionTaken;
  }

  public String getActionId() {
    return actionId;
  }
}
