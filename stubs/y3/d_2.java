// Stand-in for Google's transport runtime (datatransport: the app's copy is R8-renamed and the
// library is not on this build's classpath): event priority (y3.d_2).
package y3;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
