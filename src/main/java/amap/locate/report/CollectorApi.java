/*
 * Sets up the shared CollectConfig fields, builds binary payloads with a shared CollectBuilder,
 * posts them, and hands scan records to ScanCache. The constructor fills the static config that
 * buildPayload serialises and sendData puts into headers, so those calls use whatever the latest
 * constructor stored. buildPayload and encodePacket both reuse the one builder and ByteBuffer held
 * in BuilderPool.shared and re-initialise them on each call, so two calls running at once would
 * write into the same buffer. sendData reports every failure as false rather than throwing.
 */
package amap.locate.report;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import config.CollectConfig;
import transport.SenderHolder;

/**
 * Collection helpers: shared config setup, upload of encoded payloads
 * and building of the binary payloads.
 */
public final class CollectorApi {

    /**
     * A null channel, appKey or sender leaves the earlier static value in place; sourceId,
     * sdkVersion and collectKey are set on every construction.
     */
    public CollectorApi(String appKey, String channel, RequestSender sender) {
        CollectConfig.sourceId = 4;
        if (channel != null) {
            CollectConfig.channel = channel;
        }
        CollectConfig.sdkVersion = "5.6.2";
        if (appKey != null) {
            CollectConfig.appKey = appKey;
        }
        CollectConfig.collectKey = "YOUR_COLLECT_KEY";
        if (sender != null) {
            SenderHolder.sender = sender;
        }
    }

    /**
     * Creates the single EntryFactory lazily with double-checked locking on EntryFactory.lock; the
     * outer null test skips the lock once the instance exists.
     */
    public static PayloadEntry createEntry(EntryFactory.Input input) {
        if (EntryFactory.instance == null) {
            synchronized (EntryFactory.lock) {
                if (EntryFactory.instance == null) {
                    EntryFactory.instance = new EntryFactory();
                }
            }
        }
        return EntryFactory.instance.create(input);
    }

    /**
     * Posts the payload; true only when the server answers "true".
     */
    public static boolean sendData(byte[] payload) {
        // A null payload goes straight to false.
        if (payload != null) {
            try {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/octet-stream");
                // Base64 flag 2 is NO_WRAP, so header values carry no line breaks; with sourceId 4
                // the encoded text is "lc_4".
                headers.put("aps_c_src",
                    Base64.encodeToString(
                        ("lc_" + (int) CollectConfig.sourceId).getBytes(), 2));
                headers.put("aps_c_key",
                    Base64.encodeToString(
                        (CollectConfig.sdkVersion + "*" + CollectConfig.channel).getBytes(), 2));

                String url = "https://".concat("cgicol.amap.com/collection/collectData?src=baseCol&ver=v74&");

                // Fails unless a DefaultSender is installed; caught below.
                ((DefaultSender) SenderHolder.sender).getClass();
                byte[] result = null;
                CollectResponse response;
                // Any throw from building or running the request leaves response null, which the
                // checks below turn into false.
                try {
                    CollectRequest request = new CollectRequest();
                    request.headers = headers;
                    request.url = url;
                    request.body = payload;
                    com.loc.c_2.a();
                    RawResponse raw = com.loc.c_2.b(request);
                    response = new CollectResponse();
                    response.body = raw.body;
                    response.headers = raw.headers;
                    // Status is set to 200 whenever the call returns, so the body text is what
                    // decides success.
                    response.status = 200;
                } catch (Throwable t) {
                    response = null;
                }
                if (response != null && response.status == 200) {
                    result = response.body;
                }
                // Only the exact UTF-8 text "true" counts; "TRUE" or "true" with a trailing
                // newline give false.
                if (result != null && "true".equals(new String(result, StandardCharsets.UTF_8))) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static byte[] buildPayload() {
        // init resets the shared builder onto its shared buffer before anything is written.
        ObjectPair pair = BuilderPool.shared;
        ((CollectBuilder) pair.first).init((ByteBuffer) pair.second);
        byte[] result = null;

        try {
            // Each string is written first and its offset kept, because CommonSchema.create takes
            // these offsets when it builds the table.
            int channelOff = ((CollectBuilder) pair.first).createString(CollectConfig.channel);
            int versionOff = ((CollectBuilder) pair.first).createString(CollectConfig.sdkVersion);
            int apsKeyOff = ((CollectBuilder) pair.first).createString(CollectConfig.apsKey);
            int osOff = ((CollectBuilder) pair.first).createString(CollectConfig.os);
            int modelOff = ((CollectBuilder) pair.first).createString(CollectConfig.model);
            int auidOff = ((CollectBuilder) pair.first).createString(CollectConfig.auid);
            // The device key is stored as a parsed long, not as a string offset.
            long deviceKeyValue = ScanRecord.parseKey(CollectConfig.deviceKey);
            int didOff = ((CollectBuilder) pair.first).createString(CollectConfig.did);
            int uuidOff = ((CollectBuilder) pair.first).createString(CollectConfig.uuid);
            int collectKeyOff = ((CollectBuilder) pair.first).createString(CollectConfig.collectKey);
            int appKeyOff = ((CollectBuilder) pair.first).createString(CollectConfig.appKey);
            int contentOff = CommonSchema.create((CollectBuilder) pair.first, CollectConfig.sourceId,
                channelOff, versionOff, (byte) CollectConfig.netType, apsKeyOff, osOff, modelOff,
                auidOff, deviceKeyValue, didOff, uuidOff, collectKeyOff, appKeyOff);
            ((CollectBuilder) pair.first).finish(contentOff);
            result = ((CollectBuilder) pair.first).toByteArray();
        } catch (Exception e) {
        }
        // Any exception leaves result null.
        return result;
    }

    public static byte[] encodePacket(byte[] bssid, byte[] wifiInfo,
                                      ArrayList pingbackPayloads) {
        ObjectPair pair = BuilderPool.shared;
        Object builderObject = pair.first;

        try {
            int listSize = pingbackPayloads.size();
            // An empty list or a null bssid builds nothing and returns null; a null list throws
            // inside the try and also returns null.
            if (listSize > 0 && bssid != null) {
                ((CollectBuilder) pair.first).init((ByteBuffer) pair.second);
                CollectBuilder builder = (CollectBuilder) builderObject;
                int contentSchemaId = ContentSchema.schemaId;
                // Byte vectors use element size 1 and alignment 1; here and in every byte loop
                // below the bytes are put in reverse index order.
                builder.startVector(1, bssid.length, 1);
                for (int i = bssid.length - 1; i >= 0; i--) {
                    builder.putByte(bssid[i]);
                }
                int bssidOff = builder.endVector();

                // One table per entry: field 0 = type byte, field 1 = data bytes.
                int[] offsets = new int[listSize];
                // Example: two entries give two data vectors and two tables, and offsets holds the
                // two table offsets in list order.
                for (int i = 0; i < listSize; i++) {
                    PayloadEntry item = (PayloadEntry) pingbackPayloads.get(i);
                    byte[] data = item.data;
                    int commonSchemaId = CommonSchema.schemaId;
                    builder.startVector(1, data.length, 1);
                    for (int j = data.length - 1; j >= 0; j--) {
                        builder.putByte(data[j]);
                    }
                    int dataOff = builder.endVector();
                    byte type = (byte) item.type;
                    builder.startTable(2);
                    builder.addOffsetField(1, dataOff);
                    builder.addByteField(0, type);
                    offsets[i] = builder.endTable();
                }
                // Offset vectors use element size and alignment 4; the countdown puts table
                // offsets from last to first and leaves listSize at -1.
                builder.startVector(4, listSize, 4);
                while (--listSize >= 0) {
                    builder.putOffset(offsets[listSize]);
                }
                int pingListOff = builder.endVector();

                int wifiOff;
                if (wifiInfo != null) {
                    builder.startVector(1, wifiInfo.length, 1);
                    for (int i = wifiInfo.length - 1; i >= 0; i--) {
                        builder.putByte(wifiInfo[i]);
                    }
                    wifiOff = builder.endVector();
                } else {
                    // Offset 0 is passed for the wifi field when there is no wifi info.
                    wifiOff = 0;
                }

                // Root table: field 0 = bssid, 1 = wifi info, 2 = entry list.
                builder.startTable(3);
                builder.addOffsetField(2, pingListOff);
                builder.addOffsetField(1, wifiOff);
                builder.addOffsetField(0, bssidOff);
                int contentOff = builder.endTable();
                ((CollectBuilder) builderObject).finish(contentOff);
                return ((CollectBuilder) builderObject).toByteArray();
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Convert scan records into timed values and refresh the secondary
     * scan cache, under the same lock as RecordConverter.
     */
    public static void uploadRecords(ArrayList records) {
        // Locking on RecordConverter.class shares a monitor with RecordConverter.uploadRecords,
        // which is static synchronized, so the two never run at once.
        synchronized (RecordConverter.class) {
            if (records != null && !records.isEmpty()) {
                ArrayList<ScanResult> converted = new ArrayList<>(records.size());
                // Each record's key and level become a TimedValue, whose getKey returns the key
                // and getValue the level.
                for (ScanRecord rec : (ArrayList<ScanRecord>) records) {
                    converted.add(new RecordConverter.TimedValue(rec.key, rec.level));
                }

                // Only the secondary list is refreshed here; RecordConverter refreshes the primary
                // one.
                ScanCache.getInstance().refreshSecondary(converted);
            }
        }
    }
}
