// Stand-in for androidx.core's NotificationCompat under its short name k_2: a thin subclass of
// NotificationCompat, whose builder d_2 forwards the short method names to NotificationCompat.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class k_2 extends NotificationCompat {
    protected k_2() {
    }

    public static class d_2 extends NotificationCompat.Builder {
        public d_2(Context context, String channelId) {
            super(context, channelId);
        }

        /** setAutoCancel */
        public d_2 e(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        /** setContentIntent */
        public d_2 g(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        /** setContentText */
        public d_2 h(CharSequence text) {
            setContentText(text);
            return this;
        }

        /** setContentTitle */
        public d_2 i(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        /** setPriority */
        public d_2 o(int priority) {
            setPriority(priority);
            return this;
        }

        /** setSmallIcon */
        public d_2 p(int icon) {
            setSmallIcon(icon);
            return this;
        }

        /** build */
        public Notification b() {
            return build();
        }
    }
}
