// Stand-in for ExoPlayer's MediaCodecInfo as R8 renamed it inside the app (e5.m_2): g(format)
// whether the codec supports the format's type, e(format, strict) its size and rate. No codecs
// exist here: both say no. Only what the app's merged lambda classes name.
package e5;

public class m_2 {
    public boolean g(m4.o0_2 format) {
        return false;
    }

    public boolean e(m4.o0_2 format, boolean strict) {
        return false;
    }
}
