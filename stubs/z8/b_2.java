// Stands in for Firebase's component provider as R8 renamed it inside the app (z8.b_2).
package z8;

public interface b_2 {
    Object get();
}
