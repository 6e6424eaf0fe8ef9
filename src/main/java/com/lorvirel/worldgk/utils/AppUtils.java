/*
 * Holds static helpers for three jobs: sending an Analytics event under one fixed category,
 * reading an asset into a string, and cutting one test's questions out of the whole question
 * array.
 */
package com.lorvirel.worldgk.utils;

import android.content.res.AssetManager;

import com.lorvirel.worldgk.dto.AppConstants;
import com.lorvirel.worldgk.dto.QuestionObj;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AppUtils {

    public static void track_GA_EVENT(Tracker tracker, String action, String label) {
        // With a null tracker, nothing is sent and no error is raised.
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(AppConstants.GA_CATEGORY)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    public static String readFileData(AssetManager assetManager, String fileName) {
        StringBuilder data = new StringBuilder();
        try {
            // Read as UTF-8, one line at a time; each line gets a '\n' back, so the result ends
            // with one even if the file did not.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null)
                data.append(line).append('\n');
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    // Test linkNo (1-based) holds the next NO_OF_QUES_TEST questions; the last test the remainder.
    public static ArrayList<QuestionObj> getQuesObjForParticularTest(JsonArray questionsArray, int linkNo) {
        ArrayList<QuestionObj> quesLst = new ArrayList<>();
        Gson gson = new Gson();
        int from = (linkNo - 1) * AppConstants.NO_OF_QUES_TEST;
        // With tests of 10 and 12 questions, linkNo 2 gives from 10 and to min(20, 12) = 12, so
        // two questions; a linkNo past the end gives an empty list.
        int to = Math.min(from + AppConstants.NO_OF_QUES_TEST, questionsArray.size());
        for (int i = from; i < to; i++)
            quesLst.add(gson.fromJson(questionsArray.get(i), QuestionObj.class));
        return quesLst;
    }
}
