/*
 * Holds four fixed sets of 32-character lowercase hex strings, filled once by the static
 * initializer when the class loads: 2 in primaryHashes, 33 in secondaryHashes, 3 in tertiaryHashes
 * and 1 in quaternaryHashes. The sets are raw HashSet fields, so lookups go through String.equals
 * and need exact lowercase matches. Each field is final but the set it holds is not read-only, and
 * all callers share the same instances. Nothing in the shown code reads from these sets;
 * membership checks happen elsewhere.
 */
package app.integrity.hashes;

import java.util.HashSet;

public final class HashLists {
    public static final HashSet primaryHashes = new HashSet();
    public static final HashSet secondaryHashes = new HashSet();
    public static final HashSet tertiaryHashes = new HashSet();
    public static final HashSet quaternaryHashes = new HashSet();

    static {
        primaryHashes.add("e72bcae9a541599f0af37225138993a7");
        primaryHashes.add("706f253a65cdc8c0873c34c8a4195fec");
        secondaryHashes.add("1433609fcb510d0613894d06f4b5039b");
        secondaryHashes.add("36d1baad3dcbc5fb5d5dde8f3f90278c");
        secondaryHashes.add("a29074781179d5d60e6495d79fbc6408");
        secondaryHashes.add("492ca4a35a086234f68d26340d3898fd");
        secondaryHashes.add("464e2a120522cf7dd53c97b9974b4978");
        secondaryHashes.add("06024a44c2ac9670a1caba083e516296");
        secondaryHashes.add("ebf69cea93af9daf437ee3d0e17e3d97");
        secondaryHashes.add("bc1d6df04fea1ece41fc99dd248af467");
        secondaryHashes.add("26c506486662ef2d850cfa9ad441383e");
        secondaryHashes.add("7da9c8be6b563ba4fe6141ea3a2362e3");
        secondaryHashes.add("53afeea4a8ecdd350ff36c26e430faea");
        secondaryHashes.add("0204594579a04ddfd63e1da937e14c6d");
        secondaryHashes.add("f8411c6a4d72ad5ee99120f32389a65f");
        secondaryHashes.add("5d65ccac9c6bb1f7767003d85d577dff");
        secondaryHashes.add("d5af1d3c0c82d0635469391452054242");
        secondaryHashes.add("352e12fa02359668d71f8705bbe200c4");
        secondaryHashes.add("0886625fd226efde945b9a91e7fa07ae");
        secondaryHashes.add("401a977c4ccf1a89c58f628ba570ce24");
        secondaryHashes.add("e6b9b422ce4e7cf7dd6f16a2c46a3d3f");
        secondaryHashes.add("f43d99cefc3be7f4c522ed334da4b60b");
        secondaryHashes.add("bbea4c905fed5d72cbeb80bb229824ac");
        secondaryHashes.add("84ce1fc3718eff1c689a6f62976fbc9c");
        secondaryHashes.add("128a87e8008e0f14d3ddd8a3fc8725ae");
        secondaryHashes.add("c9686274d87b380561a6c6941c6c2e52");
        secondaryHashes.add("c0d66915f42db9026b069bdefdcec8ca");
        secondaryHashes.add("77e38cbc20da3e69310f15ca0e39ed88");
        secondaryHashes.add("3d3da68895bcd257e9eb51b9680dd69a");
        secondaryHashes.add("465bfccdb02a0a565844c94aca26fe04");
        secondaryHashes.add("3ede30040a94c0f21ea7954050cb4d6b");
        secondaryHashes.add("99d1b478a9caf50c62484a049e12f65b");
        secondaryHashes.add("5a24c73b2f9230ed6bc486c0e9d5aa30");
        secondaryHashes.add("1d3833beb6f9629505776391211263d1");
        secondaryHashes.add("da5c6ad46bad66604f6ef3264b656f50");
        tertiaryHashes.add("ff9e0744ba66c1bd519259ba2560b443");
        tertiaryHashes.add("3c3cde0f7fa5bc4cbacde2b571e473a7");
        tertiaryHashes.add("ed41bfdaa0da562577f880b8604918b9");
        quaternaryHashes.add("ed1e8a39d990907af00f3c442c6f468a");
    }
}
