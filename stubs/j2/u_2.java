// Stand-in for the Mobile Ads RequestConfiguration (compiled name u_2) and its builder.
package j2;

import java.util.ArrayList;
import java.util.List;

public class u_2 {
    private final List<String> testDeviceIds;

    private u_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class a_2 {
        private List<String> testDeviceIds = new ArrayList<>();

        // setTestDeviceIds
        public a_2 b(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        // build
        public u_2 a() {
            return new u_2(testDeviceIds);
        }
    }
}
