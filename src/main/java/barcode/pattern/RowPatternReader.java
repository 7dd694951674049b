package barcode.pattern;

import com.google.zxing.oned.j_2;

public abstract class RowPatternReader extends j_2 {
    public final int[] startCounts = new int['\u0004'];
    public final int[] counters = new int[8];
    public final float[] ratios = new float['\u0004'];
    public final float[] averages = new float['\u0004'];
    public final int[] evenCounts;
    public final int[] oddCounts;


    public RowPatternReader() {
        evenCounts = new int[counters.length / 2];
        oddCounts = new int[counters.length / 2];
    }

    public static void decrementMinIndex(float[] averages, int[] counts) {
        int index = 0;
        float min = averages[0];
        for (int i = 1; i < counts.length; i++) {
            float val = averages[i];
            if (val < min) {
                min = val;
                index = i;
            }
        }
        counts[index]--;
    }

    public static void incrementMaxIndex(float[] averages, int[] counts) {
        int index = 0;
        float max = averages[0];
        for (int i = 1; i < counts.length; i++) {
            float val = averages[i];
            if (val > max) {
                max = val;
                index = i;
            }
        }
        counts[index]++;
    }

    public static boolean isValidRatio(int[] counts) {
        int w = counts[0] + counts[1];
        int h = counts[2] + w + counts[3];
        float ratio = (float) w / h;
        if (!(ratio >= 0.791666667f && ratio <= 0.892857143f)) {
            return false;
        }

        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int c : counts) {
            if (c > max) {
                max = c;
            }
            if (c < min) {
                min = c;
            }
        }
        return max < min * 10;
    }
}
