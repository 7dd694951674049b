/*
 * Maps a stored location entry onto table "c", with city code, time and extras as columns; the
 * AMapLocation field carries no column annotation.
 */
package amap.locate.report;

import com.amap.api.location.AMapLocation;

@DbTable(name="c")
public final class LocationRecord {
	@DbColumn(name="a2", type=6)
    public String cityCode;
    
    @DbColumn(name="a3", type=5)
    public long time;
    
    @DbColumn(name="a4", type=6)
    public String extras;
    
    public AMapLocation location;
}
