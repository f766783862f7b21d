package com.tortator.software.en30000wordwithpicture.database;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One topic (or book, or element of a book) of the topic_data JSON files: its code, image, the
 * name of its word JSON and its name in each language.
 */
public class TopicElement {
    private final String code;
    private final String image;
    private final String json;
    private final Map<String, String> topicTranslate;

    public TopicElement(String code, String image, String json, Map<String, String> topicTranslate) {
        this.code = code;
        this.image = image;
        this.json = json;
        this.topicTranslate = topicTranslate;
    }

    public String getCode() { return code; }

    public String getImage() { return image; }

    public String getJson() { return json; }

    @NonNull
    public Map<String, String> getTopicTranslate() { return topicTranslate; }

    /**
     * optString gives "" for an absent code, image or json key, so these fields are never null
     * when built here. An absent topicTranslate object becomes an empty map.
     */
    static TopicElement fromJson(JSONObject o) {
        return new TopicElement(o.optString("code"), o.optString("image"), o.optString("json"),
                stringMap(o.optJSONObject("topicTranslate")));
    }

    /** A JSON object of language code to text; a missing object gives an empty map. */
    static Map<String, String> stringMap(JSONObject o) {
        // A new map is built on every call, so callers may change it without touching the JSON
        // object.
        Map<String, String> map = new HashMap<>();
        if (o != null) {
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, o.optString(key));
            }
        }
        return map;
    }
}
