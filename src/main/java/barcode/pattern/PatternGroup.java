/*
 * Holds a rank, a counts array kept by reference, and two points built from the constructor
 * arguments. Equality and hashing look only at rank, so two groups with the same rank match in
 * hash sets whatever their counts or points.
 */
package barcode.pattern;

import geometry.FloatPoint;

public final class PatternGroup {
    public final int rank;
    public final int[] counts;
    public final FloatPoint[] points;


    public PatternGroup(int rank, int x, int y1, int y2, int[] counts) {
        this.rank = rank;
        this.counts = counts;
        // The first point is (x, y2) and the second is (y1, y2), so both points share y2 as their
        // second coordinate.
        this.points = new FloatPoint[]{
                new FloatPoint(x, y2),
                new FloatPoint(y1, y2)
        };
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PatternGroup)) {
            return false;
        }
        PatternGroup other = (PatternGroup)obj;
        return rank == other.rank;
    }

    @Override
    public final int hashCode() {
        return rank;
    }
}
