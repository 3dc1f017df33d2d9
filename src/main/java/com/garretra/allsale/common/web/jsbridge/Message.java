/*
 * Carries one bridge message as plain strings between the page's queue and the native side.
 * toArrayList reads the queue JSON the page hands over into Message objects, and toJson writes one
 * back in the same field form. The getters and setters hold the only state.
 */
package com.garretra.allsale.common.web.jsbridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the JS bridge, as the page's WebViewJavascriptBridge.js writes and reads it: a call
 * (handlerName, data, callbackId) or the answer to one (responseId, responseData).
 */
public class Message {

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /** The message as a JSON object; fields that are not set are left out. */
    public String toJson() {
        // The ordered form keeps keys in insertion order, so the text always lists callbackId,
        // data, handlerName, responseData and responseId in that order.
        JSONObject json = new JSONObject(true);
        json.put("callbackId", callbackId);
        json.put("data", data);
        json.put("handlerName", handlerName);
        json.put("responseData", responseData);
        json.put("responseId", responseId);
        return json.toJSONString();
    }

    /** The messages of a JSON array (the page's queue); values that are objects are kept as JSON text. */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        JSONArray array = JSON.parseArray(jsonStr);
        // When the parser gives null, the loop guard yields an empty list instead of failing.
        for (int i = 0; array != null && i < array.size(); i++) {
            // Each element must be an object. An absent key leaves its field null, which toJson
            // then leaves out again.
            JSONObject json = array.getJSONObject(i);
            Message m = new Message();
            m.setHandlerName(json.getString("handlerName"));
            m.setCallbackId(json.getString("callbackId"));
            m.setResponseData(json.getString("responseData"));
            m.setResponseId(json.getString("responseId"));
            m.setData(json.getString("data"));
            list.add(m);
        }
        return list;
    }
}
