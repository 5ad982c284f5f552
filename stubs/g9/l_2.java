// Stand-in for Firebase Messaging (not served by any registry): its broadcast processor as R8
// renamed it (g9.l_2); b(intent) hands a messaging intent to the app's messaging service. With no
// messaging service here, the intent goes nowhere.
package g9;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class l_2 {
    public final Context context;

    public l_2(Context context) {
        this.context = context;
    }

    public Task<Integer> b(Intent intent) {
        return Tasks.forResult(-1);
    }
}
