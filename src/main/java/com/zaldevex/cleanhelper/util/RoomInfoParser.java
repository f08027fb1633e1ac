package com.zaldevex.cleanhelper.util;

import com.alibaba.fastjson.JSON;
import com.zaldevex.cleanhelper.model.RoomInfo;

import java.util.List;

public class RoomInfoParser {

    /** The customer list of an order (JSON array of userName/userPhoneNum/roomPosition); null if empty or not JSON. */
    public static List<RoomInfo> parseRoomInfos(String json) {
        try {
            // Malformed JSON is caught and returned as null.
            return JSON.parseArray(json, RoomInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** 1 for the in-service pagers (…Ing…), 3 for the history pagers, 0 otherwise. */
    public static int pagerTypeOf(String pagerSimpleName) {
        if (pagerSimpleName == null) {
            return 0;
        }
        // Checked before History, so a name containing both gives 1.
        if (pagerSimpleName.contains("Ing")) {
            return 1;
        }
        return pagerSimpleName.contains("History") ? 3 : 0;
    }
}
