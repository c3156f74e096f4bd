package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Tests only: an instance id that answers a fixed push token without Google's servers (in this
 * package for the package-private constructor, which is never run: see ShadowFirebaseInstanceId).
 */
public final class FixedTokenInstanceId extends FirebaseInstanceId {
  public static final String TOKEN = "push-token-test";

  private FixedTokenInstanceId() {
    super();
  }

  @Override
  public Task<InstanceIdResult> getInstanceId() {
    return Tasks.forResult(new InstanceIdResult() {
      @Override public String getId() { return "instance-test"; }
      @Override public String getToken() { return TOKEN; }
    });
  }
}
