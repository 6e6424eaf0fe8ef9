package com.lorvirel.worldgk.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question of a question file, with its options, its answer and its solution.
 */
public class QuestionObj implements Serializable {

    private String question;
    private ArrayList<String> options;
    private String answer;
    private String solution;

    public String getQuestion() {
        return question;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getSolution() {
        return solution;
    }
}
