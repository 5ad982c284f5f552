// Stands in for ExoPlayer's media-source list as R8 renamed it inside the app (m4.d1_2): a_2 is a
// source's event forwarder (this$0 its list), h the analytics collector told of load events.
// Only what the app's merged lambda classes name; ExoPlayer runs its own lambdas, not these.
package m4;

public class d1_2 {
    public final Collector h = new Collector();

    public final class a_2 {
        public final d1_2 this$0 = d1_2.this;
    }

    /** Told of a source's load and format events. */
    public static class Collector {
        public void F(Integer windowIndex, n5.w_2.b_2 mediaPeriodId, int loadCount) {
        }

        public void w(Integer windowIndex, n5.w_2.b_2 mediaPeriodId) {
        }
    }
}
