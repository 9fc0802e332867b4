/*
 * Runs TransparentActivity's call action behind the CALL_PHONE permission. If the permission is
 * held it calls callPhone at once; otherwise it stores a pending request holding the number, then
 * either shows the rationale hook or asks the system directly. The result callback grants the
 * pending request on success, chooses the never-ask-again or denied path on failure, and clears
 * the pending request either way.
 */
package com.garvirio.andlibrary.base;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class TransparentActivityPermissionsDispatcher {
  private static final int REQUEST_CALLPHONE = 0;

  private static final String[] PERMISSION_CALLPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * One static slot, so only the most recent pending request survives.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private TransparentActivityPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(TransparentActivity target, String phoneNum) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone(phoneNum);
    } else {
      PENDING_CALLPHONE = new TransparentActivityCallPhonePermissionRequest(target, phoneNum);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
        target.showWhy(PENDING_CALLPHONE);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
      }
    }
  }

  static void onRequestPermissionsResult(TransparentActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_CALLPHONE != null) {
          PENDING_CALLPHONE.grant();
        }
      } else {
        // After a denial, no rationale means the user chose not to be asked again, so the settings
        // dialog is shown instead of the toast.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
          target.showNeverAskAgain();
        } else {
          target.showDenied();
        }
      }
      PENDING_CALLPHONE = null;
      break;
      default:
      break;
    }
  }

  private static final class TransparentActivityCallPhonePermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep a finished activity alive; each method
     * returns silently once it has been collected.
     */
    private final WeakReference<TransparentActivity> weakTarget;

    private final String phone;

    private TransparentActivityCallPhonePermissionRequest(TransparentActivity target,String phone) {
      this.weakTarget = new WeakReference<TransparentActivity>(target);
      this.phone = phone;
    }

    @Override
    public void proceed() {
      TransparentActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void cancel() {
      TransparentActivity target = weakTarget.get();
      if (target == null) return;
      target.showDenied();
    }

    @Override
    public void grant() {
      TransparentActivity target = weakTarget.get();
      if (target == null) return;
      target.callPhone(phone);
    }
  }
}
