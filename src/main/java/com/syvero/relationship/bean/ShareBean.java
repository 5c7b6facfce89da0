package com.syvero.relationship.bean;

import java.util.List;
import java.util.Map;

/**
 * What to share: maps with the keys shareContentTitle, shareContentDescribe, shareContentImageUrl,
 * shareChannel and shareContentUrl.
 */
public class ShareBean {

    private List<Map<String, String>> list;

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }
}
