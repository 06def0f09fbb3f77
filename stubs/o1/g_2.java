// Stand-in for the chart library: the value formatter that writes a value as a percentage with one
// decimal (short compiled name, as the callers use it).
package o1;

public class g_2 implements f_2 {

    @Override
    public String getFormattedValue(float value, n1.j_2 entry, int dataSetIndex, u1.j_2 viewPortHandler) {
        return String.format(java.util.Locale.getDefault(), "%.1f %%", value);
    }
}
