/*
 * Stores a set of objects in an open-addressing table that uses linear probing, with a
 * power-of-two size and a load factor of 0.75.
 */
package util.hashset;

public final class ObjectHashSet<T> {
    public T[] table;
    public int size, mask, threshold;

    public ObjectHashSet() {
        super();
        final int initialCapacity = 15;
        // For 15, numberOfLeadingZeros gives 28, so n is 1 << 4 = 16, the mask is 15 and the
        // threshold is 12.
        int n = 1 << (32 - Integer.numberOfLeadingZeros(initialCapacity));
        mask = n - 1;
        threshold = (int) (n * 0.75f);
        table = (T[]) new Object[n];
    }

    public static int hash(final int h) {
        // Multiplying spreads the bits, and XOR with the high half lets the upper bits affect the
        // masked slot.
        final int h1 = h * -1640531527;
        return h1 ^ (h1 >>> 16);
    }

    public final boolean add(T k) {

        T[] key = this.table;

        int mask = this.mask;
        // A null key throws here because hashCode is called on it.
        int pos = hash(k.hashCode()) & mask;

        T current;
        while ((current = key[pos]) != null) {
            if (current.equals(k)) {
                return false;
            }
            pos = pos + 1 & mask;
        }

        key[pos] = k;

        if (++size >= threshold) {
            int n = table.length;
            int newN = n << 1;
            int newMask = newN - 1;
            T[] newTable = (T[]) new Object[newN];
            // The loop rehashes exactly size entries, scanning the old table downward from its end
            // and skipping empty slots.
            for (int i = size; i-- != 0; ) {
                while (table[--n] == null) {
                }
                int j = hash(table[n].hashCode()) & newMask;
                if (newTable[j] != null) {
                    while (newTable[j = (j + 1) & newMask] != null) ;
                }
                newTable[j] = table[n];
            }
            this.mask = newMask;
            threshold = (int) (newN * 0.75f);
            table = newTable;
        }
        return true;
    }

    /**
     * Removes an entry by filling the hole at pos with later entries from its probe chain, so
     * lookups never stop early at a gap.
     */
    public final void shiftBackFrom(int pos, Object[] table, int mask) {
        --size;
        for (int last = pos; ; ) {
            Object current;
            pos = ++pos & mask;
            while ((current = table[pos]) != null) {
                final int slot = hash(current.hashCode()) & mask;
                // An entry stays put when its home slot lies cyclically between the hole and its
                // current slot; otherwise it moves back into the hole.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) break;
                pos = ++pos & mask;
            }
            if (current == null) {
                table[last] = null;
                return;
            }
            table[last] = current;
            last = pos;
        }
    }
}
