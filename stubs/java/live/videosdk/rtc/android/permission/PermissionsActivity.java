package live.videosdk.rtc.android.permission;

import android.app.Activity;

/**
 * Stand-in for the meeting SDK's permission activity (the SDK isn't served): when the permission
 * request is turned down, it finishes as cancelled.
 */
public class PermissionsActivity extends Activity {
    public void deny() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
