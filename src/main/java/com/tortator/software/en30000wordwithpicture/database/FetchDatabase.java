/*
 * A process-wide store, reached through sharedInstance, that reads JSON files under the app's
 * databases folder into lists shared by screens and adapters. The load methods read topics and
 * books, and loadDataSource reads the open topic's words once parentDirectory and
 * jsonFileNameDataSource are set. The two saved-code loaders pick their entries from the topic
 * list or word list, so those must be loaded first. The saved-code sets are returned as the live
 * sets and written back by savedDataTopic and savedDataDatabase.
 */
package com.tortator.software.en30000wordwithpicture.database;

import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The older version's data: topics, books and book elements from databases/topic_data/, the open
 * topic's words from databases/data/&lt;parentDirectory&gt;/, and the saved topic and word codes
 * kept in databases/saved_topic/ and databases/saved_data/.
 */
public class FetchDatabase {
    public static final FetchDatabase sharedInstance = new FetchDatabase();

    public static FetchDatabase getSharedInstance() { return sharedInstance; }

    private static final String PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture";

    private List<TopicElement> topicData;
    /**
     * A shuffled copy of topicData made by the same load, so topicData keeps the file order.
     */
    private List<TopicElement> topicDataRandom;
    private List<TopicElement> savedTopicData;
    private List<TopicElement> bookData;
    private List<TopicElement> elementBookData;
    /**
     * The topic whose words are open; null until set.
     */
    private TopicElement topicElement;
    /**
     * The folder under databases/data/ holding the open topic's word file and its jsons/ folder;
     * empty until set.
     */
    private String parentDirectory = "";
    private String jsonFileNameDataSource = "";
    /**
     * loadDataSource fills this and tempDataSource with the same list; the two differ only after
     * setDataSource replaces this one.
     */
    private List<Datum> dataSource;
    private List<Datum> dataSourceRandom;
    private List<Datum> tempDataSource;
    private List<Datum> tempDataSourceRandom;
    private List<Datum> savedDataSource;
    /**
     * Insertion-ordered, so duplicate codes collapse and codes are written back in the order they
     * were added.
     */
    private final Set<String> savedTopic = new LinkedHashSet<>();
    private final Set<String> savedData = new LinkedHashSet<>();

    /**
     * The absolute path of the app's databases folder under the device data directory. It ends in
     * a slash so relative paths append directly.
     */
    private static String databases() {
        return Environment.getDataDirectory() + "/data/" + PACKAGE_NAME + "/databases/";
    }

    public void loadTopicDatabase() {
        // A missing or unreadable file leaves the previous lists untouched.
        List<TopicElement> list = readTopics("topic_data/topic_data_little.json");
        if (list != null) {
            topicData = list;
            topicDataRandom = shuffled(list);
        }
    }

    public void loadBookDatabase() {
        List<TopicElement> list = readTopics("topic_data/group_general.json");
        if (list != null) bookData = list;
    }

    public void loadElementBookDatabase() {
        List<TopicElement> list = readTopics("topic_data/general_vocabulary_list.json");
        if (list != null) elementBookData = list;
    }

    public void loadSavedTopicDatabase() {
        // Replaces savedTopic from the file, then keeps, in topicData order, the topics whose
        // codes are saved. Called before loadTopicDatabase, it yields an empty list.
        readCodes("saved_topic/saved_topic.json", savedTopic);
        List<TopicElement> saved = new ArrayList<>();
        if (topicData != null) {
            for (TopicElement t : topicData) if (savedTopic.contains(t.getCode())) saved.add(t);
        }
        savedTopicData = saved;
    }

    /**
     * Writes savedTopic to databases/saved_topic/saved_topic.json, the file loadSavedTopicDatabase
     * reads.
     */
    public void savedDataTopic() { writeCodes("saved_topic", savedTopic); }

    /** Reads the open topic's word list, then calls completion on the calling thread. */
    public void loadDataSource(Runnable completion) {
        try {
            // With parentDirectory "p" and file name "w.json", this reads databases/data/p/w.json.
            JSONArray array = new JSONArray(read("data/" + parentDirectory + "/" + jsonFileNameDataSource));
            List<Datum> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(Datum.fromJson(array.getJSONObject(i)));
            dataSource = list;
            tempDataSource = list;
            dataSourceRandom = shuffled(list);
            tempDataSourceRandom = dataSourceRandom;
        } catch (Exception e) {
            Log.e("FetchDatabase", "loadDataSource " + jsonFileNameDataSource, e);
        }
        // Runs after a failure too, which leaves the earlier lists in place, so reaching
        // completion does not mean the file was read.
        completion.run();
    }

    public void loadSavedDataDatabase() {
        // Call after loadDataSource, since the saved word list is picked from tempDataSource.
        readCodes("saved_data/saved_data.json", savedData);
        savedDataSource = searchSavedDataDatabase();
    }

    public void savedDataDatabase() { writeCodes("saved_data", savedData); }

    /** The saved words among the open topic's full word list. */
    public List<Datum> searchSavedDataDatabase() {
        List<Datum> saved = new ArrayList<>();
        if (tempDataSource != null) {
            for (Datum d : tempDataSource) if (savedData.contains(d.getCode())) saved.add(d);
        }
        return saved;
    }

    private static <T> List<T> shuffled(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return copy;
    }

    private static String read(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(databases() + path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1. The bytes are decoded as UTF-8 only once
            // all are in, so a multi-byte character split across chunks stays whole.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    /**
     * Returns null on a missing file or bad JSON, so callers can keep what they had.
     */
    private static List<TopicElement> readTopics(String path) {
        try {
            JSONArray array = new JSONArray(read(path));
            List<TopicElement> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(TopicElement.fromJson(array.getJSONObject(i)));
            return list;
        } catch (Exception e) {
            Log.e("FetchDatabase", "read " + path, e);
            return null;
        }
    }

    private static void readCodes(String path, Set<String> codes) {
        // A missing file, as before anything is saved, keeps the set as it is.
        if (!new File(databases() + path).exists()) return;
        try {
            JSONArray array = new JSONArray(read(path));
            // The set is cleared only after the file has parsed as a JSON array, so a malformed
            // file leaves the earlier codes.
            codes.clear();
            for (int i = 0; i < array.length(); i++) codes.add(array.getString(i));
        } catch (Exception e) {
            Log.e("FetchDatabase", "read " + path, e);
        }
    }

    private static void writeCodes(String folder, Set<String> codes) {
        File dir = new File(databases() + folder);
        dir.mkdirs();
        // Creates databases/<folder>/ if needed and overwrites <folder>.json inside it with the
        // codes as a JSON array of strings. For example, writeCodes("saved_data", …) writes
        // databases/saved_data/saved_data.json.
        try (FileOutputStream out = new FileOutputStream(new File(dir, folder + ".json"))) {
            out.write(new JSONArray(codes).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("FetchDatabase", "write " + folder, e);
        }
    }

    public List<TopicElement> getTopicData() { return topicData; }

    public List<TopicElement> getTopicDataRandom() { return topicDataRandom; }

    public List<TopicElement> getSavedTopicData() { return savedTopicData; }

    public List<TopicElement> getBookData() { return bookData; }

    public List<TopicElement> getElementBookData() { return elementBookData; }

    @Nullable
    public TopicElement getTopicElement() { return topicElement; }

    public void setTopicElement(TopicElement topicElement) { this.topicElement = topicElement; }

    public String getParentDirectory() { return parentDirectory; }

    public void setParentDirectory(String parentDirectory) { this.parentDirectory = parentDirectory; }

    public String getJsonFileNameDataSource() { return jsonFileNameDataSource; }

    public void setJsonFileNameDataSource(String name) { this.jsonFileNameDataSource = name; }

    public List<Datum> getDataSource() { return dataSource; }

    /**
     * Replaces only the shown list; tempDataSource and the random lists keep what loadDataSource
     * read.
     */
    public void setDataSource(List<Datum> dataSource) { this.dataSource = dataSource; }

    public List<Datum> getDataSourceRandom() { return dataSourceRandom; }

    public void setDataSourceRandom(List<Datum> dataSourceRandom) { this.dataSourceRandom = dataSourceRandom; }

    public List<Datum> getTempDataSource() { return tempDataSource; }

    public List<Datum> getTempDataSourceRandom() { return tempDataSourceRandom; }

    public List<Datum> getSavedDataSource() { return savedDataSource; }

    /**
     * Returns the live field, not a copy, so changes made to it are what savedDataTopic writes.
     */
    public Set<String> getSavedTopic() { return savedTopic; }

    public Set<String> getSavedData() { return savedData; }
}
