// Stand-in for MobTech's com.mob.MobSDK (a vendor service that cannot be reached here): keeps the privacy grant and
// the context; contacts nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static boolean policyGranted;
    private static Context context;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
