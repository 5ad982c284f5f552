/*
 * Opens another installed package's resources, finds its raw resource named sound, and loads it
 * into the SoundPool. Any failure returns 0, the same as having no file.
 */
package sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

/** The sound of an installed sound package (type 3): its raw resource "sound". */
public class PackageSoundSource extends SoundSource {
    public final String packageName;

    public PackageSoundSource(String packageName) {
        super(packageName, 3);
        this.packageName = packageName;
    }

    @Override
    public int load(Context context, SoundPool pool) {
        try {
            // A context for the other package gives access to its resources. A package that is not
            // installed throws, and the catch returns 0.
            Context other = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            int id = other.getResources().getIdentifier("sound", "raw", packageName);
            // getIdentifier returns 0 when the package has no raw resource named sound.
            if (id == 0) {
                return 0;
            }
            AssetFileDescriptor afd = other.getResources().openRawResourceFd(id);
            if (afd == null) {
                return 0;
            }
            try {
                // The descriptor is closed in finally, whether load returns or throws.
                return pool.load(afd, 1);
            } finally {
                afd.close();
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
