// Stand-in for Bugly's upgrade service (com.tencent.bugly.beta.Beta): the service can't be reached here.
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

public class Beta {
    /** Tells the user that no update check can be made. */
    public static void checkUpgrade() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Toast.makeText(context, "无法连接更新服务，请稍后再试", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
