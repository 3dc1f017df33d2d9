package com.garretra.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The backend stand-in's records, in memory: tables of JSON records by name, seeded from the data files
 * seed/*.json beside this class (one per area: {"table": [records]}), and the tokens of logged-in users.
 */
public class Store {
    private static final String[] SEEDS = {"session", "account", "bidding", "my", "driver"};
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    private long lastId = 1000;

    Store() {
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("seed/" + seed + ".json")) {
                if (in == null) {
                    continue;
                }
                JSONObject data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (String table : data.keySet()) {
                    JSONArray rows = data.getJSONArray(table);
                    for (int i = 0; i < rows.size(); i++) {
                        table(table).add(rows.getJSONObject(i));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The records of a table; a new table is empty. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JSONObject> find(String table, Predicate<JSONObject> where) {
        return table(table).stream().filter(where).collect(Collectors.toList());
    }

    public synchronized JSONObject first(String table, Predicate<JSONObject> where) {
        return table(table).stream().filter(where).findFirst().orElse(null);
    }

    /** A record whose "id" is the given one (compared as text); 400 when there is none. */
    public JSONObject byId(String table, Object id) {
        JSONObject row = first(table, r -> String.valueOf(r.get("id")).equals(String.valueOf(id)));
        if (row == null) {
            throw new ApiError(400, "记录不存在: " + table + " " + id);
        }
        return row;
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** Adds a record with a new numeric "id" unless it has one. */
    public JSONObject insert(String table, JSONObject row) {
        if (!row.containsKey("id")) {
            row.put("id", nextId());
        }
        table(table).add(row);
        return row;
    }

    /** Starts a session for a user and returns its new token. */
    public String login(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    public JSONObject userByToken(String token) {
        return token == null ? null : sessions.get(token);
    }
}
