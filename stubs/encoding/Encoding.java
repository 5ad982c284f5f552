// Stands in for Google's transport runtime (datatransport, not on this build's classpath): the
// name of a payload encoding.
package encoding;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
