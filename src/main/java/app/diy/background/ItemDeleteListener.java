package app.diy.background;

import android.view.View;

import com.applovin.exoplayer2.a.k_2;
import com.bralerix.ui.britenix.data.BritenixProfile;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;

import britenix.db.RemoveUnlockedBritenixCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * One of the app's dispatch classes, under the name its callers use: the kind picks the
 * behaviour. Only the kinds whose callers are in the build are here.
 */
public final class ItemDeleteListener implements View.OnClickListener, WorkMan.WorkNextCallback {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ItemDeleteListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
            default:
                // My downloads → Text art, a row's delete icon: the profile leaves the database on
                // an IO worker, then k_2 takes the row out of the adapter (talletor.management.BritenixAdapter).
                WorkMan.getInstance().obtain(BritenixProfile.class)
                        .next(WorkMode.IO(), this)
                        .submit(WorkMode.UI(), new k_2(target, argument, kind));
        }
    }

    @Override
    public Object work(Object input) {
        BritenixProfile profile = (BritenixProfile) argument;
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> RemoveUnlockedBritenixCoroutineKt.removeUnlockedBritenixCoroutine(profile, continuation));
            return Boolean.TRUE;
        } catch (InterruptedException e) {
            return Boolean.FALSE;
        }
    }
}
