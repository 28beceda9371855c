// Stand-in for Umeng Push's message entity (com.umeng.message.entity.UMessage): the fields the app reads.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String activity;
    public Map<String, String> extra;
    public int builder_id;
}
