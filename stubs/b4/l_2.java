// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): an encoded payload (b4.l_2): a the encoding, b the bytes.
package b4;

public final class l_2 {
    public final y3.b_2 a;
    public final byte[] b;

    public l_2(y3.b_2 encoding, byte[] bytes) {
        a = encoding;
        b = bytes;
    }
}
