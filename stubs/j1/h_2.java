// Stand-in for Play billing's QueryPurchasesParams (compiled name h_2) and its builder.
package j1;

public class h_2 {
    public final String productType;

    private h_2(String productType) {
        this.productType = productType;
    }

    // newBuilder
    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private String productType;

        // setProductType
        public a_2 b(String type) {
            productType = type;
            return this;
        }

        // build
        public h_2 a() {
            return new h_2(productType);
        }
    }
}
