// Stand-in for Google's transport runtime (datatransport, not on this build's classpath): the
// payload transformer as R8 renamed it inside the app (y3.e_2); apply turns an event into bytes.
package y3;

public interface e_2 {
    Object apply(Object event);
}
