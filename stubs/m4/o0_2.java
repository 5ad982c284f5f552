// Stand-in for ExoPlayer's Format as R8 renamed it inside the app (m4.o0_2): a media format the
// codec checks are asked about. Only what the app's merged lambda classes name.
package m4;

public final class o0_2 {
    public final String l;

    public o0_2(String sampleMimeType) {
        l = sampleMimeType;
    }
}
